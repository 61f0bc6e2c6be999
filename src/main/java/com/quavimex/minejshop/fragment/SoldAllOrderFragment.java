/*
 * Shows one of a seller's sold-order lists, chosen by the "TYPE" argument: 1 loads unpaid orders,
 * 5 loads after-sale records, and any other value loads orders of that status. The same orderType
 * drives the adapter picked in initAdapter, the request picked in loadPage and the "type"
 * parameter, so those three must agree. Pull-to-refresh resets page to 1 and load-more increments
 * it. Each loader fills the shared orders list and notifies the adapter, and steps page back in
 * its logMessage hook. EventBus events from other screens patch or remove entries in place.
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
import com.quavimex.minejshop.adapter.SellerAfterSaleAdapter;
import com.quavimex.minejshop.adapter.SoldOrderAdapter;
import com.quavimex.minejshop.adapter.SoldWaitForPayAdaper;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.event.NFCBindEvent;
import com.quavimex.minejshop.entity.event.OrderRefreshSellerEvent;
import com.quavimex.minejshop.entity.event.OrderReturnEvent;
import com.quavimex.minejshop.entity.request.AfterSaleBean;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.fragment.base.BaseLazyFragment;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卖出订单，不同类型的列表
 */
public class SoldAllOrderFragment extends BaseLazyFragment {

    @BindView(R.id.fragment_all_order_refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_all_order_recyclerview)
    RecyclerView mRecyclerView;

    private VirtualLayoutManager layoutManager;
    private Unbinder unbinder;
    private VLayoutBaseAdapter adapter;
    private Disposable request;
    private HttpParams params;
    /**
     * Raw list because its contents depend on orderType: the after-sale and all-orders lists hold
     * the response items directly, while the unpaid list interleaves a shop header, its goods and
     * the order itself for each order.
     */
    private List orders = new ArrayList<>();
    /**
     * 1-based page number sent as "page"; refresh sets it to 1, load-more increments it, and the
     * loaders' logMessage hooks step it back while it is above 1.
     */
    private int page = 1;
    private int pageSize = 15;
    private DelegateAdapter delegateAdapter;
    /**
     * Overwritten in initView from the "TYPE" argument before the adapter or any request reads it.
     */
    private int orderType = 5;

    /**
     * Used when a response code is not 8. Code 5 empties the list on a first-page load and
     * redraws, so a refresh that gets it shows an empty list, while a code 5 on a later page
     * leaves the rows as they are. Any other code shows the server's message.
     */
    private void handleResult(int code, String message) {
        if (code == 5) {
            if (page == 1) {
                orders.clear();
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(message);
        }
    }

    /**
     * Both are called because the same callback ends either a pull-to-refresh or a load-more.
     */
    private void finishRefresh() {
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    private void initAdapter() {
        delegateAdapter = new DelegateAdapter(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Must match the switch in loadPage, since each adapter expects the item types its loader
        // puts into orders; type 1 pairs SoldWaitForPayAdaper with loadWaitForPay, type 5 pairs
        // SellerAfterSaleAdapter with loadAfterSale.
        switch (orderType) {
            case 1: // 待付款
                adapter = new SoldWaitForPayAdaper(activity, helper);
                break;
            case 5:
                adapter = new SellerAfterSaleAdapter(activity, helper);
                break;
            default:
                SoldOrderAdapter orderAdapter = new SoldOrderAdapter(activity, helper);
                // Every other type shares SoldOrderAdapter, which is told which status it is
                // showing.
                orderAdapter.setOrderStatus(orderType);
                adapter = orderAdapter;
                break;
        }
        // orders is handed over while still empty; the loaders later change orders and only call
        // notifyDataSetChanged, never setData again.
        adapter.setData(orders);
        adapters.add(adapter);
        delegateAdapter.c(adapters);
    }

    private void initRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request so loadPage sends the next page number; the
                // loader's logMessage hook steps it back again.
                page++;
                loadPage();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reset so the loaders clear orders before adding the response.
                page = 1;
                loadPage();
            }
        });
    }

    private void initRecyclerView() {
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activity));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activity));
        mRefreshLayout.setFloatRefresh(true);
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 spare views of view type 0 for reuse.
        pool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(pool);
        // The layout manager must be set up first, because initAdapter builds the DelegateAdapter
        // from it.
        initAdapter();
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void loadAllOrders() {
        request = ApiRequest.enqueueWithParams(request, new JsonCallback<AllOrderBean>("user_mysale") {

            @Override
            public void logMessage(int code, String message) {
                super.logMessage(code, message);
                // Steps the page back, never below 1, so a repeated load-more asks for the same
                // page, then stops both refresh animations.
                if (page > 1) page--;
                finishRefresh();
            }

            @Override
            public void onSuccess(AllOrderBean orderBean) {
                // Code 8 carries data: page 1 replaces the list, later pages append, e.g. a second
                // page of 15 items grows 15 rows to 30.
                if (orderBean.getCode() == 8) {
                    if (page == 1) {
                        orders.clear();
                    }
                    orders.addAll(orderBean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    handleResult(orderBean.getCode(), orderBean.getClientMessage());
                }
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        }, params);
    }

    private void loadAfterSale() {
        request = ApiRequest.enqueueWithParams(request, new JsonCallback<AfterSaleBean>("after_sale") {
            @Override
            public void logMessage(int code, String message) {
                super.logMessage(code, message);
                if (page > 1) page--;
                finishRefresh();
            }

            @Override
            public void onSuccess(AfterSaleBean afterSaleBean) {
                if (afterSaleBean.getCode() == 8) {
                    if (page == 1) {
                        orders.clear();
                    }
                    orders.addAll(afterSaleBean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    handleResult(afterSaleBean.getCode(), afterSaleBean.getClientMessage());
                }
                finishRefresh();
            }
        }, params);
    }

    private void loadPage() {
        // params is the single HttpParams built in initView, so only page changes between calls;
        // token, length and type stay fixed for the life of the view.
        params.put("page", String.valueOf(page));
        switch (orderType) {
            case 1:
                loadWaitForPay();
                break;
            case 5:
                loadAfterSale();
                break;
            default:
                loadAllOrders();
                break;
        }
    }

    private void loadWaitForPay() {
        request = ApiRequest.enqueueWithParams(request, new JsonCallback<OrderBean>("user_mysale",true) {

            @Override
            public void logMessage(int code, String message) {
                super.logMessage(code, message);
                if (page > 1) page--;
                finishRefresh();
            }

            @Override
            public void onSuccess(OrderBean orderBean) {
                if (orderBean.getCode() == 8) {
                    if (page == 1) {
                        orders.clear();
                    }
                    // Flattens each order into rows: the shop as a header (view type 1), each
                    // goods item (view type 0), then the order itself as a footer (view type 2).
                    // An order with two goods therefore adds four rows.
                    for (OrderBean.DataBean obj : orderBean.getData()) {
                        // An order without a shop gets a placeholder user whose nickname says the
                        // user does not exist, so getShop() below is never null.
                        if (obj.getShop() == null) {
                            AllOrderBean.DataBean.UserBean userBean = new AllOrderBean.DataBean.UserBean();
                            userBean.setNickname("用户不存在");
                            obj.setShop(userBean);
                        }
                        obj.getShop().setViewType(1);
                        obj.getShop().setOrder_id(obj.getOrder_id());
                        // The header shows pay status 2 whenever the order status is 2; otherwise
                        // header and goods rows copy the order's own pay status.
                        obj.getShop().setPay_status(obj.getOrder_status() == 2 ? 2 : obj.getPay_status());
                        orders.add(obj.getShop());
                        for (OrderBean.DataBean.GoodsBean goods : obj.getGoods()) {
                            goods.setViewType(0);
                            goods.setOrder_id(obj.getOrder_id());
                            goods.setPay_status(obj.getPay_status());
                            orders.add(goods);
                        }
                        obj.setViewType(2);
                        obj.setOrder_id(obj.getOrder_id());
                        orders.add(obj);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    handleResult(orderBean.getCode(), orderBean.getClientMessage());
                }
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        }, params);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        // getArguments() must be set; a missing "TYPE" key reads as 0 and falls to the default
        // all-orders path.
        orderType = getArguments().getInt("TYPE");
        // Registered with each new view and unregistered in onDestroyView.
        registerEventBus();
        // Built before initRecyclerView and initRefreshListener because any refresh calls
        // loadPage, which writes into params.
        params = new HttpParams();
        params.put("token", token);
        params.put("length", String.valueOf(pageSize));
        // After-sale lists (type 5) send type 2 to the server; every other type is sent as its own
        // number, e.g. type 3 sends "3".
        params.put("type", orderType == 5 ? "2" : String.valueOf(orderType));
        initRecyclerView();
        initRefreshListener();
    }

    public void refresh() {
        // unbind nulls the view fields in onDestroyView, so a call from outside while the view is
        // gone does nothing.
        if (mRefreshLayout != null) {
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    protected void initData() {
        // The first load goes through the refresh layout, so onRefresh resets page to 1 and calls
        // loadPage.
        mRefreshLayout.startRefresh();
    }

    /**
     * Runs on the main thread, so the list is changed on the same thread as the load callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindNfcEvent(final NFCBindEvent event) {
        // 设置绑定nfc
        if (orderType == 1) {
            // 设置成已绑定nfc状态，然后更新ui
            boolean isFound = false;
            for (Object object : orders) {
                if (object instanceof OrderBean.DataBean.GoodsBean) {
                    // Only the first goods row with the event's goods id is flagged.
                    if (((OrderBean.DataBean.GoodsBean) object).getGoods_id() == event.getGoods_id()) {
                        ((OrderBean.DataBean.GoodsBean) object).setIs_nfc(1);
                        isFound = true;
                        break;
                    }
                }
            }
            // Nothing to redraw if no row matched, and no activity to post to once detached.
            if (!isFound)
                return;
            if (activity == null)
                return;
            ((Activity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        } else if (orderType == 2) {
            // In this list the entry at the adapter's layout index is taken as the affected order,
            // and it is flagged only if its goods id matches the event.
            AllOrderBean.DataBean orderGoodsBean = (AllOrderBean.DataBean) orders.get(adapter.getLayoutIndex());
            if (orderGoodsBean.getGoods_id() != event.getGoods_id())
                return;
            orderGoodsBean.setIs_nfc(1);
            if (activity == null)
                return;
            ((Activity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the two ids bound above, because findRequiredViewAsType throws when
        // either is missing.
        layoutId = R.layout.fragment_all_order;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes what initView set up: the pending request, the view bindings and the EventBus
        // subscription.
        ApiRequest.dispose(request);
        unbinder.unbind();
        unregisterEventBus();
        if (adapter != null)
            adapter.clearState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(OrderRefreshSellerEvent event) {
        int orderStatus = event.getOrder_status();
        // Events for other list types are ignored, so each fragment instance reacts only to its
        // own status.
        if (orderType == orderStatus) {
            // Status 1 reloads from page 1; status 2 removes the entry at the adapter's layout
            // index; status 4 removes it only when the event type is 1. Any other matching status
            // still redraws without changing the list.
            switch (orderStatus) {
                case 1: // 覆盖
                    page = 1;
                    mRefreshLayout.startRefresh();
                    break;
                case 2: // 删除数据
                    orders.remove(adapter.getLayoutIndex());
                    break;
                case 4:
                    if (event.getType() == 1) {
                        orders.remove(adapter.getLayoutIndex());
                    }
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnEvent(OrderReturnEvent event) {
        if (orderType != 5) {
            return;
        }
        int refund_status = event.getRefund_status();
        // A refund status of -1 removes the record at the adapter's layout index; any other value
        // is written onto that record.
        if (refund_status == -1) {
            orders.remove(adapter.getLayoutIndex());
        } else {
            ((AfterSaleBean.DataBean) orders.get(adapter.getLayoutIndex())).setRefund_status(refund_status);
        }
        adapter.notifyDataSetChanged();
    }
}
