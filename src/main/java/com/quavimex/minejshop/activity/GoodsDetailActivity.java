/*
 * Shows the detail screen for one goods item. It reads the item's id, or its uuid when TYPE is 5,
 * from the launching intent, fetches the detail in loadGoodsData, and spreads the reply over seven
 * section adapters stacked in one RecyclerView under a DelegateAdapter. The comment, note and
 * recommendation lists are created once and handed to their adapters during setup. Each reload
 * clears and refills them in place, then notifies every adapter. Comment actions share the
 * selectedCommentIndex field: a long press stores it, and the menu, reply and operation callbacks
 * read it back. Buying fetches the detail again before opening the order screen, and a finished
 * share is reported through a ShareGoodsEvent that onShareGoodsEvent handles.
 */
package com.quavimex.minejshop.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.k.n;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.GoodsDetaiFourthAdapter;
import com.quavimex.minejshop.adapter.GoodsDetailFirstAdaper;
import com.quavimex.minejshop.adapter.GoodsDetailSecondAdapter;
import com.quavimex.minejshop.adapter.GoodsDetailThridAdapter;
import com.quavimex.minejshop.adapter.HorizontalScrollAdapter;
import com.quavimex.minejshop.adapter.SingleBarAdapter;
import com.quavimex.minejshop.adapter.RecommendTitleAdapter;
import com.quavimex.minejshop.listener.OnTabSelectListener;
import com.quavimex.minejshop.listener.OnActionListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.AppStateHolder;
import com.quavimex.minejshop.util.AssetReader;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.PermissionChecker;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.SelectionState;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.view.dialog.ShareDialog;
import com.quavimex.minejshop.view.dialog.VerifyDialog;
import com.quavimex.minejshop.widget.PagedList;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.ShareGoodsEvent;
import com.quavimex.minejshop.entity.event.UserFollowEvent;
import com.quavimex.minejshop.entity.others.DetailEntity;
import com.quavimex.minejshop.entity.others.DetailTypeEntity;
import com.quavimex.minejshop.entity.others.LoadingView;
import com.quavimex.minejshop.entity.others.UpShareLinkEntity;
import com.quavimex.minejshop.entity.request.CommentToGoodsEntity;
import com.quavimex.minejshop.entity.request.GoodsCommentEntity;
import com.quavimex.minejshop.entity.request.GoodsDetailEntity;
import com.quavimex.minejshop.entity.request.RecommendLinkBean;
import com.quavimex.minejshop.entity.request.ReplyNoteCommentEntity;
import com.quavimex.minejshop.entity.request.SearchGoodsEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxClipboardTool;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import app.dialog.core.BaseBuilder;
import io.reactivex.disposables.Disposable;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps two bottom bars, the buy bar and the comment input bar, and shows one at a time. Entering
 * comment mode swaps in the input bar, and a layout change that looks like the keyboard closing
 * swaps the buy bar back.
 */
public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.activity_goods_detail_refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_goods_detail_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.etComment)
    EditText mEtComment;

    @BindView(R.id.llGoodsBuyRoot)
    LinearLayout mLlGoodsBuyRoot;

    @BindView(R.id.llGoodsCommentRoot)
    LinearLayout mLlGoodsCommentRoot;

    @BindView(R.id.activity_goods_detail_btnBuy)
    TextView buyTv;

    @BindView(R.id.activity_goods_detail_btn_car)
    TextView shopCarTv;

    @BindView(R.id.ivShopCar)
    ImageView shopcarView;

    /**
     * One handle per kind of request. onDestroy passes all ten to ApiRequest.dispose.
     */
    private Disposable goodsCall, commentCall, detailCall, shareCall, cancelCall, linkCall, replyCommentCall, commentSubmitCall,
            shareCountCall, commentOperateCall;

    private VirtualLayoutManager layoutManager;
    private RecyclerView.RecycledViewPool recycledViewPool;

    private com.alibaba.android.vlayout.DelegateAdapter delegateAdapter;

    private GoodsDetailFirstAdaper firstAdapter;
    private GoodsDetailSecondAdapter secondAdapter;
    private GoodsDetailThridAdapter thirdAdapter;
    private SingleBarAdapter plainAdapter;
    private HorizontalScrollAdapter horizontalScrollAdapter;
    private RecommendTitleAdapter recommendAdapter;
    private GoodsDetaiFourthAdapter fourthAdapter;

    /**
     * Stays null until the first successful detail load, and onDestroy sets it back to null. Most
     * handlers return early while it is null.
     */
    private GoodsDetailEntity goodsDetail = null;
    private List<GoodsDetailEntity.DataBean.RecommendBean> recommendList = new ArrayList<>();
    private List<GoodsCommentEntity.DataBean> commentList = new ArrayList<>();
    private List<GoodsDetailEntity.DataBean.NotesBean> noteList = new ArrayList<>();

    private PaymentDialog loadingDialog = null;

    /**
     * goodsId stays -1 until the intent or a reply supplies one. Type 5 means the item is
     * addressed by uuid rather than by id. Both kinds are sent under the same goods_id parameter.
     */
    private int goodsId = -1, type = 1;

    /**
     * Defaults to 3 when the intent has no RECOMMENT_WAYS extra. It is forwarded unchanged to the
     * order screen.
     */
    private int recommendWays = 3;

    private Dialog imageDialog;

    private LoadingView loadingView;

    private VerifyDialog verifyDialog;

    private Unbinder unbinder;

    private ShareDialog shareDialog;

    private IWXAPI wxApi;

    /**
     * Set false in onPause. It is set true in onResume only when a share dialog exists, and the
     * delayed check in onRestart reads it.
     */
    private boolean resumed;

    /**
     * A value of 1 makes onCreate resolve the goods id through loadRecommendLink before loading
     * details. The value is also passed to the first adapter as its mode.
     */
    private int fromType;

    /**
     * Read only when type is 5, and trimmed before it is sent.
     */
    private String uuid = "";

    /**
     * True only after the "reply" menu item is chosen. While it is true, the send button replies
     * to the selected comment instead of posting a new one.
     */
    private boolean isCommenting = false;

    /**
     * True while the comment input bar is showing. The layout listener in initEvent acts only when
     * this is true.
     */
    private boolean commentMode = false;

    /**
     * Index into commentList of the comment last long-pressed. It stays -1 until
     * showCommentActionMenu runs, and every comment operation reads the comment at this index.
     */
    private int selectedCommentIndex = -1;

    /**
     * Filled by the setup methods in call order, then handed to delegateAdapter in
     * refreshAdapters.
     */
    private List<com.alibaba.android.vlayout.DelegateAdapter.Adapter> adapters;

    /**
     * Rebuilt on each long press. The click handler looks up the chosen label by index here, so
     * the menu and the dispatch switch must use the same strings.
     */
    private List<String> menuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        fixKeyboardLayout();
        // Binding must come before initView, because initView touches bound views such as
        // shopcarView and mRefreshLayout.
        unbinder = ButterKnife.bind(this);
        // The WeChat API handle is registered under the app id string, given to each share dialog,
        // and detached in onDestroy.
        wxApi = WXAPIFactory.createWXAPI(activityRef, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        RxSPTool.getInt(activityRef, "uid");
        // Reads the FROM extra, which defaults to 0 when the intent does not carry it.
        fromType = getIntent().getIntExtra("FROM", 0);
        registerEventBus();
        loadingDialog = new PaymentDialog(activityRef);
        // initView creates the adapters list. It must run before any setup method, or their
        // adapters.add calls would hit a null list.
        initView();
        initEvent();
        // Each setup call appends one adapter in this order: header, detail sections, comments,
        // single bar, horizontal notes, recommendation title, recommended goods.
        setupFirstAdapter();
        setupSecondAdapter();
        setupThirdAdapter();
        setupPlainAdapter();
        setupHorizontalAdapter();
        setupRecommendAdapter();
        setupFourthAdapter();
        // Runs only after all seven adapters have been appended.
        refreshAdapters();
        // With fromType 1 the goods id is not known yet, so the recommend link is resolved first
        // and its reply starts loadGoodsData.
        if (fromType == 1) {
            loadRecommendLink();
        } else {
            loadGoodsData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as not in front, which the delayed share check in onRestart reads.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the share flag on every resume. resumed becomes true only while a share dialog
        // exists.
        if (shareDialog != null) {
            shareDialog.setShared(false);
            resumed = true;
        }

    }

    // 上报分享次数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareGoodsEvent(ShareGoodsEvent event) {
        // Reports one share of the goods named in the event to the record_share_count endpoint.
        // The local count changes only if the server accepts it.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("goods_id", String.valueOf(event.getGoods_id()));
        shareCountCall = ApiRequest.sendRequest(params, new JsonCallback<BaseEntity>("record_share_count", false) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The detail can be null here if the reply arrives before any load or after
                // onDestroy has cleared it.
                if (goodsDetail == null) return;
                int share_count = goodsDetail.getData().getShare_count();
                // With share_count 4 and reply code 8, the header is redrawn showing 5. With any
                // other code the count stays 4, but the header is still notified.
                if (baseEntity.getCode() == 8) {
                    goodsDetail.getData().setShare_count(share_count + 1);
                }
                firstAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserFollowEvent(UserFollowEvent event) {
        // Updates the follow flag for the supplier and for the original author separately, so a
        // user who is both gets both flags changed. The detail-sections adapter is then redrawn.
        if (goodsDetail == null) return;
        GoodsDetailEntity.DataBean data = goodsDetail.getData();
        if (data == null) return;
        if (data.getSuppliers() != null && data.getSuppliers().getClient_user_id() == event.getUser_id()) {
            data.getSuppliers().setIs_attention(event.getIs_follow());
        }
        if (data.getOriginal() != null && data.getOriginal().getClient_user_id() == event.getUser_id()) {
            data.getOriginal().setIs_attention(event.getIs_follow());
        }
        secondAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Switches the screen to uuid mode with the new intent's UUID. Starting the refresh layout
        // leads the refresh listener set in initEvent to call loadGoodsData with these values.
        uuid = intent.getStringExtra("UUID");
        type = 5;
        mRefreshLayout.startRefresh();
    }

    @Override
    protected void onDestroy() {
        // Every request handle is disposed before the lists and the detail below are set to null.
        ApiRequest.dispose(goodsCall);
        ApiRequest.dispose(commentSubmitCall);
        ApiRequest.dispose(detailCall);
        ApiRequest.dispose(replyCommentCall);
        ApiRequest.dispose(shareCall);
        ApiRequest.dispose(cancelCall);
        ApiRequest.dispose(commentCall);
        ApiRequest.dispose(commentOperateCall);
        ApiRequest.dispose(shareCountCall);
        ApiRequest.dispose(linkCall);
        unregisterEventBus();
        unbinder.unbind();
        // Resets the shared holder whose page number, keyword and price level loadRecommendLink
        // reads and writes.
        AppStateHolder.getInstance().reset();
        shareDialog = null;
        loadingDialog = null;
        // Releases the WeChat handle created in onCreate.
        wxApi.detach();
        recommendList = null;
        goodsDetail = null;
        commentList = null;
        // The image-source dialog is created lazily, so it may not exist yet.
        if (imageDialog != null) {
            imageDialog.dismiss();
            imageDialog = null;
        }
        loadingView = null;
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only when the share dialog reports a completed share, and clears the flag first so
        // the report is posted once.
        if (shareDialog != null && shareDialog.isShared()) {
            shareDialog.setShared(false);
            // After 200 ms, the share is reported only if the screen has not resumed and the
            // detail is still loaded. The event is posted sticky, and onShareGoodsEvent sends the
            // count.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!resumed && goodsDetail != null) {

                        postStickyEvent(new ShareGoodsEvent(goodsDetail.getData().getGoods_id()));
                    }
                }
            }, 200);
        }
    }

    @OnClick({R.id.toolbar_ivBack, R.id.activity_goods_detail_btnBuy, R.id.llShopRoot, R.id.ivShopCar,
            R.id.toolbar_ivShare, R.id.tvSendComment, R.id.llChat, R.id.bigPhotoView,
            R.id.activity_goods_detail_btn_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                // Hides the keyboard before finishing, so it does not stay open over the previous
                // screen.
                RxKeyboardTool.hideSoftInput(activityRef);
                finish();
                break;
            case R.id.toolbar_ivShare:
                // Request code 201 is the login result that onActivityResult answers with a
                // reload.
                if (IntentUtils.checkLoginOrRedirect(this, 201)) return;
                RxKeyboardTool.hideSoftInput(activityRef);
                shareGoods();
                break;
            case R.id.llShopRoot:
                Bundle bundle = new Bundle();

                break;
            case R.id.activity_goods_detail_btnBuy:
                // canBuyGoods returns true when buying is blocked, and has already shown any
                // message.
                if (canBuyGoods()) return;
                proceedToOrder();
                break;
            case R.id.activity_goods_detail_btn_car:
                IntentUtils.startActivity(activityRef, CodeShowActivity.class);
                break;
            case R.id.tvSendComment:
                if (IntentUtils.checkLoginOrRedirect(this, 201)) return;
                // The trimmed comment must be 10 to 300 characters long. Nine characters shows
                // "最少评论10个字" ("at least 10 characters"), 301 shows "评论字数不能超过300个字" ("no more than
                // 300 characters"), and 10 or 300 pass.
                String comment = ViewHelper.getTrimmedText(mEtComment);
                if (CommonUtils.isEmptyWithMessage(comment, "评论内容为空")) return;
                CommonUtils.showToastIfTrue(comment.length() > 300, "评论字数不能超过300个字");
                if (comment.length() > 300) return;
                CommonUtils.showToastIfTrue(comment.length() < 10, "最少评论10个字");
                if (comment.length() < 10) return;
                RxKeyboardTool.hideSoftInput(activityRef);
                // isCommenting is set only by the "reply" menu item, so this choice depends on how
                // the input bar was opened.
                if (isCommenting) {
                    replyToComment(comment);
                } else {
                    submitGoodsComment(comment, -1);
                }
                break;
            case R.id.ivShopCar:
                showToast("暂不可售");
                if (IntentUtils.checkLoginOrRedirect(this, 201)) return;
                bundle = new Bundle();
                bundle.putString("from", "goods_detail");
                IntentUtils.startActivityWithExtras(this, ShopCarActivity.class, bundle);
                break;
            case R.id.llChat:
                // Chat needs the loaded detail, because the supplier's account becomes the chat
                // target and its nickname the title.
                if (goodsDetail == null || goodsDetail.getData() == null) {
                    return;
                }
                if (IntentUtils.checkLoginOrRedirect(this, 201)) return;
                GoodsDetailEntity.DataBean data = goodsDetail.getData();
                startChat(activityRef, data.getSuppliers().getAccount(), data.getSuppliers().getNickname());
                break;
        }
    }

    /**
     * The type values are 1 for pin, 2 for accept and 3 for delete, as the comment below says. The
     * comment is found through selectedCommentIndex when the reply arrives, so commentList must
     * not be reordered between the menu click and the reply.
     */
    private void submitCommentOperation(final int type, int goods_comment_id, String report_content) {

        // type: 1置顶, 2采纳, 3删除
        HttpParams params = new HttpParams();
        // Every menu action sends an empty report_content.
        params.put("comment_id", String.valueOf(goods_comment_id));
        params.put("type", String.valueOf(type));
        params.put("token", token);
        params.put("goods_id", String.valueOf(goodsId));
        params.put("report_content", report_content);

        // The loading dialog is dismissed on both the error path (logMessage) and the success
        // path.
        loadingDialog.showLoading("正在加载");
        commentOperateCall = ApiRequest.enqueueWithParams(commentOperateCall, new JsonCallback<BaseEntity>("store_operate_goods_comments") {
            @Override
            public void logMessage(int errno, String errmsg) {
                super.logMessage(errno, errmsg);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                loadingDialog.dismiss();
                showToast(baseEntity.getClientMessage());
                // The local list changes only when the reply code is 8. The client message is
                // toasted in every case.
                if (baseEntity.getCode() == 8) {
                    // A pinned or accepted comment gets its flag set and is moved to the front.
                    // For a list [A, B, C] with C accepted at index 2, the result is [C, A, B].
                    if (type < 3) {
                        GoodsCommentEntity.DataBean dataBean = commentList.get(selectedCommentIndex);

                        if (type == 1) {
                            dataBean.setIs_top(1);
                        }
                        if (type == 2) {
                            dataBean.setIs_accept(1);
                        }
                        commentList.remove(selectedCommentIndex);
                        commentList.add(0, dataBean);
                    } else if (type == 3) {
                        commentList.remove(selectedCommentIndex);
                    }
                    // The comment list is redrawn after every accepted operation sent from the
                    // menu, which only uses types 1 to 3.
                    if (type != 4)
                        thirdAdapter.notifyDataSetChanged();
                }
            }
        }, params);
    }

    // 举报评论，目前不做处理
    private void onCommentPositionChanged(int position) {
    }

    /**
     * Posts a new top-level comment for the loaded goods. It returns without a request until the
     * detail has loaded, because the supplier id comes from it.
     */
    private void submitGoodsComment(String comment, int parentComment) {
        if (goodsDetail == null || goodsDetail.getData() == null) return;
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("goods_id", String.valueOf(goodsId));
        params.put("supply_id", String.valueOf(goodsDetail.getData().getSuppliers_id()));
        params.put("comment_desc", comment);
        // Only one submission is kept in flight. The previous handle is disposed before the new
        // request.
        ApiRequest.dispose(commentSubmitCall);
        loadingDialog.showLoading("正在提交");
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                loadingDialog.dismiss();
                if (success) {
                    // The raw response is parsed here, and a null parse result ends the handler
                    // without a message.
                    CommentToGoodsEntity entity = CommonUtils.fromJsonClass(response, CommentToGoodsEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 8 && entity.getData() != null) {
                            GoodsCommentEntity.DataBean dataBean = new GoodsCommentEntity.DataBean();
                            CommentToGoodsEntity.DataBean data = entity.getData();
                            dataBean.setGoods_id(goodsId);
                            // The new comment id arrives as a string and is parsed to an int, so
                            // it must be numeric or parseInt throws.
                            dataBean.setGoods_comment_id(Integer.parseInt(data.getGoods_comment_id()));
                            dataBean.setComment_praise(data.getComment_praise());
                            dataBean.setChildren_comment_count(data.getChildren_comment_count());
                            dataBean.setClient_user_id(data.getClient_user_id());
                            dataBean.setComment_desc(data.getComment_desc());
                            dataBean.setCnicakname(data.getCnicakname());
                            dataBean.setCportrait(data.getCportrait());
                            dataBean.setCreate_time(data.getCreate_time());
                            dataBean.setIs_collector(data.getIs_collector());
                            dataBean.setCusertype(data.getCusertype());
                            // The new comment goes in front and the last one is dropped once three
                            // or more are shown. A list of 3 stays at 3, a list of 2 grows to 3,
                            // and a list of 5 stays at 5.
                            if (commentList.size() >= 3) {
                                commentList.remove(commentList.size() - 1);
                            }
                            commentList.add(0, dataBean);
                            thirdAdapter.notifyDataSetChanged();
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    showToast(response);
                }
            }
        });
        commentSubmitCall = request.request(params, "store_made_goods_comments");
    }

    private void startCameraOrRequestPermission(Bundle bundle) {
        // Asks for the camera permission with request code 0, which onRequestPermissionsResult
        // checks. The camera screen opens here directly only when no permission is denied.
        PermissionChecker checker = new PermissionChecker(getApplication());
        String[] permissions = {Manifest.permission.CAMERA};
        if (checker.anyPermissionDenied(permissions)) {
            ActivityCompat.requestPermissions(GoodsDetailActivity.this, permissions, 0);
        } else {
            Bundle bundle1 = new Bundle();
            // The camera screen receives only the goods cover, so the detail must already be
            // loaded.
            bundle1.putString("GOODS_COVER", goodsDetail.getData().getGoods_cover());
            RxActivityTool.skipActivity(this, MineCameraActivity.class, bundle1);
        }
    }

    private void showCommentActionMenu(int position) {
        // Builds the menu from the viewer's uid. Reply and copy are always offered. Delete is
        // offered for the viewer's own comment that has not been accepted. Report is offered for
        // anyone else's comment.
        int uid = RxSPTool.getInt(activityRef, "uid");
        GoodsCommentEntity.DataBean dataBean = commentList.get(position);
        boolean isCommentByMe = uid == dataBean.getClient_user_id();
        boolean hasAccepted = dataBean.getIs_accept() == 1;
        boolean canDeleteComment = isCommentByMe && !hasAccepted;//自己未被采纳的评论才能删除
        boolean hasMade = dataBean.getComment_pkg_amount() > 0;
        // The viewer counts as the boss when their uid equals the comment's suppliers_id. Accept
        // and pin also need comment_pkg_amount above 0 and the flag not already set.
        boolean isBosses = uid == dataBean.getSuppliers_id();//老板可以采纳评论
        boolean canAccept = isBosses && hasMade && dataBean.getIs_accept() != 1;//老板做照未采纳的评论才能够采纳
        boolean canTop = isBosses && hasMade && dataBean.getIs_top() != 1;//老板做照未置顶的评论才能够置顶
        menuItems.clear();
        menuItems.add("回复评论");
        menuItems.add("复制评论");
        if (canDeleteComment)
            menuItems.add("删除评论");
        if (canAccept) menuItems.add("采纳评论");
        if (canTop) menuItems.add("置顶评论");
        if (!isCommentByMe) menuItems.add("举报");
        // Stored in a field, because the click listener and the later network callbacks all read
        // the chosen comment from it.
        selectedCommentIndex = position;
        BaseBuilder.newChoiceBuilder(activityRef)
                .setItems(menuItems)
                .setItemLayout(0)
                .setClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is read before dispatch and passed to whichever operation is
                        // chosen.
                        int goods_comment_id = commentList.get(selectedCommentIndex).getGoods_comment_id();
                        // Dispatches on the label text rather than the position, because the set
                        // of items changes from comment to comment.
                        switch (menuItems.get(which)) {
                            case "回复评论":
                                // Sets both flags so the send button routes to replyToComment,
                                // swaps in the input bar, and hints which user is being answered.
                                commentMode = true;
                                isCommenting = true;
                                mLlGoodsBuyRoot.setVisibility(View.GONE);
                                mLlGoodsCommentRoot.setVisibility(View.VISIBLE);
                                RxKeyboardTool.showSoftInput(activityRef, mEtComment);
                                GoodsCommentEntity.DataBean dataBean = commentList.get(selectedCommentIndex);
                                mEtComment.setHint("@回复" + dataBean.getCnicakname());
                                break;
                            case "删除评论":
                                // The operation type numbers follow submitCommentOperation's
                                // table.
                                submitCommentOperation(3, goods_comment_id, "");//删除
                                break;
                            case "采纳评论":
                                submitCommentOperation(2, goods_comment_id, "");//采纳
                                break;
                            case "置顶评论":
                                submitCommentOperation(1, goods_comment_id, "");//置顶
                                break;
                            case "复制评论":
                                RxClipboardTool.copyText(activityRef, commentList.get(selectedCommentIndex).getComment_desc());
                                showToast("复制成功");
                                break;
                            case "举报":
                                // Reporting only forwards the index to onCommentPositionChanged.
                                onCommentPositionChanged(selectedCommentIndex);
                                break;
                        }
                    }
                }).show();
    }

    private void replyToComment(String desc) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        // Replies to the comment last chosen through the long-press menu, read again from
        // selectedCommentIndex.
        params.put("goods_comment_id", String.valueOf(commentList.get(selectedCommentIndex).getGoods_comment_id()));
        params.put("comment_desc", desc);
        loadingDialog.showLoading("正在提交");
        // Only one reply request is kept. The previous handle is disposed first.
        ApiRequest.dispose(replyCommentCall);
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                loadingDialog.dismiss();
                if (success) {
                    ReplyNoteCommentEntity entity = CommonUtils.fromJsonClass(response, ReplyNoteCommentEntity.class);
                    if (entity == null) return;
                    showToast(entity.getClientMessage());
                    if (entity.getCode() == 8 && entity.getData() != null) {
                        // On code 8, the comment's child-reply preview is replaced with the text
                        // the server returns, and the comments are redrawn.
                        commentList.get(selectedCommentIndex).setChildren_comment_content(entity.getData().getChildren_comment_content());
                        thirdAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(response);
                }
            }
        });
        replyCommentCall = request.request(params, "store_goods_content_rep");
    }

    private void proceedToOrder() {
        // Without a loaded detail, this only shows "加载中" ("loading"). Otherwise it asks for the
        // detail again, with the same parameters as loadGoodsData.
        boolean empty = goodsDetail == null;
        CommonUtils.showToastIfTrue(empty, "加载中");
        if (empty) return;
        loadingDialog.showLoading("正在加载");
        HttpParams params = new HttpParams();
        params.put("token", token);
        // Type 5 addresses the item by trimmed uuid, and every other type by numeric id.
        params.put("goods_id", type != 5 ? String.valueOf(goodsId) : uuid.trim());
        params.put("type", String.valueOf(type));
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                loadingDialog.dismiss();
                if (success) {
                    GoodsDetailEntity entity = CommonUtils.fromJsonClass(response, GoodsDetailEntity.class);
                    if (entity == null || entity.getData() == null) return;
                    // These flags are evaluated on the fresh server copy, which the order screen
                    // receives too.
                    boolean available = entity.getData().getStore_count() > 0;
                    boolean shown = entity.getData().getIs_on_sale() == 1;
                    // Ownership is checked against the supplier's client user id in the fresh
                    // reply.
                    boolean isOwner = entity.getData().getSuppliers().getClient_user_id() == RxSPTool.getInt(activityRef, "uid");
                    // A locking value of 0 stops the purchase first, with the stock message,
                    // before stock, sale status or ownership is checked.
                    boolean isLocked = entity.getData().getLocking() == 0;
                    CommonUtils.showToastIfTrue(isLocked, "当前库存不足，无法购买！");
                    if (isLocked) return;
                    // The checks stop at the first failure: stock count, then on-sale flag, then
                    // ownership. Only when all pass does the order screen open.
                    if (!available) {
                        showToast("当前库存不足，无法购买！");
                    } else if (!shown) {
                        showToast("此商品已下架！");
                    } else if (isOwner) {
                        showToast("无法购买自己的作品!");//自己不能购买自己的照片
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ENTITY", entity.getData());
                        // Passes the fresh detail and the recommend ways value on to the order
                        // screen.
                        bundle.putInt("RECOMMENT_WAYS", recommendWays);
                        RxActivityTool.skipActivity(activityRef, ConfrimOrderActivity.class, bundle);
                    }
                } else {
                    showToast(response);
                }
            }
        });
        // The handle is stored in detailCall, which onDestroy disposes.
        detailCall = request.request(params, "store_goods_detail");
    }

    private void initEvent() {
        // A pull to refresh, and every startRefresh call, reload the detail.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadGoodsData();
            }
        });
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Ignores layouts where either bottom is 0, so the first layout pass, which has no
                // previous size, is skipped.
                if (commentMode && oldBottom != 0 && bottom != 0) {
                    // A jump in the bottom edge of more than one eighth of the screen height
                    // counts as the keyboard closing. On a 1920-pixel screen the limit is 240, so
                    // going from 1100 to 1700 resets the input bar and both comment flags.
                    int keyHeight = RxDeviceTool.getScreenHeight(activityRef) / 8;
                    if (bottom - oldBottom > keyHeight) {
                        mEtComment.setText("");
                        mEtComment.setHint("说点什么...");
                        mLlGoodsBuyRoot.setVisibility(View.VISIBLE);
                        mLlGoodsCommentRoot.setVisibility(View.GONE);
                        commentMode = false;
                        isCommenting = false;
                    }
                }
            }
        });
    }

    private void initView() {
        // 提供loadingView
        loadingView = new LoadingView(getWindow().getDecorView());
        // 读取Intent传入的商品类型、推荐方式及商品标识
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry extras, since getExtras returns null otherwise
        // and getInt would then throw.
        type = bundle.getInt("TYPE", 1);
        recommendWays = getIntent().getIntExtra("RECOMMENT_WAYS", 3);
        // Only one key is read: UUID for type 5, and GOODS_ID, defaulting to -1, for every other
        // type.
        if (type == 5) {
            uuid = getIntent().getStringExtra("UUID");
        } else {
            goodsId = getIntent().getIntExtra("GOODS_ID", -1);
        }
        shopcarView.setVisibility(View.VISIBLE);
        mLlGoodsCommentRoot.setVisibility(View.GONE);
        // 初始化刷新组件
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setFloatRefresh(true);
        //创建VirtualLayoutManager对象
        layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置回收复用池大小，（如果一屏内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时出现重新创建 View 的情况）
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // The delegate adapter is attached before any section adapter exists. refreshAdapters
        // gives it the list later.
        delegateAdapter = new com.alibaba.android.vlayout.DelegateAdapter(layoutManager);
        mRecyclerView.setAdapter(delegateAdapter);
        // A linked list, filled by the setup methods and handed over once in refreshAdapters.
        adapters = new LinkedList<>();

    }

    // 返回true表示不能购买
    private boolean canBuyGoods() {
        // 是否登陆
        if (IntentUtils.checkLoginOrRedirect(this, 206)) return true;
        // Hides the keyboard once the login check has passed.
        RxKeyboardTool.hideSoftInput(activityRef);
        // Blocks without a message until the detail has loaded.
        if (goodsDetail == null || goodsDetail.getData() == null) return true;
        // Items flagged is_only_show 1 are display-only and are blocked without a message.
        if (goodsDetail.getData().getIs_only_show() == 1) return true;
        // 库存不足不能购买
        boolean locking = goodsDetail.getData().getLocking() == 0;
        CommonUtils.showToastIfTrue(locking, "当前商品库存不足，无法购买！");
        if (locking) return true;
        // A seller cannot buy their own item, and is told so.
        int uid = RxSPTool.getInt(activityRef, "uid");
        boolean isMe = goodsDetail.getData().getSuppliers().getClient_user_id() == uid;
        CommonUtils.showToastIfTrue(isMe, "无法购买自己的作品");
        if (isMe) return true;
        return false;
    }

    private void loadRecommendLink() {
        HttpParams params = new HttpParams();
        // The recommend link is looked up by the page number held in the shared AppStateHolder.
        params.put("id", String.valueOf(AppStateHolder.getInstance().getPageNumber()));
        linkCall = ApiRequest.enqueueWithParams(linkCall, new JsonCallback<RecommendLinkBean>("recommed_link") {
            @Override
            public void logMessage(int errno, String errmsg) {
                super.logMessage(errno, errmsg);
                // On a request error, the loading view shows the message with a retry that calls
                // this method again and shows the loading state.
                loadingView.loadError(errmsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadRecommendLink();
                        loadingView.doLoad();
                    }
                });
            }

            @Override
            public void onSuccess(RecommendLinkBean linkBean) {
                if (linkBean.getCode() == 8) {
                    // On code 8, the rebate amount and recommend id are stored in the holder as
                    // keyword and price level. The goods id is taken from the link, and only then
                    // does the detail load start.
                    AppStateHolder.getInstance().setKeyword(linkBean.getData().getRebate_amount());
                    AppStateHolder.getInstance().setPriceLevel(linkBean.getData().getRecommend_id());
                    goodsId = linkBean.getData().getGoods_id();
                    loadGoodsData();
                } else {
                    loadingView.loadError(linkBean.getClientMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRecommendLink();
                            loadingView.doLoad();
                        }
                    });
                }
            }
        }, params);
    }

    private void setupFirstAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        firstAdapter = new GoodsDetailFirstAdaper(activityRef, linearLayoutHelper);
        // goodsDetail is still null at this point. loadGoodsData passes the loaded detail over
        // later.
        firstAdapter.setDetail(goodsDetail);
        firstAdapter.setDialog(verifyDialog);
        firstAdapter.setMode(fromType);
        adapters.add(firstAdapter);
    }

    private void setupHorizontalAdapter() {
        horizontalScrollAdapter = new HorizontalScrollAdapter(activityRef, new LinearLayoutHelper());
        horizontalScrollAdapter.updateVisibility(true, true);
        horizontalScrollAdapter.setUseNotesAdapter(true);
        horizontalScrollAdapter.setData(noteList);
        adapters.add(horizontalScrollAdapter);
    }

    private void setupFourthAdapter() {
        // Constructed with 2, and each of the six setter calls below receives the d_10 dimension,
        // truncated from float pixels to int.
        n staggeredGridLayoutHelper = new n(2);
        staggeredGridLayoutHelper.f((int) getResources().getDimension(R.dimen.d_10));
        staggeredGridLayoutHelper.d((int) getResources().getDimension(R.dimen.d_10));
        staggeredGridLayoutHelper.e((int) getResources().getDimension(R.dimen.d_10));
        staggeredGridLayoutHelper.c((int) getResources().getDimension(R.dimen.d_10));
        staggeredGridLayoutHelper.k((int) getResources().getDimension(R.dimen.d_10));
        staggeredGridLayoutHelper.i((int) getResources().getDimension(R.dimen.d_10));
        fourthAdapter = new GoodsDetaiFourthAdapter(this, staggeredGridLayoutHelper);
        // The recommended goods list is handed over empty here and filled by loadGoodsData.
        fourthAdapter.setData(recommendList);
        adapters.add(fourthAdapter);
    }

    private void setupPlainAdapter() {
        plainAdapter = new SingleBarAdapter(activityRef, new LinearLayoutHelper());
        adapters.add(plainAdapter);
    }

    private void setupSecondAdapter() {
        secondAdapter = new GoodsDetailSecondAdapter(this, new LinearLayoutHelper());
        // Two fixed sections come from buildDetailSections: position 0 titled "详情展示" ("detail
        // display") and position 1 with an empty title.
        secondAdapter.attachExpandable(buildDetailSections(0));
        secondAdapter.detachExpandable(buildDetailSections(1));
        adapters.add(secondAdapter);
        // Opens the input bar without setting isCommenting, so the text is sent as a new comment
        // rather than a reply.
        secondAdapter.setCommentListener(new GoodsDetailSecondAdapter.CommentClickListener() {
            @Override
            public void onCommentClick() {
                commentMode = true;
                mLlGoodsBuyRoot.setVisibility(View.GONE);
                mLlGoodsCommentRoot.setVisibility(View.VISIBLE);
                RxKeyboardTool.showSoftInput(activityRef, mEtComment);
            }
        });
        secondAdapter.setAdapterListener(new GoodsDetailSecondAdapter.AdapterListener() {
        });
    }

    private void setupThirdAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        thirdAdapter = new GoodsDetailThridAdapter(activityRef, linearLayoutHelper);
        // The comment list is handed over empty, and every later comment change goes through this
        // same list.
        thirdAdapter.setData(commentList);
        adapters.add(thirdAdapter);
        // A long press on a comment opens its action menu.
        thirdAdapter.setLongClickListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                showCommentActionMenu(position);
            }
        });
    }

    private void loadGoodsData() {
        // The details come from the server, found by goods id or, in type 5, by the trimmed uuid,
        // as proceedToOrder asks for them. The reply's comments, notes and recommended goods fill
        // the lists below the header.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("goods_id", type != 5 ? String.valueOf(goodsId) : uuid.trim());
        params.put("type", String.valueOf(type));
        // Reusing goodsCall keeps a single detail load tracked, and onDestroy disposes it.
        goodsCall = ApiRequest.enqueueWithParams(goodsCall, new JsonCallback<GoodsDetailEntity>("store_goods_detail") {
            @Override
            public void logMessage(int errno, String errmsg) {
                super.logMessage(errno, errmsg);
                // On error only the refresh spinner stops, and the previous content stays on
                // screen.
                mRefreshLayout.finishRefreshing();
            }

            @Override
            public void onSuccess(GoodsDetailEntity entity) {
                mRefreshLayout.finishRefreshing();
                // A reply code other than 8, or a missing data block, shows the error view with no
                // retry listener.
                if (entity.getCode() != 8 || entity.getData() == null) {
                    loadingView.loadError(entity.getClientMessage(), null);
                    return;
                }
                goodsDetail = entity;
                // Takes the id from the reply, so that a screen opened by uuid has a numeric id
                // for the comment requests that follow.
                goodsId = entity.getData().getGoods_id();
                // The lists are cleared and refilled rather than replaced, which keeps the list
                // objects given to the adapters during setup.
                commentList.clear();
                commentList.addAll(entity.getData().getComments());
                noteList.clear();
                noteList.addAll(entity.getData().getNotes());
                recommendList.clear();
                recommendList.addAll(entity.getData().getRecommend());
                // Only the first two adapters receive the detail object itself. The others read
                // the refilled lists.
                firstAdapter.setDetail(goodsDetail);
                secondAdapter.setDetailEntity(goodsDetail);
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.notifyDataSetChanged();
                plainAdapter.notifyDataSetChanged();
                horizontalScrollAdapter.notifyDataSetChanged();
                fourthAdapter.notifyDataSetChanged();
                loadingView.loadSuccess();
            }
        }, params);
    }

    private void refreshAdapters() {
        // Called once from onCreate, after all seven setup methods have appended their adapters.
        delegateAdapter.c(adapters);
        mRecyclerView.requestLayout();
    }

    // 分享商品
    private void shareGoods() {
        // Needs the loaded detail for the id, name and cover.
        if (goodsDetail == null || goodsDetail.getData() == null) return;
        // 创建分享链接
        GoodsDetailEntity.DataBean data = goodsDetail.getData();
        UpShareLinkEntity entity = new UpShareLinkEntity();
        // Asks for a type 2 share link for this goods item, with recommend id -1 and no rebate
        // amount.
        entity.setId(data.getGoods_id());
        entity.setRecommend_id(-1);
        entity.setRebate_amount(null);
        entity.setType(2);
        loadingDialog.showLoading("加载中");
        // Only one share request is kept. The previous handle is disposed first.
        ApiRequest.dispose(shareCall);
        ApiRequest request = getRequestManager();
        request.setListener(new OnActionListener() {
            @Override
            public void onAction() {
                // The loading dialog is dismissed here and again once the cover bitmap is ready.
                loadingDialog.dismiss();
            }

            @Override
            public void onTextResult(String response) {
                shareDialog = null;

                // A local goodsId, read from the loaded detail, shadows the field inside this
                // callback.
                int goodsId = goodsDetail.getData().getGoods_id();
                // The dialog is built from the returned text and the WeChat handle, with the goods
                // name as its default description.
                shareDialog = new ShareDialog(activityRef, 2, goodsId, response);
                shareDialog.setFullScreenWidth();
                shareDialog.setWxApi(wxApi);
                shareDialog.defaultDescription = goodsDetail.getData().getGoods_name();
                shareDialog.extraDescription = "查看商品详情";
                shareDialog.getWindow().setWindowAnimations(R.style.Dialog_Style);
                // Records the share kind 2 and the goods id in the shared selection state.
                SelectionState.getInstance().setSecondIndex(2);
                SelectionState.getInstance().setFirstIndex(goodsId);
                // The dialog is shown only after the cover bitmap has loaded. If the load fails,
                // the loading dialog just closes and no share dialog appears.
                ImageLoader.loadBitmapInto(activityRef, goodsDetail.getData().getGoods_cover(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        loadingDialog.dismiss();
                        shareDialog.initView();
                        shareDialog.setThumbnail(resource);
                        shareDialog.show();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loadingDialog.dismiss();
                    }

                });
            }
        });
        shareCall = request.shareLink(activityRef, entity);
    }

    public PagedList<DetailTypeEntity, DetailEntity> buildDetailSections(int position) {
        PagedList<DetailTypeEntity, DetailEntity> sections = new PagedList<>();
        // Position 0 gives the titled section, and any other position gives an untitled one. Each
        // section holds a single entry with the text "-" and reports no more pages.
        DetailTypeEntity section = position == 0 ? new DetailTypeEntity("详情展示") : new DetailTypeEntity("");
        DetailEntity detailEntity = new DetailEntity("-");
        sections.page = section;
        sections.items.add(detailEntity);
        sections.hasMore = false;
        return sections;
    }

    public void startChat(Context context, String targetId, String title) {
        // An empty target id shows "该用户尚未认证" ("user not yet verified"). A missing chat context
        // shows "聊天系统加载失败" ("chat system failed to load").
        if (!TextUtils.isEmpty(targetId) && context != null) {
            if (RongContext.getInstance() != null) {
                String uriString = "rong://" + context.getApplicationInfo().packageName;
                Uri uri = Uri.parse(uriString).buildUpon().appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                        .appendQueryParameter("targetId", targetId)
                        .appendQueryParameter("title", title).build();
                context.startActivity(new Intent("android.intent.action.CHAT_VIEW", uri));
            } else {
                showToast("聊天系统加载失败");
            }
        } else {
            showToast("该用户尚未认证");
        }
    }

    public void showImageSourceDialog(Bundle bundle) {
        // The dialog and its three button listeners are built only on the first call, and later
        // calls just show the same dialog.
        if (imageDialog == null) {
            View view = View.inflate(this, R.layout.dialog_select_prevew, null);
            imageDialog = ScreenUtils.createBottomDialog(this, view);
            imageDialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageDialog.dismiss();
                }
            });
            imageDialog.findViewById(R.id.camera_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageDialog.dismiss();
                    // The camera button goes through the permission check before it opens the
                    // camera screen.
                    startCameraOrRequestPermission(bundle);
                }
            });
            imageDialog.findViewById(R.id.custom_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageDialog.dismiss();
                    // 打开自定义场景页面
                    Bundle bundle = new Bundle();
                    // The custom-scene screen also needs only the goods cover, so the detail must
                    // be loaded.
                    bundle.putString("GOODS_COVER", goodsDetail.getData().getGoods_cover());
                    RxActivityTool.skipActivity(getActivity(), CustomSceneActivity.class, bundle);
                }
            });
        }
        imageDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 matches the camera permission request in startCameraOrRequestPermission,
        // and only the first result is checked.
        if (requestCode == 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_COVER", goodsDetail.getData().getGoods_cover());
                RxActivityTool.skipActivity(this, MineCameraActivity.class, bundle);
            } else {
                showLongToast("相机启动失败");
            }
        }
    }

    public void setupRecommendAdapter() {
        recommendAdapter = new RecommendTitleAdapter(this, new LinearLayoutHelper());
        // The title adapter shows "推荐" ("recommend") and starts hidden.
        recommendAdapter.setRecommendText("推荐");
        adapters.add(recommendAdapter);
        recommendAdapter.setVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 201, the login redirect used by the share, comment, shop-car and chat
        // buttons, triggers a reload after a successful return.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            mRefreshLayout.startRefresh();
        }
    }
}
