/*
 * Shows the seller's sold orders across five status tabs, each a SoldAllOrderFragment given its
 * own TYPE argument. onCreate binds the views, builds the fragments, and then initView fills the
 * tabs, links the tab layout and pager both ways, and sets the adapter. Selecting a page, or
 * coming back from another activity with RESULT_OK, makes the fragment on screen refresh.
 * currentPage tracks the selected page and is written to the saved-state bundle.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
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
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.fragment.SoldAllOrderFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:我卖出的已售订单
 */
public class MineSoldActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private Unbinder unbinder;
    private List<Fragment> fragments;
    /**
     * The titles are in display order. Index i pairs with types[i] in setupFragments and with
     * fragments.get(i) in the listeners.
     */
    private static final String[] statusTitles = {"售后", "待付款", "待发货", "已发货", "交易完成"};
    @BindView(R.id.commTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Starts at 0 and is updated in onPageSelected.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sold);
        unbinder = ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        setupFragments();
        initView();
    }

    private void setupFragments() {
        fragments = new ArrayList<>();

        // TYPE values by tab position: title 0 gets 5, and titles 1 to 4 get 1 to 4. This array
        // needs at least statusTitles.length entries, or the loop throws.
        int[] types = {5, 1, 2, 3, 4};
        for (int i = 0; i < statusTitles.length; i++) {
            // Each title gets a fresh fragment, and its arguments are set before it is handed to
            // the adapter.
            Fragment fragment = new SoldAllOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", types[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    private void initView() {
        mTvTitle.setText("我卖出的");

        mTabLayout.setTabData(CommonUtils.buildTabEntities(statusTitles));
        mTabLayout.setCurrentTab(currentPage);

        // With five pages, a limit of 5 keeps every page's fragment in place once created instead
        // of destroying it when it goes off screen.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab, currentPage and a refresh all follow the selected page. Every entry in
                // fragments is a SoldAllOrderFragment, so the cast holds for any position.
                mTabLayout.setCurrentTab(position);
                currentPage = position;
                // 点击切换后立即刷新页面数据
                SoldAllOrderFragment target = (SoldAllOrderFragment) fragments.get(position);
                target.refresh();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {

            }

            @Override
            public void b(int position) {
                // Moving the pager here fires onPageSelected when the page changes, and that
                // listener does the tab update and the refresh.
                viewPager.setCurrentItem(position);
            }
        });

        // The adapter is set after both listeners are in place, and the tab is set to 0 to match
        // the pager's first page.
        viewPager.setAdapter(new FragmentTabAdapter(fragmentManager, fragments, statusTitles));
        mTabLayout.setCurrentTab(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the requestCode, refreshes the page that is showing at that
        // moment.
        if (resultCode == RESULT_OK) {
            // 返回成功时刷新当前页的订单列表
            int index = viewPager.getCurrentItem();
            SoldAllOrderFragment target = (SoldAllOrderFragment) fragments.get(index);
            target.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unbind if onCreate never reached the bind call.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes currentPage under "pre_saved".
        outState.putInt("pre_saved", currentPage);
    }

    @OnClick(R.id.toolbar_ivBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_ivBack) finish();
    }
}
