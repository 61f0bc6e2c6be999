/*
 * Shows a refreshable list of hot-selling goods under a title bar with a back button. initView
 * sets up the refresh header and footer, the RecyclerView, and a DelegateAdapter holding a
 * divider, the goods adapter and a second divider, and then requests a refresh. initEvent wires
 * pull-to-refresh and load-more so that each one resets or advances pageIndex and then calls
 * loadGoods. loadGoods parses the bundled data.json asset into SearchGoodsEntity and fills
 * goodsList, the list handed to the goods adapter, while a scroll listener pauses and resumes
 * Glide image requests.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.k.n;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.DividerAdapter;
import com.quavimex.minejshop.adapter.GoodsMoreAdapter;
import com.quavimex.minejshop.entity.request.SearchGoodsEntity;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.AssetReader;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxActivityTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GoodsMoreActivity extends BaseActivity {
    private io.reactivex.disposables.Disposable disposable;
    private Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    private VirtualLayoutManager layoutManager;
    private GoodsMoreAdapter adapter;
    /**
     * Backing list passed to the adapter in initView and refilled by loadGoods; it is cleared only
     * when pageIndex is 1.
     */
    private List<SearchGoodsEntity.DataBean> goodsList = new ArrayList<>();
    /**
     * Page counter: onRefresh sets it back to 1 and onLoadMore increments it, and loadGoods reads
     * it only to decide whether to clear goodsList first.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_more);
        // Binding must follow setContentView so the bound views exist, and must precede initView,
        // which uses them at once.
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiRequest.dispose(disposable);
        goodsList = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        mTvTitle.setText("热卖商品");
        mRecyclerView.setBackground(getResources().getDrawable(R.drawable.bg_theme));
        //下拉刷新与下拉加载
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activityRef));
        // The refresh is requested here, before initEvent attaches the listener whose onRefresh
        // calls loadGoods.
        mRefreshLayout.startRefresh();
        // 设置RecyclerView
        layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置缓存池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled holders of view type 0 in a pool owned by this RecyclerView.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        mRecyclerView.setHasFixedSize(true);
        // Also caches 20 detached item views that can come back without rebinding, on top of the
        // pool.
        mRecyclerView.setItemViewCacheSize(20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // Sections are added in display order: divider, goods, divider.
        List<DelegateAdapter.Adapter> items = new LinkedList<>();
        // 分割线
        items.add(new DividerAdapter(this, new LinearLayoutHelper()));
        // 热卖产品
        n goodsMoreLayoutHelper = new n(2);
        goodsMoreLayoutHelper.d((int) getResources().getDimension(R.dimen.d_15));
        goodsMoreLayoutHelper.e((int) getResources().getDimension(R.dimen.d_15));
        goodsMoreLayoutHelper.i((int) getResources().getDimension(R.dimen.d_10));
        goodsMoreLayoutHelper.k((int) getResources().getDimension(R.dimen.d_15));
        adapter = new GoodsMoreAdapter(activityRef, goodsMoreLayoutHelper);
        // The same goodsList reference is passed again by loadGoods after it changes the list,
        // followed by notifyDataSetChanged.
        adapter.setData(goodsList);
        items.add(adapter);
        //分割线
        items.add(new DividerAdapter(this, new LinearLayoutHelper()));
        delegateAdapter.c(items);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                super.onLoadMore(layout);
                // Load-more moves to the next page, for example from 1 to 2, so loadGoods appends
                // instead of clearing.
                pageIndex++;
                loadGoods();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                super.onRefresh(layout);
                // Pull-to-refresh restarts at page 1, so loadGoods clears goodsList before adding.
                pageIndex = 1;
                loadGoods();
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only SETTLING pauses and only IDLE resumes; DRAGGING leaves Glide in whatever
                // state it was already in.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://滚动停止
                        try {
                            // Glide.with throws for a destroyed activity, so a late scroll
                            // callback is caught here and only logged.
                            com.bumptech.glide.Glide.with(activityRef).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://滚动中
                        try {
                            com.bumptech.glide.Glide.with(activityRef).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

    }

    private void loadGoods() {
        // Every page reads the same bundled asset; pageIndex never reaches the data source.
        String data = AssetReader.readAssetAsString(activityRef, "data.json");
        if (mRefreshLayout != null) {
            // The refresh header is closed before parsing, so it also closes when parsing yields
            // null or a code other than 8.
            mRefreshLayout.finishRefreshing();
        }
        SearchGoodsEntity goodsEntity = CommonUtils.fromJsonClass(data, SearchGoodsEntity.class);
        if (goodsEntity != null) {
            // Only code 8 fills the list; any other code shows clientMessage, and a null entity
            // does nothing.
            if (goodsEntity.getCode() == 8) {
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                // Example: with 10 entries in the asset, a refresh leaves 10 items, and one
                // load-more brings goodsList to 20, which is the same entries again in another
                // order.
                if (pageIndex == 1) {
                    goodsList.clear();
                }
                List<SearchGoodsEntity.DataBean> data1 = goodsEntity.getData();
                // shuffle reorders the entity's own list in place before it is appended.
                Collections.shuffle(data1);
                goodsList.addAll(data1);
                adapter.setData(goodsList);
                adapter.notifyDataSetChanged();
            } else {
                showToast(goodsEntity.getClientMessage());
            }
        }
    }

    @OnClick(R.id.toolbar_ivBack)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, and it finishes the activity through
        // RxActivityTool.
        if (view.getId() == R.id.toolbar_ivBack) {
            RxActivityTool.finishActivity(this);
        }
    }
}
