/*
 * Lets the user search goods by keyword in a paged, pull-to-refresh list, then submit a tapped
 * item and hand it back to the calling screen. Pressing the keyboard's search action stores the
 * keyword, resets page to 1 and calls loadSearchResults. Pull-down refresh and load-more reuse the
 * stored keyword, with page reset or incremented. Each search callback stops both refresh
 * animations and then replaces or appends to goodsList, the list the adapter shows. Tapping a row
 * calls submitGoods; on success the item goes back in a bundle under "ENTITY" and the screen
 * finishes. initView must run before initEvent, because initEvent puts a listener on the adapter
 * that initView creates.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.quavimex.minejshop.adapter.SearchGoodsLinkAdapter;
import com.quavimex.minejshop.listener.OnCancelListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.GoodsLinkEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 搜索带链接的宝贝
 */
public class SearchGoodsLinkActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SearchGoodsLinkAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared only when a page-1 load succeeds, so
     * later pages append to it.
     */
    private List<GoodsLinkEntity.DataBean> goodsList = new ArrayList<>();
    /**
     * Sent as the "type" search parameter; nothing in this class reassigns it, so every search
     * sends 1.
     */
    private int searchType = 1;
    /**
     * Handles of the latest search and submit calls. Each new call of a kind disposes the previous
     * handle, and onDestroy disposes both.
     */
    private io.reactivex.disposables.Disposable searchRequest;
    private io.reactivex.disposables.Disposable submitRequest;
    private Unbinder unbinder;
    /**
     * Page number starting at 1. Load-more raises it before loading, and a failed load lowers it
     * again.
     */
    private int page = 1;
    private int pageSize = 10;
    private String keyword;
    /**
     * Built in onCreate from activityRef; submitGoods shows it while a submit is pending.
     */
    private PaymentDialog loadingDialog = null;
    /**
     * Filled from the launching intent's "REQUEST_CODE" extra in initView, or -1 when the extra is
     * absent. It picks the submit "type" and is passed back when the screen finishes.
     */
    private int requestCode = -1;

    /**
     * Posts the chosen item to "store_made_rebate" with the stored token, its goods id, its
     * commission as the total and 0 as the client commission. Example: launched with REQUEST_CODE
     * 9003 it sends type "2"; any other code, including the default -1, sends "1".
     */
    private void submitGoods(final GoodsLinkEntity.DataBean goods) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("goods_id", String.valueOf(goods.getGoods_id()));
        httpParams.put("total_commission", goods.getCommission());
        httpParams.put("client_commission", String.valueOf(0));
        httpParams.put("type", String.valueOf((requestCode == 9003) ? 2 : 1));
        loadingDialog.showLoading("提交中");
        // Dispose the earlier submit handle before starting another, so only the newest request is
        // tracked.
        ApiRequest.dispose(submitRequest);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String json, boolean isSuccess) {
                // Dismissed before any branch, so the loading dialog closes whatever the outcome.
                loadingDialog.dismiss();
                if (isSuccess) {
                    BaseEntity baseEntity = CommonUtils.fromJsonClass(json, BaseEntity.class);
                    // Response code 8 is treated as success. The local item, not the server reply,
                    // goes into the result bundle, and the activity finishes with the original
                    // requestCode.
                    if (baseEntity.getCode() == 8) {
                        showToast("添加成功");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ENTITY", goods);
                        RxActivityTool.skipActivityAndFinish(activityRef, bundle, requestCode);
                    } else {
                        showToast(baseEntity.getClientMessage());
                    }
                } else {
                    // On a failed request the callback's string is shown directly as the message.
                    showToast(json);
                }
            }
        });
        submitRequest = apiRequest.request(httpParams,"store_made_rebate");
    }

    /**
     * Asks "discover_search" for one page of results: page and pageSize become "page" and
     * "length". For example, page 3 with pageSize 10 requests the third block of ten rows for the
     * stored keyword.
     */
    private void loadSearchResults() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("keyword", keyword);
        httpParams.put("type", "" + searchType);
        httpParams.put("page", "" + page);
        httpParams.put("length", "" + pageSize);
        ApiRequest.dispose(searchRequest);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String json, boolean isSuccess) {
                // Both finishers run because the callback cannot tell whether a refresh or a
                // load-more started the request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (isSuccess) {
                    GoodsLinkEntity dataEntity = CommonUtils.fromJsonClass(json, GoodsLinkEntity.class);
                    if (dataEntity != null) {
                        if (dataEntity.getCode() == 8 &&
                                dataEntity.getData() != null) {
                            // Page 1 means a new search or a refresh, so old rows are dropped
                            // first; any later page appends.
                            if (page == 1) goodsList.clear();
                            goodsList.addAll(dataEntity.getData());
                            adapter.setData(goodsList);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Undo the load-more increment so the next load-more asks for the same
                            // page again; page never drops below 1.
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
        searchRequest = apiRequest.request(httpParams,"discover_search");
    }

    /**
     * Wires row taps, keyboard search and pull gestures. It relies on the views ButterKnife bound
     * and the adapter initView built.
     */
    private void initEvent() {
        adapter.setListener(new OnCancelListener() {
            @Override
            public void onCancel(int position) {
                // position indexes goodsList, the same list the adapter displays.
                submitGoods(goodsList.get(position));
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    RxKeyboardTool.hideSoftInput(activityRef);
                    // This local shadows the keyword field. Blank input, after trimming, shows a
                    // prompt and consumes the action without searching.
                    String keyword = mEtSearch.getText().toString().trim();
                    if (CommonUtils.isEmptyWithMessage(keyword, "请输入搜索内容")) return true;
                    // Reset to page 1 before storing the new keyword, so the load fetches the
                    // first page of the new search.
                    page = 1;
                    SearchGoodsLinkActivity.this.keyword = keyword;
                    mRefreshLayout.startRefresh();
                    loadSearchResults();
                }
                return false;
            }
        });

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Move to the next page before loading. Both failure branches of the callback roll
                // this back.
                page++;
                loadSearchResults();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh reloads page 1 of the current keyword and replaces the list if it
                // succeeds.
                page = 1;
                loadSearchResults();
            }
        });
    }

    /**
     * Reads the request code and builds the list: a VirtualLayoutManager with a DelegateAdapter
     * holding one linear SearchGoodsLinkAdapter bound to goodsList.
     */
    private void initView() {
        requestCode = getIntent().getIntExtra("REQUEST_CODE", -1);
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
        adapter = new SearchGoodsLinkAdapter(this,new LinearLayoutHelper());
        adapter.setData(goodsList);
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods_link);
        // Views must be bound before initView touches them, and the dialog must exist before any
        // submit.
        unbinder = ButterKnife.bind(this);
        loadingDialog = new PaymentDialog(activityRef);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Dispose any search or submit handle still held when the screen goes away.
        ApiRequest.dispose(searchRequest);
        ApiRequest.dispose(submitRequest);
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
