/*
 * Lists the claim records of one comment red packet. onCreate builds a vlayout list backed by the
 * records field, then posts user_comment_redpkg_record with the token and the packet id from the
 * intent. The reply is appended to records and the adapter is redrawn. onDestroy calls the
 * adapter's clearState, so the adapter must already exist, which onCreate ensures before any
 * request starts.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.CommentRedpackAdapter2;
import com.quavimex.minejshop.entity.request.CommentRedpackRecordBean;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论红包领取记录 of one finished comment red packet. CommentRedpackAdapter opens it with
 * "comment_redpkg_id". Rows are CommentRedpackRecordBean records from user_comment_redpkg_record,
 * shown by CommentRedpackAdapter2.
 */
public class CommentRedpackRecordActivity extends BaseActivity {

    private CommentRedpackAdapter2 adapter;
    /**
     * Shared by reference with the adapter through setData, and filled only by the request's
     * success callback.
     */
    private List<CommentRedpackRecordBean.DataBean> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_only_title_list);
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText("红包领取记录");
        findViewById(R.id.toolbar_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activityRef);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        adapter = new CommentRedpackAdapter2(activityRef, new LinearLayoutHelper());
        adapter.setData(records);
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
        HttpParams params = new HttpParams();
        params.put("token", token);
        // A missing extra falls back to -1, which is still sent, as the string "-1".
        params.put("comment_redpkg_id", String.valueOf(getIntent().getIntExtra("comment_redpkg_id", -1)));
        ApiRequest.enqueueWithParams(null, new JsonCallback<CommentRedpackRecordBean>("user_comment_redpkg_record") {
            @Override
            public void onSuccess(CommentRedpackRecordBean bean) {
                // Records are appended, not replaced; onCreate makes the only request, so the list
                // starts empty.
                if (bean.getData() != null) records.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }
        }, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is set in onCreate before the request, so it is in place by the time the
        // screen is destroyed.
        adapter.clearState();
    }
}
