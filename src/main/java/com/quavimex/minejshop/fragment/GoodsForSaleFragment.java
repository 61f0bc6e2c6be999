/*
 * Manages the on-sale goods tab, which pairs a paged pull-to-refresh list of category entries
 * (InformationBean) from "store_opera" with type 1 with two buttons. One button opens a
 * category-management screen and the other creates a category through an input dialog. loadData
 * keeps the reply's DataBean in saleData and sends the on-sale and off-sale counts to the host
 * GoodsManageActivity. It then passes the entries to addItems, which clears the list on page 1 and
 * appends otherwise. Creating a category goes from the dialog to addCateType to
 * "user_create_type". Each endpoint has its own Disposable, so a new call cancels only its own
 * earlier call, and both are disposed in onDestroyView.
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
import com.quavimex.minejshop.activity.GoodsManageActivity;
import com.quavimex.minejshop.activity.ManageTypeActivity;
import com.quavimex.minejshop.adapter.GoodsForSaleAdapter;
import com.quavimex.minejshop.entity.event.CateEditEvent;
import com.quavimex.minejshop.entity.request.AddTypeSuccessEntity;
import com.quavimex.minejshop.entity.request.GoodsManageOnSaleEntity;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GoodsForSaleFragment extends BaseFragment {



    @BindView(R.id.refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private GoodsForSaleAdapter adapter;
    /**
     * The DataBean from the latest code-8 reply of loadData. It is null until then, and in that
     * state the manage-type click does nothing.
     */
    private GoodsManageOnSaleEntity.DataBean saleData;
    /**
     * Created in initView and shown while addCateType waits for its reply.
     */
    private PaymentDialog loadingDialog = null;
    /**
     * Shared with the adapter by reference, so addItems and addCateType edit it in place and then
     * notify.
     */
    private List<GoodsManageOnSaleEntity.DataBean.InformationBean> informations = new ArrayList<>();
    private Disposable storeRequest;
    private Disposable typeRequest;

    /**
     * One-based page sent as "page": pulling up adds one and pulling down or reload sets it to 1.
     * A failed load does not step it back.
     */
    private int page = 1;
    private int pageSize = 15;
    private VirtualLayoutManager layoutManager;
    private Unbinder unbinder;
    private RxDialogEditSureCancel dialog;


    private void addItems(List<GoodsManageOnSaleEntity.DataBean.InformationBean> items) {
        // The clear happens before the null check, so a page-1 reply with no entries leaves an
        // empty list on screen rather than the old rows.
        if (page == 1) {
            informations.clear();
        }
        if (items == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        informations.addAll(items);
        // The adapter receives the whole DataBean as well as the shared list, refreshed on every
        // non-null page.
        adapter.setDataBean(saleData);
        adapter.notifyDataSetChanged();
    }

    private void addCateType(String cate) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("cate_name", cate);
        // Cancels an earlier create-type call that is still pending before a new one is sent.
        ApiRequest.dispose(typeRequest);
        loadingDialog.showLoading("正在添加");
        ApiRequest userSession = getUserSession();
        userSession.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String strJson, boolean isOk) {
                loadingDialog.dismiss();
                if (isOk) {
                    AddTypeSuccessEntity entity = CommonUtils.fromJsonClass(strJson, AddTypeSuccessEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 8) {
                            GoodsManageOnSaleEntity.DataBean.InformationBean info = new GoodsManageOnSaleEntity.DataBean.InformationBean();
                           // cate_id arrives as a string, and a non-numeric value throws
                           // NumberFormatException here.
                           int  cate_id = Integer.parseInt(entity.getData().getCate_id());

                            info.setCate_id(cate_id);
                            String  cate_name=entity.getData().getCate_name();
                            info.setCate_name(cate_name);
                            info.setCateNum(0);
                            // New type is inserted at the front with a zero count, in the shown
                            // list and in saleData's list, which the category screens are given.
                            informations.add(0,info);
                            if (saleData != null && saleData.getInformation() != null) saleData.getInformation().add(0,info);
                            adapter.notifyDataSetChanged();
                            // The event carries the name, the action "add" and the new id.
                            postEvent(new CateEditEvent(cate_name,"add",cate_id));

                        } else {
                            showToast(entity.getClientMessage());

                        }

                    }
                } else {
                    showToast(strJson);
                }
            }
        });

        typeRequest = userSession.request(params, "user_create_type");
    }


    private void initDialog() {
        dialog = new RxDialogEditSureCancel(context);
        dialog.setTitle("新类型名");
        dialog.setFullScreenWidth();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setWindowAnimations(R.style.Dialog_Style);
        dialog.setOnSureClickListener(new RxDialogEditSureCancel.OnSureClickListener() {
            @Override
            public void onSure(String aString) {


                // When the name is empty, a message is shown and the method returns early, so the
                // dialog stays open for another try.
                if (CommonUtils.isEmptyWithMessage(aString, "创建类型名不能为空")) return;


                dialog.dismiss();
                addCateType(aString);

            }
        });
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // Advances to the next page before loading it; on failure page stays advanced.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                page = 1;
                loadData();
            }
        });
    }


    private void initRecyclerView() {

        //下拉以及上拉
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(context));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(true);
        // Pulling up, and with it onLoadMore, is enabled explicitly here.
        mRefreshLayout.setEnableLoadmore(true);


        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        adapter = new GoodsForSaleAdapter(context, new LinearLayoutHelper());
        adapter.setData(informations);
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_for_sale;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        // Must exist before the dialog can call addCateType, which shows and dismisses it.
        loadingDialog = new PaymentDialog(context);
        // The list and adapter are built before the listeners and dialog, whose callbacks assume
        // that adapter is set.
        initRecyclerView();
        initRefresh();
        initDialog();
    }


    public void loadData() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("type", String.valueOf(1));
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(pageSize));
        ApiRequest.dispose(storeRequest);
        ApiRequest userSession = this.getUserSession();
        userSession.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String strJson, boolean isOk) {

                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (isOk) {
                    GoodsManageOnSaleEntity entity = CommonUtils.fromJsonClass(strJson, GoodsManageOnSaleEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 8) {
                            // saleData is replaced on every code-8 reply. The next line casts the
                            // host activity, so this fragment must sit inside a
                            // GoodsManageActivity, or a ClassCastException is thrown.
                            saleData = entity.getData();
                            ((GoodsManageActivity) getActivity()).updateTabTitles(saleData.getOnsaleNum(), saleData.getOutsaleNum());


                            addItems(saleData.getInformation());

                        } else {
                            showToast(entity.getClientMessage());
                        }

                    }

                } else {
                    showToast(strJson);
                }
            }
        });
        storeRequest = userSession.request(params, "store_opera");
    }


    /**
     * Clears the rows at once so old entries disappear before the page-1 reply arrives.
     */
    public void reload() {
        informations.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both endpoints are cancelled, because either a list load or a category creation may
        // still be pending.
        ApiRequest.dispose(storeRequest);
        ApiRequest.dispose(typeRequest);


        this.dialog = null;
        this.loadingDialog = null;
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView never calls loadData, so loading when the fragment is shown depends on this
        // startRefresh setting off onRefresh, which resets page to 1. The list therefore reloads
        // from page 1 on every resume.
        mRefreshLayout.startRefresh();

    }


    @OnClick({R.id.llManageTypeRoot, R.id.llNewTypeRoot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llManageTypeRoot:
                // The management screen is opened only after a load has produced saleData with a
                // non-null entry list.
                if (this.saleData == null) return;

                if (saleData.getInformation() == null) return;
                Bundle bundle = new Bundle();
                // The whole DataBean, including the entry list that addCateType also extends, is
                // handed over as "ENTITY".
                bundle.putSerializable("ENTITY", saleData);
                RxActivityTool.skipActivity(context, ManageTypeActivity.class, bundle);
                break;
            case R.id.llNewTypeRoot:
                // The dialog is built in initDialog during initView, and a confirmed name
                // continues in addCateType.
                dialog.show();
                break;
        }
    }
}
