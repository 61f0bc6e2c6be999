/*
 * Shows a paged, pull-to-refresh list of entries fetched from the "user_self_praise" endpoint with
 * type 2. initView binds the views and reads an optional PERSON_ID argument. It then builds a
 * vlayout RecyclerView whose adapter shares dataList, starts the first load through initData, and
 * installs the refresh listeners. Pulling down resets page to 1 and pulling up advances it, and
 * both go through initData. initData's callback replaces or extends dataList and steps page back
 * when a load fails. The single request Disposable lets each load cancel the one before it, and
 * onDestroyView cancels the last.
 */
package com.quavimex.minejshop.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.GoodsFabulousAdapter;
import com.quavimex.minejshop.entity.request.GoodsFabulousEntity;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GoodsFabulousFragment extends BaseFragment {


    /**
     * Each call builds a new fragment with the bundle it passes, so each person's list is loaded;
     * the static field holds the latest one.
     */
    public static Fragment newInstance(Bundle bundle) {
        instance = new GoodsFabulousFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    private Unbinder unbinder;

    private List<GoodsFabulousEntity.DataBean> dataList = new ArrayList<>();
    private GoodsFabulousAdapter adapter;
    /**
     * One-based page number sent as "page". Pulling up adds one, pulling down sets it to 1, and a
     * failed load subtracts one again but never goes below 1.
     */
    private int page = 1;
    /**
     * Sent as "length", the number of entries asked for per page.
     */
    private int pageSize = 15;
    /**
     * Stays -1 when no PERSON_ID argument was given, and initData then identifies the user by
     * token instead of person_id.
     */
    private int personId = -1;
    /**
     * The in-flight load, kept so the next load or onDestroyView can dispose it.
     */
    private Disposable request;
    private static GoodsFabulousFragment instance;


    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                page++;
                initData();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                page = 1;
                initData();
            }
        });
    }


    private void initView2() {
        // PERSON_ID is optional, and without it personId keeps its -1 default.
        if (getArguments().containsKey("PERSON_ID")) {
            personId = getArguments().getInt("PERSON_ID");
        }
        //下拉以及上拉
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(context));
        mRefreshLayout.setFloatRefresh(true);
        // Shows the refresh header at once; the first load is started by initData in initView, and
        // finishRefreshing in the callback ends it.
        mRefreshLayout.startRefresh();


        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Lets the pool keep up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        adapter = new GoodsFabulousAdapter(context, new LinearLayoutHelper());
        // The adapter holds dataList itself, so the callback only mutates this list and then
        // notifies the adapter.
        adapter.setData(dataList);
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);

    }


    private void initData() {
        HttpParams params = new HttpParams();
        String key = "token";
        String value = this.token;
        // Example: with personId 42 the params are person_id=42, page=1, length=15, type=2; with
        // personId -1 the first pair is token=<this.token> instead.
        if (this.personId != -1) {
            key = "person_id";
            value = String.valueOf(this.personId);
        }
        params.put(key, value);
        params.put("page", String.valueOf(this.page));
        params.put("length", String.valueOf(this.pageSize));
        params.put("type", "2");
        // Disposes the previous load so its late reply cannot alter dataList or page after a newer
        // request has been sent.
        ApiRequest.dispose(request);
        ApiRequest userSession = this.getUserSession();
        userSession.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String strJson, boolean isOk) {
                // Both indicators are finished whichever gesture started the load, since the
                // callback does not know which one it was.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (isOk) {
                    GoodsFabulousEntity entity = CommonUtils.fromJsonClass(strJson, GoodsFabulousEntity.class);
                    // An unparseable reply gives a null entity and leaves both the list and page
                    // untouched.
                    if (entity != null) {
                        if (entity.getCode() == 8) {
                            // Page 1 means a refresh, so old rows are replaced; for page 3, the
                            // next 15 rows are appended to the first 30.
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(entity.getData());
                            adapter.setData(dataList);
                            adapter.notifyDataSetChanged();

                        } else {
                            // Undoes the increment from onLoadMore: if page 2 fails, page returns
                            // to 1 and the next pull up asks for page 2 again.
                            if (page > 1) page--;
                            showToast(entity.getClientMessage());
                        }

                    }

                } else {
                    if (page > 1) page--;
                    showToast(strJson);

                }
            }
        });
        request = userSession.request(params, "user_self_praise");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // Binding comes first because initView2 uses mRefreshLayout and mRecyclerView, and
        // initView2 must create adapter before initData's callback can use it.
        unbinder = ButterKnife.bind(this, rootView);
        initView2();
        initData();
        initRefresh();

    }


    @Override
    public void onDestroyView() {
        // Cancels the pending load before unbind clears the bound view fields.
        ApiRequest.dispose(request);
        super.onDestroyView();
        unbinder.unbind();
    }
}
