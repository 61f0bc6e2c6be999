/*
 * Shows the user's notices in a paged pull-to-refresh list and answers contract and painting
 * requests from its rows. Refresh resets page to 1 and load-more increments it. loadNotices then
 * fetches that page through a RefreshCallback given the refresh layout, and merges the result into
 * the notices list the adapter reads. The adapter's two apply listeners pass a row position and a
 * type to signNotice or updateBelongs. Each of these posts one request, shows a loading dialog
 * until it answers, and redraws only that row on success.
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
import com.quavimex.minejshop.adapter.NoticeFollowAdapter;
import com.quavimex.minejshop.http.RefreshCallback;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.MineNoticeEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxActivityTool;
import com.zhouyou.http.model.HttpParams;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's notices (user_notice, paged), whose contract and painting actions the adapter
 * reports. Each action sends its own request and updates the notice's status on success.
 */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private NoticeFollowAdapter adapter;
    /**
     * Passed to the adapter once in initView and afterwards changed only in place, through clear
     * and addAll, until onDestroy sets it to null.
     */
    private List<MineNoticeEntity.DataBean> notices = new ArrayList<>();
    /**
     * Each request kind keeps its own Disposable, so a new request of that kind disposes the
     * previous one and onDestroy disposes all three.
     */
    private Disposable pendingRequest;
    private Disposable signRequest;
    private Disposable belongsRequest;
    private PaymentDialog loadingDialog = null;
    /**
     * Defaults to 0. onRefresh sets it to 1, and onLoadMore adds 1 before each load.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        unbinder = ButterKnife.bind(this);
        loadingDialog = new PaymentDialog(activityRef);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All pending requests are disposed before the list is cleared and the bound views are
        // unbound.
        ApiRequest.dispose(pendingRequest);
        ApiRequest.dispose(signRequest);
        ApiRequest.dispose(belongsRequest);
        notices.clear();
        notices = null;
        loadingDialog = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.toolbar_ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                RxActivityTool.finishActivity(this);
                break;
        }
    }

    private void initView() {
        mTvTitle.setText("通知");
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activityRef));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.startRefresh();
        layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        // The pool keeps up to 20 recycled views of view type 0.
        recycledViewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        delegateAdapter = new DelegateAdapter(layoutManager);
        adapter = new NoticeFollowAdapter(this, new LinearLayoutHelper());
        adapter.setData(notices);
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void signNotice(final int position, final int type) {
        // position must index notices when the adapter calls this. The notice is captured so the
        // callback updates that object.
        final MineNoticeEntity.DataBean notice = notices.get(position);
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("client_user_id", String.valueOf(notice.getClient_user_id()));
        params.put("company_user_id", String.valueOf(notice.getPromulgator()));
        // The notice text is sent as "ratio" and the promulgator as "company_user_id", with the
        // type exactly as the adapter chose it.
        params.put("ratio", notice.getText());
        params.put("type", String.valueOf(type));
        ApiRequest.dispose(signRequest);
        loadingDialog.showLoading("加载中");
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean isSuccess) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    BaseEntity result = CommonUtils.fromJsonClass(data, BaseEntity.class);
                    if (result != null) {
                        if (result.getCode() == 8) {
                            // Types 1 and 2 become the notice's new status
                            if (type == 1) {
                                notice.setStatus(1);
                            } else if (type == 2) {
                                notice.setStatus(2);
                            }
                            // Redraws only this row, using the position captured when the request
                            // started.
                            adapter.notifyItemChanged(position);
                        } else {
                            // Any code other than 8 shows the server's client message. A failed
                            // request shows the returned data string, and a response that does not
                            // parse shows nothing.
                            showToast(result.getClientMessage());
                        }
                    }
                } else {
                    showToast(data);
                }
            }
        });
        signRequest = request.request(params, "user_save_signed");
    }

    private void updateBelongs(final int position, final int type) {
        // Follows signNotice's flow against user_save_belongs, but without the token and with the
        // notice text sent as "goods_id".
        final MineNoticeEntity.DataBean notice = notices.get(position);
        HttpParams params = new HttpParams();
        params.put("promulgator", String.valueOf(notice.getPromulgator()));
        params.put("client_user_id", String.valueOf(notice.getClient_user_id()));
        params.put("goods_id", notice.getText());
        params.put("type", String.valueOf(type));
        ApiRequest.dispose(belongsRequest);
        loadingDialog.showLoading("加载中");
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean isSuccess) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    BaseEntity result = CommonUtils.fromJsonClass(data, BaseEntity.class);
                    if (result != null) {
                        if (result.getCode() == 8) {
                            if (type == 1) {
                                notice.setStatus(1);
                            } else if (type == 2) {
                                notice.setStatus(2);
                            }
                            adapter.notifyItemChanged(position);
                        } else {
                            showToast(result.getClientMessage());
                        }
                    }
                } else {
                    showToast(data);
                }
            }
        });
        belongsRequest = request.request(params, "user_save_belongs");
    }

    /** Loads page `page` of the user's notices; the first page replaces the list. */
    private void loadNotices() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(15));
        // enqueueWithParams receives the previous pending request with the new callback, and its
        // return value replaces pendingRequest.
        pendingRequest = ApiRequest.enqueueWithParams(pendingRequest, new RefreshCallback<MineNoticeEntity>("user_notice", mRefreshLayout) {
            @Override
            public void onSuccess(MineNoticeEntity entity) {
                // Page 1 clears the list before any code is checked, so a refresh that returns an
                // error code or code 5 leaves it empty.
                if (page == 1) notices.clear();
                // Code 5 is an empty page.
                if (entity.getCode() == 8) {
                    notices.addAll(entity.getData());
                } else if (entity.getCode() != 5) {
                    showToast(entity.getClientMessage());
                } else if (page == 1) {
                    showToast("暂无新消息");
                }
                // Redraws all rows, whichever branch ran.
                adapter.notifyDataSetChanged();
            }
        }, params);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is raised before the request, so loadNotices asks for the next page.
                page++;
                loadNotices();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh starts again from page 1.
                page = 1;
                loadNotices();
            }
        });
        // Contract actions go to signNotice and painting actions go to updateBelongs, each with
        // the tapped row's position and the type from the adapter.
        adapter.setContractApplyListener(new NoticeFollowAdapter.OnContractApplyListener() {
            @Override
            public void onContractApply(int position, int type) {
                signNotice(position, type);
            }
        });
        adapter.setPaintingApplyListener(new NoticeFollowAdapter.OnPaintingApplyListener() {
            @Override
            public void onPaintingApply(int position, int type) {
                updateBelongs(position, type);
            }
        });
    }
}
