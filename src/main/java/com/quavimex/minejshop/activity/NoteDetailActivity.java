/*
 * Shows one note's detail page: a refresh reloads the first page of comments and fetches the note
 * and its goods by NOTE_ID, and a "data" extra, if present, fills the head and pictures before
 * that fetch answers. Five section adapters are stacked in one vlayout DelegateAdapter. The goods
 * and comment adapters hold the activity's own list instances, so each reload clears and refills
 * those lists and then notifies. The send button posts either a new comment or a reply, depending
 * on whether a comment row was tapped first. Sharing fetches a link, then opens a ShareDialog with
 * the WeChat handle made in onCreate.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.NoteCommentAdapter;
import com.quavimex.minejshop.adapter.NoteDetailGoodsAdapter;
import com.quavimex.minejshop.adapter.NoteDetailHeadAdapter;
import com.quavimex.minejshop.adapter.NoteDetailLabelAdapter;
import com.quavimex.minejshop.adapter.ShortNoteImageAdapter;
import com.quavimex.minejshop.listener.OnStatusChangeListener;
import com.quavimex.minejshop.listener.OnActionListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.AppStateHolder;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.util.SelectionState;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.entity.others.UpShareLinkEntity;
import com.quavimex.minejshop.entity.request.CommentNoteSuccessEntity;
import com.quavimex.minejshop.entity.request.NoteCommentEntity;
import com.quavimex.minejshop.entity.request.NoteDisplayEntity;
import com.quavimex.minejshop.entity.request.ReplyNoteCommentEntity;
import com.quavimex.minejshop.entity.request.ShortNoteDetailEntity;
import com.quavimex.minejshop.view.dialog.ShareDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 笔记详情
 */
public class NoteDetailActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etComment)
    EditText mEtComment;
    @BindView(R.id.ivShopCar)
    View shopcarView;
    @BindView(R.id.toolbar_tvTitle)
    TextView tvTitle;

    private Unbinder unbinder;

    /**
     * Each request keeps its Disposable so that a repeated request can dispose the earlier one
     * first; onDestroy disposes all five.
     */
    private Disposable loadDisposable, commentDisposable, replyDisposable,
            submitDisposable;
    private Disposable commentListDisposable;
    private DelegateAdapter delegateAdapter;
    private NoteDetailHeadAdapter headAdapter;
    private ShortNoteImageAdapter bannerAdapter;
    private NoteDetailLabelAdapter labelAdapter;
    private NoteDetailGoodsAdapter goodsAdapter;
    private NoteCommentAdapter commentAdapter;

    /**
     * The order of this list is the top-to-bottom order of the page sections.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Stays null until the "data" extra or the server fills it; sharing and sending a comment do
     * nothing while it is null.
     */
    private ShortNoteDetailEntity.DataBean noteDetail;
    /**
     * The same instance is given to goodsAdapter; it must be cleared and refilled in place, not
     * replaced, or the adapter would keep the old list.
     */
    private List<ShortNoteDetailEntity.DataBean.GoodsBean> goodsList = new ArrayList<>();
    private List<NoteCommentEntity.DataBean> commentList = new ArrayList<>();
    private PaymentDialog loadingDialog = null;

    /**
     * Used only while isReplying is true; set by tapping a comment row and cleared when the
     * keyboard-hide check resets isReplying.
     */
    private NoteCommentEntity.DataBean replyTarget;
    private boolean isReplying = false;

    private IWXAPI wxApi;
    private int noteId = -1;
    /**
     * 1 switches the head to hidden content and the picture section to rich mode; any other value
     * keeps the plain layout.
     */
    private int noteType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_note_detail);

        fixKeyboardLayout();
        unbinder = ButterKnife.bind(this);

        // One WeChat API handle per activity; it is passed to each ShareDialog and detached in
        // onDestroy.
        wxApi = WXAPIFactory.createWXAPI(activityRef, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        loadingDialog = new PaymentDialog(activityRef);
        initView();
        initEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 201 is the one the share button passes to the login check, so a successful
        // login reloads the page.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            // 刷新界面
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the head adapter's state before the base class tears down.
        if (headAdapter != null) {
            headAdapter.clearState();
        }
        super.onDestroy();
        unbinder.unbind();
        ApiRequest.dispose(submitDisposable);
        ApiRequest.dispose(commentDisposable);
        ApiRequest.dispose(replyDisposable);
        ApiRequest.dispose(loadDisposable);
        ApiRequest.dispose(commentListDisposable);
        // Sharing sets SelectionState from the note's share-money flag, so leaving the page puts
        // it back to its reset state.
        AppStateHolder.getInstance().reset();
        SelectionState.getInstance().reset();
        wxApi.detach();

        goodsList = null;
        commentList = null;
        adapters = null;
        loadingDialog = null;
    }

    private void initView() {
        tvTitle.setText("笔记详情");
        shopcarView.setVisibility(View.GONE);

        // 获取ID
        noteId = getIntent().getIntExtra("NOTE_ID", -1);
        // Without the extras, noteId falls back to -1 and noteType to 0, and that -1 is still sent
        // as the note id.
        noteType = getIntent().getIntExtra("NOTE_TYPE", 0);
        // 创建进度刷新样式
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        // 调用刷新回调
        mRefreshLayout.startRefresh();

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activityRef);
        mRecyclerView.setLayoutManager(layoutManager);

        // 设置itemView回收大小
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // View type 0 may keep up to 20 recycled views in the pool.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);

        delegateAdapter = new DelegateAdapter(layoutManager);
        // 笔记详情前四项
        headAdapter = new NoteDetailHeadAdapter(activityRef, new LinearLayoutHelper());
        headAdapter.setContentHidden(noteType == 1);
        bannerAdapter = new ShortNoteImageAdapter(activityRef, new LinearLayoutHelper());
        bannerAdapter.setRichMode(noteType == 1);
        labelAdapter = new NoteDetailLabelAdapter(activityRef, new LinearLayoutHelper());
        goodsAdapter = new NoteDetailGoodsAdapter(activityRef, new LinearLayoutHelper());
        goodsAdapter.setData(goodsList);
        // 笔记评论
        commentAdapter = new NoteCommentAdapter(activityRef, new LinearLayoutHelper());
        commentAdapter.setData(commentList);

        adapters.add(headAdapter);
        adapters.add(bannerAdapter);
        adapters.add(labelAdapter);
        adapters.add(goodsAdapter);
        adapters.add(commentAdapter);
        // 设置子Adapter
        delegateAdapter.c(adapters);
        // 设置总Adapter
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull or startRefresh reloads both the comments and the note.
                loadNoteDetail();
            }
        });

        commentAdapter.setItemClickListener(new OnStatusChangeListener() {
            @Override
            public void onStatusChanged(int position) {
                // Tapping a comment row switches the send button to reply mode against that row's
                // comment and opens the keyboard on the input.
                isReplying = true;
                replyTarget = commentList.get(position);
                mEtComment.setHint("@回复" + replyTarget.getCnicakname());
                RxKeyboardTool.showSoftInput(activityRef, mEtComment);
            }
        });

        // 监听软键盘的显示隐藏
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The RecyclerView growing taller by more than a sixth of the screen height is
                // taken as the keyboard closing: on a 1920-pixel screen, bottom going from 1000 to
                // 1500 (500 > 320) leaves reply mode and resets the input. Zero bottoms, such as
                // the first layout, are ignored.
                if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > RxDeviceTool.getScreenHeight(activityRef) / 6)) {
                    isReplying = false;
                    mEtComment.setText("");
                    mEtComment.setHint("说点什么");
                }
            }
        });
    }

    // 加载数据
    private void loadNoteDetail() {
        // A row that attaches its NoteDisplayEntity.DataBean under "data" has its head and
        // pictures shown from that extra at once; every note is then loaded by NOTE_ID with its goods.
        NoteDisplayEntity.DataBean data = (NoteDisplayEntity.DataBean) getIntent().getSerializableExtra("data");
        // Comments load alongside the note; their helper is also given mRefreshLayout.
        loadComments();
        if (data != null) {
            noteDetail = new ShortNoteDetailEntity.DataBean();
            // 笔记头部
            noteDetail.setCnicakname(data.getCnicakname());
            noteDetail.setCportrait(data.getCportrait());
            noteDetail.setCount(data.getContent_count());
            noteDetail.setNote_content(data.getNote_content());
            // 笔记图片
            showNote(data.getImages());
        }
        // Runs whether or not the extra was present, so the server data always replaces the
        // partial head built from the extra.
        fetchNoteDetail();
    }

    // The note's head, labels and pictures (comma-joined URLs), once noteDetail is set.
    private void showNote(String images) {
        headAdapter.setData(noteDetail);
        headAdapter.notifyDataSetChanged();
        labelAdapter.setData(noteDetail);
        labelAdapter.notifyDataSetChanged();
        // Pictures come as one comma-joined string: "a,b" gives two images, and null or "" gives
        // an empty array. The raw string also goes to setRichHtml.
        bannerAdapter.setImages(TextUtils.isEmpty(images) ? new String[0] : images.split(","));
        bannerAdapter.setRichHtml(images);
        bannerAdapter.notifyDataSetChanged();

        // Called both after the early fill from the extra and after the server response, so the
        // refresh header closes on whichever comes first.
        mRefreshLayout.finishRefreshing();
    }

    // 笔记详情 by NOTE_ID (discover_note_detail): the note with its goods.
    private void fetchNoteDetail() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("noteid", String.valueOf(noteId));
        ApiRequest.dispose(loadDisposable);
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String msg, boolean success) {
                ShortNoteDetailEntity entity = success ? CommonUtils.fromJsonClass(msg, ShortNoteDetailEntity.class) : null;
                // Only code 8 with data counts as loaded. Otherwise the refresh ends, and a
                // transport failure shows msg, a refusal shows the server's client message, and an
                // unparseable body shows nothing.
                if (entity == null || entity.getCode() != 8 || entity.getData() == null) {
                    mRefreshLayout.finishRefreshing();
                    // A failed request shows its message, a refused one the server's.
                    if (!success || entity != null) showToast(success ? entity.getClientMessage() : msg);
                    return;
                }
                noteDetail = entity.getData();
                // Goods are replaced rather than added, so a second refresh does not duplicate
                // rows; a note without goods leaves the section empty.
                goodsList.clear();
                if (noteDetail.getGoods() != null) goodsList.addAll(noteDetail.getGoods());
                goodsAdapter.notifyDataSetChanged();
                showNote(noteDetail.getImages());
            }
        });
        loadDisposable = requestManager.request(params, "discover_note_detail");
    }

    // 笔记评论: the first page; NoteCommentMoreActivity pages the rest.
    private void loadComments() {
        ApiRequest.dispose(commentListDisposable);
        // Loads page 1 into commentList and commentAdapter; a reload disposes any load still
        // running.
        commentListDisposable = NoteCommentMoreActivity.loadComments(token, noteId, 1, commentList, commentAdapter, mRefreshLayout);
    }

    @OnClick({R.id.toolbar_ivBack, R.id.toolbar_ivShare, R.id.tvSendComment})
    public void onViewClicked(View view) {
        // The keyboard is hidden for every button, including Back.
        RxKeyboardTool.hideSoftInput(activityRef);
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.toolbar_ivShare:
                // A true result from the login check stops the share; request code 201 makes
                // onActivityResult reload after login.
                if (noteDetail == null || IntentUtils.checkLoginOrRedirect(this, 201)) {
                    return;
                }
                shareNote();
                break;
            case R.id.tvSendComment:
                String commentContent = ViewHelper.getTrimmedText(mEtComment);
                // The text is trimmed first, so whitespace-only input is refused with the
                // empty-content message.
                if (CommonUtils.isEmptyWithMessage(commentContent, "评论内容不能为空")) {
                    return;
                }
                // Reply mode wins while isReplying is set; otherwise a new top-level comment is
                // posted.
                if (isReplying) {
                    replyComment(replyTarget);
                } else {
                    sendComment(commentContent);
                }
                break;
        }
    }

    // 回复评论
    private void replyComment(final NoteCommentEntity.DataBean target) {
        // When not logged in, the reply is dropped here, keyed 309; onActivityResult does nothing
        // for this code.
        if (IntentUtils.checkLoginOrRedirect(this, 309)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("content_id", String.valueOf(target.getNote_comment_id()));
        // Re-reads and trims the input and passes it through TextFilters.encodeHexTokens, as
        // sendComment does.
        params.put("comment_desc", TextFilters.encodeHexTokens(ViewHelper.getTrimmedText(mEtComment)));

        ApiRequest.dispose(replyDisposable);
        loadingDialog.showLoading("正在提交");
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String msg, boolean success) {
                // The loading dialog closes first on every outcome.
                loadingDialog.dismiss();
                if (success) {
                    ReplyNoteCommentEntity entity = CommonUtils.fromJsonClass(msg, ReplyNoteCommentEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 8 && entity.getData() != null) {
                            // On code 8 only the target comment's children_comment_content is
                            // updated and the list redrawn. A non-8 code shows the server message,
                            // and an unparseable body shows nothing.
                            String replyId = entity.getData().getChildren_comment_content();
                            target.setChildren_comment_content(replyId);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    showToast(msg);
                }
            }
        });
        replyDisposable = requestManager.request(params, "discover_note_content_rep");
    }

    // 发布评论
    private void sendComment(String commentContent) {
        // Needs the loaded note for supply_id; a null note or a login redirect (code 310) stops
        // the post.
        if (noteDetail == null
                || IntentUtils.checkLoginOrRedirect(this, 310)) {
            return;
        }
        String filtered = TextFilters.encodeHexTokens(commentContent);
        HttpParams commentParams = new HttpParams();
        commentParams.put("token", token);
        commentParams.put("note_id", String.valueOf(noteId));
        commentParams.put("supply_id", String.valueOf(noteDetail.getClient_user_id()));
        commentParams.put("comment_desc", filtered);

        ApiRequest.dispose(commentDisposable);
        loadingDialog.showLoading("正在提交");
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String msg, boolean success) {
                loadingDialog.dismiss();
                if (success) {
                    CommentNoteSuccessEntity entity = CommonUtils.fromJsonClass(msg, CommentNoteSuccessEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 8) {
                            CommentNoteSuccessEntity.DataBean data = entity.getData();
                            NoteCommentEntity.DataBean currentComment = new NoteCommentEntity.DataBean();
                            // Builds the new row from the response. The note id and comment id
                            // arrive as strings and are parsed to int, and praise is set to 0
                            // since a new comment has none.
                            currentComment.setNote_id(Integer.parseInt(data.getNote_id()));
                            currentComment.setIs_praise(0);
                            currentComment.setCportrait(data.getCportrait());
                            currentComment.setChildren_comment_content(data.getChildren_comment_content());
                            currentComment.setClient_user_id(data.getClient_user_id());
                            currentComment.setCnicakname(data.getCnicakname());
                            currentComment.setComment_desc(data.getComment_desc());
                            currentComment.setCreate_time(data.getCreate_time());
                            currentComment.setCusertype(data.getCusertype());
                            currentComment.setNote_comment_id(Integer.parseInt(data.getNote_comment_id()));
                            currentComment.setComment_praise(data.getComment_praise());
                            currentComment.setChildren_comment_count(data.getChildren_comment_count());

                            // The new comment is inserted at index 0, so it shows first without
                            // reloading the list, and the input is cleared.
                            commentList.add(0, currentComment);
                            commentAdapter.setData(commentList);
                            commentAdapter.notifyDataSetChanged();
                            mEtComment.setText("");
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    showToast(msg);
                }
            }
        });
        commentDisposable = requestManager.request(commentParams,
                "discover_made_note_content");
    }

    private void shareNote() {
        if (noteDetail == null) {
            return;
        }
        UpShareLinkEntity entity = new UpShareLinkEntity();
        entity.setId(noteDetail.getNote_id());
        // Type 1 together with the note id and note type describes the link that shareLink
        // fetches.
        entity.setType(1);
        entity.setNotetype(noteDetail.getType());

        loadingDialog.showLoading("加载中");
        ApiRequest requestManager = getRequestManager();
        requestManager.setListener(new OnActionListener() {
            @Override
            public void onAction() {
                loadingDialog.dismiss();
            }

            @Override
            public void onTextResult(String result) {
                // The link result is passed as the dialog's fourth argument; noteDetail is read
                // again here, after the request.
                loadingDialog.dismiss();
                // 弹出分享对话框
                ShareDialog dialog = new ShareDialog(activityRef, 1,
                        noteDetail.getNote_id(), result);
                dialog.setFullScreenWidth();
                dialog.setRebateAmount(String.valueOf(noteDetail.getRedpack()));
                dialog.setWxApi(wxApi);
                // Only notes flagged with is_share_money 1 set the selection to (note id, 1); all
                // others set both indexes to -1.
                if (noteDetail.getIs_share_money() == 1) {
                    SelectionState.getInstance().setSecondIndex(1);
                    SelectionState.getInstance().setFirstIndex(noteDetail.getNote_id());
                } else {
                    SelectionState.getInstance().setSecondIndex(-1);
                    SelectionState.getInstance().setFirstIndex(-1);
                }
                dialog.defaultDescription = noteDetail.getNote_title();
                dialog.extraDescription = "查看笔记详情";
                dialog.getWindow().setWindowAnimations(R.style.Dialog_Style);
                dialog.initView();
                dialog.show();
            }
        });
        // Stored in submitDisposable, which onDestroy disposes.
        submitDisposable = requestManager.shareLink(activityRef, entity);
    }
}
