/*
 * Shows a two-tab screen of referral income and referral list, fetches the recommender data for
 * one year and month, and hands it to the two tab fragments. onCreate sets year and month from the
 * current calendar, builds the tabs and pager, and then calls loadData; loadByYearMonth lets a
 * caller change the period and reload. loadData shows a loading dialog and posts the token, month
 * and year. On a success code, updateFragments always feeds the income fragment but feeds the list
 * fragment only while the selected period is the current month. The request handle is kept so
 * onDestroy can dispose it along with the view bindings.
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
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.entity.request.MineRecommenderBean;
import com.quavimex.minejshop.fragment.MyRecommendFrag;
import com.quavimex.minejshop.fragment.RecommendMoneyFrag;
import com.quavimex.minejshop.http.JsonCallback;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zhouyou.http.model.HttpParams;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 担保的推荐师：引荐收入与引荐名单
 */
public class MineRecommenderActivity extends BaseActivity {

    /**
     * The bound views are filled by ButterKnife.bind in onCreate; they are null before that call
     * and after unbind in onDestroy.
     */
    @BindView(R.id.toolbar_tvTitle)
    TextView titleTv;
    @BindView(R.id.activity_commTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The tab order must match the fragment order in setupViewPager, because the same index drives
     * both the tab layout and the pager.
     */
    private String[] tabTitles = {"引荐收入", "引荐名单"};
    private Unbinder unbinder;
    private List<Fragment> fragments;
    private int month;
    private int year;
    /**
     * The handle of the latest request; it is passed back into ApiRequest.enqueueWithParams on
     * each load and disposed in onDestroy.
     */
    private Disposable request;
    private PaymentDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recommender);
        // Binding must come before setupViewPager and initView, since both touch bound views.
        unbinder = ButterKnife.bind(this);

        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; for example, the fourth month
        // reads as 3, becomes 4 and is sent as "4".
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        year = Calendar.getInstance().get(Calendar.YEAR);
        loadingDialog = new PaymentDialog(this);
        setupViewPager();
        initView();
        loadData();
    }

    @OnClick(R.id.toolbar_ivBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_ivBack) finish();
    }

    /**
     * The fragment order is fixed, with the income fragment at index 0 and the list fragment at
     * index 1; updateFragments casts by these indices.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new RecommendMoneyFrag());
        fragments.add(new MyRecommendFrag());
        mTabLayout.setTabData(CommonUtils.buildTabEntities(tabTitles));
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles));
        // A limit of 5 is more than the two pages, so both fragments stay alive and
        // updateFragments can push data to the tab that is not showing.
        viewPager.setOffscreenPageLimit(5);
        // The "target_page" extra picks the opening tab and defaults to 0. Tab and pager get the
        // same index so they start in sync; the value is not range-checked here.
        int index = getIntent().getIntExtra("target_page", 0);
        mTabLayout.setCurrentTab(index);
        viewPager.setCurrentItem(index);
        // The tabs and pager are kept in step both ways: b moves the pager to the given index, and
        // onPageSelected below moves the tab.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int i) {

            }

            @Override
            public void b(int i) {
                viewPager.setCurrentItem(i);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void loadData() {
        // The dialog is dismissed in both logMessage and onSuccess, so it closes on either
        // outcome.
        loadingDialog.showLoading("加载中");
        HttpParams params = new HttpParams();
        params.put("token", token);
        // Month and year are sent as strings by concatenating them with an empty string.
        params.put("month", month + "");
        params.put("year", year + "");
        // The previous handle goes in with the new callback, and the returned handle replaces it,
        // so onDestroy always disposes the latest request.
        request = ApiRequest.enqueueWithParams(request, new JsonCallback<MineRecommenderBean>("user_assure ") {
            @Override
            public void logMessage(int statusCode, String clientMsg) {
                super.logMessage(statusCode, clientMsg);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(MineRecommenderBean mineRecommenderBean) {
                loadingDialog.dismiss();
                // Only code 8 counts as success; any other code shows the server's client message
                // as a toast and leaves both fragments unchanged.
                if (mineRecommenderBean.getCode() == 8) {
                    updateFragments(mineRecommenderBean);
                } else {
                    showToast(mineRecommenderBean.getClientMessage());
                }
            }
        }, params);
    }

    /**
     * The casts depend on the order set in setupViewPager; swapping the tabs there would throw
     * ClassCastException here.
     */
    private void updateFragments(MineRecommenderBean mineRecommenderBean) {
        Fragment target = fragments.get(0);
        if (target != null) {
            ((RecommendMoneyFrag) target).showRecommender(mineRecommenderBean.getData());
        }
        target = fragments.get(1);
        // The list fragment is refreshed only when the selected year and month equal the
        // calendar's current ones. For example, with month 5 selected while the calendar reads
        // month 6, only the income fragment is updated.
        if (target != null && month == (Calendar.getInstance().get(Calendar.MONTH) + 1) && year == (Calendar.getInstance().get(Calendar.YEAR))) {
            ((MyRecommendFrag) target).updateRecommend(mineRecommenderBean);
        }
    }

    private void initView() {
        titleTv.setText("担保的推荐师");
    }

    /**
     * A year of -1 keeps the current period and just reloads. Any other year replaces both year
     * and month, and month is taken as given without a range check.
     */
    public void loadByYearMonth(int year, int month) {
        if (year != -1) {
            this.year = year;
            this.month = month;
        }
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Disposing the pending request keeps its callback from touching views that were just
        // unbound.
        ApiRequest.dispose(request);
    }
}
