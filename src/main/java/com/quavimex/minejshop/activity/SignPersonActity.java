/*
 * Lists the artists one enterprise has signed in a single-column vlayout list, loading them once
 * in onCreate. The artists list is passed to the adapter before the request starts, and the
 * success callback fills that same list and calls notifyDataSetChanged. The pending request is
 * kept so onDestroy can dispose it.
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
import com.quavimex.minejshop.adapter.SignPersonAdapter;
import com.quavimex.minejshop.entity.request.SignPersonEntity;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 他签约的: the artists an enterprise has signed, opened from PersonInfoFragment's signed-artist
 * count with the enterprise's PERSON_ID. Rows are SignPersonEntity records shown by
 * SignPersonAdapter (a tap opens the artist's home page), loaded from user_self_signed.
 */
public class SignPersonActity extends BaseActivity {
    /**
     * This field is final, so the instance given to adapter.setData is the one later filled by the
     * success callback.
     */
    private final List<SignPersonEntity.DataBean> artists = new ArrayList<>();
    private Disposable artistsCall;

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
        // DelegateAdapter hosts the SignPersonAdapter, and the LinearLayoutHelper lays its rows
        // out as one vertical column.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        final SignPersonAdapter adapter = new SignPersonAdapter(activityRef, new LinearLayoutHelper());
        adapter.setData(artists);
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
        HttpParams params = new HttpParams();
        params.put("token", token);
        // When PERSON_ID is missing, the id sent is "-1".
        params.put("person_id", String.valueOf(getIntent().getIntExtra("PERSON_ID", -1)));
        artistsCall = ApiRequest.enqueueWithParams(null, new JsonCallback<SignPersonEntity>("user_self_signed") {
            @Override
            public void onSuccess(SignPersonEntity entity) {
                // Code 8 appends the returned rows and refreshes the adapter. Because addAll
                // appends, a second load would duplicate the rows, but this load runs only once
                // per onCreate. Any other code shows clientMessage and the list stays empty.
                if (entity.getCode() == 8) {
                    artists.addAll(entity.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(entity.getClientMessage());
                }
            }
        }, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the request if it is still running when the screen is destroyed.
        ApiRequest.dispose(artistsCall);
    }
}
