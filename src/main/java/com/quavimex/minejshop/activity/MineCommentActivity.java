/*
 * Shows the user's comments in a paged list with pull-to-refresh and load-more. The refresh
 * listener sets page to 1 or advances it, then calls requestComments, which sends the token, page
 * and page size to user_content. A response with code 8 goes to appendComments, which replaces the
 * list on page 1 and appends to it otherwise. After a failed request or any other code, the page
 * counter steps back so the same page is asked for next time. Any successful response also resets
 * the comment count badge to zero.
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

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.MineCommentAdapter;
import com.quavimex.minejshop.badge.BadgeManager;
import com.quavimex.minejshop.badge.BadgeState;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.entity.request.MineCommentEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MineCommentActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Handle for the in-flight request; it is disposed before a new request is sent and in
     * onDestroy, so only the latest request stays active.
     */
    private Disposable requestDisposable;
    private List<MineCommentEntity.DataBean> comments = new ArrayList<>();
    /**
     * Page number starting at 1: onRefresh resets it to 1, onLoadMore increments it before
     * requesting, and failures step it back.
     */
    private int page = 1;
    private int pageSize = 15;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private VirtualLayoutManager layoutManager;
    private Unbinder unbinder;
    private MineCommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                requestComments();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                requestComments();
            }
        });
    }

    private void initView() {
        mTvTitle.setText("评论");
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activityRef));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.startRefresh();

        layoutManager = new VirtualLayoutManager(this);
        //recyclerView绑定布局
        mRecyclerView.setLayoutManager(layoutManager);
        //设置复用及缓存池
        recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0 in a dedicated pool.
        recycledViewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        //新建适配器
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        adapter = new MineCommentAdapter(this, new LinearLayoutHelper());
        adapter.setData(comments);
        //添加适配器
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);

    }


    /**
     * 从网络获取评论
     */
    private void requestComments() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("page", String.valueOf(page));
        httpParams.put("length", String.valueOf(pageSize));
        ApiRequest.dispose(requestDisposable);
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                // Both the refresh header and the load-more footer are stopped on every response,
                // whichever of them started the request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (isSuccess){
                    //reset comment count badge
                    BadgeState badgeState = new BadgeState(BadgeState.BadgeType.APP_TYPE);
                    // Runs on every successful response before its code is checked, and publishes
                    // a comment count of zero.
                    badgeState.setData(BadgeManager.getInstance().getBadge().getData().setCommentCount(0));
                    badgeState.publish();
                }

                if (isSuccess) {
                    MineCommentEntity mineCommentEntity = CommonUtils.fromJsonClass(response,MineCommentEntity.class);
                    if (mineCommentEntity!=null){
                        // Code 8 is the only code treated as success; any other code shows the
                        // server's client message.
                        if (mineCommentEntity.getCode() ==8 ){
                            List<MineCommentEntity.DataBean> list = mineCommentEntity.getData();
                            appendComments(list);
                        }else {
                            showToast(mineCommentEntity.getClientMessage());
                            // Undoes the load-more increment: a failed request for page 2 sets
                            // page back to 1, so the next load-more asks for page 2 again; page
                            // never drops below 1.
                            if (page > 1) {
                                page--;
                            }
                        }
                    }
                } else {
                    showToast(response);
                    if (page > 1) {
                        page--;
                    }
                }
            }
        });
        requestDisposable = request.request(httpParams, "user_content");
    }

    private void appendComments(List<MineCommentEntity.DataBean> list) {
        // A null list is ignored, and page is not stepped back.
        if (list==null){
            return;
        }

        // Page 1 means a refresh, so the old items are dropped and replaced.
        if (page==1){
            comments.clear();
        }
        comments.addAll(list);

        adapter.setData(comments);
        adapter.notifyDataSetChanged();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request before the list and adapter are released.
        ApiRequest.dispose(requestDisposable);
        comments.clear();
        comments = null;
        adapter = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.toolbar_ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
        }
    }
}
