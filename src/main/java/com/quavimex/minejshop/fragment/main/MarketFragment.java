/*
 * Builds the market list as one RecyclerView from a chain of vlayout delegate adapters, stacked in
 * a fixed order. Two server calls fill two of those adapters. The pull-to-refresh layout drives
 * loading: a refresh resets page to 1 and reloads both calls, load-more moves page forward, and a
 * tab click changes sortType and reloads page 1. Each call disposes the request before it, so only
 * the latest reply applies. The goods lists are shared by reference with their adapters, so the
 * callbacks change them in place and then notify.
 */
package com.quavimex.minejshop.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ScanCodeActivity;
import com.quavimex.minejshop.activity.SearchActivity;
import com.quavimex.minejshop.activity.TimelimitActivitiesActivity;
import com.quavimex.minejshop.adapter.AuctionBannerAdapter;
import com.quavimex.minejshop.adapter.AuctionCountDownAdapter;
import com.quavimex.minejshop.adapter.AuctionGridAdapter;
import com.quavimex.minejshop.adapter.GoodsMoreAdapter;
import com.quavimex.minejshop.adapter.MarketTabAdapter;
import com.quavimex.minejshop.adapter.VerticalScrollAdapter;
import com.quavimex.minejshop.entity.others.TypeEntity;
import com.quavimex.minejshop.entity.request.BannerEntity;
import com.quavimex.minejshop.entity.request.SearchGoodsEntity;
import com.quavimex.minejshop.entity.request.TimeLimitEntity;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场, the default tab. From the top: the banner (the server names no banner source, so it stays
 * empty and takes no room), the category grid (the work categories 1 to 5 that ReleaseWorksActivity
 * publishes into, each opening SingleGoodsClassificationActivity), the time-limited sale from
 * store_time_activities (four goods, "more" opens the whole sale), and the goods of all categories
 * from store_lister under the 最新发布 / 热卖排行 tabs. The title bar opens search and the scanner.
 */
public class MarketFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The same page length is used by both calls. A reply shorter than this ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    private TwinklingRefreshLayout refreshLayout;
    private AuctionCountDownAdapter countDownAdapter;
    private VerticalScrollAdapter timeLimitAdapter;
    private GoodsMoreAdapter goodsAdapter;
    /**
     * Both lists are handed to their adapters once, so they must be cleared and refilled, never
     * reassigned.
     */
    private List<TimeLimitEntity.DataBean> timeLimitGoods = new ArrayList<>();
    private List<SearchGoodsEntity.DataBean> goods = new ArrayList<>();
    /**
     * 1-based page number of store_lister. Refresh and tab clicks reset it; load-more increments
     * it.
     */
    private int page = 1;
    /**
     * store_lister's sorttype: 2 is newest first, 1 the default order.
     */
    private int sortType = 2;
    /**
     * The in-flight requests, disposed before each new call and when the view is destroyed.
     */
    private Disposable timeLimitCall, goodsCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so it is in place before Android creates the fragment's view, which
        // happens after onCreate.
        layoutId = R.layout.fragment_market;
    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.market_search).setOnClickListener(this);
        rootView.findViewById(R.id.market_scan).setOnClickListener(this);
        RecyclerView recyclerView = rootView.findViewById(R.id.market_recycler);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // The order in which adapters are added here is the order of the sections on screen.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

        AuctionBannerAdapter bannerAdapter = new AuctionBannerAdapter(context, new LinearLayoutHelper());
        bannerAdapter.setData(new ArrayList<BannerEntity.DataBean>());
        adapters.add(bannerAdapter);

        // Five columns, so the five categories fill a single row.
        GridLayoutHelper gridHelper = new GridLayoutHelper(5);
        gridHelper.c((int) getResources().getDimension(R.dimen.d_10));
        gridHelper.f((int) getResources().getDimension(R.dimen.d_10));
        AuctionGridAdapter gridAdapter = new AuctionGridAdapter(context, gridHelper);
        List<TypeEntity> categories = new ArrayList<>();
        String[] names = {"油画", "国画", "书法", "衍生品", "其他"};
        for (int i = 0; i < names.length; i++) {
            // Ids start at 1 and follow the names' order; for example 书法 at index 2 gets id 3.
            categories.add(new TypeEntity(i + 1, 0, names[i]));
        }
        gridAdapter.setData(categories);
        adapters.add(gridAdapter);

        // Kept as a field so that the sale callback can hide the countdown.
        countDownAdapter = new AuctionCountDownAdapter(context, new LinearLayoutHelper());
        adapters.add(countDownAdapter);
        timeLimitAdapter = new VerticalScrollAdapter(context, new LinearLayoutHelper());
        timeLimitAdapter.setTimeLimitGoods(timeLimitGoods);
        timeLimitAdapter.setMoreListener(new VerticalScrollAdapter.MoreListener() {
            @Override
            public void onMoreClick() {
                IntentUtils.startActivity(context, TimelimitActivitiesActivity.class);
            }
        });
        adapters.add(timeLimitAdapter);

        MarketTabAdapter tabAdapter = new MarketTabAdapter(context, new LinearLayoutHelper());
        tabAdapter.setOnTabClickListener(new MarketTabAdapter.TabClickListener() {
            @Override
            public void onTabClick(int tabIndex) {
                // Tab 0 asks for sorttype 2 and any other tab asks for 1. Page 1 makes the reply
                // replace the list instead of appending to it.
                sortType = tabIndex == 0 ? 2 : 1;
                page = 1;
                loadGoods();
            }
        });
        adapters.add(tabAdapter);

        goodsAdapter = new GoodsMoreAdapter(context, ViewHelper.createGridLayoutHelper(context));
        goodsAdapter.setData(goods);
        adapters.add(goodsAdapter);
        delegateAdapter.c(adapters);
        recyclerView.setAdapter(delegateAdapter);

        refreshLayout = rootView.findViewById(R.id.market_refresh);
        refreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
        refreshLayout.setBottomView(ViewHelper.createFootView(context));
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                super.onRefresh(layout);
                // A refresh reloads both sections. Only loadGoods ends the refresh animation; the
                // sale callback never touches refreshLayout.
                page = 1;
                loadTimeLimitGoods();
                loadGoods();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                super.onLoadMore(layout);
                // The page moves forward before the request. A failed reply steps it back.
                page++;
                loadGoods();
            }
        });
        // Shows the refresh header and runs the first load through the same onRefresh path.
        refreshLayout.startRefresh();
    }

    private void loadTimeLimitGoods() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        // The sale is always asked for as page 1, at most PAGE_SIZE goods; nothing here pages it
        // further.
        params.put("page", "1");
        params.put("length", String.valueOf(PAGE_SIZE));
        // Dropping the previous request keeps a slow stale reply from overwriting a newer list.
        ApiRequest.dispose(timeLimitCall);
        ApiRequest request = getUserSession();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                if (!success) return;
                TimeLimitEntity entity = CommonUtils.fromJsonClass(response, TimeLimitEntity.class);
                // The list is cleared before the code is checked, so a successful reply with a
                // code other than 8, or with null data, empties the sale.
                timeLimitGoods.clear();
                if (entity != null && entity.getCode() == 8 && entity.getData() != null) {
                    timeLimitGoods.addAll(entity.getData());
                }
                // The countdown row belongs to the sale; with no sale it goes too.
                if (timeLimitGoods.isEmpty()) countDownAdapter.hideCountDown();
                timeLimitAdapter.notifyDataSetChanged();
            }
        });
        timeLimitCall = request.request(params, "store_time_activities");
    }

    private void loadGoods() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        // Category 0 is every category.
        params.put("cate_id", "0");
        params.put("sorttype", String.valueOf(sortType));
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(PAGE_SIZE));
        ApiRequest.dispose(goodsCall);
        ApiRequest request = getUserSession();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                // Both calls are made on every reply, since either a refresh or a load-more may
                // have started this request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (!success) {
                    // Undoes the earlier page++ so the next load-more asks for the same page
                    // again; page 1 is left as it is.
                    if (page > 1) page--;
                    showToast(response);
                    return;
                }
                SearchGoodsEntity entity = CommonUtils.fromJsonClass(response, SearchGoodsEntity.class);
                if (entity == null) return;
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) goods.clear();
                if (entity.getCode() == 8 && entity.getData() != null) {
                    goods.addAll(entity.getData());
                    // A full page keeps load-more on, because more goods may follow: 10 goods keep
                    // it on, 7 turn it off.
                    refreshLayout.setEnableLoadmore(entity.getData().size() >= PAGE_SIZE);
                } else if (entity.getCode() != 5) {
                    showToast(entity.getClientMessage());
                }
                goodsAdapter.notifyDataSetChanged();
            }
        });
        goodsCall = request.request(params, "store_lister");
    }

    @Override
    public void onClick(View view) {
        // Only the search and scan views are registered, so any view other than scan opens search.
        if (view.getId() == R.id.market_scan) {
            IntentUtils.startActivity(context, ScanCodeActivity.class);
        } else {
            IntentUtils.startActivity(context, SearchActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing both requests keeps their callbacks from touching this fragment's views after
        // the view is gone.
        ApiRequest.dispose(timeLimitCall);
        ApiRequest.dispose(goodsCall);
    }
}
