/*
 * Shows a paged, pull-to-refresh list of goods for one category, whose id and name arrive as the
 * CATE_ID and CATE_NAME extras. initView builds the list as a divider, the goods adapter and
 * another divider, then starts a refresh. initEvent makes refresh reset page to 1 and load-more
 * advance it, and both then call requestData. requestData sends token, category, page and page
 * size to store_cate_lister. Its callback stops both refresh animations, then either merges the
 * rows through updateData or rolls page back and shows a toast.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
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
import com.alibaba.android.vlayout.k.n;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.DividerAdapter;
import com.quavimex.minejshop.adapter.GoodsFliterAdapter;
import com.quavimex.minejshop.entity.request.GoodsManageClassifyDetailEntity;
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
import java.util.LinkedList;
import java.util.List;

/**
 * 分类列表过滤
 */

public class GoodsFliterActivity extends BaseActivity {

  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.refreshLayout)
  TwinklingRefreshLayout mRefreshLayout;
  @BindView(R.id.toolbar_tvTitle)
  TextView mTvTitle;

  private Unbinder unbinder;
  /**
   * Stays -1 when the intent has no CATE_ID, and is then sent to the server as "-1".
   */
  private int cateId = -1;//分类id
  /**
   * 1-based page index; load-more raises it before the request, and a failed request lowers it
   * again.
   */
  private int page = 1;
  private int pageSize = 15;
  private Disposable subscription;
  /**
   * One list instance for the whole activity, given to the adapter in initView; updateData only
   * edits it in place before notifying the adapter.
   */
  private List<GoodsManageClassifyDetailEntity.DataBean> dataList = new ArrayList<>();
  private GoodsFliterAdapter adapter;


  /**
   * 更新数据
   */
  private void updateData(List<GoodsManageClassifyDetailEntity.DataBean> data) {
    // A null payload leaves both the list and the adapter untouched.
    if (data == null) {
      return;
    }
    // Page 1 replaces the contents and later pages append: a refresh followed by two load-mores of
    // 15 rows leaves 45 items.
    if (page == 1) {
      dataList.clear();
    }
    dataList.addAll(data);
    adapter.notifyDataSetChanged();
  }


  /**
   * 请求数据
   */
  private void requestData() {
    //请求商品列表
    HttpParams httpParams = new HttpParams();
    httpParams.put("token", token);
    httpParams.put("cate_id", String.valueOf(cateId));
    httpParams.put("page", String.valueOf(page));
    httpParams.put("length", String.valueOf(pageSize));
    // The previous request's subscription is disposed before subscription is reassigned below, so
    // only the newest request stays referenced.
    ApiRequest.dispose(subscription);
    ApiRequest apiRequest = getRequestManager();
    apiRequest.setCallback(new OnToggleListener() {
      @Override
      public void onToggle(String date, boolean successful) {
        // Both animations are stopped whichever gesture started the request, since the callback
        // cannot tell a refresh from a load-more.
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefreshing();
        if (successful) {
          GoodsManageClassifyDetailEntity responseData = CommonUtils.fromJsonClass(date, GoodsManageClassifyDetailEntity.class);
          if (responseData != null) {
            // Only code 8 counts as data. Any other code, like a transport failure, undoes the
            // page bump: at page 3 a load-more asks for 4 and fails, page returns to 3, and the
            // next load-more asks for 4 again.
            if (responseData.getCode() == 8) {
              updateData(responseData.getData());
            } else {
              if (page > 1) page--;
              showToast(responseData.getClientMessage());
            }
          }
        } else {
          if (page > 1) page--;
          showToast(date);
        }
      }
    });

    // The returned subscription is kept so the next request and onDestroy can dispose it.
    subscription = apiRequest.request(httpParams, "store_cate_lister");

  }

  private void initEvent() {
    mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        page++;//加载下一页数据
        requestData();
      }

      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;//刷新到第一页数据
        requestData();
      }
    });
  }

  private void initView() {
    Intent intent = getIntent();
    cateId = intent.getIntExtra("CATE_ID", -1);
    String cateName = intent.getStringExtra("CATE_NAME");
    mTvTitle.setText(cateName);
    mRefreshLayout.setFloatRefresh(true);
    mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
    mRefreshLayout.setBottomView(ViewHelper.createFootView(activityRef));
    mRefreshLayout.startRefresh();
    final VirtualLayoutManager layoutManager = new VirtualLayoutManager(activityRef);
    mRecyclerView.setLayoutManager(layoutManager);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    // Keeps up to 20 recycled views of view type 0 in a pool owned by this list.
    viewPool.setMaxRecycledViews(0, 20);
    mRecyclerView.setRecycledViewPool(viewPool);
    final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
    final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    //顶部分割线
    LinearLayoutHelper dividerHelper = new LinearLayoutHelper();
    DividerAdapter dividerAdapter = new DividerAdapter(this, dividerHelper);
    adapters.add(dividerAdapter);
    //两列网格的间距与边距
    n layoutHelper = new n(2);
    layoutHelper.i((int) getResources().getDimension(R.dimen.d_8));
    layoutHelper.k((int) getResources().getDimension(R.dimen.d_10));
    layoutHelper.d((int) getResources().getDimension(R.dimen.d_15));

    layoutHelper.e((int) getResources().getDimension(R.dimen.d_15));
    adapter = new GoodsFliterAdapter(activityRef, layoutHelper);
    adapter.setData(dataList);
    adapters.add(adapter);
    //底部分割线
    dividerHelper = new LinearLayoutHelper();
    dividerAdapter = new DividerAdapter(this, dividerHelper);
    adapters.add(dividerAdapter);

    // The order of the adapters list is the on-screen order: top divider, goods, bottom divider.
    delegateAdapter.c(adapters);
    mRecyclerView.setAdapter(delegateAdapter);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_fliter);
    unbinder = ButterKnife.bind(this);
    initView();
    initEvent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The pending request is disposed before unbinding, because its callback uses mRefreshLayout,
    // which unbind sets to null.
    ApiRequest.dispose(subscription);
    unbinder.unbind();
  }

  @OnClick({R.id.toolbar_ivBack})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.toolbar_ivBack:
        RxActivityTool.finishActivity(activityRef);
        break;
    }
  }
}
