/*
 * Shows the goods matching a list of ids received in the "params" extra, in a two-column vlayout
 * list titled with the scan results. onCreate builds the list and adapter first, then sends the
 * ids as JSON to the "find_goods_blue" request. A successful response is appended to goodsList,
 * the list shared with the adapter, and the adapter is told to redraw. The pending request is
 * disposed in onDestroy.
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
import com.alibaba.android.vlayout.k.n;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.SearchGoodsAdapter;
import com.quavimex.minejshop.entity.request.SearchGoodsEntity;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.JsonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BleGoodsListActivity extends BaseActivity {
    @BindView(R.id.toolbar_tvTitle)
    TextView titleTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Handle of the pending request; it is passed back into enqueueWithParams and disposed in
     * onDestroy.
     */
    private io.reactivex.disposables.Disposable subscription;
    private SearchGoodsAdapter adapter;
    /**
     * Given to the adapter in initView; onSuccess appends to this same object and then notifies
     * the adapter.
     */
    private List<SearchGoodsEntity.DataBean> goodsList = new ArrayList<>();
    private String goodsIds;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_only_title_list);
        unbinder = ButterKnife.bind(this);
        // initView must run before loadGoods, because the response handler uses the adapter it
        // creates.
        initView();
        ArrayList<String> idList = getIntent().getStringArrayListExtra("params");
        // With a missing or empty id list no request is sent, and the list stays empty.
        if (idList != null && idList.size() > 0) {
            goodsIds = JsonUtils.toJson(idList);
            loadGoods();
        }
    }

    private void loadGoods() {
        HttpParams params = new HttpParams();
        params.put("ids", goodsIds);
        subscription = ApiRequest.enqueueWithParams(subscription, new JsonCallback<SearchGoodsEntity>("find_goods_blue") {
            @Override
            public void logMessage(int code, String result) {
                super.logMessage(code, result);
            }

            @Override
            public void onSuccess(SearchGoodsEntity response) {
                // Only code 8 counts as success; any other code shows the server's client message
                // and leaves the list unchanged.
                if (response.getCode() == 8) {
                    goodsList.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getClientMessage());
                }
            }
        }, params);
    }

    private void initView() {
        //初始化
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0 in the pool.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager);
        n doubleColumnHelper = ViewHelper.createGridLayoutHelper(this);
        adapter = new SearchGoodsAdapter(this, doubleColumnHelper);
        adapter.setData(goodsList);
        List<DelegateAdapter.Adapter> itemList = new LinkedList<>();
        itemList.add(adapter);
        delegateAdapter.c(itemList);
        // 设置适配器
        mRecyclerView.setAdapter(delegateAdapter);
        titleTv.setText("扫描结果");
    }

    @OnClick({R.id.toolbar_ivBack, R.id.toolbar_rightTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a late response from updating the destroyed screen.
        ApiRequest.dispose(subscription);
        unbinder.unbind();
    }
}
