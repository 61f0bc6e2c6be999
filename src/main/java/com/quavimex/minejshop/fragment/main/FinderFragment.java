/*
 * onCreate sets the layout and registers for events before the base class inflates the view.
 * initView wires the search button and the horizontal topic list, then either finds the follow
 * feed the child fragment manager restored or adds a new one, and fetches the topics. Each fetch
 * cancels the one before it, and a reply is dropped once the view is gone, which topicsView being
 * null marks. The EventBus subscription spans view recreations, from onCreate to onDestroy, so the
 * event handlers check followFragment before using it.
 */
package com.quavimex.minejshop.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.SearchActivity;
import com.quavimex.minejshop.adapter.RecommendTopicAdapter;
import com.quavimex.minejshop.entity.event.NotePraiseEvent;
import com.quavimex.minejshop.entity.event.UserFollowEvent;
import com.quavimex.minejshop.entity.request.FinderRecommendTopicEntity;
import com.quavimex.minejshop.fragment.FollowFragment;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现: a strip of recommended topics (discover_topic, each opening its topic) over the feed of the
 * people the user follows (FollowFragment). Likes and follows made anywhere in the app reach the
 * feed through NotePraiseEvent and UserFollowEvent.
 */
public class FinderFragment extends BaseFragment {
    /**
     * Set in initView; null until the first view is made, which the event handlers check.
     */
    private FollowFragment followFragment;
    private RecyclerView topicsView;
    private RecommendTopicAdapter topicAdapter;
    /**
     * Owned here and handed to the adapter once; loadTopics clears and refills this same list, and
     * notifyDataSetChanged makes the adapter show the change.
     */
    private List<FinderRecommendTopicEntity.DataBean> topics = new ArrayList<>();
    /**
     * The pending discover_topic call, disposed before a new fetch and when the view is destroyed.
     */
    private Disposable topicCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onCreateView, which inflates layoutId.
        layoutId = R.layout.fragment_finder;
        // Tied to the fragment, not its view, so events that arrive while the view is gone still
        // reach the handlers.
        registerEventBus();
    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.finder_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, SearchActivity.class);
            }
        });
        topicsView = rootView.findViewById(R.id.finder_topics);
        topicsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        topicAdapter = new RecommendTopicAdapter(context);
        topicAdapter.setItems(topics);
        topicsView.setAdapter(topicAdapter);

        // After a configuration change the child manager restores the follow feed itself; looking
        // it up first keeps a second copy from being added to the container.
        followFragment = (FollowFragment) getChildFragmentManager().findFragmentById(R.id.finder_follow_container);
        if (followFragment == null) {
            followFragment = (FollowFragment) FollowFragment.newInstance(null);
            getChildFragmentManager().beginTransaction().add(R.id.finder_follow_container, followFragment).commit();
        }
        loadTopics();
    }

    /**
     * MainActivity calls this each time the tab is shown again: the topics are fetched anew.
     */
    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Before the first view, or after onDestroyView has nulled topicsView, the fetch is
        // skipped; initView loads the topics when a view is made.
        if (topicsView != null) loadTopics();
    }

    private void loadTopics() {
        // Cancels a fetch still in flight, so an older reply cannot overwrite a newer one.
        ApiRequest.dispose(topicCall);
        ApiRequest request = getUserSession();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                // A reply that arrives after onDestroyView finds topicsView null and is dropped.
                if (!success || topicsView == null) return;
                FinderRecommendTopicEntity entity = CommonUtils.fromJsonClass(response, FinderRecommendTopicEntity.class);
                // Only code 8 refreshes the list; any other code, or a reply that does not parse,
                // leaves the shown topics as they are.
                if (entity == null || entity.getCode() != 8) return;
                topics.clear();
                // Null data counts as an empty list, which hides the topic strip.
                if (entity.getData() != null) topics.addAll(entity.getData());
                rootView.findViewById(R.id.finder_topics_root).setVisibility(topics.isEmpty() ? View.GONE : View.VISIBLE);
                topicAdapter.notifyDataSetChanged();
            }
        });
        topicCall = request.request(new HttpParams(), "discover_topic");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotePraiseEvent(NotePraiseEvent event) {
        // Before initView runs there is no feed, so the event is dropped and the feed is not told
        // of it later.
        if (followFragment == null) return;
        // praise 1 is a new like, 2 a removed one.
        followFragment.updateNoteState(1, event.getNote_id(), event.getPraise() == 1 ? 1 : 0, -1, event.getNumber());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserFollowEvent(UserFollowEvent event) {
        // Type 2 passes the user id and the follow state, with -1 in the places the like event
        // fills.
        if (followFragment != null) followFragment.updateNoteState(2, event.getUser_id(), -1, event.getIs_follow(), -1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the topic fetch along with the view; nulling topicsView marks the view as gone for
        // the callback and for handleIntent.
        ApiRequest.dispose(topicCall);
        topicsView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }
}
