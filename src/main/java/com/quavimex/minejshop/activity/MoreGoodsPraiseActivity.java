/*
 * Shows the users who liked a note or a goods item in a paged, pull-to-refresh list, with a follow
 * button and a profile link on each row. onCreate reads the intent: type 1 selects note mode with
 * note_id, anything else goods mode with goods_id, and that choice picks the request tag and the
 * id parameter name. Refresh sets pageNumber to 1 and load-more increments it, both calling
 * loadPraises, whose reply fills praiseList through the adapter. The static nested listener
 * classes reach the activity through the adapter's activity field to share loadingDialog,
 * followRequest, token and praiseList.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.base.SimpleRecyclerAdapter;
import com.quavimex.minejshop.adapter.base.ItemViewHolder;
import com.quavimex.minejshop.entity.request.MorePraiseEntity;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.listener.OnStringSelectListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.view.StrokeColorText;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhouyou.http.model.HttpParams;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MoreGoodsPraiseActivity extends BaseActivity {

    private Unbinder unbinder;
    /**
     * Handle of the latest page request; passed back into enqueueWithParams and replaced by its
     * return value.
     */
    private Disposable loadRequest;
    @BindView(R.id.toolbar_ivBack)
    LinearLayout toolbarIvBack;
    @BindView(R.id.toolbar_tvTitle)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_rightTitle)
    TextView toolbarRightTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    TwinklingRefreshLayout refreshView;
    /**
     * 商品ID or 笔记ID
     */
    private int targetId;
    /**
     * 1 笔记，其他 商品
     */
    private int listType;
    /**
     * 1.discover_note_detail_list
     * 其他.fabulous
     */
    private String requestTag;
    /**
     * pageNumber is the page being requested, starting at 1; pageSize is sent as the length
     * parameter, 10 rows per page.
     */
    private int pageNumber = 1, pageSize = 10;
    /**
     * Rows currently displayed; the same list is handed to the adapter in initView and is searched
     * by index when a follow reply comes back.
     */
    List<MorePraiseEntity.DataBean> praiseList = new ArrayList<>();
    SimpleRecyclerAdapter adapter;
    /**
     * Handle of the latest follow request, written by FollowClickListener and disposed in
     * onDestroy.
     */
    Disposable followRequest;
    /**
     * Not created in onCreate; FollowClickListener builds it on the first follow tap.
     */
    PaymentDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_only_title_list);
        unbinder = ButterKnife.bind(this);
        // A missing type extra defaults to 0, giving goods mode; a missing id extra leaves
        // targetId at -1, which is still sent.
        listType = getIntent().getIntExtra("type", 0);
        if (listType == 1) {
            requestTag = "discover_note_detail_list ";
            targetId = getIntent().getIntExtra("note_id", -1);
        } else {
            requestTag = "fabulous";
            targetId = getIntent().getIntExtra("goods_id", -1);
        }
        initView();
        initEvent();
    }


    private void initEvent() {
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request, so onSuccess already sees the new
                // number; e.g. after page 1, load-more fetches page 2 and appends.
                pageNumber++;
                loadPraises();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNumber = 1;
                loadPraises();
            }
        });
        // Called after the listener is set, so the initial refresh goes through onRefresh and
        // loads page 1.
        refreshView.startRefresh();
    }

    private void initView() {
        toolbarTvTitle.setText("点赞用户");
        // The activity is passed twice: as the owner the row listeners reach for shared state, and
        // as the Context the listeners use for login checks and navigation.
        adapter = new PraiseListAdapter(this, this, R.layout.item_more_great, praiseList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshView.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        refreshView.setFloatRefresh(true);
        refreshView.setBottomView(ViewHelper.createFootView(getActivity()));
        // With load-more enabled, the footer from createFootView drives onLoadMore.
        refreshView.setEnableLoadmore(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the request code FollowClickListener passes on the login check.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            refreshView.startRefresh();
        }
    }


    private void loadPraises() {
        HttpParams params = new HttpParams();
        // The id key depends on the mode: noteid for notes, goods_id for goods.
        params.put(listType == 1 ? "noteid" : "goods_id", String.valueOf(targetId));
        params.put("page", String.valueOf(pageNumber));
        params.put("length", String.valueOf(pageSize));
        params.put("token", token);
        loadRequest = ApiRequest.enqueueWithParams(loadRequest, new JsonCallback<MorePraiseEntity>(requestTag) {
            @Override
            public void logMessage(int code, String message) {
                // Both refresh and load-more animations are finished here as in onSuccess,
                // whichever one started the request.
                super.logMessage(code, message);
                refreshView.finishLoadmore();
                refreshView.finishRefreshing();
            }

            @Override
            public void onSuccess(MorePraiseEntity morePraiseEntity) {
                refreshView.finishLoadmore();
                refreshView.finishRefreshing();
                // Trace: page 1 with code 8 and data clears the list then appends the rows; page 2
                // with code 8 only appends. Code 5 shows the message and, on page 1 only, empties
                // the list; on later pages the list stays as it was. Any other code shows the
                // message and changes nothing. notifyDataSetChanged runs only on the paths that
                // fall through.
                if (morePraiseEntity.getCode() == 8 && morePraiseEntity.getData() != null) {
                    if (pageNumber == 1) {
                        praiseList.clear();
                    }
                    adapter.addItems(morePraiseEntity.getData());
                } else if (morePraiseEntity.getCode() == 5) {
                    showToast(morePraiseEntity.getClientMessage());
                    if (pageNumber != 1) {
                        return;
                    }
                    praiseList.clear();
                } else {
                    showToast(morePraiseEntity.getClientMessage());
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        }, params);
    }


    @Override
    protected void onDestroy() {
        // Both requests are disposed before super.onDestroy, and the views are unbound last.
        ApiRequest.dispose(loadRequest);
        ApiRequest.dispose(followRequest);
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.toolbar_ivBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_ivBack) {
            finish();
        }
    }

    /**
     * Static nested adapter that holds the activity explicitly; its listeners go through that
     * field for the dialog, token, request handle and list.
     */
    static class PraiseListAdapter extends SimpleRecyclerAdapter<MorePraiseEntity.DataBean> {
        final MoreGoodsPraiseActivity activity;

        PraiseListAdapter(MoreGoodsPraiseActivity activity, Context context, int layoutId, List<MorePraiseEntity.DataBean> data) {
            super(context, layoutId, data);
            this.activity = activity;
        }

        @Override
        public void bindItem(ItemViewHolder holder, final MorePraiseEntity.DataBean bean) {
            ImageView userHead = (ImageView) holder.getView(R.id.user_head);
            TextView nameTv = (TextView) holder.getView(R.id.name_tv);
            StrokeColorText followBtn = (StrokeColorText) holder.getView(R.id.follow_btn);

            // An empty portrait sets the default head directly without a load; otherwise the same
            // image serves as the placeholder.
            if (TextUtils.isEmpty(bean.getPortrait())) {
                userHead.setImageResource(R.mipmap.ic_default_head);
            } else {
                ImageLoader.loadImageWithPlaceholder(context, bean.getPortrait(), userHead, R.mipmap.ic_default_head);
            }
            nameTv.setText(bean.getNickname());
            // A follow value of 1 shows the followed label; any other value shows the follow
            // prompt.
            followBtn.setText(bean.getFollow() == 1 ? "已关注" : "+关注");
            followBtn.setOnClickListener(new FollowClickListener(this, bean, holder));

            holder.itemView.setOnClickListener(new ProfileClickListener(this, bean));
        }

        static class FollowClickListener implements View.OnClickListener {
            final PraiseListAdapter adapter;
            final MorePraiseEntity.DataBean bean;
            final ItemViewHolder holder;

            FollowClickListener(PraiseListAdapter adapter, MorePraiseEntity.DataBean bean, ItemViewHolder holder) {
                this.adapter = adapter;
                this.bean = bean;
                this.holder = holder;
            }

            @Override
            public void onClick(View v) {
                // When this returns true nothing more happens on this tap; the list is refreshed
                // later through onActivityResult.
                if (IntentUtils.checkLoginOrRedirect(adapter.context, 201)) {
                    return;
                }
                // Created lazily with the adapter's context and reused by later taps.
                if (adapter.activity.loadingDialog == null) {
                    adapter.activity.loadingDialog = new PaymentDialog(adapter.context);
                }
                adapter.activity.loadingDialog.showLoading("加载中");
                // The previous follow handle is passed in and the returned handle replaces it;
                // FollowCallbackImpl gets this listener so it can reach the bean and the activity.
                adapter.activity.followRequest = ApiRequest.followUser(adapter.activity.followRequest, adapter.activity.token, bean.getClient_user_id(), new FollowCallbackImpl(this));
            }
        }

        static class FollowCallbackImpl implements OnStringSelectListener {
            final FollowClickListener clickListener;

            FollowCallbackImpl(FollowClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onStringSelected(String message, int follow, boolean isFriend) {
                // The dialog was created in onClick before the request, so it is non-null here.
                clickListener.adapter.activity.loadingDialog.dismiss();
                clickListener.adapter.activity.showToast(message);
                // The bean captured at click takes the returned follow flag, and its row is redrawn if
                // that bean is still in the list.
                clickListener.bean.setFollow(follow);
                int position = clickListener.adapter.activity.praiseList.indexOf(clickListener.bean);
                if (position >= 0) {
                    clickListener.adapter.activity.adapter.notifyItemChanged(position);
                }
            }
        }

        static class ProfileClickListener implements View.OnClickListener {
            final PraiseListAdapter adapter;
            final MorePraiseEntity.DataBean bean;

            ProfileClickListener(PraiseListAdapter adapter, MorePraiseEntity.DataBean bean) {
                this.adapter = adapter;
                this.bean = bean;
            }

            @Override
            public void onClick(View v) {
                final Bundle extras = new Bundle();
                // The ids are read from the bean captured at bind time, so the profile opened
                // matches the row that was tapped.
                extras.putInt("PERSON_ID", bean.getClient_user_id());
                extras.putInt("USER_TYPE", bean.getUser_type());
                IntentUtils.startActivityWithExtras(adapter.context, LookOthersInfoActivity.class, extras);
            }
        }
    }
}
