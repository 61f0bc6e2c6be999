/*
 * Hosts the buyer's order lists as five tabbed pages. onCreate builds one AllOrderFragment per
 * title, with TYPE set to the title's index plus one. Listeners keep the tab bar and the pager in
 * step in both directions, and the screen opens on the page named by target_page. When an activity
 * started from here returns RESULT_OK, the page in view reloads.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.base.FragmentTabAdapter;
import com.quavimex.minejshop.fragment.AllOrderFragment;
import com.quavimex.minejshop.util.CommonUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我买到的: the buyer's orders by status, one AllOrderFragment per tab. Page i holds order type
 * i + 1 (1 unpaid, 2 to ship, 3 shipped, 4 done, 5 after-sale); the target_page extra names the
 * type to open on, as the pay screens send it (1 after an unpaid order, 2 after paying).
 */
public class MineBoughtActivity extends BaseActivity {
    private static final String[] statusTitles = {"待付款", "待发货", "待收货", "交易完成", "售后"};
    /**
     * Index i is both the pager position and the tab for statusTitles[i]; onActivityResult relies
     * on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private CommonTabLayout mTabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sold);
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText("我买到的");
        findViewById(R.id.toolbar_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabLayout = findViewById(R.id.commTabLayout);
        viewPager = findViewById(R.id.view_pager);
        for (int i = 0; i < statusTitles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", i + 1);
            fragments.add(AllOrderFragment.newInstance(bundle));
        }
        mTabLayout.setTabData(CommonUtils.buildTabEntities(statusTitles));
        // The limit equals the page count, so all five pages stay alive and switching tabs keeps
        // each list as it was loaded.
        viewPager.setOffscreenPageLimit(statusTitles.length);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // Here a has an empty body, and b moves the pager to the given position.
            @Override
            public void a(int position) {
            }

            @Override
            public void b(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, statusTitles));
        // Clamps target_page to at most 5 and turns it into an index: 2 gives page 1, 9 gives 4,
        // and 1, 0 or a missing extra all give 0.
        int page = Math.max(0, Math.min(statusTitles.length, getIntent().getIntExtra("target_page", 1)) - 1);
        viewPager.setCurrentItem(page);
        // Set directly as well, because moving to page 0, where the pager already is, fires no
        // page change.
        mTabLayout.setCurrentTab(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An order screen that changed an order answers RESULT_OK: the page in view reloads.
        if (resultCode == RESULT_OK) {
            ((AllOrderFragment) fragments.get(viewPager.getCurrentItem())).startRefresh();
        }
    }
}
