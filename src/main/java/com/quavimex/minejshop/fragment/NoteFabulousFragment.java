/*
 * Shows a paged list of praise entries for one person, or for the logged-in user, in a
 * RecyclerView with pull-to-refresh and load-more. initView binds the views, then initViews reads
 * the PERSON_ID argument and hands the shared dataList to the adapter, and initRefreshListener
 * wires refresh and load-more to loadData. Each loadData cancels the previous request, and its
 * callback stops both indicators and then either appends the data or rolls pageIndex back and
 * shows a toast. onDestroyView disposes the pending request before the views are unbound.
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
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.NoteFabulousAdapter;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.request.NoteFabulousEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞日志
 * A simple {@link Fragment} subclass.
 */
public class NoteFabulousFragment extends BaseFragment {

    /**
     * The fragment newInstance built last.
     */
    private static NoteFabulousFragment instance;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private NoteFabulousAdapter adapter;
    private Disposable requestCall;
    /**
     * pageIndex starts at 1 and pageSize is sent as "length"; personId stays -1 when no PERSON_ID
     * argument is given.
     */
    private int pageIndex = 1, pageSize = 15, personId = -1;
    /**
     * This list is handed to the adapter in initViews, and appendData changes it in place before
     * notifying the adapter.
     */
    private List<NoteFabulousEntity.DataBean> dataList = new ArrayList<>();

    /**
     * Each call builds a new fragment with the bundle it passes, so each person's list is loaded.
     */
    public static Fragment newInstance(Bundle bundle) {
        instance = new NoteFabulousFragment();
        instance.setArguments(bundle);
        return instance;
    }

    public NoteFabulousFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initRefreshListener();
    }

    @Override
    public void onDestroyView() {
        // The pending request is cancelled before the views are unbound, since its callback calls
        // mRefreshLayout.
        ApiRequest.dispose(requestCall);
        super.onDestroyView();
        unbinder.unbind();
    }

    private void appendData(List<NoteFabulousEntity.DataBean> entity){
        // A null list leaves the rows already shown untouched.
        if(entity == null) return;
        // Page 1 replaces rather than extends: refreshing after three pages of 15 leaves only the
        // new 15 rows.
        if(this.pageIndex == 1) this.dataList.removeAll(this.dataList);
        this.dataList.addAll(entity);
        adapter.notifyDataSetChanged();
    }

    private void initRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request, and loadData's callback steps it back
                // if the load fails.
                pageIndex ++;
                loadData();
            }
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageIndex = 1;
                loadData();
            }
        });
    }

    private void initViews(){
        // getArguments() must not be null here, so the fragment needs a bundle, as newInstance
        // sets one.
        if(getArguments().containsKey("PERSON_ID")) {
            personId = getArguments().getInt("PERSON_ID");
        }

        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(context));
        mRefreshLayout.startRefresh();

        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Up to 20 recycled views of view type 0 are kept.
        recycledViewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(recycledViewPool);

        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
        // LinearLayoutHelper lays the rows out in a single vertical column.
        adapter = new NoteFabulousAdapter(getActivity(), new com.alibaba.android.vlayout.layout.LinearLayoutHelper());

        adapter.setData(this.dataList);
        delegateAdapter.addAdapter(adapter);

        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void loadData() {
        HttpParams httpParams = new HttpParams();

        // Without a person id the logged-in user's own list is requested via the token
        if(personId != -1) {
            httpParams.put("person_id", String.valueOf(personId));
        } else {
            httpParams.put("token", RxSPTool.getString(context, "token"));
        }
        httpParams.put("page", String.valueOf(pageIndex));
        httpParams.put("length", String.valueOf(pageSize));
        httpParams.put("type", "1");

        // Only the latest request may deliver: a refresh started during load-more cancels the
        // load-more call.
        ApiRequest.dispose(requestCall);
        ApiRequest mRequest = getUserSession();

        mRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean isSuccess) {
                // Both indicators are stopped because the callback does not know whether refresh
                // or load-more started it.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();

                if (isSuccess) {
                    // If parsing gives null, nothing more happens: no toast, and pageIndex keeps
                    // its advanced value.
                    NoteFabulousEntity entity = CommonUtils.fromJsonClass(result, NoteFabulousEntity.class);
                    if(entity != null) {
                        // code 8 carries the data, any other code a message for the user
                        if(entity.getCode() == 8){
                            appendData(entity.getData());
                        } else {
                            // Loading page 3 fails, so pageIndex goes back to 2 and the next
                            // load-more asks for page 3 again; it never drops below 1.
                            if (pageIndex > 1) pageIndex--;
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    if (pageIndex > 1) pageIndex--;
                    showToast(result);
                }
            }
        });
        // The handle is kept so the next loadData or onDestroyView can dispose it.
        requestCall = mRequest.request(httpParams, "user_self_praise");
    }
}
