/*
 * Shows a paged list of comments for one goods item: pages come from the store_goods_content
 * endpoint into the shared mComments list, which a single adapter inside a vlayout DelegateAdapter
 * renders. The "type" intent extra sets the title, hides the input bar for types 1 and 2, and is
 * sent to the server as type plus one. Pull-to-refresh restarts at page 1 and load-more moves to
 * the next page, and a failed load moves the page back. A long press records mSelectedPosition and
 * opens a menu whose entries depend on the stored uid. Reply, copy, delete, accept and top then
 * act on that row, and the send button either posts a new comment or replies to the selected one,
 * depending on mReplying.
 */
package com.quavimex.minejshop.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.quavimex.minejshop.adapter.GoodsDetailThridAdapter;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.listener.OnTabSelectListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.CommentToGoodsEntity;
import com.quavimex.minejshop.entity.request.GoodsCommentEntity;
import com.quavimex.minejshop.entity.request.ReplyNoteCommentEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxClipboardTool;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品所有 评论和题跋
 */
public class GoodsCommentMoreActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)         TextView mTvTitle;
    @BindView(R.id.refreshLayout)           TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)            RecyclerView mRecyclerView;
    @BindView(R.id.etComment)               EditText mEtComment;
    @BindView(R.id.llBottom)                View bottomLayout;
    private Unbinder unbinder;
    /**
     * Read from the "type" intent extra, default 0. Values 1 and 2 hide the bottom input bar, and
     * list requests send mType + 1.
     */
    private int mType;
    /**
     * Both stay -1 when the intent lacks the extras, and sendComment refuses to post while either
     * is -1.
     */
    private int mGoodsId = -1, mSuppliesId = -1;
    /**
     * mPage is the 1-based page being requested, and each request asks for mPageLength (15)
     * comments.
     */
    private int mPage = 1, mPageLength = 15;
    /**
     * Index into mComments of the last long-pressed row. The menu actions, operateComment and
     * replyComment all read it, so it must be set before they run.
     */
    private int mSelectedPosition = -1;
    private PaymentDialog mLoadingDialog = null;
    /**
     * Handed to mAdapter through setData, so every change here is followed by notifyDataSetChanged
     * for the list to show it.
     */
    private List<GoodsCommentEntity.DataBean> mComments = new ArrayList<>();
    private GoodsDetailThridAdapter mAdapter;
    /**
     * goodsContentCall, sendCall and replyCall are each disposed before a new request of the same
     * kind replaces them.
     */
    private io.reactivex.disposables.Disposable goodsContentCall, sendCall, replyCall, operateCall;
    /**
     * Set when reply is chosen from the menu, and read by the send button to pick replyComment
     * over sendComment. Cleared when the keyboard closes.
     */
    private boolean mReplying = false;
    /**
     * Holds the labels of the menu now shown. The click handler maps the clicked index back
     * through this list, so the list must match the open menu.
     */
    private List<String> mMenuItems = new ArrayList<>();
    /**
     * Report reasons offered as single choices. mSelectedReason starts at the first one and
     * follows the selection callback.
     */
    private String[] mReportReasons = new String[]{"广告欺诈", "淫秽色情" ,"言语辱骂", "其他理由"};
    private String mSelectedReason;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_comment_more);
        unbinder = ButterKnife.bind(this);
        mLoadingDialog = new PaymentDialog(activityRef);
        // Must be read before initView, which branches on mType.
        mType = getIntent().getIntExtra("type", 0);
        fixKeyboardLayout();
        // initView must run before initEvent, because initEvent puts a long-click listener on
        // mAdapter, and initView creates that adapter.
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cancels a pending list request and a pending new-comment request.
        ApiRequest.dispose(goodsContentCall);
        ApiRequest.dispose(sendCall);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more asks for the next page. requestComments steps mPage back if that page
                // fails, so the same page is asked for again next time.
                mPage++;
                requestComments();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 1 makes updateComments clear the list before it adds the
                // response.
                mPage = 1;
                requestComments();
            }
        });

        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A bottom edge that grows by more than a sixth of the screen height is taken as
                // the keyboard closing, and it leaves reply mode. For example, on a 1920 px screen
                // it must grow by over 320 px. A first layout, where either bottom is 0, is
                // ignored.
                if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > (RxDeviceTool.getScreenHeight(activityRef) / 6)) {
                    mReplying = false;
                    mEtComment.setText("");
                    mEtComment.setHint("说点什么");
                }
            }
        });
        // A long press stores the row index and opens the action menu for that row.
        mAdapter.setLongClickListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                mSelectedPosition = position;
                showCommentMenu(position);
            }
        });
    }

    private void initView() {
        // Types 1 and 2 are read-only lists with no input bar. Any other value keeps the bar so
        // new comments can be posted.
        if (mType == 1) {
            mTvTitle.setText("题跋");
            bottomLayout.setVisibility(View.GONE);
        } else if (mType == 2) {
            mTvTitle.setText("买家评论");
            bottomLayout.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("商品评论");
        }
        // Both default to -1, and sendComment then sends nothing.
        mGoodsId = getIntent().getIntExtra("GOODS_ID", -1);
        mSuppliesId = getIntent().getIntExtra("SUPPLIES_ID", -1);

        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activityRef));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.startRefresh();

        VirtualLayoutManager manager = new VirtualLayoutManager(activityRef);
        mRecyclerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0 for reuse.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);

        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
        mAdapter = new GoodsDetailThridAdapter(activityRef, new LinearLayoutHelper());
        mAdapter.setHideFindMore(true);
        // The adapter is given mComments itself, not a copy made here, so edits to the list show
        // once notifyDataSetChanged is called.
        mAdapter.setData(mComments);
        mAdapter.setViewType(mType);
        delegateAdapter.addAdapter(mAdapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }
    
    private void requestComments() {
        HttpParams params = new HttpParams();
        params.put("goodsid", String.valueOf(mGoodsId));
        params.put("page", String.valueOf(mPage));
        params.put("length", String.valueOf(mPageLength));
        params.put("token", token);
        // The server type is one more than mType. For example, mType 0 sends 1 and mType 2 sends
        // 3.
        params.put("type", String.valueOf(mType + 1));
        // Cancels a list request still running, so a stale page cannot arrive after a newer one.
        ApiRequest.dispose(goodsContentCall);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                // Both indicators are stopped on every response, because this one callback serves
                // refresh and load-more alike.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();

                if (isSuccess) {
                    GoodsCommentEntity entity = CommonUtils.fromJsonClass(response, GoodsCommentEntity.class);
                    if (entity != null) {
                        // Only code 8 applies the page. Any other code, or a failed call, undoes
                        // the load-more step without going below page 1. A response that cannot be
                        // parsed leaves mPage unchanged.
                        if (entity.getCode() == 8) {
                            updateComments(entity.getData());
                        } else {
                            if (mPage > 1) mPage--;
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    if (mPage > 1) mPage--;
                    showToast(response);
                }
            }
        });
        goodsContentCall = apiRequest.request(params, "store_goods_content");
    }

    private void updateComments(List<GoodsCommentEntity.DataBean> data) {
        // A null page changes nothing, and the list keeps its contents.
        if (data == null) return;
        // Page 1 replaces the list and later pages append. For example, page 2 adds up to 15 rows
        // after the first 15.
        if (mPage == 1) {
            mComments.clear();
        }
        mComments.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    private void showCommentMenu(int position) {
        // Permissions compare the uid stored in shared preferences with the comment's author id
        // and supplier id.
        int uid = RxSPTool.getInt(activityRef, "uid");
        GoodsCommentEntity.DataBean item = mComments.get(position);
        boolean isOwner = uid == item.getClient_user_id();
        //删除评论权限
        boolean permitDelete = isOwner && item.getIs_accept() != 1;
        //置顶评论权限
        boolean tempPermitTop = uid == item.getSuppliers_id()
                && item.getComment_pkg_amount() > 0
                && item.getIs_top() != 1;
        //采纳评论权限
        boolean permitAccept = uid == item.getSuppliers_id()
                && item.getComment_pkg_amount() > 0
                && item.getIs_accept() != 1;

        // Reply and copy are always offered, and report is offered only to users who did not write
        // the comment. For example, a supplier looking at another user's comment that is not
        // accepted and not on top, with a positive comment_pkg_amount, sees reply, copy, accept,
        // top and report.
        mMenuItems.clear();
        mMenuItems.add("回复评论");
        mMenuItems.add("复制评论");
        if (permitDelete) mMenuItems.add("删除评论");
        if (permitAccept) mMenuItems.add("采纳评论");
        if (tempPermitTop) mMenuItems.add("置顶评论");
        if (!isOwner) mMenuItems.add("举报");
        app.dialog.ListDialogBuilder.newChoiceBuilder(activityRef)
                .setItems(mMenuItems)
                .setItemLayout(0)
                .setClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the row at mSelectedPosition, which the long-press listener set
                        // just before this menu opened.
                        int commentId = mComments.get(mSelectedPosition).getGoods_comment_id();
                        // The entries vary from row to row, so the clicked index is turned back
                        // into its label and the switch matches on the label text.
                        String menuItem = mMenuItems.get(which);
                        switch (menuItem) {
                            case "回复评论":
                                // Reply only turns on reply mode and shows the keyboard. The
                                // request goes out later, from the send button.
                                mReplying = true;
                                //唤起键盘
                                RxKeyboardTool.showSoftInput(activityRef, mEtComment);
                                GoodsCommentEntity.DataBean data = mComments.get(mSelectedPosition);
                                mEtComment.setHint("@回复" + data.getCnicakname());
                                break;
                            case "复制评论":
                                RxClipboardTool.copyText(activityRef, mComments.get(mSelectedPosition).getComment_desc());
                                showToast("复制成功");
                                break;
                            case "删除评论":
                                // Operation codes follow operateComment: 3 deletes, 1 puts on top,
                                // 2 accepts.
                                operateComment(3, commentId, "");
                                break;
                            case "置顶评论":
                                operateComment(1, commentId, "");
                                break;
                            case "采纳评论":
                                operateComment(2, commentId, "");
                                break;
                            case "举报":
                                showReportDialog(position);
                                break;
                        }
                    }
                })
                .show();
    }

    private void showReportDialog(int position) {
        // The reason is reset to the first entry each time, so confirming without choosing reports
        // the first reason.
        mSelectedReason = mReportReasons[0];
        app.dialog.ListDialogBuilder dialogBuilder = app.dialog.ListDialogBuilder.newChoiceBuilder(activityRef)
                .setItemsArray(mReportReasons)
                .setItemLayout(1)
                .setItemCallback(new app.dialog.ListDialogBuilder.ItemCallback<String>() {
                    @Override
                    public void onItemSelected(int which, String item) {
                        mSelectedReason = item;
                    }
                });
        dialogBuilder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends operation 4 with the reason currently held in mSelectedReason.
                operateComment(4, mComments.get(position).getGoods_comment_id(), mSelectedReason);
            }
        });
        ((app.dialog.core.BaseBuilder)dialogBuilder).show();
    }

    /**
     * 删除评论，置顶评论，采纳评论
     * @param type 1置顶、2采纳、3删除、4举报
     * @param content 举报则传举报理由
     */
    private void operateComment(final int type, int commentId, final String content) {
        HttpParams params = new HttpParams();
        params.put("comment_id", String.valueOf(commentId));
        params.put("type", String.valueOf(type));
        params.put("token", token);
        params.put("goods_id", String.valueOf(mGoodsId));
        params.put("report_content", content);
        // The loading dialog is dismissed on both the error path in logMessage and in onSuccess.
        mLoadingDialog.showLoading("正在加载");
        operateCall = ApiRequest.enqueueWithParams(operateCall, new JsonCallback<BaseEntity>("store_operate_goods_comments") {
            @Override
            public void logMessage(int code, String msg) {
                super.logMessage(code, msg);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                mLoadingDialog.dismiss();
                // The server message is shown whatever the result code.
                showToast(baseEntity.getClientMessage());
                if (baseEntity.getCode() == 8) {
                    // On code 8, top (1) and accept (2) set their flag and move the row to index
                    // 0, and delete (3) removes it. Report (4) changes no local data, so only the
                    // first three refresh the adapter. For example, accepting the row at index 5
                    // takes it out there and puts it first, which moves rows 0 to 4 down by one.
                    if (type < 3) {
                        GoodsCommentEntity.DataBean data = mComments.get(mSelectedPosition);
                        if (type == 1) {
                            data.setIs_top(1);
                        }
                        if (type == 2) {
                            data.setIs_accept(1);
                        }
                        mComments.remove(mSelectedPosition);
                        mComments.add(0, data);
                    } else if (type == 3) {
                        mComments.remove(mSelectedPosition);
                    }
                    if (type != 4) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, params);
    }

    @OnClick({R.id.toolbar_ivBack, R.id.tvSendComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                RxKeyboardTool.hideSoftInput(activityRef);
                finish();
                break;
            case R.id.tvSendComment:
                String content = ViewHelper.getTrimmedText(mEtComment);
                // Trimmed text must be non-empty and 10 to 300 characters long, inclusive. Each
                // failed check shows its own toast and stops. For example, 9 or 301 characters are
                // rejected, while 10 and 300 pass.
                if (CommonUtils.isEmptyWithMessage(content, "评论内容不能为空")) return;
                boolean isLengthZero = content.length() > 300;
                CommonUtils.showToastIfTrue(isLengthZero, "评论字数不能超过300个字");
                if (isLengthZero) return;
                isLengthZero = content.length() < 10;
                CommonUtils.showToastIfTrue(isLengthZero, "最少评论10个字");
                if (isLengthZero) return;
                RxKeyboardTool.hideSoftInput(activityRef);
                // mReplying decides between replying to the selected comment and posting a new
                // top-level one.
                if (mReplying) {
                    replyComment(content);
                } else {
                    sendComment(content, -1);
                }
                break;
        }
    }

    private void sendComment(String content, int currentCommentCount) {
        // Nothing is sent unless both the goods id and the supplier id came with the intent.
        if (mGoodsId == -1 || mSuppliesId == -1) return;
        // Returns early when checkLoginOrRedirect returns true for request code 201.
        if (IntentUtils.checkLoginOrRedirect(this, 201)) { return; }
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("goods_id", String.valueOf(mGoodsId));
        params.put("supply_id", String.valueOf(mSuppliesId));
        params.put("comment_desc", content);
        ApiRequest.dispose(sendCall);
        mLoadingDialog.showLoading("正在提交");
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                mLoadingDialog.dismiss();
                if (isSuccess) {
                    CommentToGoodsEntity entity = CommonUtils.fromJsonClass(response, CommentToGoodsEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 8) {
                            // A list row is built from the response fields and put first, so the
                            // new comment shows at the top without a reload.
                            GoodsCommentEntity.DataBean data = new GoodsCommentEntity.DataBean();
                            CommentToGoodsEntity.DataBean dataBean = entity.getData();
                            data.setGoods_id(mGoodsId);
                            // The server sends the new comment id as a string, and it is parsed to
                            // int here.
                            data.setGoods_comment_id(Integer.parseInt(dataBean.getGoods_comment_id()));
                            data.setComment_praise(dataBean.getComment_praise());
                            data.setChildren_comment_count(dataBean.getChildren_comment_count());
                            data.setClient_user_id(dataBean.getClient_user_id());
                            data.setComment_desc(dataBean.getComment_desc());
                            data.setCnicakname(dataBean.getCnicakname());
                            data.setCportrait(dataBean.getCportrait());
                            data.setCreate_time(dataBean.getCreate_time());
                            data.setIs_collector(dataBean.getIs_collector());
                            data.setCusertype(dataBean.getCusertype());

                            mComments.add(0, data);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    showToast(response);
                }
            }
        });
        sendCall = apiRequest.request(params, "store_made_goods_comments");
    }

    /**
     * 回复评论
     * @param commentContent 回复内容
     */
    private void replyComment(String commentContent) {
        if (IntentUtils.checkLoginOrRedirect(this, 201)) { return; }
        HttpParams params = new HttpParams();
        params.put("token", token);
        // Replies to the comment at mSelectedPosition, which was chosen in the menu before
        // sending.
        params.put("goods_comment_id", String.valueOf(mComments.get(mSelectedPosition).getGoods_comment_id()));
        params.put("comment_desc", commentContent);
        ApiRequest.dispose(replyCall);
        mLoadingDialog.showLoading("正在提交");
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                mLoadingDialog.dismiss();
                if (isSuccess) {
                    ReplyNoteCommentEntity entity = CommonUtils.fromJsonClass(response, ReplyNoteCommentEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 8) {
                            if (entity.getData() != null) {
                                // On code 8 only the replied comment's child content is replaced
                                // from the response, and the list is not reloaded.
                                mComments.get(mSelectedPosition).setChildren_comment_content(entity.getData().getChildren_comment_content());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    showToast(response);
                }
            }
        });
        replyCall = apiRequest.request(params, "store_goods_content_rep");
    }
}
