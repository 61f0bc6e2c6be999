/*
 * Shows the shipment tracking history for one order. initView reads these values from the
 * launching Intent: tracking number, logistics code, logistics name, cover image, item count and a
 * status. It builds a one-adapter list around a LogisticsInfoAdapter and starts the
 * pull-to-refresh unless the status is 2. Each refresh calls requestLogistics, which sends the
 * number and code as parameters "n" and "t", parses the JSON reply into StepItemData and hands
 * that to the adapter.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import c.k.a.e.f_2;
import c.k.a.k.d_2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.LogisticsInfoAdapter;
import com.quavimex.minejshop.util.DebugLog2;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.others.StepItemData;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxActivityTool;
import com.zhouyou.http.model.HttpHeaders;

import java.util.LinkedList;
import java.util.List;

/**
 * 物流详情Activity
 */

public class LogisticsInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_logistics_recyclerview)
    RecyclerView mRecyclerView;

    private LogisticsInfoAdapter adapter;
    /**
     * Handle of the latest query. It is passed to RequestCanceller.a and dropped both before a new query
     * starts and in onDestroy, so at most one handle is held.
     */
    private io.reactivex.disposables.Disposable request;
    private Unbinder unbinder;
    private StepItemData stepItemData;
    private String goodsCover = "";

    private String tracesNo = "";  // 物流单号
    private String tracesType = ""; //物流编码
    private String tracesName = "";    //物流名称

    /**
     * Without both the tracking number and the logistics code, no query is sent, and the refresh
     * indicator is stopped so it does not keep running.
     */
    private void requestLogistics() {
        if (TextUtils.isEmpty(tracesNo) || TextUtils.isEmpty(tracesType)) {
            mRefreshLayout.finishRefreshing();
            return;
        }
        if (request != null) {
            net.http.client.RequestCanceller.a(request);
            request = null;
        }

        DebugLog2.logWithTag("url", "http://wdexpress.market.alicloudapi.com?n=" + tracesNo + "&t="
                + tracesType);
        // The request is built by chaining calls on the d_2 that comes from RequestCanceller.c;
        // each call's result is reassigned to simpleRequest, and the final a(...) with the
        // callback yields the handle kept in request.
        c.k.a.k.b_2 data = net.http.client.RequestCanceller.c("/gxali");
        data.a(com.quavimex.minejshop.update.UrlConfig.expressUrl);
        d_2 simpleRequest = ((d_2) data)
                .c(10000L);
        simpleRequest = simpleRequest
                .b(10000L);
        simpleRequest = simpleRequest
                .a(10000L);
        simpleRequest = simpleRequest
                .a(new HttpHeaders("Authorization", "APPCODE " + "YOUR_APPCODE"));
        simpleRequest = simpleRequest
                .b("n", tracesNo);
        simpleRequest = simpleRequest
                .b("t", tracesType);
        // Both callback branches stop the refresh first, so the indicator ends whether the reply
        // succeeds, reports failure or fails with an error.
        request = simpleRequest
                .a(new f_2<String>() {
                    @Override
                    public void a(String data) {
                        mRefreshLayout.finishRefreshing();
                        DebugLog2.logWithTag("data:trace", data);
                        stepItemData = CommonUtils.fromJsonClass(data, StepItemData.class);
                        // A reply that is not successful only shows its reason as a toast, and a
                        // successful reply with null traces is ignored; in both cases the adapter
                        // keeps its earlier data.
                        if (!stepItemData.isSuccess()) {
                            showToast(stepItemData.getReason());
                            return;
                        }
                        if (stepItemData.getTraces() == null)
                            return;
                        // The logistics name goes to the adapter as the label prefix, and the
                        // whole list is redrawn.
                        adapter.setStepData(stepItemData);
                        adapter.setLabelPrefix(tracesName);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void a(net.http.download.exception.DownloadException error) {
                        mRefreshLayout.finishRefreshing();
                        showToast(error.getMessage());
                    }
                });
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                requestLogistics();
            }
        });
    }

    private void initView() {
        mTvTitle.setText("物流信息");
        // 物品封面
        goodsCover = getIntent().getStringExtra("GOODS_COVER");
        // 物流编号
        tracesNo = getIntent().getStringExtra("TRACES_NO");
        // 物流编码
        tracesType = getIntent().getStringExtra("TRACES_TYPE");
        // 物流名称
        tracesName = getIntent().getStringExtra("TRACES_NAME");
        // 物品数量
        int goodsSize = getIntent().getIntExtra("GOODS_SIZE", 1);
        // 获取数据的状态
        int queryStatus = getIntent().getIntExtra("SEND_STATUS", 1);

        // 设置下拉刷新的头部视图
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setFloatRefresh(true);
        // Example: a missing TRACES_NO forces queryStatus to 4, and since 4 is not 2, startRefresh
        // still runs. A SEND_STATUS of 2 with both values present skips the automatic refresh.
        if (TextUtils.isEmpty(tracesNo) || TextUtils.isEmpty(tracesType)) {
            queryStatus = 4;
            mRefreshLayout.finishRefreshing();
        }
        if (queryStatus != 2) {
            mRefreshLayout.startRefresh();
        }

        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The dedicated pool keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        // stepItemData is still null here because no query has returned yet; the adapter gets data
        // only from a successful reply.
        adapter = new LogisticsInfoAdapter(activityRef, new LinearLayoutHelper());
        adapter.setStepData(stepItemData);
        adapter.setGoodsCount(goodsSize);
        adapter.setQueryStatus(queryStatus);
        adapter.setGoodsCoverUrl(goodsCover);
        adapters.add(adapter);
        delegateAdapter.c(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        // The views must be bound before initView reads them, and initEvent runs after initView,
        // so the refresh listener is installed only once the adapter exists.
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @OnClick(R.id.toolbar_ivBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_ivBack) {
            RxActivityTool.finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last query handle is released before unbind, because the query's callbacks use
        // mRefreshLayout, and unbind sets that field to null.
        if (request != null) {
            net.http.client.RequestCanceller.a(request);
            request = null;
        }
        stepItemData = null;
        if (unbinder != null)
            unbinder.unbind();
    }
}
