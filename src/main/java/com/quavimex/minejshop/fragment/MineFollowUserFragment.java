/*
 * Shows a paged, pull-to-refresh list of followed users and lets the user confirm following or
 * unfollowing any row. initView binds the views, creates the loading dialog, builds the recycler
 * and adapter, and installs the refresh and follow listeners. initData then starts the refresh
 * layout, and every page goes through requestUsers. Each response stops the refresh layout, clears
 * the follow badge count, updates the host activity's tab titles and hands the rows to
 * updateUsers, which owns the users list the adapter draws from. A UserFollowEvent from the event
 * bus updates the matching row's follow state in place.
 */
package com.quavimex.minejshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.MineFollowActivity;
import com.quavimex.minejshop.adapter.FollowAdapter;
import com.quavimex.minejshop.entity.event.UserFollowEvent;
import com.quavimex.minejshop.entity.request.MineFansEntity;
import com.quavimex.minejshop.fragment.base.BaseLazyFragment;
import com.quavimex.minejshop.listener.OnStringSelectListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.JsonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.badge.BadgeManager;
import com.quavimex.minejshop.badge.BadgeState;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields activity, token, rootView and layoutId, and the initView and initData hooks, are not
 * declared here and come from BaseLazyFragment.
 */
public class MineFollowUserFragment extends BaseLazyFragment {

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private VirtualLayoutManager layoutManager;
    /**
     * Handle of the pending list request, kept so onDestroy can dispose it.
     */
    private io.reactivex.disposables.Disposable listCall;
    /**
     * Handle of the last follow request. It is passed back into ApiRequest.followUser and disposed
     * in onDestroy.
     */
    private io.reactivex.disposables.Disposable followCall;

    private Unbinder unbinder;
    private FollowAdapter adapter;

    /**
     * The one list the adapter reads. updateUsers fills it and onUserFollowEvent edits rows inside
     * it.
     */
    private List<MineFansEntity.DataBean.ListBean> users = new ArrayList<>();;
    /**
     * 1-based page sent with each request. onRefresh resets it to 1 and onLoadMore increments it
     * before requesting.
     */
    private int page = 1;
    /**
     * Rows asked for per request, sent as length, and the size updateUsers compares each page
     * against.
     */
    private int pageSize = 15;
    //个人中心用户id, 其余为-1
    private int personId = -1;

    /**
     * Rebuilt on every showConfirmDialog call.
     */
    private RxDialogSureCancel confirmDialog = null;
    /**
     * Created in initView and shown while a follow request runs.
     */
    private PaymentDialog loadingDialog = null;

    /**
     * Merges one response page into users: page 1 replaces the list and later pages append. For
     * example, with pageSize 15, page 1 returning 15 rows and page 2 returning 6 leaves users with
     * 21 rows and load-more switched off.
     */
    private void updateUsers(List<MineFansEntity.DataBean.ListBean> result) {
        if (page == 1) {
            users.clear();
        }
        boolean noMore = false;
        if (result != null) {
            users.addAll(result);
            // Load-more stays on only when a page returns at least pageSize rows. A shorter page
            // disables it.
            mRefreshLayout.setEnableLoadmore(result.size() >= pageSize);
        } else {
            // A null result means the response had no data block or no list. It leaves users as it
            // is, which on page 1 is already empty, and turns load-more off because noMore is
            // false.
            mRefreshLayout.setEnableLoadmore(noMore);
        }
        // Passes the same list object again and redraws every row, since rows may have been both
        // removed and added.
        adapter.setData(users);
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the user to confirm a follow change on the row at position. Here follow is the row's
     * current state, and 1 selects the unfollow wording. When IntentUtils.checkLoginOrRedirect
     * returns true, called with request code 201, no dialog is shown.
     */
    private void showConfirmDialog(final int position, int follow) {
        if (IntentUtils.checkLoginOrRedirect(activity, 201)) {
            return;
        }

        confirmDialog = null;
        // A fresh dialog per call means its listeners capture this call's position.
        confirmDialog = new RxDialogSureCancel(activity);
        confirmDialog.setTitle("提示");
        String message = "确认关注该用户吗？";
        if (follow == 1) {
            //关注
            message = "确认取消该关注吗？";
        }
        confirmDialog.setContent(message);
        confirmDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();

                loadingDialog.showLoading("加载中");
                // The user id is read from users when Sure is clicked, so position must still
                // index that row then. The callback only hides the loading dialog and toasts the
                // returned text; the list itself is not changed here.
                followCall = ApiRequest.followUser(followCall, token,
                        users.get(position).getPerson_user_id(),

                        new OnStringSelectListener() {
                            @Override
                            public void onStringSelected(String selected, int result, boolean selectable) {
                                loadingDialog.dismiss();
                                showToast(selected);
                            }
                        });
            }
        });
        confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Pull-down reloads from page 1 and pull-up fetches the next page, both through requestUsers.
     * Follow clicks from the adapter open the confirm dialog. This must run after initViews, which
     * creates adapter.
     */
    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advanced before requesting, so requestUsers sends the new page number.
                page++;
                requestUsers();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                requestUsers();
            }
        });
        adapter.setFollowListener(new FollowAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int position, int follow) {
                showConfirmDialog(position, follow);
            }
        });
    }

    /**
     * getArguments() must be non-null here. The recycler uses a VirtualLayoutManager with a
     * DelegateAdapter that holds a single FollowAdapter laid out by a LinearLayoutHelper.
     */
    private void initViews() {
        if (getArguments().containsKey("PERSON_ID")) {
            personId = getArguments().getInt("PERSON_ID");
        }
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activity));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activity));
        mRefreshLayout.setFloatRefresh(true);

        layoutManager = new VirtualLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        // A dedicated pool that keeps up to 20 recycled views of view type 0.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 20);

        adapter = new FollowAdapter(activity,
                (new LinearLayoutHelper()));
        adapter.setListType(0);
        adapter.setData(users);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Builds the query for the current page and sends it to user_self_attention. When personId is
     * set, person_id names the profile being viewed; token is sent in every case.
     */
    private void requestUsers() {
        HttpParams params = new HttpParams();
        if (personId != -1) {
            params.put("person_id", String.valueOf(personId));
        } else {
            params.put("token", token);
        }
        params.put("type", String.valueOf(1));
        params.put("page", String.valueOf(page));
        params.put("token", token);
        params.put("length", String.valueOf(pageSize));

        ApiRequest.dispose(followCall);
        ApiRequest apiRequest = getUserSession();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean success) {
                // Both indicators are finished on every response, success or not, so whichever
                // gesture started the request ends.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (success) {
                    //重置关注计数
                    BadgeState badgeState = new BadgeState(BadgeState.BadgeType.APP_TYPE);
                    badgeState.setData(BadgeManager.getInstance().getBadge().getData().setFollw(0));
                    badgeState.publish();
                    MineFansEntity entity = JsonUtils.fromJson(result, MineFansEntity.class);
                    if (entity != null) {
                        // This code takes code 8 as success. Any other code toasts the server's
                        // client message and leaves the list unchanged.
                        if (entity.getCode() == 8) {
                            MineFansEntity.DataBean data = entity.getData();
                            if (data != null) {
                                ((MineFollowActivity) activity)
                                        .updateTabTitles(data.getTotal_user(), data.getTotal_topic());
                            }
                            updateUsers(data != null ? data.getList() : null);
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    // On failure the result text itself is shown.
                    showToast(result);
                }
            }
        });
        listCall = apiRequest.request(params, "user_self_attention");
    }

    @Override
    protected void initView() {
        // Binding comes first because initViews and initListeners use mRefreshLayout and
        // mRecyclerView.
        unbinder = ButterKnife.bind(this, rootView);

        loadingDialog = new PaymentDialog(activity);

        initViews();
        initListeners();
    }

    @Override
    protected void initData() {
        // The first load goes through the refresh layout rather than calling requestUsers
        // directly.
        mRefreshLayout.startRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId must be set here, before the base class builds the view. Registering lets
        // onUserFollowEvent receive events until onDestroy unregisters.
        layoutId = R.layout.layout_recyclerview;
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both requests are disposed before the bindings are cleared. unbind sets the bound view
        // fields back to null.
        ApiRequest.dispose(followCall);
        ApiRequest.dispose(listCall);
        confirmDialog = null;
        loadingDialog = null;
        unbinder.unbind();
        unregisterEventBus();
    }

    /**
     * Finds the first row whose person_user_id equals the event's user id, copies the new follow
     * state into it and redraws only that row. The scan runs on a new thread, and the redraw is
     * posted back with runOnUiThread. The break stops after the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserFollowEvent(final UserFollowEvent event) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < users.size(); i++) {
                    MineFansEntity.DataBean.ListBean user = users.get(i);
                    if (user.getPerson_user_id() == event.getUser_id()) {
                        user.setTogether(event.getIs_follow());
                        final int position = i;
                        ((Activity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(position);
                            }
                        });
                        break;
                    }
                }
            }
        });
        thread.start();
    }
}
