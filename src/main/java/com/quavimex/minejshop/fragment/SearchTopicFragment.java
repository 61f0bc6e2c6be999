/*
 * Shows topic search results for the keyword in a paged, pull-to-refresh list, and opens a topic's
 * detail screen when a row is tapped. initView binds the views, builds a VirtualLayoutManager and
 * DelegateAdapter list backed by the topics list, then hooks up refresh, load-more and item
 * clicks. Refresh resets page to 1 and load-more increments it; both then call requestTopics,
 * which cancels any pending call and posts keyword, page and length to "user_search_topic". A
 * result replaces the list on page 1 and is appended on later pages, while a failure shows a
 * message and steps page back. Callers set the public keyword before a refresh.
 */
package com.quavimex.minejshop.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.TopicDetailActivity;
import com.quavimex.minejshop.adapter.SearchTopicAdapter;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.listener.OnCancelListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.request.SearchTopicEntity;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxActivityTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicFragment extends BaseFragment {

    @BindView(R.id.refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private SearchTopicAdapter adapter;
    private Unbinder unbinder;
    private Disposable requestHandle;
    /**
     * While this is empty, requestTopics returns without a request, so refresh and load-more
     * change only page.
     */
    public String keyword = "";
    /**
     * This is the 1-based page sent to the server. onRefresh and onLoadMore move it, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * resetTopics sets this and a successful response clears it. autoRefreshIfLoading starts a
     * refresh only while it is true.
     */
    private boolean loadingMore = false;
    /**
     * The adapter is handed this same list instance, so clearing or adding here changes what it
     * shows once notified.
     */
    private List<SearchTopicEntity.DataBean> topics = new ArrayList<>();

    public static SearchTopicFragment newInstance(Bundle arguments) {
        return new SearchTopicFragment();
    }

    private void requestTopics() {
        if (TextUtils.isEmpty(keyword)) return;
        HttpParams params = new HttpParams();
        params.put("keyword", keyword);
        params.put("page", page + "");
        params.put("length", "" + pageSize);
        // Cancelling the earlier call keeps a slow older page from landing after this one and
        // overwriting the list.
        ApiRequest.dispose(requestHandle);
        ApiRequest request = getUserSession();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean success) {
                // Both indicators are stopped on every outcome, because the callback can't tell
                // whether a refresh or a load-more started it.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (success) {
                    SearchTopicEntity entity = new Gson().fromJson(data, SearchTopicEntity.class);
                    if (entity.getData() != null) {
                        // For example, page 1 with 15 results clears the list and then holds 15
                        // rows; page 2 with 15 more appends them for 30.
                        if (page == 1) {
                            topics.clear();
                        }
                        loadingMore = false;
                        topics.addAll(entity.getData());
                        adapter.setData(topics);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A failed load-more on page 3 returns page to 2, so the next load-more
                        // asks for page 3 again. Page 1 is never lowered.
                        if (page > 1) page--;
                        showToast(entity.getClientMessage());
                    }
                } else {
                    if (page > 1) page--;
                    showToast(data);
                }
            }
        });
        requestHandle = request.request(params, "user_search_topic");
    }

    private void bindListeners() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more advances page before the request; a failed load-more rolls it back.
                page += 1;
                requestTopics();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                requestTopics();
            }
        });
        adapter.setClickListener(new OnCancelListener() {
            @Override
            public void onCancel(int position) {
                // position is used directly as an index into topics, the list given to the
                // adapter.
                SearchTopicEntity.DataBean data = topics.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("TOPIC_ID", data.getTopic_id());
                // The topic id travels to TopicDetailActivity under the key "TOPIC_ID".
                RxActivityTool.skipActivity(context, TopicDetailActivity.class, bundle);
            }
        });
    }

    private void initViews() {
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setBottomView(ViewHelper.createFootView(context));
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // The pool keeps up to 20 recycled holders of view type 0.
        pool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(pool);
        delegateAdapter = new DelegateAdapter(layoutManager);
        adapter = new SearchTopicAdapter(context, new LinearLayoutHelper());
        adapter.setData(topics);
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshLayout.setEnableRefresh(enabled);
    }

    /**
     * Empties the list at once. load decides whether a later autoRefreshIfLoading call starts a
     * refresh.
     */
    public void resetTopics(boolean load) {
        loadingMore = load;
        if (topics != null) {
            topics.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        // This must run before initViews, which uses the bound mRefreshLayout and mRecyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        bindListeners();
    }

    public String getKeyword() {
        return keyword;
    }

    public void autoRefreshIfLoading() {
        if (loadingMore) {
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_search_user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending request is disposed before unbinding, so its callback does not reach views
        // after their fields are nulled.
        ApiRequest.dispose(requestHandle);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
