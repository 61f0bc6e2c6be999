/*
 * Shows the topics a user follows in a paged pull-to-refresh list and lets each row be followed or
 * unfollowed after confirmation. The lazy base calls initData, whose startRefresh drives onRefresh
 * into loadTopics; replies go through showTopics into the topics list shared with the adapter. A
 * follow click opens a confirm dialog, followTopic sends the change, and the result is posted as a
 * TopicFollowEvent. onTopicFollowEvent, registered in onCreate, uses that event to update the
 * matching row. Requests are held in topicRequest and followRequest and disposed in onDestroy.
 */
package com.quavimex.minejshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.MineFollowActivity;
import com.quavimex.minejshop.adapter.MineFollowTopicAdapter;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.TopicFollowEvent;
import com.quavimex.minejshop.entity.request.MineFollowTopicEntity;
import com.quavimex.minejshop.fragment.base.BaseLazyFragment;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFollowTopicFragment extends BaseLazyFragment {

	@BindView(R.id.refreshLayout)
	TwinklingRefreshLayout mRefreshLayout;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	private Unbinder unbinder;
	private MineFollowTopicAdapter adapter;

	private List<MineFollowTopicEntity.DataBean.ListBean> topics = new ArrayList<>();
	private int page = 1;
	private int pageSize = 15;
	private Disposable topicRequest, followRequest;
	/**
	 * -1 means no PERSON_ID argument was given, so loadTopics sends the token instead of a person
	 * id.
	 */
	private int personId = -1;
	private RxDialogSureCancel confirmDialog = null;
	private PaymentDialog loadingDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutId = R.layout.layout_recyclerview;
		// Registered here and unregistered in onDestroy, so onTopicFollowEvent receives events
		// from creation until destruction.
		registerEventBus();
	}

	@Override
	protected void initView() {
		unbinder = ButterKnife.bind(this, rootView);
		loadingDialog = new PaymentDialog(activity);
		// initRecyclerView must run before initListener, which attaches the click listener to the
		// adapter created there.
		initRecyclerView();
		initListener();

	}

	@Override
	protected void initData() {
		// startRefresh triggers onRefresh, which resets page to 1 and calls loadTopics.
		mRefreshLayout.startRefresh();
	}

	private void initListener() {
		mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				super.onLoadMore(refreshLayout);
				page += 1;
				loadTopics();
			}

			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				page = 1;
				loadTopics();
			}
		});
		adapter.setListener(new MineFollowTopicAdapter.OnFollowClickListener() {
			@Override
			public void onFollowClick(int position, int isFollow) {
				showFollowDialog(position, isFollow);
			}
		});
	}

	private void showFollowDialog(int position, int isFollow) {
		// When the check returns true, the method stops and no dialog opens.
		if(IntentUtils.checkLoginOrRedirect(activity,201))
			return;
		confirmDialog = null;
		confirmDialog = new RxDialogSureCancel(activity);
		confirmDialog.setTitle("提示");
		// isFollow 1 asks to cancel following ("confirm unfollowing this topic?"); any other value
		// asks to follow.
		String content = isFollow == 1 ? "确认取消该话题关注吗？" : "确认关注该话题吗？";
		confirmDialog.setContent(content);
		confirmDialog.getSureView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
				// position indexes topics as they are when the button is pressed.
				followTopic(position);
			}
		});
		confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog.show();
	}

	private void followTopic(int position) {
		// The same endpoint serves both follow and unfollow, and the reply's message tells which
		// one happened.
		MineFollowTopicEntity.DataBean.ListBean listBean = this.topics.get(position);
		HttpParams httpParams = new HttpParams();
		httpParams.put("token", token);
		httpParams.put("topicid", String.valueOf(listBean.getTopic_id()));
		loadingDialog.showLoading("加载中");
		ApiRequest.dispose(followRequest);
		ApiRequest userSession = getUserSession();
		userSession.setCallback(new OnToggleListener() {
			@Override
			public void onToggle(String response, boolean isSuccess) {
				loadingDialog.dismiss();
				if (isSuccess) {
					BaseEntity baseEntity = CommonUtils.fromJsonClass(response, BaseEntity.class);
					if (baseEntity != null) {
						if (baseEntity.getCode() == 8) {
							// The event carries 1 only when the internal message equals "关注话题成功"
							// (topic followed), and 0 otherwise; onTopicFollowEvent below uses it
							// to update the row.
							postEvent(new TopicFollowEvent(listBean.getTopic_id(), TextUtils.equals(baseEntity.getInternalMessage(), "关注话题成功") ? 1 : 0));
						} else
							showToast(baseEntity.getClientMessage());
					}
				} else {
					showToast(response);
				}
			}
		});
		followRequest = userSession.request(httpParams, "discover_attention_topic");
	}

	private void showTopics(List<MineFollowTopicEntity.DataBean.ListBean> datas) {
		// Page 1 replaces the list; later pages append to it.
		if (page == 1) {
			this.topics.clear();
		}
		if (datas != null) {
			this.topics.addAll(datas);
			// A full page means more may exist: with pageSize 15, a reply of 15 rows keeps
			// load-more on, while 7 rows or a null list turns it off.
			if (datas.size() >= pageSize) {
				mRefreshLayout.setEnableLoadmore(true);
			} else {
				mRefreshLayout.setEnableLoadmore(false);
			}
		} else {
			mRefreshLayout.setEnableLoadmore(false);
		}
		adapter.setData(this.topics);
		adapter.notifyDataSetChanged();
	}

	private void initRecyclerView() {
		// Requires an arguments Bundle; a null getArguments() would throw here.
		if (this.getArguments().containsKey("PERSON_ID")) {
			this.personId = this.getArguments().getInt("PERSON_ID");
		}
		mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activity));
		mRefreshLayout.setBottomView(ViewHelper.createFootView(activity));
		mRefreshLayout.setFloatRefresh(true);
		VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
		mRecyclerView.setLayoutManager(layoutManager);
		final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		viewPool.setMaxRecycledViews(0, 20);
		mRecyclerView.setRecycledViewPool(viewPool);
		adapter = new MineFollowTopicAdapter(activity, new LinearLayoutHelper());
		if (topics == null)
			topics = new ArrayList<>();
		adapter.setData(topics);
		DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
		delegateAdapter.addAdapter(adapter);
		mRecyclerView.setAdapter(delegateAdapter);
	}

	private void loadTopics() {
		HttpParams httpParams = new HttpParams();
		String key, value;
		// With a PERSON_ID the list is fetched for that person, otherwise for the token holder; it
		// is sent with type 2 to the same user_self_attention endpoint that the follow-user list
		// calls with type 1.
		if (this.personId != -1) {
			key = "person_id";
			value = String.valueOf(this.personId);
		} else {
			key = "token";
			value = token;
		}
		httpParams.put(key, value);
		httpParams.put("type", String.valueOf(2));
		httpParams.put("page", String.valueOf(page));
		httpParams.put("length", String.valueOf(pageSize));
		ApiRequest.dispose(topicRequest);
		ApiRequest userSession = getUserSession();
		userSession.setCallback(new OnToggleListener() {
			@Override
			public void onToggle(String response, boolean isSuccess) {
				mRefreshLayout.finishRefreshing();
				mRefreshLayout.finishLoadmore();
				if (isSuccess) {
					MineFollowTopicEntity followTopicEntity = CommonUtils.fromJsonClass(response, MineFollowTopicEntity.class);
					if (followTopicEntity != null) {
						if (followTopicEntity.getCode() == 8) {
							MineFollowTopicEntity.DataBean dataBean = followTopicEntity.getData();
							// The host activity must be a MineFollowActivity, because the totals
							// reach it through a cast that otherwise throws.
							if (dataBean != null) {
								((MineFollowActivity) activity).updateTabTitles(dataBean.getTotal_user(), dataBean.getTotal_topic());
							}
							showTopics(dataBean != null ? dataBean.getList() : null);
						} else {
							// Undoes the increment made by onLoadMore: if loading page 3 fails,
							// page returns to 2, so the next load-more asks for page 3 again; page
							// 1 is never decremented.
							if (page > 1) page--;
							showToast(followTopicEntity.getClientMessage());
						}
					}
				} else {
					if (page > 1) page--;
					showToast(response);
				}
			}
		});
		topicRequest = userSession.request(httpParams, "user_self_attention");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both requests are disposed before the views are unbound and the subscriber is removed.
		ApiRequest.dispose(topicRequest);
		ApiRequest.dispose(followRequest);
		topics = null;
		confirmDialog = null;
		unbinder.unbind();
		unregisterEventBus();
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onTopicFollowEvent(final TopicFollowEvent event){
		// Runs on an EventBus background thread, so the scan happens there, stops at the first
		// matching id, and only the adapter notification is posted to the UI thread.
		for(int i = 0;i<topics.size();i++){
			MineFollowTopicEntity.DataBean.ListBean listBean = topics.get(i);
			if(listBean.getTopic_id() == event.getTopic_id()){
				// The row object is changed in place, so the list shared with the adapter already
				// holds the new state when notifyItemChanged runs.
				listBean.setTogether(event.getFollow());
				final int position = i;
				((Activity)activity).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.notifyItemChanged(position);
					}
				});
				break;
			}
		}
	}
}
