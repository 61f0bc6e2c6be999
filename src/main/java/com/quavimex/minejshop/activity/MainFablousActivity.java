/*
 * Shows two liked-content lists, notes and goods, as fragments in a ViewPager under a tab strip.
 * initFragments reads PERSON_ID from the Intent and gives both fragments the same arguments.
 * initView then builds the tabs and the pager adapter over that fragment list and links tab
 * selection and page selection in both directions. onCreate must call initFragments before
 * initView, because fragments is null until then.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.base.FragmentTabAdapter;
import com.quavimex.minejshop.entity.tab.TabEntity;
import com.quavimex.minejshop.fragment.GoodsFabulousFragment;
import com.quavimex.minejshop.fragment.NoteFabulousFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.vondear.rxtools.RxActivityTool;

import java.util.ArrayList;

/**
 * 点赞统一Activity
 */

public class MainFablousActivity extends BaseActivity {
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.commTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private ArrayList<Fragment> fragments;
    private Unbinder unbinder;
    /**
     * tabIcons, tabIconsSelected and titles are read by the same index, so all three need at least
     * as many entries as tabIcons.
     */
    private int[] tabIcons = {R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] tabIconsSelected = {R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round};
    private String[] titles = {"笔记", "商品"};
    private int personId = -1;

    private ArrayList<CustomTabEntity> buildTabEntities() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabIcons.length; i++) {
            // Each tab is built from titles[i], tabIconsSelected[i] and tabIcons[i]. With two
            // entries, the strip shows 笔记 then 商品, which matches the fragment order in
            // initFragments.
            tabEntities.add(new TabEntity(titles[i], tabIconsSelected[i], tabIcons[i]));
        }
        return tabEntities;
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Without the extra, personId stays -1 and that value still goes into the arguments; both
        // fragments share this one Bundle instance.
        if (getIntent().hasExtra("PERSON_ID"))
            personId = getIntent().getIntExtra("PERSON_ID", -1);
        Bundle args = new Bundle();
        args.putInt("PERSON_ID", personId);
        fragments.add(NoteFabulousFragment.newInstance(args));
        fragments.add(GoodsFabulousFragment.newInstance(args));
    }

    private void initView() {
        mTvTitle.setText("赞过的");

        mTabLayout.setTabData(buildTabEntities());
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // Only b(position) moves the pager; a(position) does nothing.
            @Override
            public void a(int position) {
            }

            @Override
            public void b(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        mViewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        // Swiping to a page sets the tab, and choosing a tab sets the page, so both stay on the
        // same index.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fablous);
        unbinder = ButterKnife.bind(this);
        initFragments();
        initView();
    }

    @OnClick(R.id.toolbar_ivBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_ivBack) {
            RxActivityTool.finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }
}
