/*
 * Shows note search results in a RecyclerView that uses vlayout's DelegateAdapter with a single
 * linear SearchNoteAdapter fed from noteList. Requests go to "discover_search_one" with the public
 * keyword, the current page and a length of 15. A response for page 1 replaces the list and any
 * other page appends to it, with notifyDataSetChanged after each change. resetNotes empties the
 * results and stores a flag that autoRefreshIfNeeded later checks before starting a refresh. An
 * EventBus subscription, kept from onCreate to onDestroy, marks praised notes in the list.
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
import com.quavimex.minejshop.adapter.SearchNoteAdapter;
import com.quavimex.minejshop.entity.event.NotePraiseEvent;
import com.quavimex.minejshop.entity.request.SearchNoteEntity;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.http.RefreshCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxDeviceTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists notes that match the search keyword. Pull-down loads the first page and pull-up the next
 * one, both through loadMore().
 */
public class SearchNoteFragment extends BaseFragment {
    @BindView(R.id.refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private SearchNoteAdapter noteAdapter;
    private Unbinder unbinder;
    /**
     * Read on every request, and an empty or null keyword makes loadMore end both animations
     * without sending anything.
     */
    public String keyword = "";
    /**
     * Set only by resetNotes and checked only by autoRefreshIfNeeded, and no response ever changes
     * it.
     */
    private boolean hasMore = false;
    private List<SearchNoteEntity.DataBean> noteList = new ArrayList<>();
    /** The page loadMore() asks for: 1 on a refresh, the next one on a pull-up. */
    private int page = 1;
    /**
     * Handle of the latest search, passed back into the next enqueueWithParams call and disposed
     * in onDestroyView.
     */
    private Disposable searchCall;

    public static SearchNoteFragment newInstance(Bundle args) {
        return new SearchNoteFragment();
    }

    private void initRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is bumped before the request, so after page 1 has loaded, a pull-up asks
                // for page 2.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to 1 makes onSuccess clear noteList before adding, so a pull-down
                // replaces the results.
                page = 1;
                loadMore();
            }
        });
    }

    private void initRecyclerView() {
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setBottomView(ViewHelper.createFootView(context));
        // Pull-down stays off until setRefreshEnabled(true) is called.
        mRefreshLayout.setEnableRefresh(false);

        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The pool is set before the adapter and keeps up to 20 recycled holders of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager);

        noteAdapter = new SearchNoteAdapter(context, new LinearLayoutHelper());
        noteAdapter.setScreenWidth(RxDeviceTool.getScreenWidth(context));
        noteAdapter.setData(noteList);

        delegateAdapter.addAdapter(noteAdapter);

        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void loadMore() {
        // TextUtils.isEmpty also treats null as empty, and finishing both animations keeps a
        // spinner from staying on screen.
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefreshing();
            return;
        }
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(15));
        // The search tabs are numbered from 1: notes are type 1 of discover_search_one, users type 2.
        params.put("type", String.valueOf(1));
        // The previous handle goes in with the new callback, and the handle returned replaces it.
        searchCall = ApiRequest.enqueueWithParams(searchCall, new RefreshCallback<SearchNoteEntity>("discover_search_one", mRefreshLayout) {
            @Override
            public void onSuccess(SearchNoteEntity entity) {
                // When isPage rejects the code and message, the list is left as it was.
                if (!isPage(entity.getCode(), entity.getClientMessage())) return;
                // With 15 per page, page 1 leaves 15 notes, and page 2 adds its 15 for a total of
                // 30.
                if (page == 1) noteList.clear();
                noteList.addAll(entity.getData());
                noteAdapter.notifyDataSetChanged();
            }
        }, params);
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        mRefreshLayout.setEnableRefresh(refreshEnabled);
    }

    /**
     * Removing the list from itself empties it in place, so the adapter's list object stays the
     * same.
     */
    public void resetNotes(boolean hasMore) {
        this.hasMore = hasMore;
        if (noteList != null) {
            noteList.removeAll(noteList);
            noteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        // Binding must come first because both init methods use mRefreshLayout and mRecyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        initRefreshListener();
    }

    public String getKeyword() {
        return keyword;
    }

    public void autoRefreshIfNeeded() {
        if (hasMore) {
            // Starting a refresh runs the onRefresh handler, which resets page to 1 and calls
            // loadMore.
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is made in onCreate and removed in onDestroy, so it outlives a
        // recreated view.
        registerEventBus();
        // Set in onCreate, which the lifecycle runs before any view is created.
        layoutId = R.layout.fragment_search_note;
    }

    @Override
    public void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending search stops a late response from reaching views that unbind is
        // about to null.
        ApiRequest.dispose(searchCall);
        unbinder.unbind();
    }

    /**
     * MAIN delivery keeps the list update and notifyDataSetChanged on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotePraseEvent(NotePraiseEvent event) {
        for (SearchNoteEntity.DataBean dataBean : noteList) {
            // Each note with the event's id is marked praised (1) and the adapter is told each
            // time, and nothing here ever sets a note back to unpraised.
            if (event.getNote_id() == dataBean.getNote_id()) {
                dataBean.setIs_praise(1);
                if (noteAdapter != null) {
                    noteAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
