/*
 * Shows a paged list of store goods fetched from "store_shop_opera", with pull-to-refresh
 * reloading page 1 and load-more appending the next page into goodsList, which the adapter shares.
 * In edit mode a bottom bar lets the user select rows and delete or shelve them in bulk. The
 * per-row NFC action shelves a single item instead. Bulk actions must call collectSelectedIds
 * first, because showOperationDialog reads the hasDealingGoods and allDerivedGoods flags it sets.
 * Confirmed operations go through requestGoodsOperation, which on success removes the affected
 * rows locally and asks the host activity to refresh its fragments.
 */
package com.quavimex.minejshop.fragment;

import android.app.Activity;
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
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsManageActivity;
import com.quavimex.minejshop.activity.VnGoodsManageActivity;
import com.quavimex.minejshop.adapter.GoodsStoreAdapter;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.listener.OnDeleteListener;
import com.quavimex.minejshop.listener.OnPageSelectListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.NFCBindEvent;
import com.quavimex.minejshop.entity.request.GoodsStoreEntity;
import com.quavimex.minejshop.widget.SaleTypeDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VnGoodsStoreHouseFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    /**
     * Shown during the large select-all toggle, the price update and goods operations; set to null
     * in onDestroyView.
     */
    private PaymentDialog loadingDialog = null;
    private Unbinder unbinder;
    /**
     * Handed to ApiRequest.dispose before each new list request and again in onDestroyView.
     */
    private Disposable listRequest;

    /**
     * Page numbers start at 1. Refresh resets to 1, load-more increments, and appendGoodsList
     * clears the list only when this is 1.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    private GoodsStoreAdapter goodsAdapter;
    /**
     * The same list object is given to the adapter, so adapter positions index straight into it.
     */
    private List<GoodsStoreEntity.DataBean.InformationBean> goodsList = new ArrayList<>();
    private RxDialogSureCancel confirmDialog;
    private Disposable operateRequest;
    private SaleTypeDialog operationDialog;
    /**
     * Written only by collectSelectedIds. With checkOnsell true it keeps its reset value false.
     */
    private boolean hasDealingGoods;
    private Disposable priceRequest;
    /**
     * Reset to true by collectSelectedIds, and it stays true when nothing is selected or
     * checkOnsell is true.
     */
    private boolean allDerivedGoods;

    /**
     * The args bundle is not used; a plain instance is returned.
     */
    public static VnGoodsStoreHouseFragment newInstance(Bundle args) {
        return new VnGoodsStoreHouseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is set here for the base class; initView later binds views against
        // rootView.
        layoutId = R.layout.fragment_store_house;
    }

    @Override
    protected void initView() {
        // Binding must come first, since initRecyclerView touches mRlBottom, mRefreshLayout and
        // mRecyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        loadingDialog = new PaymentDialog(context);

        // Must run before initListeners, which sets listeners on goodsAdapter; that adapter is
        // created here.
        initRecyclerView();
        initListeners();
    }

    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // For example, with page 1 loaded, load-more requests page 2, and appendGoodsList
                // adds it after the existing rows.
                pageNum++;
                requestGoodsList();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestGoodsList();
            }
        });

        // This listener only shows a toast; no delete request is made from a row.
        goodsAdapter.setDeleteListener(new OnPageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                showToast("暂不支持");
            }
        });
        goodsAdapter.setNfcListener(new OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The adapter position is used directly as an index into goodsList, since both
                // share one list.
                GoodsStoreEntity.DataBean.InformationBean infoBean = goodsList.get(position);
                showOperationDialog(1, infoBean.getGoods_id() + "", position);
            }
        });
    }

    private void initRecyclerView() {
        mRlBottom.setVisibility(View.GONE);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setBottomView(ViewHelper.createFootView(context));

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Caps recycled views of view type 0 at 20.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        goodsAdapter = new GoodsStoreAdapter(context, new LinearLayoutHelper());
        goodsAdapter.setData(goodsList);
        delegateAdapter.addAdapter(goodsAdapter);

        mRecyclerView.setAdapter(goodsAdapter);
        // Starts the first load through the onRefresh callback, which sets page 1 and requests the
        // list.
        mRefreshLayout.startRefresh();
    }

    private void requestGoodsList() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("type", String.valueOf(2));
        params.put("page", String.valueOf(pageNum));
        params.put("length", String.valueOf(pageSize));
        // Any previous list request is disposed before a new one is issued.
        ApiRequest.dispose(listRequest);
        ApiRequest apiRequest = getUserSession();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String json, boolean success) {
                // Both indicators are stopped before the result is checked, so they stop on
                // failure too.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (success) {
                    GoodsStoreEntity goodsStoreEntity = CommonUtils.fromJsonClass(json, GoodsStoreEntity.class);
                    if (goodsStoreEntity != null) {
                        // Only code 8 updates the tab counts and the list; any other code shows
                        // the server's client message. An unparsable body is silently ignored.
                        if (goodsStoreEntity.getCode() == 8) {
                            GoodsStoreEntity.DataBean data = goodsStoreEntity.getData();
                            ((VnGoodsManageActivity) getActivity()).updateTabCounts(data.getOnsaleNum(), data.getOutsaleNum());
                            appendGoodsList(data.getInformation());
                        } else {
                            showToast(goodsStoreEntity.getClientMessage());
                        }
                    }
                } else {
                    showToast(json);
                }
            }
        });
        listRequest = apiRequest.request(params, "store_shop_opera");
    }

    /**
     * Selects every row if at least one is unselected, otherwise clears every row. For example,
     * with 2 of 3 selected all 3 become selected; with 3 of 3 selected none remain. This may run
     * on a worker thread, so the dialog and adapter work is posted to the UI thread.
     */
    private void toggleSelectAll() {
        boolean hasUnselected = false;
        for (GoodsStoreEntity.DataBean.InformationBean bean : goodsList) {
            if (!bean.isSelect()) {
                hasUnselected = true;
                break;
            }
        }
        for (GoodsStoreEntity.DataBean.InformationBean bean : goodsList) {
            bean.setSelect(hasUnselected);
        }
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

    /**
     * Leaving edit mode also clears every selection, so hidden checkboxes carry no state into a
     * later bulk action.
     */
    public void setEditMode(boolean value) {
        if (value) {
            mRlBottom.setVisibility(View.VISIBLE);
        } else {
            mRlBottom.setVisibility(View.GONE);
            for (GoodsStoreEntity.DataBean.InformationBean bean : goodsList) {
                bean.setSelect(false);
            }
            goodsAdapter.notifyDataSetChanged();
        }
        goodsAdapter.setCheckboxVisible(value);
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * The list is emptied at once, so stale rows disappear before the page-1 response arrives.
     */
    public void refreshGoods() {
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        pageNum = 1;
        requestGoodsList();
    }

    @OnClick({R.id.tvAllCheck, R.id.tvDelete, R.id.tvShelves})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAllCheck:
                // Long lists are toggled off the UI thread behind a loading dialog
                if (goodsList.size() > 100) {
                    // The dialog is shown on the UI thread before the worker starts;
                    // toggleSelectAll dismisses it when done.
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
                String ids0 = collectSelectedIds(true);
                if (ids0 == null) return;
                // An empty id string means nothing is selected, and the action stops here.
                if (CommonUtils.isEmptyWithMessage(ids0, "当前没有选中商品")) return;
                // Type 3 with position -1 marks a bulk delete; the confirm dialog shows delete
                // wording for any type other than 1.
                showConfirmDialog(3, ids0, -1);
                break;
            case R.id.tvShelves:
                // Passing false makes collectSelectedIds compute the flags that
                // showOperationDialog needs.
                String ids1 = collectSelectedIds(false);
                if (ids1 == null) return;
                if (CommonUtils.isEmptyWithMessage(ids1, "当前没有选中商品")) return;
                showOperationDialog(1, ids1, -1);
                break;
            default:
                break;
        }
    }



    private void appendGoodsList(List<GoodsStoreEntity.DataBean.InformationBean> list) {
        if (list == null) return;
        // Page 1 replaces the current rows; later pages are appended.
        if (pageNum == 1) this.goodsList.clear();
        this.goodsList.addAll(list);
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the ids of selected rows in list order with commas, for example selected ids 12, 7 and
     * 30 give "12,7,30" and no selection gives "". When checkOnsell is false, hasDealingGoods
     * becomes true if any selected row has a deal count above 0. allDerivedGoods becomes false if
     * any selected row's category path differs from the literal compared here.
     */
    private String collectSelectedIds(boolean checkOnsell) {
        List<Integer> list = new ArrayList<Integer>();
        hasDealingGoods = false;
        allDerivedGoods = true;
        for (GoodsStoreEntity.DataBean.InformationBean bean : goodsList) {
            if (bean.isSelect()) {
                list.add(bean.getGoods_id());
                if (!checkOnsell) {
                    if (bean.getDeal_count() > 0) {
                        hasDealingGoods = true;
                    }
                    if (!bean.getCat_name_path().equals("衍生品")) {
                        allDerivedGoods = false;
                    }
                }
            }
        }
        String result = "";
        for (int i = 0; i < list.size(); i++) {
            // No comma is added after the last id.
            result += list.get(i) + (i == list.size() - 1 ? "" : ",");
        }
        return result;
    }

    private void showConfirmDialog(final int type, final String goodsIds, final int position) {
        confirmDialog = null;
        confirmDialog = new RxDialogSureCancel(context);
        confirmDialog.setTitle("提示");
        confirmDialog.setContent((type == 1 ? "确认上架该商品吗?" : "确认删除该商品吗?"));
        confirmDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts; -1 below leaves is_only_show out
                // of the request.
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
     * The dialog is built once and reused, so each call must reset its disabled or selection
     * state. Bulk calls (position -1) depend on the flags from the preceding collectSelectedIds.
     */
    private void showOperationDialog(final int type, final String goodsIds, final int position) {
        if (operationDialog == null) {
            operationDialog = new SaleTypeDialog(context, R.style.custom_dialog);
            operationDialog.setFragmentManager(this);
        }

        // A bulk selection containing rows with deals starts with the dialog disabled; anything
        // else starts from a reset selection.
        if (position == -1 && hasDealingGoods) {
            operationDialog.setDisabled(true);
        } else {
            operationDialog.resetSelection();
        }

        // The listener is replaced on every call, so it always uses this call's type, ids and
        // position.
        operationDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationDialog.dismiss();
                // A single row with a deal count above 0 outside the compared category, with
                // selected type 0, first goes through a price update. Every other case goes
                // straight to the operation, with the selected type sent as is_only_show.
                if (operationDialog.getSelectedType() == 0) {
                    if (position != -1 && goodsList.get(position).getDeal_count() > 0 && !goodsList.get(position).getCat_name_path().equals("衍生品")) {
                        updateGoodsPrice(goodsIds, position);
                        return;
                    }
                }
                requestGoodsOperation(type, goodsIds, position, operationDialog.getSelectedType());

            }
        });

        // For a bulk selection where every row is in the compared category, the dialog is
        // re-enabled and falls through to showWithPrice(0). Otherwise, if any row has deals, it
        // stays disabled and is shown plainly. For example, two rows where one has deal count 3
        // outside the category reach show() and return.
        if (position == -1) {
            if (allDerivedGoods) {
                operationDialog.setDisabled(false);
                operationDialog.resetSelection();
            } else if (hasDealingGoods) {
                operationDialog.show();
                return;
            }
        }

        if (position == -1) {
            operationDialog.showWithPrice(0);
        } else {
            // A single row shows its deal count, or 0 when its category path matches the literal.
            operationDialog.showWithPrice(goodsList.get(position).getCat_name_path().equals("衍生品") ? 0 : goodsList.get(position).getDeal_count());
        }
    }

    /**
     * Sends the price and commission entered in the dialog. On code 8 it chains into a type 1
     * operation with is_only_show 0; logMessage dismisses the loading dialog on the error path.
     */
    private void updateGoodsPrice(final String goodsIds, final int position) {
        loadingDialog.showLoading("正在修改");
        HttpParams params = new HttpParams();
        params.put("price", operationDialog.getPriceInput());
        params.put("token", token);
        params.put("commission", operationDialog.getBenefitAmount());
        params.put("goods_id", goodsIds);
        ApiRequest.enqueueWithParams(priceRequest, new JsonCallback<BaseEntity>("goods_price") {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                loadingDialog.dismiss();
                if (baseEntity.getCode() == 8) {
                    requestGoodsOperation(1, goodsIds, position, 0);
                } else {
                    showToast(baseEntity.getClientMessage());
                }
            }

            @Override
            public void logMessage(int code, String msg) {
                super.logMessage(code, msg);
                loadingDialog.dismiss();
            }
        }, params);
    }

    /**
     * A value of -1 for isOnlyShow leaves that parameter out. On code 8, a bulk call removes every
     * selected row and a single call removes the row at its position. The host activity is then
     * asked to refresh, and the adapter is redrawn.
     */
    private void requestGoodsOperation(final int type, String goodsIds, final int position, int isOnlyShow) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("goodsids", goodsIds);
        if (isOnlyShow != -1) {
            params.put("is_only_show", String.valueOf(isOnlyShow));
        }
        params.put("type", String.valueOf(type));
        loadingDialog.showLoading(type == 1 ? "上架中" : "删除中");
        ApiRequest.dispose(operateRequest);
        ApiRequest apiRequest = getUserSession();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String json, boolean success) {
                loadingDialog.dismiss();
                if (success) {
                    BaseEntity baseEntity = CommonUtils.fromJsonClass(json, BaseEntity.class);
                    if (baseEntity != null) {
                        if (baseEntity.getCode() == 8) {
                            if (position == -1) {
                                // Selected rows are collected first and removed afterwards, so
                                // goodsList is not changed while it is being iterated.
                                List<GoodsStoreEntity.DataBean.InformationBean> temp = new ArrayList<GoodsStoreEntity.DataBean.InformationBean>();
                                for (int i = 0; i < goodsList.size(); i++) {
                                    GoodsStoreEntity.DataBean.InformationBean bean = goodsList.get(i);
                                    if (bean.isSelect()) {
                                        temp.add(bean);
                                    }
                                }
                                goodsList.removeAll(temp);
                            } else {
                                goodsList.remove(position);
                            }
                            ((GoodsManageActivity) context).refreshFragments(true);
                            goodsAdapter.setData(goodsList);
                            goodsAdapter.notifyDataSetChanged();
                        } else {
                            showToast(baseEntity.getClientMessage());
                        }
                    }
                } else {
                    showToast(json);
                }
            }
        });
        operateRequest = apiRequest.request(params, "store_shop_goods_opera");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 6001) {
                if (data != null) {
                    int position = data.getIntExtra("POSTION", -1);
                    if (position != -1) {
                        goodsList.get(position).setIs_nfc(1);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 101) {
                String amount = data.getStringExtra("SET_MONEY");
                if (!TextUtils.isEmpty(amount)) {
                    operationDialog.setBenefitAmount(amount);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views and disposes the list and operation requests; goodsList is replaced
        // with a new empty list.
        super.onDestroyView();
        unbinder.unbind();
        ApiRequest.dispose(listRequest);
        ApiRequest.dispose(operateRequest);
        confirmDialog = null;
        goodsList = new ArrayList<>();
        loadingDialog = null;
    }

    /**
     * Runs on the main thread. It marks the first row whose goods id matches the event, then
     * redraws only that row and stops searching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNfcBindEvent(NFCBindEvent event) {
        for(int i = 0; i < goodsList.size(); i++) {
            GoodsStoreEntity.DataBean.InformationBean bean = goodsList.get(i);
            if (bean.getGoods_id() == event.getGoods_id()) {
                bean.setIs_nfc(1);
                goodsAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
