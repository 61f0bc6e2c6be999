/*
 * Loads warehoused goods page by page from the "store_opera" endpoint into a pull-to-refresh
 * RecyclerView, and lets the user delete goods or list them for sale, either one row at a time or
 * as a batch of checked rows. goodsList is the adapter's data: page loads, operation results, NFC
 * events and activity results all change it and then notify the adapter. pageIndex drives paging:
 * refresh sets it to 1, load-more adds one, and a failed load rolls it back. Listing goes through
 * SaleTypeDialog, and can first send a price update before the listing request. The other methods
 * rely on initView having bound the views and created the adapter and the loading dialog.
 */
package com.quavimex.minejshop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsManageActivity;
import com.quavimex.minejshop.adapter.GoodsStoreAdapter2;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.listener.OnDeleteListener;
import com.quavimex.minejshop.listener.OnPageSelectListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.widget.SaleTypeDialog;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.NFCBindEvent;
import com.quavimex.minejshop.entity.request.GoodsStoreEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 商品管理--仓库中 fragment
 */
public class GoodsStoreHouseFragment extends BaseFragment {

    /**
     * Assigned when initView binds through the unbinder, and cleared again when onDestroyView
     * unbinds.
     */
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    /**
     * goodsListRequest, operaRequest and priceRequest are passed to ApiRequest.dispose before a
     * new request replaces them, and again in onDestroyView.
     */
    private Disposable goodsListRequest;
    private Disposable operaRequest;
    private Disposable priceRequest;

    /**
     * 1-based page for the next list request; page 1 replaces goodsList and later pages append to
     * it.
     */
    private int pageIndex = 1;
    /**
     * Sent as "length", so each page asks for at most 15 goods.
     */
    private int pageSize = 15;

    private GoodsStoreAdapter2 goodsAdapter;
    /**
     * Passed to the adapter with setData, so changes here show after a notify call; each item's
     * isSelect flag holds the checkbox state.
     */
    private List<GoodsStoreEntity.DataBean.InformationBean> goodsList = new ArrayList<>();

    private Unbinder unbinder;
    private RxDialogSureCancel confirmDialog;
    private SaleTypeDialog operationDialog;
    private PaymentDialog loadingDialog = null;

    /**
     * Set by collectSelectedGoodsIds(false): true when every selected item's category path is
     * "衍生品", and also when nothing is selected.
     */
    private boolean allDerivedSelected;
    /**
     * True when any selected item has deal_count above 0; showOperationDialog reads both flags for
     * batch listing.
     */
    private boolean hasDealableSelected;

    public static GoodsStoreHouseFragment newInstance(Bundle b) {
        return new GoodsStoreHouseFragment();
    }

    /**
     * Builds a new dialog on each call. Type 1 asks about listing and any other type asks about
     * deleting; confirming sends the operation with isOnlyShow -1, so no is_only_show parameter
     * goes out.
     */
    private void showConfirmDialog(final int type, final String goodsIds, final int position) {
        confirmDialog = null;
        confirmDialog = new RxDialogSureCancel(context);
        confirmDialog.setTitle("提示");
        confirmDialog.setContent(type == 1 ? "确认上架该商品吗?" : "确认删除该商品吗?");
        confirmDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.cancel();
                requestGoodsOperation(type, goodsIds, position, -1);
            }
        });
        confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.cancel();
            }
        });
        confirmDialog.show();
    }

    /**
     * Posts "store_goods_opera" with the comma-joined ids. Only a parsed response with code 8
     * changes local state. Then either all selected rows (position -1) or the single row at
     * position is removed, sibling fragments are refreshed through the host activity, and the
     * adapter is reset. For example, updatePrice passes isOnlyShow 0, which sends is_only_show=0.
     */
    private void requestGoodsOperation(final int type, final String goodsIds, final int position, int isOnlyShow) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("goodsids", goodsIds);
        if (isOnlyShow != -1) {
            params.put("is_only_show", String.valueOf(isOnlyShow));
        }
        params.put("type", String.valueOf(type)); // 1 上架 3 删除
        // Needs loadingDialog from initView; it is dismissed first thing in the callback, whatever
        // the result.
        loadingDialog.showLoading(type == 1 ? "上架中" : "删除中");

        // Cancels any earlier operation still running, so only the newest callback edits
        // goodsList.
        ApiRequest.dispose(operaRequest);
        ApiRequest userSession = getUserSession();
        userSession.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean flag) {
                loadingDialog.dismiss();
                if (!flag) {
                    showToast(result);
                    return;
                }

                BaseEntity entity = CommonUtils.fromJsonClass(result, BaseEntity.class);
                // An unparseable response ends silently; the loading dialog is already closed.
                if (entity == null) {
                    return;
                }

                if (entity.getCode() != 8) {
                    showToast(entity.getClientMessage());
                    return;
                }

                // position -1: batch operation on all selected goods
                if (position == -1) {
                    // Batch removal goes by the select flags, not by the ids sent, so it relies on
                    // the selection being unchanged since the ids were collected.
                    List<GoodsStoreEntity.DataBean.InformationBean> willRemoveList = new ArrayList();
                    for (int i = 0; i < goodsList.size(); i++) {
                        GoodsStoreEntity.DataBean.InformationBean information = goodsList.get(i);
                        if (information.isSelect()) {
                            willRemoveList.add(information);
                        }
                    }
                    goodsList.removeAll(willRemoveList);
                } else {
                    // Removes by index, so position must still point at the same row as when the
                    // dialog opened.
                    goodsList.remove(position);
                }

                ((GoodsManageActivity) context).refreshFragments(true);
                goodsAdapter.setData(goodsList);
                goodsAdapter.notifyDataSetChanged();
            }
        });
        operaRequest = userSession.request(params, "store_goods_opera");
    }

    /**
     * Sends the price and commission entered in operationDialog to "goods_price". On code 8 it
     * chains requestGoodsOperation(1, goodsId, position, 0), so the item is listed with
     * is_only_show=0; any other code only shows the server message.
     */
    private void updatePrice(final String goodsId, final int position) {
        loadingDialog.showLoading("正在修改");
        HttpParams params = new HttpParams();
        params.put("price", operationDialog.getPriceInput());
        params.put("token", token);
        params.put("commission", operationDialog.getBenefitAmount());
        params.put("goods_id", goodsId);
        priceRequest = ApiRequest.enqueueWithParams(priceRequest, new JsonCallback<BaseEntity>("goods_price") {

            @Override
            public void logMessage(int c, String msg) {
                super.logMessage(c, msg);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity entity) {
                loadingDialog.dismiss();
                if (entity.getCode() == 8) {
                    requestGoodsOperation(1, goodsId, position, 0);
                } else {
                    showToast(entity.getClientMessage());
                }
            }
        }, params);
    }

    /**
     * A null list leaves the data untouched. Page 1 clears first, so a refresh replaces the rows;
     * for example, page 2 with 15 items after a full page 1 gives 30 rows.
     */
    private void setGoodsList(List<GoodsStoreEntity.DataBean.InformationBean> list) {
        if (list == null) {
            return;
        }
        if (pageIndex == 1) {
            goodsList.clear();
        }
        goodsList.addAll(list);
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Single row (position >= 0): clears the dialog's selection and shows it with that row's
     * deal_count, or 0 for "衍生品". Batch: if any selected item has deals, it is disabled and shown
     * without a price, unless every selected item is "衍生品", in which case it is re-enabled, reset
     * and shown with price 0.
     */
    private void showOperationDialog(final int type, final String goodsIds, final int position) {
        if (operationDialog == null) {
            operationDialog = new SaleTypeDialog(context, R.style.custom_dialog);
            operationDialog.setFragmentManager(this);
        }

        if (position == -1 && hasDealableSelected) {
            operationDialog.setDisabled(true);
        } else {
            operationDialog.resetSelection();
        }

        operationDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationDialog.dismiss();
                // Only a single non-"衍生品" row with deal_count > 0 and sale type 0 goes through
                // updatePrice first. For example, deal_count 3 with type 0 gives a price update,
                // then listing. Every other case lists directly, with the chosen type as
                // is_only_show.
                if (operationDialog.getSelectedType() == 0 && position != -1 && goodsList.get(position).getDeal_count() > 0 && !goodsList.get(position).getCat_name_path().equals("衍生品")) {
                    updatePrice(goodsIds, position);
                } else {
                    requestGoodsOperation(type, goodsIds, position, operationDialog.getSelectedType());
                }
            }
        });

        int dealCount = 0;
        if (position == -1) {
            if (allDerivedSelected) {
                operationDialog.setDisabled(false);
                operationDialog.resetSelection();
            } else if (hasDealableSelected) {
                operationDialog.show();
                return;
            }
        } else if (!goodsList.get(position).getCat_name_path().equals("衍生品")) {
            dealCount = goodsList.get(position).getDeal_count();
        }
        operationDialog.showWithPrice(dealCount);
    }

    /**
     * Returns selected goods ids joined by commas in list order, e.g. selected ids 5 and 9 give
     * "5,9"; with nothing selected it returns "". With onlyCheck true, the two flags are only
     * reset to false and true, not evaluated.
     */
    private String collectSelectedGoodsIds(boolean onlyCheck) {
        List<String> goodsIds = new ArrayList();
        hasDealableSelected = false;
        allDerivedSelected = true;
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsStoreEntity.DataBean.InformationBean information = goodsList.get(i);
            if (information.isSelect()) {
                goodsIds.add(String.valueOf(information.getGoods_id()));
                if (!onlyCheck) {
                    if (information.getDeal_count() > 0) {
                        hasDealableSelected = true;
                    }
                    if (!information.getCat_name_path().equals("衍生品")) {
                        allDerivedSelected = false;
                    }
                }
            }
        }
        String ids = "";
        for (int i = 0; i < goodsIds.size(); i++) {
            String id = goodsIds.get(i);
            ids += id + (i == goodsIds.size() - 1 ? "" : ",");
        }
        return ids;
    }

    /**
     * If every item is already selected (an empty list counts as all selected) it deselects all,
     * otherwise it selects all; for example, 2 of 3 selected gives all 3 selected.
     */
    private void toggleSelectAll() {
        boolean hasSelected = true;
        for (GoodsStoreEntity.DataBean.InformationBean information : goodsList) {
            if (!information.isSelect()) {
                hasSelected = false;
                break;
            }
        }
        for (GoodsStoreEntity.DataBean.InformationBean information : goodsList) {
            information.setSelect(!hasSelected);
        }
        Context context = this.context;
        if (context != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    goodsAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void setListeners() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Increments before the request; requestGoodsList rolls it back if the page fails.
                pageIndex++;
                requestGoodsList();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageIndex = 1;
                requestGoodsList();
            }
        });

        // A row's delete action asks for confirmation and then sends type 3 for that single goods
        // id.
        goodsAdapter.setDeleteListener(new OnPageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                GoodsStoreEntity.DataBean.InformationBean information = goodsList.get(position);
                showConfirmDialog(3, String.valueOf(information.getGoods_id()), position);
            }
        });

        // This row callback opens the listing dialog (type 1) for that single item.
        goodsAdapter.setNfcListener(new OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                GoodsStoreEntity.DataBean.InformationBean information = goodsList.get(position);
                showOperationDialog(1, String.valueOf(information.getGoods_id()), position);
            }
        });

    }

    private void initRecyclerView() {
        // The batch bar stays hidden until setBottomBarVisible(true) switches the rows to checkbox
        // mode.
        mRlBottom.setVisibility(View.GONE);

        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setBottomView(ViewHelper.createFootView(context));

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0.
        recycledViewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(recycledViewPool);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        goodsAdapter = new GoodsStoreAdapter2(context, new LinearLayoutHelper());
        goodsAdapter.setData(goodsList);

        delegateAdapter.addAdapter(goodsAdapter);
        mRecyclerView.setAdapter(goodsAdapter);

        mRefreshLayout.startRefresh();
    }

    /**
     * Requests page pageIndex of type 2 goods. Every response ends both the refresh and the
     * load-more indicators. Any failure (network, parse or non-8 code) decrements pageIndex when
     * it is above 1, so the next load-more asks for the same page again; for example, a failed
     * page 3 leaves pageIndex at 2.
     */
    private void requestGoodsList() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("type", String.valueOf(2));
        params.put("page", String.valueOf(pageIndex));
        params.put("length", String.valueOf(pageSize));

        // Cancels an older page request so a slow earlier response can't append to the list after
        // a newer one.
        ApiRequest.dispose(goodsListRequest);
        ApiRequest userSession = getUserSession();
        userSession.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean flag) {
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (!flag) { // 失败
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    showToast(result);
                    return;
                }

                GoodsStoreEntity entity = CommonUtils.fromJsonClass(result, GoodsStoreEntity.class);
                if (entity == null) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    return;
                }

                if (entity.getCode() != 8) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    showToast(entity.getClientMessage());
                    return;
                }

                GoodsStoreEntity.DataBean data = entity.getData();
                // 刷新tab 文本
                ((GoodsManageActivity) getActivity()).updateTabTitles(data.getOnsaleNum(), data.getOutsaleNum());
                setGoodsList(data.getInformation());
            }
        });
        goodsListRequest = userSession.request(params, "store_opera");
    }

    /**
     * Hiding the bar also clears every selection, so later batch actions start empty; the adapter
     * is then told whether to draw checkboxes.
     */
    public void setBottomBarVisible(boolean visible) {
        (visible ? mRlBottom : mRlBottom).setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            for (GoodsStoreEntity.DataBean.InformationBean information : goodsList) {
                information.setSelect(false);
            }
            goodsAdapter.notifyDataSetChanged();
        }
        goodsAdapter.setShowCheckbox(visible);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        loadingDialog = new PaymentDialog(context);
        initRecyclerView();
        setListeners();
    }

    /**
     * Clears the rows at once, then loads page 1, which also resets the tab counts.
     */
    public void reload() {
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        pageIndex = 1;
        requestGoodsList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 6001:
                if (data == null) {
                    return;
                }
                // The row index comes back in the "POSTION" extra; -1 (missing) leaves the list
                // alone, otherwise that row is marked is_nfc 1.
                int position = data.getIntExtra("POSTION", -1);
                if (position != -1) {
                    goodsList.get(position).setIs_nfc(1);
                    goodsAdapter.notifyDataSetChanged();
                }
                break;

            case 101:
                // A non-empty "SET_MONEY" extra becomes the commission shown in operationDialog,
                // which updatePrice later sends.
                String money = data.getStringExtra("SET_MONEY");
                if (!TextUtils.isEmpty(money)) {
                    operationDialog.setBenefitAmount(money);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs before the fragment creates its view.
        layoutId = R.layout.fragment_store_house;
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed after unbinding, so their callbacks can't reach views that
        // are gone; list and dialogs are dropped and rebuilt by initView.
        super.onDestroyView();
        unbinder.unbind();
        ApiRequest.dispose(goodsListRequest);
        ApiRequest.dispose(operaRequest);
        ApiRequest.dispose(priceRequest);
        confirmDialog = null;
        goodsList.clear();
        loadingDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNfcBindEvent(NFCBindEvent event) {
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsStoreEntity.DataBean.InformationBean information = goodsList.get(i);
            if (information.getGoods_id() == event.getGoods_id()) {
                information.setIs_nfc(1);
                goodsAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tvAllCheck, R.id.tvDelete, R.id.tvShelves})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAllCheck: // 全选
                if (goodsList.size() > 100) {
                    loadingDialog.showLoading("正在加载");
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            toggleSelectAll();
                        }
                    }.start();
                } else {
                    toggleSelectAll();
                }
                break;

            case R.id.tvDelete:
                String goodsIdsStr = collectSelectedGoodsIds(true);
                if (goodsIdsStr == null) {
                    return;
                }
                if (CommonUtils.isEmptyWithMessage(goodsIdsStr, "当前没有选中商品")) {
                    return;
                }
                showConfirmDialog(3, goodsIdsStr, -1);
                break;

            case R.id.tvShelves:
                String selectedGoodsIdsStr = collectSelectedGoodsIds(false);
                if (selectedGoodsIdsStr == null) {
                    return;
                }
                if (CommonUtils.isEmptyWithMessage(selectedGoodsIdsStr, "当前没有选中商品")) {
                    return;
                }
                showOperationDialog(1, selectedGoodsIdsStr, -1);
                break;
        }
    }
}
