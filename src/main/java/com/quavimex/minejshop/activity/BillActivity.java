/*
 * Lists the user's bills in pages of pageSize. Pull-to-refresh resets to page 1 and load-more
 * advances the page; both call requestBills, which posts the token, page and length to
 * "user_bill". pageIndex is shared by the refresh listener, the response callback, revertPage and
 * showBills. A failed page steps it back, and showBills replaces the list on page 1 and appends
 * otherwise. Any request still running is disposed before a new one starts and in onDestroy.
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
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.BillAdapter;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.request.BillEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhouyou.http.model.HttpParams;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity {
    private Unbinder unbinder = null;

    private VirtualLayoutManager layoutManager = null;
    private DelegateAdapter delegateAdapter = null;
    private BillAdapter billAdapter = null;

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTtitle;
    @BindView(R.id.activity_bill_refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_bill_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * The one list the adapter shows. showBills changes it in place rather than replacing it.
     */
    private List<BillEntity.DataBean> bills = new ArrayList<>();

    /**
     * 1-based page number. It is set to 1 on refresh, incremented on load-more, and decremented by
     * revertPage after a failed load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private Disposable billRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        mTvTtitle.setText("我的账单");

        // 设置刷新样式
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activityRef));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.startRefresh();

        // 初始化列表
        layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps at most 20 recycled holders of view type 0, the same number as pageSize.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager);
        billAdapter = new BillAdapter(this, new LinearLayoutHelper());
        // The adapter holds this same list, so later changes to bills only need a notify to show.
        billAdapter.setData(bills);
        delegateAdapter.addAdapter(billAdapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void initEvent()
    {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageIndex = 1;
                requestBills();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page moves forward before the request, so the request asks for the next
                // page. revertPage undoes this if the request fails.
                pageIndex++;
                requestBills();
            }
        });
    }

    private void requestBills()
    {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", String.valueOf(pageIndex));
        params.put("length", String.valueOf(pageSize));
        // Cancels any earlier request, so that a refresh and a load-more arriving close together
        // do not both deliver results.
        ApiRequest.dispose(billRequest);
        ApiRequest requestUtils = getRequestManager();
        // Captured so that revertPage can tell whether pageIndex changed while this request was
        // running.
        final int requestedPage = pageIndex;
        requestUtils.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String str, boolean isSuccess) {
                // Both indicators are stopped, because either a refresh or a load-more may have
                // started this request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (isSuccess)
                {
                    BillEntity entity = CommonUtils.fromJsonClass(str, BillEntity.class);
                    // An unparsable body is ignored without a toast, and pageIndex is left as it
                    // is.
                    if (entity != null)
                    {
                        // 8 is the success code checked here. Any other code rolls the page back
                        // and shows the server's message.
                        if (entity.getCode() == 8)
                        {
                            showBills(entity.getData());
                        }
                        else
                        {
                            revertPage(requestedPage);
                            showToast(entity.getClientMessage());
                        }
                    }
                }
                else
                {
                    revertPage(requestedPage);
                    showToast(str);
                }
            }
        });
        billRequest = requestUtils.request(params, "user_bill");
    }

    private void revertPage(int requestedPage)
    {
        // For example, load-more moves pageIndex from 2 to 3 and the request fails; pageIndex is
        // still 3, so it drops back to 2 and the next load-more asks for page 3 again. Page 1 is
        // never decremented. If a refresh has reset the page to 1 in the meantime, nothing
        // changes.
        if (requestedPage > 1 && pageIndex == requestedPage)
        {
            pageIndex--;
        }
    }

    private void showBills(List<BillEntity.DataBean> list)
    {
        if (list == null)
        {
            return;
        }
        // pageIndex is read when the response arrives. Page 1 replaces the rows and later pages
        // append to them. A null list changes nothing.
        if (pageIndex == 1)
        {
            bills.clear();
        }
        bills.addAll(list);
        billAdapter.setData(bills);
        // Redraws every row, since the appended range is not tracked.
        billAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.toolbar_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Disposing stops a pending response from reaching a callback that would use the now
        // unbound views.
        ApiRequest.dispose(billRequest);
    }
}
