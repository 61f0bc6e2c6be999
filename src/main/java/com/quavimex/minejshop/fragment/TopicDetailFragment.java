/*
 * Shows a paged list of topic detail entries in a RecyclerView. loadData posts the token, topic
 * id, type, page and page size as the discover_topic_detail_two request, and onSuccess merges the
 * response into entities, the list the adapter was given in initView. The first load comes from
 * initData, later loads come from the callback registered on loadMoreWrapper, and refresh restarts
 * from page one. All three paths share page and entities, and page advances only after a code 8
 * response, so the next call asks for the following page.
 */
package com.quavimex.minejshop.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.TopicDetailActivity;
import com.quavimex.minejshop.adapter.TopicDetailListAdapter;
import com.quavimex.minejshop.fragment.base.BaseLazyFragment;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.entity.request.TopicDetailListEntity;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailFragment extends BaseLazyFragment {
    private RecyclerView recyclerView;
    private c.e.a.a.c_2 loadMoreWrapper;
    private io.reactivex.disposables.Disposable requestCall;
    private TopicDetailListAdapter adapter;
    /**
     * This is the same list instance handed to the adapter in initView; it is only cleared and
     * appended in place, so the adapter keeps seeing each change.
     */
    private List<TopicDetailListEntity.DataBean> entities = new ArrayList<>();
    /**
     * One-based page number sent with each request; refresh resets it and onSuccess advances it.
     */
    private int page = 1;
    private int pageSize = 10;
    private int type;
    private int topicId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.recycler_view;
        // The argument is shifted by one before it is sent as the request's type, so an argument
        // of 0, or a missing one, requests type 1.
        type = getArguments().getInt("type", 0) + 1;
        topicId = getArguments().getInt("topic_id", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TopicDetailListAdapter(activity, null);
        adapter.setData(entities);
        recyclerView.setAdapter(adapter);
        loadMoreWrapper = c.e.a.a.c_2.a(adapter);
        View loadMoreView = View.inflate(activity, R.layout.base_no_more, null);
        TextView textView = loadMoreView.findViewById(R.id.no_more_tv);
        textView.setText("");
        loadMoreWrapper.a(loadMoreView);
        loadMoreWrapper.c(true);
        // Each time this callback runs, it requests the current page through loadData.
        loadMoreWrapper.a(new c.e.a.a.a_2.k() {
            @Override
            public void a(c.e.a.a.a_2.f_2 loadMoreUIHandler) {
                loadData();
            }
        });
        loadMoreWrapper.a(recyclerView);
    }

    public void refresh() {
        page = 1;
        loadData();
    }

    private void loadData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("topicid", String.valueOf(topicId));
        httpParams.put("type", String.valueOf(type));
        httpParams.put("page", String.valueOf(page));
        httpParams.put("length", String.valueOf(pageSize));
        ApiRequest.dispose(requestCall);

        requestCall = ApiRequest.enqueueWithParams(requestCall, new JsonCallback<TopicDetailListEntity>("discover_topic_detail_two") {
            @Override
            public void logMessage(int code, String msg) {
                super.logMessage(code, msg);
            }

            @Override
            public void onSuccess(TopicDetailListEntity topicDetailListEntity) {
                // Clearing on page 1 makes a refresh replace the list rather than append to it;
                // this happens before the code check, so a non-8 first page still leaves the list
                // empty.
                if (page == 1) {
                    entities.clear();
                }
                // Only code 8 adds rows; code 5 and all other codes leave entities as it is, and
                // the other codes also pass the client message to showToast.
                if (topicDetailListEntity.getCode() != 8) {
                    if (topicDetailListEntity.getCode() == 5) {
                        loadMoreWrapper.b(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        loadMoreWrapper.a(true);
                        adapter.notifyDataSetChanged();
                        showToast(topicDetailListEntity.getClientMessage());
                    }
                } else {
                    entities.addAll(topicDetailListEntity.getData());
                    if (page != 1) {
                        // Insertion starts at the old size: with 10 rows and 10 new ones, entities
                        // grows to 20 and rows 10 to 19 are reported as inserted.
                        int added = topicDetailListEntity.getData().size();
                        adapter.notifyItemRangeInserted(entities.size() - added, added);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    page++;
                }
                // Runs for every response that reaches onSuccess, whatever its code, so the host's
                // refreshing state is cleared.
                setLoading(false);
            }
        }, httpParams);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void setLoading(boolean loading) {
        // Only a TopicDetailActivity host is told; any other host sees no change.
        if (activity != null && activity instanceof TopicDetailActivity) {
            TopicDetailActivity topicDetailActivity = (TopicDetailActivity) activity;
            topicDetailActivity.setRefreshing(loading);
        }
    }
}
