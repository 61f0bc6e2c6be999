/*
 * Lists a seller's orders of one kind, chosen by the TYPE argument, inside a
 * TwinklingRefreshLayout over a vlayout RecyclerView. Pull-to-refresh sets page to 1 and load-more
 * increments it, then loadData picks a request by orderType: 5 goes to after_sale, 1 to
 * shop_mysale parsed as OrderBean, and any other type to shop_mysale parsed as AllOrderBean. The
 * three callbacks write into the shared dataList the adapter was given, clearing it on page 1.
 * EventBus handlers for NFC binding, seller order refresh and returns edit dataList in place,
 * mostly at the adapter's layout index.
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
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.VnSoldOrderAdapter;
import com.quavimex.minejshop.adapter.VnSoldWaitForPayAdaper;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.fragment.base.BaseLazyFragment;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.event.NFCBindEvent;
import com.quavimex.minejshop.entity.event.OrderRefreshSellerEvent;
import com.quavimex.minejshop.entity.event.OrderReturnEvent;
import com.quavimex.minejshop.entity.request.AfterSaleBean;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhouyou.http.model.HttpParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部订单Fragment
 */
public class VnSoldAllOrderFragment extends BaseLazyFragment {

    @BindView(R.id.fragment_all_order_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_all_order_refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Raw list shared with the adapter; for type 1 it holds a flattened mix of shop, goods and
     * order rows, otherwise the response beans themselves.
     */
    private List dataList = new ArrayList();
    private int page = 1;
    private int pageSize = 15;
    /**
     * The default of 5 is overwritten by the TYPE argument in initView, where a missing key yields
     * 0.
     */
    private int orderType = 5;
    private io.reactivex.disposables.Disposable requestCall;
    private Unbinder unbinder;
    /**
     * Built once per view in initView; loadData only overwrites its page entry before each
     * request.
     */
    private HttpParams httpParams;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private VLayoutBaseAdapter adapter;

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        orderType = getArguments().getInt("TYPE");
        // Registered with each new view and unregistered in onDestroyView.
        registerEventBus();
        httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("length", String.valueOf(pageSize));
        // Type 5 is sent to the server as type 2; every other type is sent as its own number.
        httpParams.put("type", orderType == 5 ? "2" : String.valueOf(orderType));

        initRecyclerView();
        initRefreshListener();
    }

    public void refreshList() {
        if (mRefreshLayout != null) {
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    protected void initData() {
        // The first load goes through the refresh layout, whose onRefresh listener sets page to 1
        // and calls loadData.
        mRefreshLayout.startRefresh();
    }

    /**
     * Runs on the main thread, so the list is changed on the same thread as the load callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindNfcEvent(NFCBindEvent event) {
        // For type 1, dataList is scanned for the first goods row with the event's goods id; that
        // row is marked as NFC bound and the scan stops.
        if (orderType == 1) {
            for (Object o : dataList) {
                if (o instanceof OrderBean.DataBean.GoodsBean) {
                    final OrderBean.DataBean.GoodsBean bean = (OrderBean.DataBean.GoodsBean) o;
                    if (bean.getGoods_id() == event.getGoods_id()) {
                        bean.setIs_nfc(1);
                        if (activity != null) {
                            ((Activity) activity).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                        break;
                    }
                }
            }
        } else if (orderType == 2) {
            // Type 2 assumes the affected row is the one at the adapter's layout index and changes
            // nothing unless its goods id matches; other types ignore the event.
            AllOrderBean.DataBean bean = ((AllOrderBean.DataBean) dataList.get(adapter.getLayoutIndex()));
            if (bean.getGoods_id() != event.getGoods_id())
                return;
            bean.setIs_nfc(1);
            if (activity != null) {
                ((Activity) activity).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_all_order;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApiRequest.dispose(requestCall);
        // After unbind, mRefreshLayout and mRecyclerView are null, so they may only be used again
        // after a new initView.
        unbinder.unbind();
        unregisterEventBus();
        if (adapter != null)
            adapter.clearState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(OrderRefreshSellerEvent event) {
        // Only events whose order status equals this list's orderType act: status 1 reloads from
        // page 1, status 2 removes the row at the adapter's layout index, status 4 removes it only
        // when the event type is 1, and any other status just redraws.
        int type = event.getOrder_status();
        if (orderType != type)
            return;
        switch (type) {
            case 1:
                page = 1;
                mRefreshLayout.startRefresh();
                break;
            case 2:
                dataList.remove(adapter.getLayoutIndex());
                break;
            case 4:
                if (event.getType() == 1) {
                    dataList.remove(adapter.getLayoutIndex());
                }
                break;
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnEvent(OrderReturnEvent event) {
        // Only the after-sales list handles returns: a refund status of -1 removes the row at the
        // adapter's layout index, and any other value is stored on that row.
        if (orderType != 5)
            return;
        int type = event.getRefund_status();
        if (type == -1) {
            dataList.remove(adapter.getLayoutIndex());
        } else {
            ((AfterSaleBean.DataBean) dataList.get(adapter.getLayoutIndex())).setRefund_status(type);
        }
        adapter.notifyDataSetChanged();
    }

    private void handleResponseError(int code, String msg) {
        if (code == 5) {/*没有更多数据*/
            // On page 1 the old rows are dropped, and on later pages they stay; any other non-8
            // code keeps the list and passes the message to showToast.
            if (page == 1) {
                dataList.clear();
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(msg);
        }
    }

    private void finishRefreshing() {
        // Both the refresh and the load-more states are ended, since a response may answer either
        // gesture.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    private void initAdapter() {
        delegateAdapter = new DelegateAdapter(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Type 1 uses the wait-for-pay adapter for the flattened rows built in loadOrders; every
        // other type uses VnSoldOrderAdapter, which is given the orderType.
        if (orderType == 1) {
            adapter = new VnSoldWaitForPayAdaper(activity, helper);
        } else {
            VnSoldOrderAdapter orderAdapter = new VnSoldOrderAdapter(activity, helper);
            adapter = orderAdapter;
            orderAdapter.setOrderStatus(orderType);

        }
        // The adapter shares dataList, so later edits to the list only need a notify call.
        adapter.setData(dataList);
        adapters.add(adapter);
        delegateAdapter.c(adapters);
    }

    private void initRefreshListener() {
        mRefreshLayout.setOnRefreshListener(
                new RefreshListenerAdapter() {

                    @Override
                    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                        super.onLoadMore(refreshLayout);
                        // page is advanced before the request, so loadData sends the next page
                        // number.
                        page++;
                        loadData();
                    }

                    @Override
                    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                        super.onRefresh(refreshLayout);
                        page = 1;
                        loadData();
                    }
                }
        );
    }

    private void initRecyclerView() {
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activity));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activity));
        mRefreshLayout.setFloatRefresh(true);

        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // The pool keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        initAdapter();
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void loadAfterSales() {
        // The returned handle replaces requestCall and is the one onDestroyView disposes.
        requestCall = ApiRequest.enqueueWithParams(requestCall, new JsonCallback<AfterSaleBean>("after_sale") {
            @Override
            public void logMessage(int code, String message) {
                super.logMessage(code, message);
                // Both indicators are stopped here as well as in onSuccess.
                finishRefreshing();
            }

            @Override
            public void onSuccess(AfterSaleBean bean) {
                // Code 8 carries data: page 1 replaces dataList and later pages append to it;
                // other codes go to handleResponseError.
                if (bean.getCode() == 8) {
                    if (page == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    handleResponseError(bean.getCode(), bean.getClientMessage());
                }
                finishRefreshing();
            }
        }, httpParams);
    }

    private void loadAllOrders() {
        requestCall = ApiRequest.enqueueWithParams(requestCall, new JsonCallback<AllOrderBean>("shop_mysale") {
            @Override
            public void logMessage(int code, String message) {
                super.logMessage(code, message);
                finishRefreshing();
            }

            @Override
            public void onSuccess(AllOrderBean bean) {
                if (bean.getCode() == 8) {
                    if (page == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    handleResponseError(bean.getCode(), bean.getClientMessage());
                }
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        }, httpParams);
    }

    private void loadData() {
        // Only the page changes between calls; token, length and type were fixed in initView.
        httpParams.put("page", String.valueOf(page));
        switch (orderType) {
            case 5:/*售后订单*/
                loadAfterSales();
                break;
            case 1:/*待付款订单*/
                loadOrders();
                break;
            default:/*其他订单*/
                loadAllOrders();
                break;
        }
    }

    private void loadOrders() {
        requestCall = ApiRequest.enqueueWithParams(requestCall, new JsonCallback<OrderBean>("shop_mysale", true) {
            @Override
            public void logMessage(int code, String message) {
                super.logMessage(code, message);
                finishRefreshing();
            }

            @Override
            public void onSuccess(OrderBean bean) {
                if (bean.getCode() == 8) {
                    if (page == 1) {
                        dataList.clear();
                    }
                    // Each order is flattened into rows: a shop header with view type 1, its goods
                    // with view type 0, then the order itself with view type 2, so an order with
                    // two goods adds four rows.
                    for (OrderBean.DataBean order : bean.getData()) {/*遍历所有订单*/
                        // A missing shop is replaced by a user bean with a fixed nickname, so the
                        // header row can still be drawn.
                        if (order.getShop() == null) {
                            order.setShop(new AllOrderBean.DataBean.UserBean().setNickname("用户不存在"));
                        }
                        order.getShop().setViewType(1);
                        order.getShop().setOrder_id(order.getOrder_id());
                        // Order status 2 forces the header's pay status to 2; otherwise the header
                        // copies the order's pay status, as each goods row does.
                        if (order.getOrder_status() == 2) {
                            order.getShop().setPay_status(2);
                        } else {
                            order.getShop().setPay_status(order.getPay_status());
                        }
                        dataList.add(order.getShop());

                        for (OrderBean.DataBean.GoodsBean goods : order.getGoods()) {/*遍历订单的所有产品信息*/
                            goods.setViewType(0);
                            goods.setOrder_id(order.getOrder_id());
                            goods.setPay_status(order.getPay_status());
                            dataList.add(goods);
                        }
                        order.setViewType(2);
                        order.setOrder_id(order.getOrder_id());
                        dataList.add(order);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    handleResponseError(bean.getCode(), bean.getClientMessage());
                }
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        }, httpParams);
    }
}
