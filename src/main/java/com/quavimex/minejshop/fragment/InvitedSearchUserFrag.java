/*
 * Lists users in a pull-to-refresh RecyclerView in one of three modes chosen by type: 0 searches
 * for a single user by mobile number, 1 pages through the follow list, and 2 pages through the
 * fans list. setType must be called before the view is built, because initListener and
 * initRecyclerView both read type. initView binds the views, builds the adapter, then wires
 * refresh callbacks that reset or advance page and route to loadData. Every loader writes into the
 * users list the adapter was given and then notifies the adapter. Each loader keeps its Disposable
 * in request, so it can be replaced on the next call or disposed in onDestroyView.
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
import com.quavimex.minejshop.adapter.SearchUsersAdapter2;
import com.quavimex.minejshop.entity.request.MineFansEntity;
import com.quavimex.minejshop.entity.request.SearchRecommendBean;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.badge.BadgeState;
import com.quavimex.minejshop.badge.BadgeManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class InvitedSearchUserFrag extends BaseFragment {

	public InvitedSearchUserFrag() {

	}

	@BindView(R.id.refreshlayout)
	TwinklingRefreshLayout mRefreshLayout;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	private Unbinder unbinder;
	private VirtualLayoutManager layoutManager;
	private DelegateAdapter delegateAdapter;

	private SearchUsersAdapter2 userAdapter;
	/**
	 * Same list object handed to userAdapter.setData, so the loaders change it in place and only
	 * need notifyDataSetChanged to redraw.
	 */
	private List users = new ArrayList();
	/**
	 * 1-based page index; onRefresh resets it to 1, and onLoadMore increments it before loading.
	 */
	private int page = 1;
	private int pageSize = 15;
	private int type;
	public String mobile = "";
	/**
	 * Disposable of the latest request; it is passed to ApiRequest.dispose or enqueueWithParams
	 * before being replaced.
	 */
	private Disposable request;

	/**
	 * Returns this so it can be chained after construction; without a call type stays 0 (search
	 * mode), which also skips the automatic first refresh.
	 */
	public InvitedSearchUserFrag setType(int type) {
		this.type = type;
		return this;
	}

	/**
	 * Triggers the search at once; searchUser returns without a request while mobile is null or
	 * empty.
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
		searchUser();
	}

	/**
	 * Replaces the whole list with the one returned user, so repeated searches never accumulate
	 * rows; a null user leaves the list as it was.
	 */
	private void showUser(SearchRecommendBean.DataBean user) {
		if (user == null) return;
		users.clear();
		List<SearchRecommendBean.DataBean> temp = new ArrayList<>();
		temp.add(user);
		users.addAll(temp);
		userAdapter.setData(users);
		userAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initView() {
		// Views must be bound first because initRecyclerView and initListener both use
		// mRefreshLayout and mRecyclerView.
		unbinder = ButterKnife.bind(this, rootView);
		initRecyclerView();
		// Runs after initRecyclerView because startRefresh fires onRefresh, whose loaders notify
		// userAdapter.
		initListener();
	}

	private void initListener() {
		mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				super.onLoadMore(refreshLayout);
				page += 1;
				loadData();
			}

			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				page = 1;
				loadData();
			}
		});
		// Modes 1 and 2 load their first page immediately; search mode waits for setMobile.
		if (type != 0) {
			mRefreshLayout.startRefresh();
		}
	}

	private void initRecyclerView() {
		mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
		mRefreshLayout.setFloatRefresh(true);
		mRefreshLayout.setBottomView(ViewHelper.createFootView(context));
		layoutManager = new VirtualLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(layoutManager);
		final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		// Keeps up to 20 recycled views of view type 0 in a pool owned by this RecyclerView.
		viewPool.setMaxRecycledViews(0, 20);
		mRecyclerView.setRecycledViewPool(viewPool);
		delegateAdapter = new DelegateAdapter(layoutManager);
		userAdapter = new SearchUsersAdapter2(getActivity(), new LinearLayoutHelper());
		userAdapter.setData(users);
		delegateAdapter.addAdapter(userAdapter);
		mRecyclerView.setAdapter(delegateAdapter);
		// type is read here once, so it must already hold its final value when the view is built.
		userAdapter.setListType(type);
	}

	/**
	 * Type values other than 0, 1 and 2 load nothing. For type 0, both refresh and load-more call
	 * searchUser, which replaces the list whatever page holds.
	 */
	public void loadData() {
		switch (type) {
			case 0:
				searchUser();
				break;
			case 1:
				loadFollowData();
				break;
			case 2:
				loadFansData();
				break;
		}
	}

	private void loadFansData() {
		HttpParams httpParams = new HttpParams();
		httpParams.put("token", token);
		httpParams.put("page", String.valueOf(page));
		httpParams.put("length", String.valueOf(pageSize));
		ApiRequest user = new ApiRequest();
		ApiRequest.dispose(request);
		user.setCallback(new OnToggleListener() {
			@Override
			public void onToggle(String response, boolean isSuccess) {
				// Both indicators are finished first, so the spinner stops on success and on
				// failure alike.
				mRefreshLayout.finishRefreshing();
				mRefreshLayout.finishLoadmore();
				if (isSuccess) {
					//刷新badge
					BadgeState instance = new BadgeState(BadgeState.BadgeType.APP_TYPE);
					// On any successful response, the fans counter in the current badge data is
					// set to 0 and the new state is published.
					instance.setData(BadgeManager.getInstance().getBadge().getData().setFans(0));
					instance.publish();
					MineFansEntity fansEntity = CommonUtils.fromJsonClass(response, MineFansEntity.class);
					if (fansEntity != null) {
						// Only code 8 takes the list path; any other code shows the server's
						// client message instead.
						if (fansEntity.getCode() == 8) {
							// Page 1 clears before appending, so a refresh replaces the rows while
							// load-more (page 2, 3, ...) adds to them.
							if (page == 1) {
								InvitedSearchUserFrag.this.users.clear();
							}
							if (fansEntity.getData().getList() != null) {
								InvitedSearchUserFrag.this.users.addAll(fansEntity.getData().getList());
							}
							userAdapter.notifyDataSetChanged();
						} else
							showToast(fansEntity.getClientMessage());
					}
				} else {
					showToast(response);
				}
			}
		});
		request = user.request(httpParams, "user_self_fans");
	}

	private void loadFollowData() {
		HttpParams httpParams = new HttpParams();
		httpParams.put("token", token);
		// The follow list is requested from user_self_attention with type 1.
		httpParams.put("type", String.valueOf(1));
		httpParams.put("page", String.valueOf(page));
		httpParams.put("length", String.valueOf(pageSize));
		ApiRequest.dispose(request);
		ApiRequest userSession = this.getUserSession();
		userSession.setCallback(new OnToggleListener() {
			@Override
			public void onToggle(String response, boolean isSuccess) {
				mRefreshLayout.finishRefreshing();
				mRefreshLayout.finishLoadmore();
				if (isSuccess) {
					//刷新badge
					BadgeState instance = new BadgeState(BadgeState.BadgeType.APP_TYPE);
					instance.setData(BadgeManager.getInstance().getBadge().getData().setFollw(0));
					instance.publish();
					MineFansEntity fansEntity = CommonUtils.fromJsonClass(response, MineFansEntity.class);
					if (fansEntity != null) {
						if (fansEntity.getCode() == 8) {
							MineFansEntity.DataBean data = fansEntity.getData();
							if (page == 1) {
								InvitedSearchUserFrag.this.users.clear();
							}
							if (data.getList() != null) {
								InvitedSearchUserFrag.this.users.addAll(data.getList());
								// A full page keeps load-more on: with pageSize 15, a reply of 15
								// rows allows another page, while 9 rows turns it off.
								mRefreshLayout.setEnableLoadmore(data.getList().size() >= pageSize);
							} else {
								//没有数据的时候
								mRefreshLayout.setEnableLoadmore(false);
							}
							userAdapter.notifyDataSetChanged();
						} else
							showToast(fansEntity.getClientMessage());
					}
				} else {
					showToast(response);
				}
			}
		});
		request = userSession.request(httpParams, "user_self_attention");
	}


	private void searchUser() {
		if (TextUtils.isEmpty(mobile)) return;
		HttpParams params = new HttpParams();
		// The token is read through RxSPTool under the key "token" rather than from the inherited
		// token field.
		params.put("token", RxSPTool.getString(context, "token"));
		params.put("mobile", mobile);
		params.put("page", String.valueOf(page));
		params.put("length", String.valueOf(pageSize));
		// The previous Disposable is handed to enqueueWithParams, and its return value becomes the
		// new request.
		request = ApiRequest.enqueueWithParams(request, new JsonCallback<SearchRecommendBean>("search_recommend ") {
			@Override
			public void onSuccess(SearchRecommendBean entity) {
				mRefreshLayout.finishRefreshing();
				mRefreshLayout.finishLoadmore();
				if (entity.getCode() == 8) {
					showUser(entity.getData());
				} else {
					showToast(entity.getClientMessage());
				}
			}
		}, params);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// layoutId is assigned in onCreate, which Android runs before onCreateView.
		layoutId = R.layout.fragment_search_user;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Disposed in the same step as unbinding, because the callbacks call mRefreshLayout, which
		// unbind sets to null.
		ApiRequest.dispose(request);
		unbinder.unbind();
	}
}
