/*
 * Shows sold orders split into four status tabs, with one VnSoldAllOrderFragment page per status.
 * onCreate binds the views, builds the fragments and then wires the tab layout and the ViewPager
 * in initView. Each control follows the other: choosing a tab moves the pager, and a page change
 * moves the tab, records currentPosition and refreshes that page's list. A successful result from
 * a launched activity refreshes the page on screen. The titles array and the fragment list share
 * index order, so index i describes the same tab in both.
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
import com.quavimex.minejshop.fragment.VnSoldAllOrderFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class VnMineSoldActivity extends BaseActivity {

  @BindView(R.id.toolbar_tvTitle)
  TextView mTvTitle;
  @BindView(R.id.commTabLayout)
  CommonTabLayout mTabLayout;
  @BindView(R.id.view_pager)
  ViewPager viewPager;

  private Unbinder binder;

  private FragmentManager fragmentManager;
  private List<Fragment> fragments;

  /**
   * The index order must match initFragments. For example, tab 0 shows the fragment built with
   * TYPE 1.
   */
  private static final String[] statusTitles = {"待付款", "待发货", "已发货", "交易完成"};

  /**
   * Index of the selected page. It is updated only in onPageSelected.
   */
  private int currentPosition = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sold);
    binder = ButterKnife.bind(this);
    // Must be set before initView, which passes it to the adapter.
    fragmentManager = getSupportFragmentManager();
    initFragments();
    initView();
  }

  private void initFragments() {
    fragments = new ArrayList<>();
    // Index i gets type i+1: index 0 gets 1 and index 3 gets 4. The loop bound of 4 must match
    // this array and statusTitles.
    int[] types = {1, 2, 3, 4};
    for (int i = 0; i < 4; i++) {
      Bundle args = new Bundle();
      args.putInt("TYPE", types[i]);
      Fragment fragment = new VnSoldAllOrderFragment();
      fragment.setArguments(args);
      fragments.add(fragment);
    }
  }

  private void initView() {
    mTvTitle.setText("我卖出的");

    mTabLayout.setTabData(CommonUtils.buildTabEntities(statusTitles));
    mTabLayout.setCurrentTab(currentPosition);

    // The limit of 5 is above the four pages, so no page is destroyed when the user switches tabs.
    viewPager.setOffscreenPageLimit(5);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        mTabLayout.setCurrentTab(position);
        currentPosition = position;
        ((VnSoldAllOrderFragment) fragments.get(position)).refreshList();
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
    // Only b acts: it moves the pager, which in turn calls onPageSelected and refreshes that page.
    // a does nothing.
    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void a(int position) {
      }

      @Override
      public void b(int position) {
        viewPager.setCurrentItem(position);
      }
    });
    // The adapter receives the same fragment list and titles, so page i and tab i line up.
    viewPager.setAdapter(new FragmentTabAdapter(fragmentManager, fragments, statusTitles));
    mTabLayout.setCurrentTab(0);
  }

  @OnClick(R.id.toolbar_ivBack)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.toolbar_ivBack:
        finish();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK triggers a refresh. It uses the pager's current item rather than
    // currentPosition.
    if (resultCode == RESULT_OK) {
      ((VnSoldAllOrderFragment) fragments.get(viewPager.getCurrentItem())).refreshList();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores the selected tab index under the key "pre_saved".
    outState.putInt("pre_saved", currentPosition);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinds only if onCreate got far enough to create the binder.
    if (binder != null)
      binder.unbind();
  }
}
