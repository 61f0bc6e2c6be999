/*
 * Lists a store's goods on sale one page at a time, from the "store_shop_opera" request with type
 * 1. Each pull-to-refresh, and every onResume, which starts one, resets page to 1; load-more
 * increments it. A successful response replaces or extends goods, passes the response data to the
 * adapter and updates tab counts on the hosting VnGoodsManageActivity. The new-type dialog only
 * checks that a name was entered and then reports the feature unsupported, and the manage-type
 * entry does the same.
 */
package com.quavimex.minejshop.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.VnGoodsManageActivity;
import com.quavimex.minejshop.adapter.VnGoodsForSaleAdapter;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.request.VnGoodsManageOnSaleEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VnGoodsForSaleFragment extends BaseFragment {

    @BindView(R.id.refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private VnGoodsForSaleAdapter adapter;
    private RxDialogEditSureCancel dialog;
    private VirtualLayoutManager layoutManager;
    private Disposable pendingRequest;
    private Disposable request;
    private Unbinder unbinder;
    private int page = 1;
    private int pageSize = 15;
    /**
     * Rows shown by the adapter; handed to it once in initRecyclerView and then changed in place.
     */
    private List<VnGoodsManageOnSaleEntity.DataBean.InformationBean> goods = new ArrayList<>();
    /**
     * Latest successful response body, holding the on-sale and off-sale totals as well as the
     * current page of items.
     */
    private VnGoodsManageOnSaleEntity.DataBean saleData;

    /**
     * Page 1 clears the list before the null check, so a first page with no items still empties
     * goods, and the adapter is notified only when data is non-null. Later pages append, e.g. 15
     * rows plus a second page of 15 gives 30.
     */
    private void appendGoods(List<VnGoodsManageOnSaleEntity.DataBean.InformationBean> data) {
        if (page == 1) {
            goods.clear();
        }
        if (data == null) {
            return;
        }
        goods.addAll(data);
        adapter.setData(saleData);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the same fixed message for any name; typeName is not used.
     */
    private void showUnsupported(String typeName) {
        showToast("暂不支持");
    }

    private void initDialog() {
        // 添加类型
        dialog = new RxDialogEditSureCancel(context);
        dialog.setTitle("新类型名");
        dialog.setFullScreenWidth();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setWindowAnimations(R.style.Dialog_Style);
        dialog.setOnSureClickListener(new RxDialogEditSureCancel.OnSureClickListener() {

            @Override
            public void onSure(String text) {
                // An empty name shows the given message and keeps the dialog open.
                if (CommonUtils.isEmptyWithMessage(text, "创建类型名不能为空")) {
                    return;
                }
                dialog.dismiss();
                showUnsupported(text);
            }
        });
    }

    private void initRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                loadGoods();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                loadGoods();
            }
        });
    }

    private void initRecyclerView() {
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(context));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(true);
        // Load-more is switched on so onLoadMore can request further pages.
        mRefreshLayout.setEnableLoadmore(true);
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(pool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        LinearLayoutHelper helper = new LinearLayoutHelper();
        adapter = new VnGoodsForSaleAdapter(context, helper);
        adapter.setData(goods);
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        new PaymentDialog(context);
        initRecyclerView();
        initRefreshListener();
        initDialog();
    }

    public void loadGoods() {
        // Parameters are rebuilt on every call, so the current page value is read at request time.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("type", String.valueOf(1));
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(pageSize));
        // The previous request is passed to ApiRequest.dispose before a new one starts.
        ApiRequest.dispose(request);
        ApiRequest userSession = getUserSession();
        userSession.setCallback(new OnToggleListener() {

            @Override
            public void onToggle(String result, boolean isSuccess) {
                // Both refresh animations stop first, whatever the outcome, since either gesture
                // may have started this load.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (isSuccess) {
                    VnGoodsManageOnSaleEntity response = CommonUtils.fromJsonClass(result, VnGoodsManageOnSaleEntity.class);
                    // A response that does not parse ends here with no message.
                    if (response != null) {
                        if (response.getCode() == 8) {
                            saleData = response.getData();
                            ((VnGoodsManageActivity) getActivity()).updateTabCounts(saleData.getOnsaleNum(), saleData.getOutsaleNum());
                            appendGoods(saleData.getInformation());
                        } else {
                            showToast(response.getClientMessage());
                        }
                    }
                } else {
                    // On failure the result string itself is shown as the message.
                    showToast(result);
                }
            }
        });
        request = userSession.request(params, "store_shop_opera");
    }

    /**
     * 发起清空重新加载
     */
    public void reloadGoods() {
        // Clears and redraws at once so old rows vanish before the first page arrives.
        goods.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadGoods();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_for_sale;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApiRequest.dispose(request);
        ApiRequest.dispose(pendingRequest);
        // initDialog builds a new dialog each time the view is created.
        dialog = null;
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from page 1 through the refresh listener.
        mRefreshLayout.startRefresh();
    }

    @OnClick({R.id.llNewTypeRoot, R.id.llManageTypeRoot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llNewTypeRoot:  // 新类型
                dialog.show();
                break;
            case R.id.llManageTypeRoot: // 管理类型
                showToast("暂不支持");
                break;
        }
    }

}
