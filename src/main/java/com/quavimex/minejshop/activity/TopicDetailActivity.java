/*
 * Shows one topic: a collapsing header filled from the server (cover, title, note and fan counts,
 * initiator, follow states) above two TopicDetailFragment pages in a tabbed ViewPager. onCreate
 * binds the views, reads the topic id and calls initView. initView builds an empty fragment list
 * shared with the pager adapter, starts loadTopicDetail and attaches the scroll and refresh
 * listeners. The first successful load creates the pages; later loads from pull-to-refresh refresh
 * the visible page. Click handling either opens another screen or sends a follow request. Each
 * running request is kept as a Disposable so onDestroy can dispose it.
 */
package com.quavimex.minejshop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.base.FragmentTabAdapter;
import com.quavimex.minejshop.fragment.TopicDetailFragment;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.listener.OnStringSelectListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.TopicFollowEvent;
import com.quavimex.minejshop.entity.request.TopicDetailHeadEntity;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.widget.NestedSwipeRefreshLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情页
 */
public class TopicDetailActivity extends BaseActivity {
    /**
     * Returned by ButterKnife.bind; onDestroy calls unbind, which sets every bound view field back
     * to null.
     */
    private Unbinder unbinder;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.tvTopicTitle)
    TextView tvTopicTitle;
    @BindView(R.id.tvUserContent)
    TextView tvUserContent;
    @BindView(R.id.tvTopicAttention)
    StrokeColorText tvTopicAttention;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserAttention)
    TextView tvUserAttention;
    @BindView(R.id.tvTopicContent)
    TextView tvTopicContent;
    @BindView(R.id.fragment_mine_commTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.ll_TAB)
    LinearLayout llTAB;
    @BindView(R.id.collaspstoolbar)
    CollapsingToolbarLayout collaspstoolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.refresh_layout)
    NestedSwipeRefreshLayout refreshLayout;
    @BindView(R.id.fragment_tvTool)
    TextView fragmentTvTool;
    @BindView(R.id.fragment_mine_ivSet)
    ImageView ivBack;
    @BindView(R.id.fragment_mine_tvName)
    TextView mTvName;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    /**
     * Holds the same list instance as fragments, so adding to that list and calling
     * notifyDataSetChanged is enough to show new pages.
     */
    private FragmentTabAdapter pagerAdapter;
    private List<Fragment> fragments;
    private PaymentDialog loadingDialog;
    /**
     * Null until a load succeeds with data; the click handlers check it before reading topic or
     * initiator ids.
     */
    private TopicDetailHeadEntity.DataBean topicData;
    private Disposable userAttentionCall, topicAttentionCall;
    private Disposable topicDetailCall;
    /**
     * Read from the TOPIC_ID intent extra; -1 when the extra is absent, and then sent to the
     * server unchanged.
     */
    private int topicId;

    /**
     * 关注/取消关注话题
     */
    private void followTopic(final int topicId, final StrokeColorText tvAtt) {
        HttpParams httpParams = new HttpParams();
        // token is inherited from BaseActivity; both the follow and detail requests send it with
        // the topic id.
        httpParams.put("token", token);
        httpParams.put("topicid", String.valueOf(topicId));

        // Shown before the request starts; both onSuccess and logMessage dismiss it, so it is
        // closed on whichever of the two runs.
        loadingDialog.showLoading("加载中");
        // The returned Disposable is stored so onDestroy can cancel a follow request that is still
        // running.
        topicAttentionCall = ApiRequest.enqueueWithParams(
                userAttentionCall,
                new JsonCallback<BaseEntity>("discover_attention_topic") {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        loadingDialog.dismiss();
                        // Code 8 is the only branch that changes the button; any other code just
                        // toasts the server's client message.
                        if (entity.getCode() == 8) {
                            // The follow/unfollow outcome is read from the internal message text:
                            // an exact match with the follow-success text means now following
                            // (state 1, grey color _9), and any other message is treated as
                            // unfollowed (state 0, white).
                            if (TextUtils.equals(entity.getInternalMessage(), "关注话题成功")) {
                                tvAtt.setText("已关注");
                                tvAtt.setColor(activityRef.getResources().getColor(R.color._9));
                                postStickyEvent(new TopicFollowEvent(topicId, 1));
                            } else {
                                postStickyEvent(new TopicFollowEvent(topicId, 0));
                                tvAtt.setText("+关注");
                                tvAtt.setColor(Color.WHITE);
                            }
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }

                    @Override
                    public void logMessage(int logLevel, String message) {
                        super.logMessage(logLevel, message);
                        loadingDialog.dismiss();
                    }
                },
                httpParams
        );
    }


    /**
     * Builds exactly two pages, with type 0 and type 1 in the same order as the titles {"最新",
     * "最热"} in initView, each carrying the topic id. A second call would append two more pages, so
     * loadTopicDetail only calls it while the list is empty.
     */
    private void setupFragments() {
        for (int i = 0; i < 2; i++) {
            Fragment fragment = new TopicDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putInt("topic_id", topicId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    private void loadTopicDetail() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("topicid", String.valueOf(topicId));
        // Any earlier detail request is disposed before a new one starts, so overlapping
        // pull-to-refresh calls cannot both update the header.
        ApiRequest.dispose(topicDetailCall);

        topicDetailCall = ApiRequest.enqueueWithParams(
                topicDetailCall,
                new JsonCallback<TopicDetailHeadEntity>("discover_topic_detail_one") {
                    @Override
                    public void onSuccess(TopicDetailHeadEntity entity) {
                        if (entity.getCode() == 8) {
                            topicData = entity.getData();
                            // A success response without data returns silently: no toast, and no
                            // pages are created.
                            if (topicData == null) {
                                return;
                            }
                            ImageLoader.loadImageWithFade(activityRef, topicData.getCover(), ivBackground);
                            tvTopicTitle.setText("#" + topicData.getTopic_title());
                            mTvName.setText("#" + topicData.getTopic_title());

                            // With 12 notes and 3 fans this produces "笔记  12  粉丝  3".
                            String content = "笔记  " + topicData.getNotes_count() + "  粉丝  " + topicData.getFans_count();
                            tvUserContent.setText(content);
                            // A together_topic of 0 shows the follow label in white; any other
                            // value shows "已关注" in color _6.
                            if (topicData.getTogether_topic() == 0) {
                                tvTopicAttention.setText("关 注");
                                tvTopicAttention.setColor(Color.WHITE);
                            } else {
                                tvTopicAttention.setText("已关注");
                                tvTopicAttention.setColor(activityRef.getResources().getColor(R.color._6));
                            }
                            String headUrl = topicData.getCportrait();
                            // An empty or null portrait URL falls back to the bundled default head
                            // image.
                            if (TextUtils.isEmpty(headUrl)) {
                                ivHead.setImageResource(R.mipmap.ic_default_head);
                            } else {
                                ImageLoader.loadHead(activityRef, headUrl, ivHead);
                            }
                            tvUserName.setText(topicData.getCnicakname() + "(发起人)");

                            // together_person works like together_topic, but for the initiator's
                            // button, using text colors instead of a stroke color.
                            if (topicData.getTogether_person() == 0) {
                                tvUserAttention.setText("+关注");
                                tvUserAttention.setTextColor(activityRef.getResources().getColor(R.color.black_121213));
                            } else {
                                tvUserAttention.setText("已关注");
                                tvUserAttention.setTextColor(activityRef.getResources().getColor(R.color._9));
                            }

                            tvTopicContent.setText("简介:" + topicData.getTopic_content());
                            // The first successful load creates the pages. Later loads refresh the
                            // visible page, found by using the pager's current index into the
                            // shared list. Nothing here stops the refresh spinner; only
                            // setRefreshing does.
                            if (fragments.isEmpty()) {
                                setupFragments();
                            } else {
                                TopicDetailFragment fragment = (TopicDetailFragment) fragments.get(viewPager.getCurrentItem());
                                fragment.refresh();
                            }
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                },
                httpParams
        );
    }

    private void initEvent() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset runs from 0 (expanded) down to minus the total scroll range
                // (collapsed), so alpha goes from 0 to 1. For example, a range of 400 and an
                // offset of -200 give 0.5, which is above 0.4, so the status bar turns dark, the
                // back icon turns black and the title shows.
                float alpha = Math.abs(i * 1f) / (appBarLayout.getTotalScrollRange());
                // The toolbar is null after unbind, so a late offset callback does nothing.
                if (null == toolbar) {
                    return;
                }
                toolbar.setBackgroundColor(ViewHelper.withAlpha(Color.WHITE, alpha));
                mTvName.setVisibility(View.VISIBLE);
                if (alpha > 0.4) {
                    ScreenUtils.setStatusBarDarkMode(activityRef, true);
                    ivBack.setColorFilter(Color.BLACK);
                    mTvName.setVisibility(View.VISIBLE);
                } else {
                    ScreenUtils.setStatusBarDarkMode(activityRef, false);
                    ivBack.setColorFilter(Color.WHITE);
                    mTvName.setVisibility(View.INVISIBLE);
                }

                // Swipe-to-refresh is enabled only when the bar is fully expanded (offset 0), or
                // while a refresh is already running, so a pull inside a collapsed header does not
                // start a reload.
                if (i != 0 && !refreshLayout.isRefreshing()) {
                    refreshLayout.setEnabled(false);
                } else {
                    refreshLayout.setEnabled(true);
                }
            }
        });


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the header; when that succeeds, the current page is refreshed too.
                loadTopicDetail();
            }
        });
    }

    /**
     * The fragment list and adapter must exist before loadTopicDetail, because its success
     * callback fills or reads that list. The same titles array labels both the adapter and the tab
     * layout.
     */
    private void initView() {
        fragments = new ArrayList<>();
        final String[] titles = {"最新", "最热"};
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        mTabLayout.setTabData(CommonUtils.buildTabEntities(titles));
        // Sets the spinner's end position to 70dp below the top.
        int progressViewEnd = ScreenUtils.dp2px(activityRef, 70);
        refreshLayout.setProgressViewOffset(true, 0, progressViewEnd);
        ViewHelper.bindTabWithPager(mTabLayout, viewPager);
        loadTopicDetail();
        initEvent();

    }

    /**
     * Public so code outside this class can start or stop the spinner; the null check covers calls
     * made after unbind.
     */
    public void setRefreshing(boolean refreshing) {
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        unbinder = ButterKnife.bind(this);
        topicId = getIntent().getIntExtra("TOPIC_ID", -1);
        // Created before initView so followTopic can use it.
        loadingDialog = new PaymentDialog(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound first, and then all three requests are disposed so their callbacks
        // stop running.
        unbinder.unbind();
        loadingDialog.dismiss();
        ApiRequest.dispose(userAttentionCall);
        ApiRequest.dispose(topicAttentionCall);
        ApiRequest.dispose(topicDetailCall);
        loadingDialog = null;
    }

    /**
     * The cases for cvTakeTopic and ivHead only fill clazz and bundle, and the screen is started
     * after the switch. The other cases act directly or return early.
     */
    @OnClick({R.id.fragment_mine_ivSet_click, R.id.ivHead, R.id.tvUserAttention, R.id.tvTopicAttention, R.id.cvTakeTopic})
    public void onViewClicked(final View view) {
        Bundle bundle = null;
        Class clazz = null;
        StrokeColorText tv_att;
        switch (view.getId()) {
            case R.id.fragment_mine_ivSet_click:
                getActivity().finish();
                break;
            case R.id.cvTakeTopic:
                // Returns early when checkLoginOrRedirect returns true (called with 201), or when
                // the topic has not loaded yet.
                if (topicData == null || IntentUtils.checkLoginOrRedirect(this, 201)) {
                    return;
                }
                bundle = new Bundle();
                bundle.putString("TOPIC_TITLE", topicData.getTopic_title());
                bundle.putInt("TOPIC_ID", topicData.getTopic_id());
                clazz = ReleaseNoteActivity.class;
                break;
            case R.id.ivHead:
                if (topicData == null) {
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("PERSON_ID", topicData.getClient_user_id());
                bundle.putInt("USER_TYPE", topicData.getUser_type());
                clazz = LookOthersInfoActivity.class;
                break;
            case R.id.tvTopicAttention:
                if (IntentUtils.checkLoginOrRedirect(this, 201)) {
                    return;
                }
                if (topicData != null) {
                    tv_att = (StrokeColorText) view;
                    followTopic(topicData.getTopic_id(), tv_att);
                }
                break;
            case R.id.tvUserAttention:
                if (topicData == null || IntentUtils.checkLoginOrRedirect(this, 201)) {
                    return;
                }
                // The callback updates the clicked view from isFollow (1 means following, shown in
                // grey _9) only on success, but shows the message toast in every case.
                userAttentionCall = ApiRequest.followUser(userAttentionCall, token, topicData.getClient_user_id(), new OnStringSelectListener() {
                    @Override
                    public void onStringSelected(String message, int isFollow, boolean issuccess) {
                        if (issuccess) {
                            ((TextView) view).setText(isFollow == 1 ? "已关注" : "关  注");
                            ((TextView) view).setTextColor(isFollow == 1 ? activityRef.getResources().getColor(R.color._9) : activityRef.getResources().getColor(R.color.black_121213));
                        }
                        showToast(message);
                    }
                });
                break;
        }
        // clazz is non-null only for cvTakeTopic and ivHead, so only those two cases start an
        // activity.
        if (clazz != null) {
            IntentUtils.startActivityWithExtras(activityRef, clazz, bundle);
        }

    }
}
