/*
 * Shows user search results for the keyword in a paged, pull-to-refresh list. initView binds the
 * views, builds a VirtualLayoutManager and DelegateAdapter list on the users list, then hooks up
 * refresh and load-more. requestUsers cancels any pending call and sends the stored token,
 * keyword, page, length and a type of 2 to "discover_search_one". A reply counts as success only
 * when it parses and its code is 8; updateUsers then replaces or appends rows by page. Any other
 * reply steps page back and shows a message.
 */
package com.quavimex.minejshop.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.SearchUsersAdapter;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.request.SearchUserEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchUserFragment extends BaseFragment {

  @BindView(R.id.refreshlayout)
  TwinklingRefreshLayout mRefreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  private VirtualLayoutManager layoutManager;
  private DelegateAdapter delegateAdapter;
  private SearchUsersAdapter adapter;
  private Unbinder unbinder;
  private Disposable requestHandle;
  public String keyword = "";
  private int page = 1;
  private int pageSize = 15;
  private boolean loadingMore = false;
  /**
   * The adapter holds this same list instance, so changes here appear after notifyDataSetChanged.
   */
  private List<SearchUserEntity.DataBean> users = new ArrayList<>();

  public static SearchUserFragment newInstance(Bundle arguments) {
    return new SearchUserFragment();
  }

  /**
   * Null data leaves the list unchanged. Page 1 replaces the rows, and later pages append, so page
   * 2 with 15 results after 15 gives 30.
   */
  private void updateUsers(List<SearchUserEntity.DataBean> data) {
    if (data == null) return;
    if (page == 1) {
      users.clear();
    }
    users.addAll(data);
    adapter.setData(users);
    adapter.notifyDataSetChanged();
  }

  private void bindListeners() {
    mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // page is advanced before requesting and rolled back if the request fails.
        page += 1;
        requestUsers();
      }

      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        requestUsers();
      }
    });
  }

  private void initViews() {
    mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
    mRefreshLayout.setFloatRefresh(true);
    mRefreshLayout.setBottomView(ViewHelper.createFootView(context));
    layoutManager = new VirtualLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(layoutManager);
    RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
    pool.setMaxRecycledViews(0, 20);
    mRecyclerView.setRecycledViewPool(pool);
    delegateAdapter = new DelegateAdapter(layoutManager);
    adapter = new SearchUsersAdapter(getActivity(), new LinearLayoutHelper());
    adapter.setData(users);
    delegateAdapter.addAdapter(adapter);
    mRecyclerView.setAdapter(delegateAdapter);
  }

  private void requestUsers() {
    if (TextUtils.isEmpty(keyword)) return;
    HttpParams params = new HttpParams();
    // The token is read from the "token" entry of shared preferences on every request.
    String token = RxSPTool.getString(context, "token");
    params.put("token", token);
    params.put("page", String.valueOf(page));
    params.put("keyword", keyword);
    params.put("length", String.valueOf(pageSize));
    params.put("type", String.valueOf(2));
    // Cancelling the earlier call keeps an older page from overwriting a newer result.
    ApiRequest.dispose(requestHandle);
    ApiRequest request = getUserSession();
    request.setCallback(new OnToggleListener() {
      @Override
      public void onToggle(String data, boolean success) {
        // Both indicators are stopped before the reply is checked, so even the early return below
        // leaves them finished.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        if (success) {
          SearchUserEntity entity = CommonUtils.fromJsonClass(data, SearchUserEntity.class);
          // A reply that fails to parse ends here with no message and no change to page.
          if (entity == null) return;
          // Only code 8 is taken as success. Any other code is handled like a failed request,
          // showing the server's client message.
          if (entity.getCode() == 8) {
            loadingMore = false;
            updateUsers(entity.getData());
          } else {
            // A failed load-more on page 2 returns page to 1, so the next load-more asks for page
            // 2 again.
            if (page > 1) page--;
            showToast(entity.getClientMessage());
          }
        } else {
          if (page > 1) page--;
          showToast(data);
        }
      }
    });
    requestHandle = request.request(params, "discover_search_one");
  }

  public void setRefreshEnabled(boolean enabled) {
    mRefreshLayout.setEnableRefresh(enabled);
  }

  /**
   * Empties the list at once. load decides whether a later autoRefreshIfLoading call starts a
   * refresh.
   */
  public void resetUsers(boolean load) {
    loadingMore = load;
    if (users != null) {
      users.removeAll(users);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void initView() {
    unbinder = ButterKnife.bind(this, rootView);
    initViews();
    bindListeners();
  }

  public String getKeyword() {
    return keyword;
  }

  public void autoRefreshIfLoading() {
    if (loadingMore) {
      mRefreshLayout.startRefresh();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    layoutId = R.layout.fragment_search_user;
  }

  @Override
  public void onDestroyView() {
    // The pending request is disposed before unbind nulls the bound views that its callback would
    // use.
    super.onDestroyView();
    ApiRequest.dispose(requestHandle);
    unbinder.unbind();
  }
}
