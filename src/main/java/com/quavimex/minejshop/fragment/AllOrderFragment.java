/*
 * Lists the buyer's orders of one kind, chosen by the int "TYPE" argument, in a lazily loaded
 * fragment. initView binds the views, builds request parameters once and sets up a RecyclerView
 * whose DelegateAdapter holds one order adapter chosen by type, then initData starts a refresh.
 * Pull-to-refresh sets page to 1 and load-more increments it. Both go through requestOrders, which
 * picks the loader matching that adapter; each loader rewrites the shared orders list in place and
 * notifies the adapter. EventBus events, registered from onCreate to onDestroy, remove or edit the
 * row at the adapter's layout index.
 */
package com.quavimex.minejshop.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.BuyWaitForPayAdapter;
import com.quavimex.minejshop.adapter.BuyerAfterSaleAdapter;
import com.quavimex.minejshop.adapter.BuyerOrderAdapter;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.event.OrderRefreshBuyerEvent;
import com.quavimex.minejshop.entity.event.OrderReturnEvent;
import com.quavimex.minejshop.entity.request.AfterSaleBean;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.BaseOrderBean;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.fragment.base.BaseLazyFragment;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 全部订单
 */

public class AllOrderFragment extends BaseLazyFragment {
    @BindView(R.id.fragment_all_order_refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_all_order_recyclerview)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    /**
     * Handle of the latest request; each loader passes the previous handle into enqueueWithParams
     * and stores the new one, and onDestroyView disposes the last.
     */
    private io.reactivex.disposables.Disposable disposable;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;

    private IWXAPI wxApi;
    /**
     * page is 1-based and goes out as "page" on every request; pageSize goes out as "length".
     */
    private int page = 1, pageSize = 15;
    /**
     * Single list handed to orderAdapter by setData; loaders clear or extend it in place and then
     * call notifyDataSetChanged, and the event handlers index into it with the adapter's layout
     * index.
     */
    private List<BaseOrderBean> orders = new ArrayList<>();
    /**
     * Built once in initView; only "page" changes between requests, overwritten in requestOrders.
     */
    private HttpParams httpParams;
    /**
     * Decides both the adapter in setupAdapter and the loader in requestOrders: 1 and 5 have their
     * own, any other value uses the general list.
     */
    private int orderType = 1;
    private VLayoutBaseAdapter orderAdapter;

    /**
     * initView reads getArguments().getInt("TYPE"), so the bundle must not be null; a bundle
     * without the key yields 0, which falls to the default branches.
     */
    public static Fragment newInstance(Bundle bundle){
        Fragment fragment = new AllOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        // The same IWXAPI instance is later handed to BuyWaitForPayAdapter in setupAdapter.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        orderType = getArguments().getInt("TYPE");
        httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("length", String.valueOf(pageSize));
        // The after-sale list is sent as type "1"; for example orderType 3 sends "3", while 5
        // sends "1".
        httpParams.put("type", orderType == 5 ? "1" : String.valueOf(orderType));

        // Must follow the orderType read above, because setupAdapter switches on it.
        setupRecyclerView();
        setupRefreshListener();
    }

    @Override
    protected void initData() {
        // The refresh layout is null after unbind; starting the refresh is what drives onRefresh
        // below and so the first page load.
        if (mRefreshLayout != null) {
            mRefreshLayout.startRefresh();
        }
    }

    public void startRefresh(){
        if (mRefreshLayout != null) {
            mRefreshLayout.startRefresh();
        }
    }

    private void setupRefreshListener() {

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reset before requestOrders, which copies page into the parameters.
                page = 1;
                requestOrders();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // After pages 1 and 2 have loaded, this makes page 3 the next one requested.
                page++;
                requestOrders();
            }

        });
    }

    private void setupRecyclerView() {
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activity));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setTargetView(mRecyclerView);
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activity));

        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Caps recycled views of view type 0 at 20 in this fragment's own pool.
        viewPool.setMaxRecycledViews(0, 20);
        // Must exist before setupAdapter, which registers the order adapter with it.
        delegateAdapter = new DelegateAdapter(layoutManager);

        setupAdapter();

        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void setupAdapter() {
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
        // Each case stores its adapter in orderAdapter, which later calls rely on being set.
        switch (orderType){
            case 1: // 代支付
                BuyWaitForPayAdapter buyWaitForPayAdapter = new BuyWaitForPayAdapter(activity, layoutHelper, getChildFragmentManager());
                buyWaitForPayAdapter.setWxApi(wxApi);
                orderAdapter = buyWaitForPayAdapter;
                break;
            case 5:
                orderAdapter = new BuyerAfterSaleAdapter(activity, layoutHelper, getChildFragmentManager());
                break;
            default:
                BuyerOrderAdapter buyerOrderAdapter = new BuyerOrderAdapter(activity, layoutHelper, getChildFragmentManager());
                // The general adapter is told which order status it is showing, e.g. 3 for the
                // third tab.
                buyerOrderAdapter.setOrderStatus(orderType);
                orderAdapter = buyerOrderAdapter;
                break;
        }
        orderAdapter.setData(orders);
        adapters.add(orderAdapter);
        delegateAdapter.c(adapters);
    }

    /**
     * Dispatches with the same switch as setupAdapter so the rows loaded match the adapter's item
     * types, e.g. orderType 5 loads after-sale records into BuyerAfterSaleAdapter.
     */
    private void requestOrders() {
        httpParams.put("page", String.valueOf(page));
        switch (orderType){
            case 1: // 代支付
                loadWaitForPayOrders();
                break;
            case 5:
                loadAfterSales();
                break;
            default:
                loadAllOrders();
                break;
        }
    }

    /**
     * 加载代付款订单列表
     */
    private void loadWaitForPayOrders() {
        // Flattens each order into rows: the shop as a header (view type 1), then each goods item,
        // then the order itself as a footer (view type 2). An order with two goods therefore adds
        // four rows, and logMessage also stops both indicators.
        disposable = ApiRequest.enqueueWithParams(disposable, new JsonCallback<OrderBean>("user_mybuy", true) {

            @Override
            public void logMessage(int code, String message) {
                super.logMessage(code, message);
                finishRefreshing();
            }

            @Override
            public void onSuccess(OrderBean bean) {
                // Code 8 is handled as a successful page; any other code goes to handleResult.
                if (bean.getCode() == 8) {
                    if (bean.getCode() == 8) {

                        if (page == 1){
                            orders.clear();
                        }

                        for (OrderBean.DataBean data : bean.getData()){
                            // An order without goods adds no rows at all, not even its shop
                            // header.
                            if (data.getGoods() == null) continue;
                            // A missing shop is replaced by a user with a fixed nickname so every
                            // order still gets a header row.
                            if (data.getShop() == null)
                                data.setShop(new AllOrderBean.DataBean.UserBean().setNickname("该用户已跑路"));
                            // The header shows pay status 2 whenever order_status is 2, otherwise
                            // the order's own pay_status; order_status 2 with pay_status 0 gives
                            // 2, order_status 1 with pay_status 0 gives 0.
                            data.getShop().setViewType(1)
                                    .setPay_status(data.getOrder_status() == 2 ? 2 : data.getPay_status());
                            // Header, goods and footer all carry the order's id, so each row can
                            // be traced to its order.
                            data.getShop().setOrder_id(data.getOrder_id());
                            orders.add(data.getShop());
                            for (OrderBean.DataBean.GoodsBean goodsBean : data.getGoods()) {
                                // Goods rows take the order's raw pay_status, not the adjusted
                                // header value.
                                goodsBean.setPay_status(data.getPay_status());
                                goodsBean.setOrder_id(data.getOrder_id());
                                orders.add(goodsBean);
                            }
                            data.setViewType(2);
                            orders.add(data);
                        }
                        orderAdapter.notifyDataSetChanged();
                    }
                } else {
                    handleResult(bean.getCode(), bean.getClientMessage());
                }
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        }, httpParams);
    }

    private void loadAfterSales() {
        // After-sale records are appended one row per record, exactly as returned.
        disposable = ApiRequest.enqueueWithParams(disposable, new JsonCallback<AfterSaleBean>("after_sale") {
            @Override
            public void logMessage(int code, String message) {
                super.logMessage(code, message);
                finishRefreshing();
            }

            @Override
            public void onSuccess(AfterSaleBean data) {
                if (data.getCode() == 8) {
                    if (page == 1)
                        orders.clear();
                    orders.addAll(data.getData());
                    orderAdapter.notifyDataSetChanged();
                } else {
                    handleResult(data.getCode(), data.getClientMessage());
                }
                finishRefreshing();
            }

        }, httpParams);
    }

    private void loadAllOrders(){
        // Uses the same user_mybuy endpoint as loadWaitForPayOrders; the "type" parameter set in
        // initView tells the two apart, and here rows are appended as returned without flattening.
        disposable = ApiRequest.enqueueWithParams(disposable, new JsonCallback<AllOrderBean>("user_mybuy") {

            @Override
            public void logMessage(int code, String message) {
                super.logMessage(code, message);
                finishRefreshing();
            }

            @Override
            public void onSuccess(AllOrderBean data) {
                if (data.getCode() == 8) {
                    if (page == 1)
                        orders.clear();
                    orders.addAll(data.getData());
                    orderAdapter.notifyDataSetChanged();
                } else {
                    handleResult(data.getCode(), data.getClientMessage());
                }
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }

        }, httpParams);
    }

    /**
     * 处理返回码
     *
     * @param code
     * @param message
     */
    private void handleResult(int code, String message) {
        // Code 5 empties the list only on page 1, so an empty first page shows nothing while code
        // 5 on page 3 keeps the loaded rows; any other code shows the server's message.
        if (code != 5) {
            showToast(message);
        } else {
            if (page == 1) {
                orders.clear();
            }
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 完成刷新
     */
    private void finishRefreshing() {
        // mRefreshLayout is null once unbind has run.
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned in onCreate, which Android runs before onCreateView.
        layoutId = R.layout.fragment_all_order;
        // Paired with unregisterEventBus in onDestroy.
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is disposed before the views are unbound so that a late callback does not
        // touch them.
        ApiRequest.dispose(disposable);
        orderAdapter.clearState();
        // Unbinding nulls mRefreshLayout and mRecyclerView, which is why initData, startRefresh
        // and finishRefreshing check for null.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderEvent(final OrderRefreshBuyerEvent event) {
        // Events for this list's own status edit or remove the row at the adapter's layout index;
        // events for other statuses matter only to the after-sale list.
        if (orderType == event.getOrder_status()){ // 同类型
            // Read before any removal, since orders.remove(int) drops by index and shifts later
            // rows.
            int position = orderAdapter.getLayoutIndex();
            switch (orderType){
                // Here one order spans several rows, so the list is reloaded from page 1 instead
                // of removing a single index.
                case 1:
                    page = 1;
                    startRefresh();
                    break;
                case 2:
                    if (event.getType() == 1)
                        orders.remove(position);
                    break;
                case 3:
                    if (event.getType() == 1 || event.getType() == 3)
                        orders.remove(position);
                    break;
                // Event type 2 removes the row and type 6 marks it as promoted; any other type
                // leaves it unchanged.
                case 4:
                    if (event.getType() != 2){
                        if (event.getType() == 6)
                            ((AllOrderBean.DataBean)orders.get(position)).setIs_promotion(1);
                    }else {
                        orders.remove(position);
                    }
                    break;
            }
            // Type 1 already reloads through startRefresh, so only the edited lists need notifying
            // here.
            if (orderType == 2 || orderType == 3 || orderType == 4) orderAdapter.notifyDataSetChanged();
        }else { // 不同类型
            // The after-sale list reacts only to event type 6, marking the current row as
            // promoted.
            if (orderType == 5 && event.getType() == 6){
                ((AfterSaleBean.DataBean)orders.get(orderAdapter.getLayoutIndex())).setIs_promotion(1);
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAfterSaleEvent(final OrderReturnEvent event) {
        // Only the after-sale list holds AfterSaleBean rows, so other types ignore this event.
        if (orderType != 5) return;
        // Refund status -1 drops the row; any other value, e.g. 2, is copied onto it.
        if (event.getRefund_status() == -1 ){
            orders.remove(orderAdapter.getLayoutIndex());
        }else {
            ((AfterSaleBean.DataBean)orders.get(orderAdapter.getLayoutIndex())).setRefund_status(event.getRefund_status());
        }
        orderAdapter.notifyDataSetChanged();
    }
}
