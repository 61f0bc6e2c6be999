/*
 * Shows the signed-in user's comment red packets in a single-column vlayout list. onCreate wires
 * the back button and hands one list to CommentRedpackAdapter by reference. It then fetches
 * user_comment_redpkg with the token, and the success callback fills that same list, toggles the
 * empty notice and tells the adapter to redraw.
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
import com.quavimex.minejshop.adapter.CommentRedpackAdapter;
import com.quavimex.minejshop.entity.request.CommentPkgBean;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论红包 (the floating menu in works mode): the comment red packets set on the user's goods, each
 * row opening its goods and, once shared out, its claim records. A packet is set up from a goods
 * page (SetCommentRedpkgActivity). The list comes from user_comment_redpkg and says so when empty.
 */
public class CommentPkgManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_pkg_manage);
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText("评论红包");
        findViewById(R.id.toolbar_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter keeps this very list, so the callback's addAll is what the rows show; the
        // list stays empty until the reply arrives.
        final List<CommentPkgBean.DataBean> packets = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        final CommentRedpackAdapter adapter = new CommentRedpackAdapter(this, new LinearLayoutHelper());
        adapter.setData(packets);
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
        HttpParams params = new HttpParams();
        params.put("token", token);
        // Only onSuccess is overridden here; any other outcome is left to JsonCallback, and the
        // list keeps whatever it held.
        ApiRequest.enqueueWithParams(null, new JsonCallback<CommentPkgBean>("user_comment_redpkg") {
            @Override
            public void onSuccess(CommentPkgBean bean) {
                // A reply without data adds nothing, which then shows tvEmpty: data null gives
                // size 0 and VISIBLE, while three packets give size 3 and GONE.
                if (bean.getData() != null) packets.addAll(bean.getData());
                findViewById(R.id.tvEmpty).setVisibility(packets.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        }, params);
    }
}
