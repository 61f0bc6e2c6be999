/*
 * Hosts two goods tabs, for-sale and storehouse, each backed by a fragment that the tab layout
 * swaps inside flContain. The FLAG extra picks the starting tab. The right toolbar text is shown
 * only away from the first tab, and it toggles edit mode on the storehouse fragment.
 * updateTabCounts and refreshGoods are public, so other code can relabel the tabs and reload the
 * lists. A 101 result with OK reloads both lists.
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
import com.quavimex.minejshop.fragment.VnGoodsForSaleFragment;
import com.quavimex.minejshop.fragment.VnGoodsStoreHouseFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.vondear.rxtools.RxActivityTool;

import java.util.ArrayList;

public class VnGoodsManageActivity extends BaseActivity {

    private int currentTab = 0;
    /**
     * Titles and both icon arrays are parallel and indexed by tab position. createTabEntities
     * counts up to tabIcons.length, so the other two arrays need at least as many entries.
     */
    private String[] tabTitles = {"在售", "已下架"};
    private int[] tabIcons = {R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] tabIconsRound = {R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round};
    /**
     * The order must match the tab entities: index 0 is the for-sale fragment and index 1 is the
     * storehouse fragment.
     */
    private ArrayList<Fragment> fragments;
    private VnGoodsForSaleFragment forSaleFragment;
    private VnGoodsStoreHouseFragment storeHouseFragment;

    @BindView(R.id.toolbar_tvTitle)
    TextView titleTv;
    @BindView(R.id.toolbar_rightTitle)
    TextView mTvBatch;
    @BindView(R.id.tablayout)
    CommonTabLayout mTabLayout;
    private Unbinder unbinder;

    /**
     * True means the next tap on the toggle turns edit mode on.
     */
    private boolean batchMode = true;//批量状态 delete状态

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK)
            refreshGoods(false);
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

    /**
     * 创建标签列表
     */
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> createTabEntities() {
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> entities = new ArrayList<>();
        for (int i = 0; i < tabIcons.length; i++)
            entities.add(new TabEntity(tabTitles[i], tabIconsRound[i], tabIcons[i]));

        return entities;
    }

    /**
     * 创建fragment
     */
    private ArrayList<Fragment> createFragments() {
        fragments = new ArrayList<>();
        forSaleFragment = new VnGoodsForSaleFragment();
        fragments.add(forSaleFragment);
        storeHouseFragment = VnGoodsStoreHouseFragment.newInstance((Bundle) null);
        fragments.add(storeHouseFragment);
        return fragments;
    }

    private void initEvent() {
        mTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void a(int position) {

            }

            @Override
            public void b(int position) {
                // Position 0 hides the batch toggle, and any other position shows it.
                mTvBatch.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void initView() {
        titleTv.setText("商品管理");
        mTvBatch.setText("批量");
        // Hidden at start to match tab 0 being the default.
        mTvBatch.setVisibility(View.GONE);
        mTabLayout.setTabData(createTabEntities(), this, R.id.flContain, createFragments());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when FLAG is missing, so extras without that key still open on the
            // for-sale tab.
            currentTab = bundle.getInt("FLAG");
            mTabLayout.setCurrentTab(currentTab);
        }
    }

    @OnClick({R.id.toolbar_ivBack, R.id.toolbar_rightTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                RxActivityTool.finishActivity(this);
                break;
            case R.id.toolbar_rightTitle:
                // With batchMode true, the first tap sets the text to 取消, turns edit mode on and
                // flips batchMode to false. The next tap sets the text to 批量, turns edit mode off
                // and flips it back.
                mTvBatch.setText(batchMode ? "取消" : "批量");
                storeHouseFragment.setEditMode(batchMode);
                batchMode = !batchMode;
                break;
        }
    }

    public void updateTabCounts(int forSaleCount, int storeHouseCount) {
        // Counts are placed in parentheses, so 3 and 5 give 在售(3) and 仓库(5).
        mTabLayout.a(0).setText("在售(" + forSaleCount + ")");
        mTabLayout.a(1).setText("仓库(" + storeHouseCount + ")");
    }

    public void refreshGoods(boolean isUpperShelvesGoods) {
        forSaleFragment.reloadGoods();
        // The for-sale list always reloads. The storehouse list reloads only when
        // isUpperShelvesGoods is false, which is the case in the result handler.
        if (!isUpperShelvesGoods) storeHouseFragment.refreshGoods();
    }
}
