/*
 * Lists every comment of one note and lets the user post a comment or a reply. The refresh layout
 * drives loading: pulling down resets mPage to 1, pulling up increments it, and both call the
 * static loadComments, which fills mComments in place for the adapter. Tapping a row stores it in
 * mReplyTarget. The send button then checks the input and the login and calls send, which posts
 * either a new comment or a reply and updates the list locally without reloading. Each network
 * call is held in a field, so a newer call or onDestroy disposes the older one.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.NoteCommentAdapter;
import com.quavimex.minejshop.entity.request.CommentNoteSuccessEntity;
import com.quavimex.minejshop.entity.request.NoteCommentEntity;
import com.quavimex.minejshop.entity.request.ReplyNoteCommentEntity;
import com.quavimex.minejshop.listener.OnStatusChangeListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.util.ViewHelper;
import com.vondear.rxtools.RxKeyboardTool;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 笔记全部评论. Opened from NoteCommentAdapter's "find more" button with NOTE_ID and SUPPLIES_ID
 * (the note author). Lists the note's comments a page at a time (discover_note_content, newest
 * first; pull down for page 1, up for the next); comments and replies are posted as on
 * NoteDetailActivity.
 */
public class NoteCommentMoreActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtComment;
    private NoteCommentAdapter mAdapter;
    /**
     * The one list the adapter renders; loadComments and send both change it in place and then
     * notify the adapter.
     */
    private List<NoteCommentEntity.DataBean> mComments = new ArrayList<>();
    /**
     * Shown while a send is in flight, and dismissed both in its callback and in onDestroy.
     */
    private PaymentDialog mLoadingDialog;
    private Disposable sendCall, listCall;
    private TwinklingRefreshLayout mRefreshLayout;
    private int mPage = 1;
    /**
     * Set by a tap on a comment; the next send replies to it instead of posting a new comment.
     */
    private NoteCommentEntity.DataBean mReplyTarget;
    /**
     * -1 when the extra is missing; onClick refuses to send while mNoteId is -1.
     */
    private int mNoteId, mSuppliesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_comment_more);
        fixKeyboardLayout();
        mLoadingDialog = new PaymentDialog(activityRef);
        mNoteId = getIntent().getIntExtra("NOTE_ID", -1);
        mSuppliesId = getIntent().getIntExtra("SUPPLIES_ID", -1);
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText("全部评论");
        mEtComment = findViewById(R.id.etComment);
        findViewById(R.id.toolbar_ivBack).setOnClickListener(this);
        findViewById(R.id.tvSendComment).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager manager = new VirtualLayoutManager(activityRef);
        recyclerView.setLayoutManager(manager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
        mAdapter = new NoteCommentAdapter(activityRef, new LinearLayoutHelper()) {
            @Override
            public int getItemCount() {
                // Every loaded comment: the ten-row cap is the note page's, which links here.
                return data.size();
            }
        };
        mAdapter.setHideMore(true);
        mAdapter.setData(mComments);
        mAdapter.setItemClickListener(new OnStatusChangeListener() {
            @Override
            public void onStatusChanged(int position) {
                // The chosen comment stays the reply target until a send succeeds, and the hint
                // names its author.
                mReplyTarget = mComments.get(position);
                mEtComment.setHint("@回复" + mReplyTarget.getCnicakname());
                RxKeyboardTool.showSoftInput(activityRef, mEtComment);
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activityRef));
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mPage = 1;
                loadComments();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mPage++;
                loadComments();
            }
        });
        // Starting a refresh triggers onRefresh, which is what loads page 1; no separate first
        // request is made.
        mRefreshLayout.startRefresh();
    }

    private void loadComments() {
        // Cancels a page request still in flight, so after two quick pulls the older reply cannot
        // land last.
        ApiRequest.dispose(listCall);
        listCall = loadComments(token, mNoteId, mPage, mComments, mAdapter, mRefreshLayout);
    }

    /**
     * Asks for one page (15, newest first) of a note's comments (discover_note_content). On code 8,
     * or 5 (none left), page 1 replaces comments and a later page is appended; any other answer is
     * toasted. The refresh indicators are closed either way.
     */
    static Disposable loadComments(String token, int noteId, final int page, final List<NoteCommentEntity.DataBean> comments,
                                   final NoteCommentAdapter adapter, final TwinklingRefreshLayout refreshLayout) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("noteid", String.valueOf(noteId));
        params.put("page", String.valueOf(page));
        params.put("length", "15");
        return new ApiRequest(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                // Both indicators are closed first, whatever the outcome, so a failed load does
                // not leave a spinner running.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                NoteCommentEntity entity = isSuccess ? CommonUtils.fromJsonClass(response, NoteCommentEntity.class) : null;
                // Reads as null || (not 8 and not 5). A failed call toasts its response text, and
                // a parsed reply with another code toasts its client message. A success that does
                // not parse is dropped with no toast.
                if (entity == null || entity.getCode() != 8 && entity.getCode() != 5) {
                    if (!isSuccess || entity != null) ScreenUtils.showErrorToast(isSuccess ? entity.getClientMessage() : response);
                    return;
                }
                // Example: page 1 with 15 comments replaces the list, and page 2 then appends its
                // rows after them; code 5 with no data on page 3 changes nothing but still
                // redraws.
                if (page == 1) comments.clear();
                if (entity.getData() != null) comments.addAll(entity.getData());
                adapter.notifyDataSetChanged();
            }
        }).request(params, "discover_note_content");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both calls are disposed so that no callback touches the views after the screen is gone,
        // and the dialog is dismissed in case a send was pending.
        ApiRequest.dispose(sendCall);
        ApiRequest.dispose(listCall);
        mLoadingDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden for either button, before any check can return.
        RxKeyboardTool.hideSoftInput(activityRef);
        if (view.getId() == R.id.toolbar_ivBack) {
            finish();
            return;
        }
        String content = ViewHelper.getTrimmedText(mEtComment);
        if (CommonUtils.isEmptyWithMessage(content, "评论内容不能为空")) return;
        // Sending stops on empty text, on a missing note id, or when checkLoginOrRedirect returns
        // true.
        if (mNoteId == -1 || IntentUtils.checkLoginOrRedirect(this, 310)) return;
        // The reply target, if any, decides which request send makes; the text goes through
        // TextFilters.encodeHexTokens first.
        send(mReplyTarget, TextFilters.encodeHexTokens(content));
    }

    /**
     * target null posts a new comment on the note (discover_made_note_content); otherwise a reply
     * to target (discover_note_content_rep).
     */
    private void send(final NoteCommentEntity.DataBean target, String comment) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        // A new comment names the note and its author, while a reply names only the comment it
        // answers.
        if (target == null) {
            params.put("note_id", String.valueOf(mNoteId));
            params.put("supply_id", String.valueOf(mSuppliesId));
        } else {
            params.put("content_id", String.valueOf(target.getNote_comment_id()));
        }
        params.put("comment_desc", comment);
        // A previous send still in flight is cancelled before this one starts.
        ApiRequest.dispose(sendCall);
        mLoadingDialog.showLoading("正在提交");
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                mLoadingDialog.dismiss();
                // A failure or a rejection returns before the reset below, so the typed text and
                // the reply target are kept for a resend.
                if (!isSuccess) {
                    showToast(response);
                    return;
                }
                if (target == null) {
                    CommentNoteSuccessEntity entity = CommonUtils.fromJsonClass(response, CommentNoteSuccessEntity.class);
                    if (entity == null) return;
                    if (entity.getCode() != 8 || entity.getData() == null) {
                        showToast(entity.getClientMessage());
                        return;
                    }
                    // Inserted at the top, matching the newest-first order of the loaded pages.
                    mComments.add(0, toComment(entity.getData()));
                } else {
                    ReplyNoteCommentEntity entity = CommonUtils.fromJsonClass(response, ReplyNoteCommentEntity.class);
                    if (entity == null) return;
                    if (entity.getCode() != 8 || entity.getData() == null) {
                        showToast(entity.getClientMessage());
                        return;
                    }
                    // The tapped comment is updated in place with the server's copy of its
                    // children's text, so no reload is needed.
                    target.setChildren_comment_content(entity.getData().getChildren_comment_content());
                }
                // Only a successful post reaches this reset, which returns the box to new-comment
                // mode.
                mReplyTarget = null;
                mEtComment.setText("");
                mEtComment.setHint("说点什么");
                mAdapter.notifyDataSetChanged();
            }
        });
        sendCall = request.request(params, target == null ? "discover_made_note_content" : "discover_note_content_rep");
    }

    /**
     * Builds a list row from the post reply; the two ids arrive as strings and go through
     * Integer.parseInt, which throws on anything non-numeric.
     */
    private NoteCommentEntity.DataBean toComment(CommentNoteSuccessEntity.DataBean data) {
        NoteCommentEntity.DataBean comment = new NoteCommentEntity.DataBean();
        comment.setNote_id(Integer.parseInt(data.getNote_id()));
        comment.setNote_comment_id(Integer.parseInt(data.getNote_comment_id()));
        comment.setIs_praise(0);
        comment.setCportrait(data.getCportrait());
        comment.setChildren_comment_content(data.getChildren_comment_content());
        comment.setClient_user_id(data.getClient_user_id());
        comment.setCnicakname(data.getCnicakname());
        comment.setComment_desc(data.getComment_desc());
        comment.setCreate_time(data.getCreate_time());
        comment.setCusertype(data.getCusertype());
        comment.setComment_praise(data.getComment_praise());
        comment.setChildren_comment_count(data.getChildren_comment_count());
        return comment;
    }
}
