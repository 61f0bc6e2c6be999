/*
 * Shows the user's exhibition posts in a paged list with pull-to-refresh and load-more, and
 * deletes an entry after the user confirms. onCreate binds the views and then runs initView, which
 * builds the list around the shared dataList and the adapter. It then runs initEvent, which needs
 * that adapter to exist. Refresh and load-more set pageNo and call requestList, whose callback
 * either replaces or appends to dataList through updateList. A delete goes through
 * showDeleteDialog to deleteArt, which removes one row by its position.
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
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.ExhibitionManageAdapter;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.ExhibitonManageEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 展讯管理
 */
public class ExhibitionManageActivity extends BaseActivity {


    /**
     * 展讯列表接口
     */
    private Disposable listCall;
    /**
     * 删除展讯接口
     */
    private Disposable deleteCall;
    /**
     * Holds the view binding made in onCreate so that onDestroy can release it.
     */
    private Unbinder unbinder;

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and set back to null by
     * unbinder.unbind in onDestroy.
     */
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;

    /**
     * 页码，默认为1，加载更多时递增
     */
    private int pageNo = 1;
    /**
     * 每页个数，默认15
     */
    private int pageSize = 15;
    /**
     * 列表
     */
    private List<ExhibitonManageEntity.DataBean> dataList = new ArrayList<>();
    /**
     * 删除展讯提示
     */
    private RxDialogSureCancel deleteDialog = null;
    /**
     * Created in initView and used by initEvent, updateList and the delete callback, so initView
     * must run first.
     */
    private ExhibitionManageAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_manage);
        // Binding has to come before initView and initEvent, because both use the bound views.
        unbinder = ButterKnife.bind(this);
        new PaymentDialog(activityRef);
        initView();
        initEvent();
    }

    /**
     * 请求列表数据
     */
    private void requestList() {
        // The page number is read from pageNo, which onRefresh or onLoadMore has already set
        // before calling in.
        HttpParams params = new HttpParams();

        params.put("token", token);
        params.put("page", String.valueOf(pageNo));
        params.put("length", String.valueOf(pageSize));

        ApiRequest.dispose(listCall);
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean request) {
                // Both indicators are finished on every outcome, because the callback cannot tell
                // whether a refresh or a load-more started the request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (request) {
                    ExhibitonManageEntity entity = CommonUtils.fromJsonClass(response, ExhibitonManageEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 8) {
                            List<ExhibitonManageEntity.DataBean> data = entity.getData();
                            // Load-more stays on only for a full page: with pageSize 15, a page of
                            // 15 items enables it, and 14 items or null data disables it.
                            if (data != null && data.size() >= pageSize) {
                                mRefreshLayout.setEnableLoadmore(true);
                            } else {
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                            updateList(entity.getData());
                        } else {
                            // Undoes the increment from onLoadMore, so the next load-more asks for
                            // the same page again: pageNo 3 fails, drops to 2, then the next
                            // load-more requests 3. pageNo never goes below 1.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            // A null entity shows nothing; the spinners were already stopped
                            // above.
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    showToast(response);
                }
            }
        });
        listCall = requestManager.request(params, "discover_user_art");
    }

    /**
     * 更新列表
     */
    private void updateList(List<ExhibitonManageEntity.DataBean> data) {
        // Page 1 replaces the list and later pages append to it; null data leaves the list as is,
        // which is empty on page 1.
        if (pageNo == 1) {
            dataList.clear();
        }
        if (data != null) {
            dataList.addAll(data);
        }
        // The adapter is handed the same dataList instance every time, and the whole list is
        // redrawn.
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //加载更多
                pageNo++;
                requestList();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //下拉刷新
                pageNo = 1;
                requestList();
            }
        });

        adapter.setDeleteListener(new ExhibitionManageAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int artId,int position) {
                // The adapter's row position is carried through the dialog to deleteArt unchanged.
                showDeleteDialog(artId,position);
            }
        });
    }

    /**
     * 删除
     *
     * @param artId
     * @param position
     */
    private void deleteArt(int artId, int position) {
        HttpParams params = new HttpParams();

        params.put("token", token);
        params.put("art_id", String.valueOf(artId));

        ApiRequest.dispose(deleteCall);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean request) {
                if (request) {
                    BaseEntity baseEntity = CommonUtils.fromJsonClass(response, BaseEntity.class);
                    if (baseEntity != null) {
                        // Only code 8 removes the row; any other code shows the server's message
                        // and leaves the list as is.
                        if (baseEntity.getCode() == 8) {
                            //删除成功
                            dataList.remove(position);
                            adapter.notifyItemRemoved(position);
                        } else {
                            showToast(baseEntity.getClientMessage());
                        }
                    }
                } else {
                    showToast(response);
                }
            }
        });
        deleteCall = apiRequest.request(params, "discover_delete_art");
    }

    /**
     * 删除展讯提示
     *
     * @param artId
     * @param position
     */
    private void showDeleteDialog(int artId, int position) {
        // A new dialog is built on each call, so its listeners capture this artId and position.
        // Confirm dismisses the dialog and then deletes; cancel only dismisses.
        deleteDialog = null;
        deleteDialog = new RxDialogSureCancel(activityRef);
        deleteDialog.setTitle("提示");
        deleteDialog.setContent("确认删除该展讯吗？");
        deleteDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                deleteArt(artId, position);
            }
        });
        deleteDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }


    private void initView() {
        mTvTitle.setText("展讯管理");
        // Custom header and footer views are set for the pull-down and load-more indicators.
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activityRef));
        mRefreshLayout.startRefresh();

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        mRecyclerview.setLayoutManager(virtualLayoutManager);
        //设置缓存池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerview.setRecycledViewPool(viewPool);
        // Caches up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        // The DelegateAdapter holds one ExhibitionManageAdapter laid out by a LinearLayoutHelper,
        // so the list is a single vertical section.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        LayoutHelper layoutHelper = new LinearLayoutHelper();
        adapter = new ExhibitionManageAdapter(activityRef, layoutHelper);
        // The adapter is given the same dataList that updateList and deleteArt change.
        adapter.setData(dataList);
        delegateAdapter.addAdapter(adapter);
        mRecyclerview.setAdapter(delegateAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bindings are released, then both pending calls are passed to dispose.
        unbinder.unbind();
        ApiRequest.dispose(listCall);
        ApiRequest.dispose(deleteCall);
        dataList = null;
    }


    @OnClick(R.id.toolbar_ivBack)
    public void onViewClicked(View view) {
        // Only the back button is routed here; it closes the screen.
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();//返回
                break;
        }
    }
}
