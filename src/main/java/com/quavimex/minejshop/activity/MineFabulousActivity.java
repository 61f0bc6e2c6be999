/*
 * Shows the signed-in user's received likes as a paged list with pull-to-refresh and load-more.
 * onCreate binds the views, initView builds the list and starts a refresh, and initEvent maps
 * refresh to page 1 and load-more to the next page, both calling requestData. Each successful
 * response is parsed and passed to showList, which replaces dataList on page 1 and appends to it
 * on later pages. The adapter holds that same list. The request's Disposable is kept in one field,
 * replaced on each request and disposed in onDestroy.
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
import com.quavimex.minejshop.adapter.MineFablousAdapter;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.badge.BadgeManager;
import com.quavimex.minejshop.badge.BadgeState;
import com.quavimex.minejshop.entity.request.MineFablousEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.vondear.rxtools.RxActivityTool;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的点赞
 */
public class MineFabulousActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefrshLayout;
    /**
     * The adapter is given this same instance, so pages accumulate here across requests.
     */
    private List<MineFablousEntity.DataBean> dataList = new ArrayList<>();
    private VirtualLayoutManager layoutManager;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private MineFablousAdapter adapter;
    /**
     * page is 1-based and sent as "page", and pageSize is sent as "length". After a refresh, two
     * load-mores ask for page 3 with length 15.
     */
    private int page = 1, pageSize = 15;
    private Unbinder unbinder;
    private io.reactivex.disposables.Disposable subscription;

    /**
     * A null list leaves the rows untouched. Page 1 clears first so a refresh replaces the rows
     * rather than duplicating them. Later pages append, so 15 rows plus a second page of 15 gives
     * 30.
     */
    private void showList(List<MineFablousEntity.DataBean> list) {
        if (null == list) return;
        if (page == 1) {
            dataList.clear();
            dataList.addAll(list);
        } else {
            dataList.addAll(list);
        }
        // A full notify is used because both the replace path and the append path change the whole
        // range.
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();

    }

    /**
     * 请求数据
     */
    private void requestData() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(pageSize));
        // Drops any request still in flight, so only the newest request delivers into the callback
        // below.
        ApiRequest.dispose(subscription);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String content, boolean isSuccess) {
                // Both indicators are stopped whichever gesture started the request, and on
                // failure as well as success.
                mRefrshLayout.finishRefreshing();
                mRefrshLayout.finishLoadmore();
                if (isSuccess) {
                    BadgeState state = new BadgeState(BadgeState.BadgeType.APP_TYPE);
                    // Sets the praise count on the shared badge data to 0 and publishes it, but
                    // only after a successful load.
                    state.setData(BadgeManager.getInstance().getBadge().getData().setPraiseCount(0));
                    state.publish();
                    // A null parse result leaves the list as it was.
                    MineFablousEntity entity = CommonUtils.fromJsonClass(content, MineFablousEntity.class);
                    if (null != entity) {
                        showList(entity.getData());
                    }
                } else {
                    showToast(content);
                }
            }
        });
        // The returned Disposable is stored so the next request or onDestroy can cancel it.
        subscription = apiRequest.request(params, "user_praise");
    }

    private void initEvent() {
        mRefrshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more advances the page before requesting, so the response is appended by
                // showList.
                page++;
                requestData();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh resets to page 1, so showList clears the old rows.
                page = 1;
                requestData();
            }
        });
    }

    private void initView() {
        mTvTitle.setText("赞");
        mRefrshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefrshLayout.setBottomView(ViewHelper.createFootView(activityRef));
        mRefrshLayout.setFloatRefresh(true);
        // No direct call to requestData exists outside the refresh listener, so the first page is
        // loaded through this refresh.
        mRefrshLayout.startRefresh();
        layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        // Lets up to 20 recycled holders of view type 0 be kept in this pool.
        recycledViewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // The DelegateAdapter wraps the single linear adapter so that VirtualLayoutManager can lay
        // it out.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        adapter = new MineFablousAdapter(this, new LinearLayoutHelper());
        adapter.setData(dataList);
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops a late response from reaching a callback that uses the
        // views unbind has just cleared.
        unbinder.unbind();
        ApiRequest.dispose(subscription);
    }

    @OnClick({R.id.toolbar_ivBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_ivBack) {
            // The back icon closes the screen through RxActivityTool.
            RxActivityTool.finishActivity(this);
        }
    }
}
