/*
 * Shows a pull-to-refresh list of red-envelope claim records for one note, identified by the
 * NOTE_ID intent extra. onCreate binds the views, then initView sets up the refresh layout and a
 * vlayout RecyclerView with one adapter. initEvent then makes each pull-to-refresh call
 * loadRecords. loadRecords sends the token and note id to the discover_share_redpack_record
 * endpoint. Its callback always stops the refresh spinner. On result code 8 it passes the total
 * and remaining counts to the adapter and refills the shared records list. The activity and the
 * adapter share one list instance, which is refilled in place, and onDestroy cancels any request
 * still pending.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.quavimex.minejshop.adapter.RedEnvelopesRecordAdapter;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.entity.request.RedEnvelopesRecordEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopesRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    private Unbinder unbinder;

    /**
     * -1 means no note was passed. loadRecords then returns without sending anything.
     */
    private int noteId = -1;

    private RedEnvelopesRecordAdapter adapter;

    /**
     * This same list object is given to the adapter, so clearing and refilling it here changes
     * what the adapter shows.
     */
    private List<RedEnvelopesRecordEntity.DataBean.RecordBean> records = new ArrayList<>();

    /**
     * Holds the latest request. It is disposed before a new one starts and in onDestroy, so
     * repeated refreshes never leave two requests running.
     */
    private io.reactivex.disposables.Disposable request;

    private void loadRecords() {
        if (noteId == -1)
            return;

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("noteid", String.valueOf(noteId));
        ApiRequest.dispose(request);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                // The spinner is stopped before the result is checked, so it stops on success, on
                // failure and on an unparsable body.
                mRefreshLayout.finishRefreshing();
                if (isSuccess) {
                    RedEnvelopesRecordEntity entity = CommonUtils.fromJsonClass(response, RedEnvelopesRecordEntity.class);
                    if (entity != null) {
                        // Only code 8 with non-null data counts as success. Any other code shows
                        // the server's client message and keeps the current rows. A body that does
                        // not parse to an entity is ignored without a message.
                        if (entity.getCode() == 8 && entity.getData() != null) {
                            adapter.setTotal(entity.getData().getRedpack_number());
                            adapter.setUnreceived(entity.getData().getResidue_number());


                            // When the record list is null the old rows stay, but the counts set
                            // just above are still updated.
                            if (entity.getData().getRecord() != null) {
                                records.clear();
                                records.addAll(entity.getData().getRecord());
                            }
                            adapter.setData(records);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    // On failure, the response string is shown to the user as the error text.
                    showToast(response);
                }
            }
        });
        request = apiRequest.request(params, "discover_share_redpack_record");
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadRecords();
            }
        });
    }

    private void initView() {
        mTvTitle.setText("红包领取记录");

        // The id is read here, before the refresh below can lead to loadRecords.
        noteId = getIntent().getIntExtra("NOTE_ID", -1);

        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activityRef));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.startRefresh();

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(activityRef);
        mRecyclerView.setLayoutManager(layoutManager);

        //设置RecyclerView的复用池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Up to 20 spare row views of view type 0 are kept for reuse.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);

        // The DelegateAdapter combines sub-adapters for the VirtualLayoutManager. This screen adds
        // only one, laid out as a single linear column.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        //适配器
        adapter = new RedEnvelopesRecordAdapter(activityRef, new LinearLayoutHelper());
        adapter.setData(records);
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redenvelopes_record);
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending request is cancelled before the bound views are cleared by unbind.
        ApiRequest.dispose(request);
        unbinder.unbind();
        // adapter is null only if initView did not run to the point where it is created.
        if (adapter != null){
            adapter.clearState();
        }
    }

    @OnClick(R.id.toolbar_ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
        }
    }
}
