/*
 * Lists the followers of the signed-in user, or of another user when a PERSON_ID extra is given,
 * as a paged pull-to-refresh list where each row can follow or unfollow its user. initView picks
 * the title from the extra and attaches a FollowAdapter over fansList. initEvent maps refresh to
 * page 1 and load-more to page+1, both calling requestFans, and routes follow taps to
 * showFollowDialog. On confirm, that dialog calls ApiRequest.followUser and redraws the row. The
 * list and follow requests keep separate Disposables, and both are disposed in onDestroy.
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
import com.quavimex.minejshop.adapter.FollowAdapter;
import com.quavimex.minejshop.listener.OnStringSelectListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.badge.BadgeManager;
import com.quavimex.minejshop.badge.BadgeState;
import com.quavimex.minejshop.entity.request.MineFansEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的粉丝
 */
public class MineFansActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private int page = 1;
    private int pageSize = 15;
    /**
     * The adapter reads this same instance, so a row position p from the adapter indexes straight
     * into it.
     */
    private List<MineFansEntity.DataBean.ListBean> fansList = new ArrayList<>();
    private io.reactivex.disposables.Disposable subscription;
    /**
     * -1 means no PERSON_ID extra was given, and requestFans then leaves out "person_id".
     */
    private int personId = -1;    // 用户id

    private FollowAdapter adapter;
    private io.reactivex.disposables.Disposable followSubscription;
    private PaymentDialog loadingDialog = null;
    private RxDialogSureCancel dialog = null;

    /**
     * p is the adapter position. An isFollow of 1 picks the unfollow prompt, and any other value
     * picks the follow prompt. Nothing is shown when checkLoginOrRedirect returns true.
     */
    private void showFollowDialog(int p, int isFollow) {
        if (IntentUtils.checkLoginOrRedirect(activityRef, 201)) return;
        dialog = null;
        dialog = new RxDialogSureCancel(activityRef);
        dialog.setTitle("提示");
        String s = "";
        if (isFollow == 1) {
            s = "确认取消关注该用户吗？";
        } else {
            s = "确认关注该用户吗？";
        }
        dialog.setContent(s);
        dialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The previous follow subscription is passed in and the returned one replaces it,
                // so onDestroy always disposes the latest.
                followSubscription = ApiRequest.followUser(followSubscription, token, fansList.get(p).getClient_user_id(), new OnStringSelectListener() {
                    @Override
                    public void onStringSelected(String content, int type, boolean isSuccess) {
                        loadingDialog.dismiss();
                        showToast(content);
                        // Only success writes the returned type into the row's together value, but
                        // the row is redrawn either way.
                        if (isSuccess)
                            fansList.get(p).setTogether(type);
                        adapter.notifyItemChanged(p);
                    }
                });
            }
        });
        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 请求粉丝列表
     */
    private void requestFans() {
        HttpParams params = new HttpParams();
        // Only another user's list sends person_id.
        if (personId != -1) {
            params.put("person_id", String.valueOf(personId));
        }
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(pageSize));
        // A fresh ApiRequest is created per call. The old list subscription is disposed first, so
        // an earlier page cannot arrive after this one.
        ApiRequest apiRequest = new ApiRequest();
        ApiRequest.dispose(subscription);
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String content, boolean isSuccess) {
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (isSuccess) {
                    // Whether this is the user's own list is judged from the title text that
                    // initView set, and only then is the fans badge cleared.
                    if (mTvTitle.getText().equals("我的粉丝")) {
                        BadgeState badgeState = new BadgeState(BadgeState.BadgeType.APP_TYPE);
                        badgeState.setData(BadgeManager.getInstance().getBadge().getData().setFans(0));
                        badgeState.publish();
                    }
                    MineFansEntity entity = CommonUtils.fromJsonClass(content, MineFansEntity.class);
                    if (null != entity) {
                        // Only code 8 fills the list. Any other code shows the entity's client
                        // message instead.
                        if (entity.getCode() == 8) {
                            // Page 1 clears so a refresh replaces the rows. A null list still
                            // triggers the redraw below.
                            if (page == 1) {
                                fansList.clear();
                            }
                            if (entity.getData().getList() != null) {
                                fansList.addAll(entity.getData().getList());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Steps back after a failed load-more, so the next load-more asks for
                            // the same page again. For example, if page 3 fails, page becomes 2
                            // and the next load-more retries 3. Page 1 stays at 1.
                            if (page > 1) page--;
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    if (page > 1) page--;
                    showToast(content);
                }
            }
        });
        subscription = apiRequest.request(params, "user_self_fans");
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                requestFans();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                // Empties the list before the request. requestFans also clears it when page 1
                // succeeds.
                fansList.removeAll(fansList);
                requestFans();
            }
        });
        // The adapter passes the tapped row's position and its current follow state.
        adapter.setFollowListener(new FollowAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int p, int isFollow) {
                showFollowDialog(p, isFollow);
            }
        });
    }

    private void initView() {
        // The extra's presence decides the title, and requestFans later compares against that
        // title text.
        if (getIntent().hasExtra("PERSON_ID")) {
            personId = getIntent().getIntExtra("PERSON_ID", -1);
            mTvTitle.setText("他的粉丝");
        } else {
            mTvTitle.setText("我的粉丝");
        }
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(this));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(this));
        mRefreshLayout.startRefresh();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        adapter = new FollowAdapter(this, new LinearLayoutHelper());
        adapter.setData(fansList);
        adapter.setListType(1);
        adapters.add(adapter);
        delegateAdapter.c(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        unbinder = ButterKnife.bind(this);
        // Created in onCreate, before any follow can run, because the follow callback dismisses
        // it.
        loadingDialog = new PaymentDialog(activityRef);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are cancelled so neither callback fires after the views are unbound
        // below.
        ApiRequest.dispose(subscription);
        ApiRequest.dispose(followSubscription);
        loadingDialog = null;
        dialog = null;
        // Guards unbind in case binding never completed.
        if (null != unbinder)
            unbinder.unbind();
    }

    @OnClick({R.id.toolbar_ivBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_ivBack) {
            finish();
        }
    }
}
