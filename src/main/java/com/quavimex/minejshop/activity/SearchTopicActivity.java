/*
 * Searches official topics by keyword page by page and returns a tapped topic to the caller. The
 * keyboard search action stores the keyword, resets page to 1 and calls loadTopics. Pull refresh
 * and load-more then reload page 1 or the next page for the same keyword. Results replace or
 * extend topicList, which the adapter displays. Tapping a row finishes the screen with that item
 * under "ENTITY" and code 8001. initView creates the adapter that initEvent then gives a click
 * listener.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.quavimex.minejshop.adapter.SearchTopicAdapter;
import com.quavimex.minejshop.listener.OnCancelListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.request.SearchTopicEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 搜索官方话题
 */
public class SearchTopicActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SearchTopicAdapter adapter;
    /**
     * Page number starting at 1. Load-more raises it first, and a failed load lowers it back.
     */
    private int page = 1;
    private int pageSize = 10;
    private String keyword;
    /**
     * Handle of the latest topic search. Each new search disposes the previous one, and onDestroy
     * disposes the last.
     */
    private io.reactivex.disposables.Disposable searchRequest;
    /**
     * Backing list shared with the adapter. A successful page 1 replaces its contents, and later
     * pages append.
     */
    private List<SearchTopicEntity.DataBean> topicList = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * Requests "user_search_topic" with keyword, page and length. For example, page 2 with
     * pageSize 10 asks for the second block of ten topics.
     */
    private void loadTopics() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("keyword", keyword);
        httpParams.put("page", "" + page);
        httpParams.put("length", "" + pageSize);
        // Dispose the previous search handle before issuing a new one.
        ApiRequest.dispose(searchRequest);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String json, boolean isSuccess) {
                // Both finishers run because the callback does not know which gesture began the
                // load.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (isSuccess) {
                    SearchTopicEntity dataEntity = CommonUtils.fromJsonClass(json, SearchTopicEntity.class);
                    if (dataEntity != null) {
                        // Code 8 with a non-null data list counts as success; anything else shows
                        // the server's client message.
                        if (dataEntity.getCode() == 8 &&
                                dataEntity.getData() != null) {
                            // Page 1 comes from a new search or a refresh, so earlier topics are
                            // removed before adding.
                            if (page == 1) topicList.clear();
                            topicList.addAll(dataEntity.getData());
                            adapter.setData(topicList);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Roll back the load-more increment so the next load-more retries the
                            // same page; page 1 stays 1.
                            if (page > 1) page--;
                            showToast(dataEntity.getClientMessage());
                        }
                    }
                } else {
                    if (page > 1) page--;
                    showToast(json);
                }
            }
        });
        searchRequest = apiRequest.request(httpParams,"user_search_topic");
    }

    private void initEvent() {
        // Keyword entry passes through TextFilters.specialCharFilter before it reaches the search
        // box.
        mEtSearch.setFilters(new InputFilter[]{TextFilters.specialCharFilter});
        // return the chosen topic to the caller
        adapter.setClickListener(new OnCancelListener() {
            @Override
            public void onCancel(int position) {
                // position indexes topicList, the list the adapter was given.
                SearchTopicEntity.DataBean dataBean = topicList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ENTITY", dataBean);
                RxActivityTool.skipActivityAndFinish(activityRef, bundle, 8001);
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    RxKeyboardTool.hideSoftInput(activityRef);
                    // Blank input after trimming shows a prompt and consumes the action, so no
                    // search starts.
                    String keywords = mEtSearch.getText().toString().trim();
                    if (CommonUtils.isEmptyWithMessage(keywords, "请输入搜索内容")) return true;
                    // Reset to the first page before the keyword changes, so the load starts the
                    // new search from page 1.
                    page = 1;
                    SearchTopicActivity.this.keyword = keywords;
                    mRefreshLayout.startRefresh();
                    loadTopics();
                }
                return false;
            }
        });
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advance before loading; the failure branches undo this.
                page++;
                loadTopics();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh reloads page 1 of the current keyword.
                page = 1;
                loadTopics();
            }
        });
    }

    /**
     * Builds the list: a VirtualLayoutManager with a DelegateAdapter holding one linear
     * SearchTopicAdapter bound to topicList.
     */
    private void initView() {
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(this));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(this));
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        //创建缓存池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Lets view type 0 keep up to 20 recycled holders in this pool.
        viewPool.setMaxRecycledViews(0, 20);
        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        adapter = new SearchTopicAdapter(activityRef,new LinearLayoutHelper());
        adapter.setData(topicList);
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic);
        // Binding comes before initView and initEvent, since both use the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dispose the last search handle before the views are unbound.
        ApiRequest.dispose(searchRequest);
        topicList = null;
        unbinder.unbind();
    }

    /**
     * The back icon closes the screen without setting a result.
     */
    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
}
