/*
 * Shows notes from the users being followed in a refreshable list backed by one
 * RecommendListAdapter in follow mode. Nothing loads in initData; the first onResume with a
 * non-empty token starts a refresh, and firstLoad stops later resumes from repeating it.
 * Pull-to-refresh resets page and replaces the notes, load-more advances page and appends, both
 * through loadFollowList and a callback registered on the session request. updateNoteState lets
 * other code push praise or follow changes into matching notes, scanning on a worker thread and
 * notifying rows on the UI thread.
 */
package com.quavimex.minejshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.RecommendListAdapter;
import com.quavimex.minejshop.entity.request.NoteDisplayEntity;
import com.quavimex.minejshop.fragment.base.BaseLazyFragment;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxDeviceTool;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseLazyFragment {

    @BindView(R.id.fragment_follow_refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_follow_recyclerview)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private io.reactivex.disposables.Disposable disposable;

    /**
     * Shared with the adapter through setData; loadFollowList and updateNoteState change it in
     * place.
     */
    private List<NoteDisplayEntity.DataBean> notes = new ArrayList<>();
    private int page = 1;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private RecommendListAdapter adapter;
    private boolean firstLoad = true;

    /**
     * The bundle is ignored; the fragment takes no arguments.
     */
    public static Fragment newInstance(Bundle bundle) {
        return new FollowFragment();
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        setupRefreshListener();
    }

    @Override
    protected void initData() {
    }

    private void setupRefreshListener() {

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void a() {
                super.a();
            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // loadFollowList sends the current page, so it is reset before the call.
                page = 1;
                loadFollowList(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                loadFollowList(false);
            }

            @Override
            public void d() {
                super.d();
            }
        });
    }

    private void setupRecyclerView() {
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(getActivity()));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setBottomView(ViewHelper.createFootView(getActivity()));

        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager);

        com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();

        adapter = new RecommendListAdapter(getActivity(), layoutHelper);
        // Screen width and follow mode are set before the data, and the adapter shares the notes
        // list itself.
        adapter.setScreenWidth(RxDeviceTool.getScreenWidth(getActivity()));
        adapter.setFollowMode(true);
        adapter.setData(notes);
        delegateAdapter.addAdapter(adapter);

        mRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * The notes of the people the user follows, newest first (discover_follow_list). A refresh
     * replaces the list, a later page is appended; code 5 (no more) on a refresh empties it.
     */
    private void loadFollowList(final boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        // Follow pages are fixed at 10 notes, unlike the caller-set page sizes elsewhere.
        params.put("length", "10");
        ApiRequest.dispose(disposable);
        ApiRequest request = getUserSession();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                // Both indicators stop before the result is checked, so every outcome ends them.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                // Parsed only on success; on failure response is the text shown to the user.
                NoteDisplayEntity entity = success ? CommonUtils.fromJsonClass(response, NoteDisplayEntity.class) : null;
                // Codes 8 and 5 are accepted; anything else, or no entity, rolls page back, so a
                // failed load-more of page 3 leaves page 2 and the next attempt asks for 3 again.
                if (entity == null || entity.getCode() != 8 && entity.getCode() != 5) {
                    if (page > 1) page--;
                    // A failed request shows the raw response and a bad code shows clientMessage;
                    // a successful response that does not parse shows nothing.
                    if (!success || entity != null) showToast(success ? entity.getClientMessage() : response);
                    return;
                }
                if (isRefresh) notes.clear();
                // Null data adds nothing, so code 5 on a later page leaves the list as it was.
                if (entity.getData() != null) notes.addAll(entity.getData());
                adapter.notifyDataSetChanged();
            }
        });
        disposable = request.request(params, "discover_follow_list");
    }

    /**
     * 更新帖子状态
     *
     * @param type       1->帖子id 2->用户id
     * @param targetId   帖子/用户 id
     * @param isPraise   点赞状态
     * @param isAttention 关注状态
     * @param praiseCount   点赞数量
     */
    public void updateNoteState(final int type, final int targetId, final int isPraise, final int isAttention, final int praiseCount) {
        // Matches by note id when type is 1, stopping at the first hit, otherwise by author id
        // across all notes, so following a user updates each of their notes. A value of -1 leaves
        // that field alone: isPraise 1, isAttention -1, praiseCount 12 sets only praise and count.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NoteDisplayEntity.DataBean bean;
                for (int i = 0; i < notes.size(); i++) {
                    bean = notes.get(i);
                    if ((type == 1 ? bean.getNote_id() : bean.getClient_user_id()) == targetId) {
                        if (isAttention > -1) bean.setIs_attention(isAttention);
                        if (isPraise > -1) bean.setIs_praise(isPraise);
                        if (praiseCount > -1) bean.setPraise_count(praiseCount);
                        // Copied into a final local because the anonymous Runnable can only
                        // capture final or effectively final variables.
                        final int position = i;
                        ((Activity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(position);
                            }
                        });
                        if (type == 1) break;
                    }
                }
            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which Android runs before onCreateView.
        this.layoutId = R.layout.fragment_follow;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApiRequest.dispose(disposable);
        unbinder.unbind();
        // Guarded because adapter is only created in setupRecyclerView.
        if(adapter != null)
            adapter.clearState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no token the first resume loads nothing and firstLoad stays true, so a later resume
        // with a token still triggers the first refresh.
        if (!TextUtils.isEmpty(token) && firstLoad) {
            mRefreshLayout.startRefresh();
            firstLoad = false;
        }
    }
}
