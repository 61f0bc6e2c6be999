/*
 * Hosts two product lists, for-sale and warehouse, as tabs. initView builds the tab entries and
 * the fragments in matching order and hands both to the tab layout, selecting the tab given by the
 * FLAG extra if one is present. A right-hand toolbar button, shown only on the warehouse tab,
 * toggles a batch bottom bar in the warehouse fragment. The public updateTabTitles and
 * refreshFragments methods let callers change the labels and trigger reloads.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.entity.tab.TabEntity;
import com.quavimex.minejshop.fragment.GoodsForSaleFragment;
import com.quavimex.minejshop.fragment.GoodsStoreHouseFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.vondear.rxtools.RxActivityTool;

import java.util.ArrayList;

/**
 * 商品列表管理
 */

public class GoodsManageActivity extends BaseActivity {

  @BindView(R.id.toolbar_rightTitle)
  TextView mTvBatch;
  @BindView(R.id.toolbar_tvTitle)
  TextView titleTv;
  @BindView(R.id.tablayout)
  CommonTabLayout mTabLayout;
  private Unbinder unbinder;
  /**
   * Tab chosen from the intent: 0 is for-sale, 1 is warehouse.
   */
  private int currentTab = 0;
  //Tab标题
  private String[] tabTitles = {"在售(0)", "仓库(0)"};
  //Tab图标
  private int[] tabIcons = {R.mipmap.ic_launcher, R.mipmap.ic_launcher};
  private int[] tabIconsUnselected = {R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round};
  private GoodsForSaleFragment forSaleFragment;
  private GoodsStoreHouseFragment storeHouseFragment;
  private ArrayList<Fragment> fragments;
  /**
   * true means the next button click enters batch mode; the value is flipped after every click.
   */
  private boolean batchMode = true;

  /**
   * 获取tabs
   */
  private ArrayList<CustomTabEntity> createTabEntities() {
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // The loop runs over tabIcons.length, so tabTitles and tabIconsUnselected need at least as
    // many entries.
    for (int i = 0; i < tabIcons.length; i++) {
      mTabEntities.add(new TabEntity(tabTitles[i], tabIconsUnselected[i], tabIcons[i]));
    }
    return mTabEntities;
  }

  /**
   * 获取tab对应的fragment
   */
  private ArrayList<Fragment> createFragments() {
    // Fragment order must match the tab entry order, because elsewhere in this class position 0
    // means for-sale and position 1 means warehouse.
    fragments = new ArrayList<>();
    //在售商品列表fragment
    forSaleFragment = new GoodsForSaleFragment();
    fragments.add(forSaleFragment);
    storeHouseFragment = GoodsStoreHouseFragment.newInstance(null);
    fragments.add(storeHouseFragment);
    return fragments;
  }


  private void initEvent() {
    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void a(int position) {

      }

      @Override
      public void b(int position) {
        // The batch button applies only to the warehouse tab, so it is hidden on tab 0 and shown
        // on any other tab.
        if (position == 0) {
          mTvBatch.setVisibility(View.GONE);
        } else {
          mTvBatch.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  private void initView() {
    titleTv.setText("商品管理");
    mTvBatch.setText("批量");
    mTvBatch.setVisibility(View.GONE);
    mTabLayout.setTabData(createTabEntities(), this, R.id.flContain, createFragments());
    // With no extras, tab 0 stays selected; with extras but no FLAG, getInt returns 0.
    Bundle data = getIntent().getExtras();
    if (data != null) {
      currentTab = data.getInt("FLAG");
      mTabLayout.setCurrentTab(currentTab);
      // initView hides the button at the start, so it must be shown here when the screen opens
      // directly on the warehouse tab.
      if (currentTab == 1) {//在仓库中显示
        mTvBatch.setVisibility(View.VISIBLE);
      }
    }
  }


  /**
   * Labels follow the tabTitles format: counts 3 and 5 give 在售(3) and 仓库(5), set on what the
   * layout returns for indexes 0 and 1.
   */
  public void updateTabTitles(int onSaleCount, int outOfStoreCount) {
    mTabLayout.a(0).setText("在售(" + onSaleCount + ")");
    mTabLayout.a(1).setText("仓库(" + outOfStoreCount + ")");
  }


  /**
   * The for-sale list always reloads; the warehouse list reloads only when the argument is false.
   */
  public void refreshFragments(boolean needRefreshForSale) {
    forSaleFragment.reload();
    if (!needRefreshForSale) {
      storeHouseFragment.reload();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 101) {
      // Only request 101 with RESULT_OK reloads both lists.
      if (resultCode == RESULT_OK) {
        refreshFragments(false);
      }
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_manage);
    unbinder = ButterKnife.bind(this);
    initView();
    initEvent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    fragments = null;
    unbinder.unbind();
  }

  @OnClick({R.id.toolbar_ivBack, R.id.toolbar_rightTitle})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.toolbar_ivBack:
        RxActivityTool.finishActivity(this);
        break;
      case R.id.toolbar_rightTitle://批量模式切换
        // First click: the label becomes 取消 and the bar is shown with true. Second click: the
        // label goes back to 批量 and the bar is hidden with false.
        if (batchMode) {
          mTvBatch.setText("取消");
        } else {
          mTvBatch.setText("批量");
        }
        storeHouseFragment.setBottomBarVisible(batchMode);
        batchMode = !batchMode;
        break;
    }
  }
}
