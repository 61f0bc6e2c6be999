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
import com.quavimex.minejshop.adapter.SignPersonAdapter;
import com.quavimex.minejshop.entity.request.SignPersonEntity;

import java.util.ArrayList;

/**
 * 他签约的: the artists an enterprise has signed, opened from PersonInfoFragment's signed-artist
 * count with the enterprise's PERSON_ID. Rows are SignPersonEntity records shown by
 * SignPersonAdapter (a tap opens the artist's home page); the code names no request that returns
 * them, so the list starts empty.
 */
public class SignPersonActity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_only_title_list);
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText("签约艺术家");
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
        SignPersonAdapter adapter = new SignPersonAdapter(activityRef, new LinearLayoutHelper());
        adapter.setData(new ArrayList<SignPersonEntity.DataBean>());
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
    }
}
