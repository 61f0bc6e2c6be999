/*
 * Shows the users and the topics a person follows as two fragment pages under a tab bar, for the
 * signed-in user or, given a PERSON_ID extra, for another user. initView reads the extra, sets the
 * title and fills the tabs. initFragments gives both fragments the same PERSON_ID bundle and
 * attaches the pager adapter, which needs fragmentManager to be set first. initEvent keeps tab and
 * page in step in both directions. selectedPosition follows the visible page and is saved under
 * "SAVED". updateTabTitles writes the two totals into the tab labels.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.quavimex.minejshop.fragment.MineFollowTopicFragment;
import com.quavimex.minejshop.fragment.MineFollowUserFragment;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.vondear.rxtools.RxActivityTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 * 包含用户列表和话题列表两个fragment
 */
public class MineFollowActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.activity_follow_commTabLayout)
    CommonTabLayout mTabLayout;
    private BaseFragment userFragment, topicFragment;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * titles and both icon arrays are read in parallel by index. buildTabs loops over
     * selectedIcons.length, so all three arrays must have the same length, here 2.
     */
    private String[] titles = {"用户", "话题"};
    private Fragment currentFragment;
    private int[] selectedIcons = {R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] unselectedIcons = {R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round};

    private int selectedPosition = 0;
    private int personId = -1;

    /**
     * Makes one tab per index. Index 0 pairs "用户" with ic_launcher_round when unselected and
     * ic_launcher when selected.
     */
    private ArrayList<CustomTabEntity> buildTabs() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < selectedIcons.length; i++) {
            tabEntities.add(new TabEntity(titles[i], unselectedIcons[i], selectedIcons[i]));
        }
        return tabEntities;
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        // One bundle is shared by both fragments, and it carries -1 when no extra was passed.
        bundle.putInt("PERSON_ID", personId);
        userFragment = new MineFollowUserFragment();
        userFragment.setArguments(bundle);
        fragments.add(userFragment);
        topicFragment = new MineFollowTopicFragment();
        topicFragment.setArguments(bundle);
        fragments.add(topicFragment);
        mViewPager.setAdapter(new FragmentTabAdapter(fragmentManager, fragments, titles));
        selectedPosition = 0;
    }

    private void initEvent() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int i) {

            }

            // A tap on tab i moves the pager to page i. The other override, a, is left empty.
            @Override
            public void b(int i) {
                mViewPager.setCurrentItem(i);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the tab bar and selectedPosition, so a save records the page that
                // is actually visible.
                mTabLayout.setCurrentTab(position);
                selectedPosition = position;
                currentFragment = fragments.get(position);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 动态更新tab标签
     *
     * @param userTotal  用户总数
     * @param topicTotal 话题总数
     */
    public void updateTabTitles(int userTotal, int topicTotal) {
        // Index 0 is the users tab and index 1 the topics tab, matching titles. A userTotal of 12
        // gives "用户（12）".
        mTabLayout.a(0).setText("用户（" + userTotal + "）");
        mTabLayout.a(1).setText("话题（" + topicTotal + "）");
    }

    private void initView() {
        // -1 is both the default and the "own list" marker, which is passed on to the fragments.
        personId = getIntent().getIntExtra("PERSON_ID", -1);
        if (personId != -1) {
            mTvTitle.setText("他(她)的关注");
        } else {
            mTvTitle.setText("我的关注");
        }
        mTabLayout.setTabData(buildTabs());
        mTabLayout.setCurrentTab(selectedPosition);
        // A limit of 2 covers both pages, so neither fragment is destroyed when off screen.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        unbinder = ButterKnife.bind(this);
        initView();
        fragmentManager = getSupportFragmentManager();
        // The pager is set up on every start. On restore its adapter finds the fragments the
        // system restored, the pager its own page, and the tab index comes back from "SAVED".
        initFragments();
        if (null != savedInstanceState) {
            selectedPosition = savedInstanceState.getInt("SAVED");
            mTabLayout.setCurrentTab(selectedPosition);
        }
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userFragment = null;
        topicFragment = null;
        if (null != unbinder)
            unbinder.unbind();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the visible page index, which onCreate reads back under the same key.
        outState.putInt("SAVED", selectedPosition);
    }

    @OnClick({R.id.toolbar_ivBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_ivBack) {
            RxActivityTool.finishActivity(this);
        }
    }
}
