/*
 * Shows a recommender list in a vlayout RecyclerView inside a pull-to-refresh layout, with three
 * sections: a tab view, a stats row and a user list. onCreate records the current year and month
 * and picks the layout, and initView then binds the views and builds the adapters. A pull-down
 * asks the hosting MineRecommenderActivity to reload that year and month. updateRecommend refills
 * the shared user list and recomputes the two summary strings shown by the stats adapter.
 */
package com.quavimex.minejshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.k.o;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.MineRecommenderActivity;
import com.quavimex.minejshop.adapter.BottomStatsAdapter;
import com.quavimex.minejshop.adapter.RecommenderAdapter;
import com.quavimex.minejshop.adapter.base.FooterAdapter;
import com.quavimex.minejshop.entity.request.MineRecommenderBean;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 描述: 我的推荐者页
 */
public class MyRecommendFrag extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //Adapter相关
    private DelegateAdapter delegateAdapter;
    /**
     * The DelegateAdapter shows its sub-adapters in list order, so the tab footer comes first,
     * then the stats row, then the users.
     */
    private List<DelegateAdapter.Adapter> adapterList;
    private VirtualLayoutManager layoutManager;


    private BottomStatsAdapter statAdapter;
    private RecommenderAdapter userAdapter;

    /**
     * month is 1-based because one is added to Calendar.MONTH, so March gives 3. Both values are
     * set once in onCreate and passed unchanged on every refresh.
     */
    private int year, month;

    /**
     * userAdapter is given this same list, so updateRecommend changes it in place and never
     * replaces it.
     */
    private List<MineRecommenderBean.DataBean.MaxUserBean> userList;

    @Override
    protected void initView() {
        super.initView();
        unbinder = ButterKnife.bind(this, rootView);
        layoutManager = new VirtualLayoutManager(context);
        initRecyclerView();
        initRefreshListener();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.layout_recyclerview;
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        year = Calendar.getInstance().get(Calendar.YEAR);
    }

    private void initRefreshListener() {
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The spinner is closed at once, before the reload is asked for. The cast needs
                // the host to be MineRecommenderActivity, or it throws ClassCastException.
                refreshLayout.finishRefreshing();
                ((MineRecommenderActivity) context).loadByYearMonth(year, month);
            }
        });
    }

    private void initRecyclerView() {
        // context must be an Activity here because of the cast.
        ViewHelper.setupRefreshLayout((Activity) context, refreshView, true);
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // At most 20 spare views of view type 0 are cached in this pool.
        viewPool.setMaxRecycledViews(0, 20);

        delegateAdapter = new DelegateAdapter(layoutManager);

        adapterList = new LinkedList<>();


        FooterAdapter footerAdapter = new FooterAdapter(context, new o(true),
                R.layout.view_recommender_tab);
        footerAdapter.setVisible(true);
        adapterList.add(footerAdapter);

        adapterList.add(statAdapter = new BottomStatsAdapter(context, new LinearLayoutHelper()));
        adapterList.add(userAdapter = new RecommenderAdapter(context, new LinearLayoutHelper()));
        userList = new ArrayList<>();
        userAdapter.setData(userList);
        delegateAdapter.c(adapterList);

        userAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(delegateAdapter);
        // Only pull-down refresh is used, and load-more is turned off.
        refreshView.setEnableLoadmore(false);

    }

    /**
     * Needs non-null data and max_user. Example: two users with goods_total 3 and 5 and
     * max_user_total 10.0 and 2.5 give "2人/8幅/12.5元". An empty list gives "0人/0幅/0.0元", because
     * the amounts are doubles.
     */
    public void updateRecommend(MineRecommenderBean userRecommendBean) {
        userList.clear();
        userList.addAll(userRecommendBean.getData().getMax_user());
        double maxUserAmount = 0;
        double minGoodsPrice = 0;
        int maxGoodsTotal = 0;
        int minUserCount = 0;
        int minGoodsTotal = 0;
        for (MineRecommenderBean.DataBean.MaxUserBean item : userRecommendBean.getData().getMax_user()) {
            maxGoodsTotal += item.getGoods_total();
            maxUserAmount += item.getMax_user_total();
            minUserCount += item.getMin_user();
            minGoodsTotal += item.getMin_goods_total();
            minGoodsPrice += item.getMin_goods_price();
        }

        // The first string counts the list's entries for its person number, but the second sums
        // each entry's min_user.
        String[] counts = {
                userRecommendBean.getData().getMax_user().size() + "人/" + maxGoodsTotal + "幅/" + maxUserAmount + "元",
                minUserCount + "人/" + minGoodsTotal + "幅/" + minGoodsPrice + "元"
        };

        statAdapter.setCounts(counts);
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The adapters and lists stay in the fragment.
        unbinder.unbind();
    }

}
