/*
 * Lists the address for browsing or picking: onResume starts the pull-to-refresh header, its
 * onRefresh calls loadAddresses, and the store_get_address callback clears the shared addresses
 * list, adds at most one row built from the returned data, then updates the empty label and the
 * adapter. In pick mode the adapter's row tap reads the same list by position and returns that
 * row. Only the latest request's disposable is kept, so a new load or onDestroy drops the pending
 * one.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.ReceivingAddressAdapter;
import com.quavimex.minejshop.entity.request.DefaultAddressEntity;
import com.quavimex.minejshop.entity.request.ReceivingAddressEntity;
import com.quavimex.minejshop.listener.OnCancelListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxActivityTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址. Opened from the drawer it shows the addresses and adds new ones (NewAddressActivity).
 * Opened with SELECT_ADDRESS by the order-confirm screens (request 5001), a tapped address goes back
 * as the ADDRESS_ENTITY extra with RESULT_OK. The only address source the server offers is
 * store_get_address, the default address, so that is the address listed.
 */
public class ReceivingAddressActivity extends BaseActivity implements View.OnClickListener {
    private TwinklingRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    private ReceivingAddressAdapter adapter;
    /**
     * Handed to the adapter through setData and read by the row-tap listener; the load callback
     * clears and refills this instance in place, then notifies the adapter.
     */
    private List<ReceivingAddressEntity.DataBean> addresses = new ArrayList<>();
    /**
     * Disposable of the pending store_get_address call, replaced on each load and disposed before
     * the next request and in onDestroy.
     */
    private Disposable listCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);
        // Defaults to false, so a launch without the extra gives the plain browsing screen.
        final boolean selectMode = getIntent().getBooleanExtra("SELECT_ADDRESS", false);
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText(selectMode ? "选择收货地址" : "收货地址");
        findViewById(R.id.toolbar_ivBack).setOnClickListener(this);
        findViewById(R.id.btnAddAddress).setOnClickListener(this);
        mTvEmpty = findViewById(R.id.tvEmpty);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        // The list comes from one request with no paging, so only the pull-down refresh is active.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Both a manual pull and the startRefresh in onResume end up here.
                loadAddresses();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        adapter = new ReceivingAddressAdapter(this, new LinearLayoutHelper());
        adapter.setData(addresses);
        // Only the pickers need a tap: it returns the address to the order screen.
        adapter.setClickEnabled(selectMode);
        adapter.setClickListener(new OnCancelListener() {
            @Override
            public void onCancel(int position) {
                Intent data = new Intent();
                data.putExtra("ADDRESS_ENTITY", addresses.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on return from NewAddressActivity, so a saved address shows at once.
        mRefreshLayout.startRefresh();
    }

    private void loadAddresses() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        // Drops any earlier call first, so overlapping loads (onResume plus a manual pull) don't
        // both apply a result.
        ApiRequest.dispose(listCall);
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                // Runs before any branch, so the spinner stops on failure, unparseable JSON and
                // success alike.
                mRefreshLayout.finishRefreshing();
                if (!success) {
                    showToast(response);
                    return;
                }
                DefaultAddressEntity entity = CommonUtils.fromJsonClass(response, DefaultAddressEntity.class);
                // Unparseable JSON returns here, leaving the previous rows and empty label
                // untouched.
                if (entity == null) return;
                // Cleared before the code check, so a code other than 8, or code 8 with null data,
                // leaves zero rows and shows tvEmpty.
                addresses.clear();
                if (entity.getCode() != 8) {
                    showToast(entity.getClientMessage());
                } else if (entity.getData() != null) {
                    DefaultAddressEntity.DataBean data = entity.getData();
                    // Copies the five fields the row type needs from the single default-address
                    // bean into the list's own bean type.
                    ReceivingAddressEntity.DataBean address = new ReceivingAddressEntity.DataBean();
                    address.setAddress_id(data.getAddress_id());
                    address.setConsignee(data.getConsignee());
                    address.setMobile(data.getMobile());
                    address.setAddress(data.getAddress());
                    address.setIs_one(data.getIs_one());
                    addresses.add(address);
                }
                mTvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
        listCall = request.request(params, "store_get_address");
    }

    @Override
    public void onClick(View view) {
        // Only btnAddAddress and the toolbar back view have this listener, so any other id here is
        // the back view.
        if (view.getId() == R.id.btnAddAddress) {
            RxActivityTool.skipActivity(activityRef, NewAddressActivity.class);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending load so its callback doesn't update views of a destroyed screen.
        ApiRequest.dispose(listCall);
    }
}
