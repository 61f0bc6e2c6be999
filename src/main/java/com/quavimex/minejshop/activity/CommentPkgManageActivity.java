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

import java.util.ArrayList;
import java.util.List;

/**
 * 评论红包 (the floating menu in works mode): the comment red packets set on the user's goods, each
 * row opening its goods and, once shared out, its claim records. A packet is set up from a goods
 * page (SetCommentRedpkgActivity). The server names no request that lists or deletes them and the
 * floating menu hands over none, so the list starts empty and says so.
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
        List<CommentPkgBean.DataBean> packets = new ArrayList<>();
        findViewById(R.id.tvEmpty).setVisibility(packets.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        CommentRedpackAdapter adapter = new CommentRedpackAdapter(this, new LinearLayoutHelper());
        adapter.setData(packets);
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
    }
}
