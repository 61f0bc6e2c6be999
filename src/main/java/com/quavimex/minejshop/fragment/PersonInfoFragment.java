/*
 * Shows another user's profile page: a collapsing header with avatar, counters and signing status
 * above a two-tab pager of notes and shop fragments. initView binds the views, builds an empty tab
 * adapter and calls setupListeners, which sends the first profile request. Each successful
 * response goes through bindUserInfo, which fills the header, creates the tabs on the first
 * response and refreshes the visible tab on later ones. The loaded userInfo is shared state:
 * clicks, sharing and onStart do nothing with it until it holds data. currentUserType comes from
 * the response and savedUserType is the logged-in user's stored type; updateSignView uses both.
 */
package com.quavimex.minejshop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.MainFablousActivity;
import com.quavimex.minejshop.activity.MineFansActivity;
import com.quavimex.minejshop.activity.MineFollowActivity;
import com.quavimex.minejshop.activity.SignDetailsActivity;
import com.quavimex.minejshop.activity.SignPersonActity;
import com.quavimex.minejshop.activity.UserSynopsisActivity;
import com.quavimex.minejshop.adapter.base.FragmentTabAdapter;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.listener.OnActionListener;
import com.quavimex.minejshop.listener.OnStringSelectListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.entity.others.UpShareLinkEntity;
import com.quavimex.minejshop.entity.request.UserInfoEntity;
import com.quavimex.minejshop.view.FitNotchtopBar;
import com.quavimex.minejshop.view.dialog.ShareDialog;
import com.quavimex.minejshop.view.dialog.VerifyDialog;
import com.quavimex.minejshop.widget.NestViewPager;
import com.quavimex.minejshop.widget.NestedSwipeRefreshLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.fragment_mine_commTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    NestViewPager viewPager;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.ivUserType)
    CircleImageView ivUsertype;
    @BindView(R.id.tvOrdinarySign)
    TextView tvOrdinarySign;
    @BindView(R.id.fragment_mine_tvSign_company)
    TextView tvCompany;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvFabulousCount)
    TextView tvFabulousCount;
    @BindView(R.id.tvFansCount)
    TextView tvFansCount;
    @BindView(R.id.tvPraiseCount)
    TextView tvPraiseCount;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.bg_image)
    ImageView bgImage;
    @BindView(R.id.rl_01)
    RelativeLayout rl01;
    @BindView(R.id.view_divide)
    View vDivide;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.tvSignArtistCount)
    TextView tvSignArtistCount;
    @BindView(R.id.rl_02)
    RelativeLayout rl02;
    @BindView(R.id.items_mine_head_llWalletRoot)
    LinearLayout itemsMineHeadLlWalletRoot;
    @BindView(R.id.items_mine_head_llFollowRoot)
    LinearLayout itemsMineHeadLlFollowRoot;
    @BindView(R.id.ll_TAB)
    LinearLayout llTAB;
    @BindView(R.id.llFollowRoot)
    LinearLayout llFollowRoot;
    @BindView(R.id.llFansRoot)
    LinearLayout llFansRoot;
    @BindView(R.id.llFablousRoot)
    LinearLayout llFablousRoot;
    @BindView(R.id.llSignArtistRoot)
    LinearLayout llSignArtistRoot;
    @BindView(R.id.ivVIP)
    ImageView ivVIP;
    @BindView(R.id.m_title_bar)
    FitNotchtopBar toolbar;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.refresh_layout)
    NestedSwipeRefreshLayout refreshLayout;
    /**
     * Last nickname bound from a response; the app bar listener shows it as the toolbar title once
     * the header is mostly collapsed, so it starts empty rather than null.
     */
    private String nickName = "";
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    private ShareDialog shareDialog;
    /**
     * User type passed in the fragment arguments (default -1), sent unchanged with every profile
     * request, unlike currentUserType which comes back in the response.
     */
    private int argUserType;

    /**
     * Scales only the alpha channel and keeps RGB; for example 0xFFFFFFFF with alpha 0.5 gives
     * alpha (int) 127.5 = 127, a half-transparent white.
     */
    public int withAlpha(int color, float alpha) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb((int) (Color.alpha(color) * alpha), r, g, b);
    }


    /**
     * Profile owner's id from the arguments, default -1 when absent; sent in each request and
     * passed to both tab fragments.
     */
    private int personId;
    /**
     * Logged-in user's id from shared preferences, compared with the profile id to hide the report
     * option when sharing one's own page.
     */
    private int selfUid;
    /**
     * Kept so a new profile request can dispose the previous one and only the latest response is
     * bound.
     */
    private Disposable userInfoRequest;
    /**
     * Whole parsed response from the last successful request; stays null until then, which makes
     * clicks and sharing return early.
     */
    private UserInfoEntity userInfo;
    private Disposable followRequest;
    /**
     * Loading dialog for the share request, created on first use and reused.
     */
    private PaymentDialog loadingDialog;

    /**
     * Called only from the request callback with non-null data; it renders the header and then
     * either builds or refreshes the tabs.
     */
    private void bindUserInfo(UserInfoEntity.DataBean userInfo) {
        // Must be set before updateSignView, which switches on it, and before setupTabs, which
        // copies it into the tab arguments.
        currentUserType = userInfo.getUser_type();
        updateSignView(userInfo);
        String imgSrc = userInfo.getPortrait();
        // Shows the default avatar while the image loads asynchronously, so a previous user's
        // picture is not left visible.
        ivHead.setImageResource(R.mipmap.ic_default_head);
        ImageLoader.loadBitmapInto(context, imgSrc, new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The bitmap can arrive after onDestroyView has unbound the views, when ivHead is
                // null, so the result is then dropped.
                if (ivHead != null)
                    ivHead.setImageBitmap(resource);
            }
        });
        ivUsertype.setVisibility(View.VISIBLE);
        // The VIP badge appears only when is_vip equals exactly 1; any other value hides it.
        ivVIP.setVisibility(userInfo.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
        nickName = userInfo.getNickname();
        tvUserName.setText(nickName);
        tvAttention.setText(userInfo.getIs_attention() == 1 ? "已关注" : "关注");
        tvFabulousCount.setText(String.valueOf(userInfo.getMy_attention_count()));
        tvFansCount.setText(String.valueOf(userInfo.getAttention_fans()));
        tvPraiseCount.setText(String.valueOf(userInfo.getMy_praise_count()));

        // An empty or null background URL keeps whatever background is already shown.
        if (!TextUtils.isEmpty(userInfo.getBgimg())) {
            ImageLoader.loadMineBackground(context, userInfo.getBgimg(), bgImage);
        }

        // The fragments list is empty only before the first successful response, so tabs are
        // created once and later responses such as pull-to-refresh just update the visible page.
        if (fragments.isEmpty()) {
            setupTabs();
        } else {
            // 尝试更新当前UI
            int currentItem = viewPager.getCurrentItem();
            // Page 0 holds the notes fragment and any other page is treated as index 1, the shop
            // fragment, matching the order setupTabs adds them.
            if (currentItem == 0) {
                MyNoteParentFragment noteFragment = (MyNoteParentFragment) fragments.get(0);
                noteFragment.selectTab(currentUserType);
            } else {
                MyShopParentFragment shopFragment = (MyShopParentFragment) fragments.get(1);
                shopFragment.refreshCurrent();
            }
        }
    }


    /**
     * Type 1 shows personal signing status and type 2 shows the enterprise icon and signer count;
     * any other type leaves these views unchanged.
     */
    private void updateSignView(UserInfoEntity.DataBean userInfo) {
        switch (currentUserType) {
            case 1: {
                llSignArtistRoot.setVisibility(View.GONE);
                vDivide.setVisibility(View.GONE);
                // A signed personal user shows the company name in a disabled label instead of the
                // sign button.
                if (userInfo.getIs_sign() == 1) {
                    ivUsertype.setImageResource(R.mipmap.ic_personal);
                    tvOrdinarySign.setVisibility(View.GONE);
                    tvCompany.setVisibility(View.VISIBLE);
                    tvCompany.setText(String.format("签约企业：%s", userInfo.getCompany()));
                    tvCompany.setEnabled(false);
                } else {
                    // For an unsigned personal profile, only a viewer whose stored type is 2 gets
                    // an enabled sign button; other viewers see a disabled label.
                    if (savedUserType == 2) {
                        tvOrdinarySign.setBackgroundResource(R.drawable.bg_sign);
                        tvOrdinarySign.setText("签约");
                        tvOrdinarySign.setEnabled(true);
                    } else {
                        tvOrdinarySign.setText("未签约");
                        tvOrdinarySign.setEnabled(false);
                    }
                }
                break;
            }

            case 2: {
                tvOrdinarySign.setVisibility(View.INVISIBLE);
                ivUsertype.setImageResource(R.mipmap.ic_enterprise);
                tvSignArtistCount.setText(String.valueOf(userInfo.getSigner()));
                tvOrdinarySign.setEnabled(false);

            }
            break;
        }
    }


    /**
     * Runs once from initView, after the views are bound, and ends by sending the first profile
     * request.
     */
    private void setupListeners() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse fraction between 0 and 1: an offset of -150 with a scroll range of 300
                // gives 0.5, a half-opaque white toolbar.
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(withAlpha(0xFFFFFFFF, percent));
                // Past 0.4 collapse the toolbar is light enough that dark icons, dark status bar
                // text and the nickname title are used; below it they switch back to white with no
                // title.
                if (percent > 0.4) {
                    ScreenUtils.setStatusBarDarkMode((Activity) context, true);
                    ivBack.setColorFilter(0xFF000000);
                    ivShare.setColorFilter(0xFF000000);
                    tvName.setText(nickName);
                } else {
                    ScreenUtils.setStatusBarDarkMode((Activity) context, false);
                    ivBack.setColorFilter(0xFFFFFFFF);
                    ivShare.setColorFilter(0xFFFFFFFF);
                    tvName.setText("");
                }
                // Pull-to-refresh is allowed only when the header is fully expanded, or while a
                // refresh is running so it is not cut off mid-way.
                if (verticalOffset == 0 || refreshLayout.isRefreshing()) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });


        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {

            }

            // The tab strip drives the pager through b; a does nothing.
            @Override
            public void b(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestUserInfo();
            }
        });
        // Starts the first load and shows the spinner right away; later loads come from the
        // pull-to-refresh listener.
        requestUserInfo();
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(true);
    }

    /**
     * Verification prompt for the sign button, created on first click and reused.
     */
    private VerifyDialog actionSheet;
    /**
     * Logged-in user's type from preferences, read again in onStart; the default of 1 holds only
     * until onCreate.
     */
    private int savedUserType = 1;
    /**
     * Profile owner's type from the latest response, deciding which sign layout is shown and what
     * the tabs receive.
     */
    private int currentUserType = 1;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Filled once by setupTabs with the notes fragment at index 0 and the shop fragment at index
     * 1, matching the two titles.
     */
    private List<Fragment> fragments;
    private IWXAPI wxApi;


    /**
     * Both fragments receive the same arguments: the current user type and the profile id.
     */
    private void setupTabs() {
        Bundle args = new Bundle();
        args.putInt("user_type", currentUserType);
        args.putInt("person_id", personId);
        Fragment my_notesFragment = new MyNoteParentFragment();
        my_notesFragment.setArguments(args);
        fragments.add(my_notesFragment);
        Fragment my_sellernoteFragment = new MyShopParentFragment();
        my_sellernoteFragment.setArguments(args);
        fragments.add(my_sellernoteFragment);
        pagerAdapter.notifyDataSetChanged();
        // Tab strip and pager are both moved to index 1 so the shop page opens first and the strip
        // shows the matching tab.
        mTabLayout.setCurrentTab(1);
        viewPager.setCurrentItem(1);
    }


    /**
     * Safe to call repeatedly: any earlier request is disposed before a new one is sent.
     */
    private void requestUserInfo() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("person_id", String.valueOf(personId));
        params.put("user_type", String.valueOf(argUserType));
        ApiRequest.dispose(userInfoRequest);
        ApiRequest request = getUserSession();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String responseText, boolean success) {
                if (success) {
                    userInfo = CommonUtils.fromJsonClass(responseText, UserInfoEntity.class);
                    if (userInfo != null) {
                        // Only a response with code 8 and non-null data is bound; any other parsed
                        // response shows its client message, and unparseable text is ignored.
                        if (userInfo.getCode() == 8 && userInfo.getData() != null) {
                            bindUserInfo(userInfo.getData());
                        } else {
                            showToast(userInfo.getClientMessage());
                        }
                    }
                } else {
                    showToast(responseText);
                }
            }
        });
        // Stored so onDestroyView and the next refresh can cancel this request.
        userInfoRequest = request.request(params, "user_self");
    }

    /**
     * Null check allows calling this after onDestroyView, when ButterKnife has cleared the
     * binding.
     */
    public void setRefreshing(boolean refreshing) {
        if (null != refreshLayout)
            refreshLayout.setRefreshing(refreshing);
    }

    private Disposable shareRequest;

    /**
     * Needs loaded profile data and a logged-in viewer; otherwise it returns early or redirects to
     * login.
     */
    private void shareProfile() {
        if (userInfo == null || userInfo.getData() == null) return;
        if (IntentUtils.checkLoginOrRedirect(context, 201))
            return;
        UserInfoEntity.DataBean data = userInfo.getData();
        UpShareLinkEntity shareEntity = new UpShareLinkEntity();
        shareEntity.setId(data.getClient_user_id());
        shareEntity.setUsertype(data.getUser_type());
        shareEntity.setType(3);
        // The loading dialog is shown before the request and dismissed in onAction.
        if (loadingDialog == null) {
            loadingDialog = new PaymentDialog(context);
        }
        loadingDialog.showLoading("加载中");
        ApiRequest.dispose(shareRequest);
        ApiRequest request = getUserSession();
        request.setListener(new OnActionListener() {
            @Override
            public void onAction() {
                loadingDialog.dismiss();
            }

            @Override
            public void onTextResult(String result) {
                // A new dialog is built for each result so it carries the returned link and the
                // current nickname.
                shareDialog = null;
                shareDialog = new ShareDialog(context, 3, data.getClient_user_id(), result);
                shareDialog.setFullScreenWidth();
                shareDialog.setWxApi(wxApi);
                shareDialog.defaultDescription = data.getNickname();
                shareDialog.extraDescription = "进入" + data.getNickname() + "主页";
                shareDialog.getWindow().setWindowAnimations(R.style.Dialog_Style);
                // hideReport runs after initView and before show, so the report option is gone
                // when the dialog first appears on one's own profile.
                final boolean isSelf = selfUid == userInfo.getData().getClient_user_id();
                shareDialog.initView();
                if (isSelf) {
                    shareDialog.hideReport();
                }
                shareDialog.show();
            }

        });
        // Any earlier share request is disposed first; this one is kept for onDestroyView.
        shareRequest = request.shareLink(context, shareEntity);

    }

    /**
     * Order matters: views are bound before the adapter and tabs are set, and setupListeners runs
     * last because it needs the bound views and sends the first request.
     */
    @Override
    protected void initView() {
        super.initView();
        unbinder = ButterKnife.bind(this, rootView);
        // Creates and registers the WeChat API client that is handed to each share dialog.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        fragments = new ArrayList<>();
        // Two titles for the two fragments setupTabs adds later; the list starts empty so the
        // first response can pass the right user type to them.
        String[] titles = {"笔记", "小铺"};
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        mTabLayout.setTabData(CommonUtils.buildTabEntities(titles));
        // 设置刷新layout的下拉距离
        int offset = ScreenUtils.dp2px(context, 70.0F);
        refreshLayout.setProgressViewOffset(true, 0, offset);
        setupListeners();
    }

    /**
     * The arguments Bundle is read without a null check, so this fragment must be created with one
     * holding PERSON_ID and USER_TYPE.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_person_info;
        // Both the viewer's uid and stored user type come from shared preferences, not from the
        // arguments.
        selfUid = RxSPTool.getInt(context, "uid");
        Bundle bundle = getArguments();
        personId = bundle.getInt("PERSON_ID", -1);
        argUserType = bundle.getInt("USER_TYPE", -1);
        savedUserType = RxSPTool.getInt(context, "user_type");
        bundle.getString("tag", "");
    }

    /**
     * Unbinds the views and cancels all three requests so pending callbacks do not reach cleared
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        ApiRequest.dispose(shareRequest);
        ApiRequest.dispose(userInfoRequest);
        ApiRequest.dispose(followRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The stored type may have changed while another screen was open, so it is re-read and the
        // sign area redrawn from cached data.
        savedUserType = RxSPTool.getInt(context, "user_type");
        if (userInfo != null && userInfo.getData() != null)
            updateSignView(userInfo.getData());
    }

    /**
     * Does nothing until profile data has loaded; the four list entries open an activity with the
     * profile id, the others act directly.
     */
    @OnClick({R.id.items_mine_head_llFollowRoot, R.id.llFollowRoot, R.id.llFansRoot,
            R.id.llFablousRoot, R.id.llSignArtistRoot, R.id.items_mine_head_llWalletRoot, R.id.tvOrdinarySign, R.id.ivShare, R.id.ivHead, R.id.llBack})
    public void onViewClicked(View view) {
        if (userInfo == null)
            return;
        if (userInfo.getData() == null) return;
        Bundle bundle = new Bundle();
        // Default extras for the activities picked through target; cases that start something
        // themselves build their own Bundle.
        bundle.putInt("PERSON_ID", userInfo.getData().getClient_user_id());
        Class<?> target = null;
        switch (view.getId()) {
            case R.id.items_mine_head_llFollowRoot:
                target = MineFollowActivity.class;
                break;
            // Despite its id, this entry opens a private chat with the profile's account, and only
            // when the account is non-empty and the chat library context exists.
            case R.id.items_mine_head_llWalletRoot:
                if (IntentUtils.checkLoginOrRedirect(context, 201))
                    return;
                final String toId = userInfo.getData().getAccount();
                if (context != null && !TextUtils.isEmpty(toId) && RongContext.getInstance() != null) {
                    Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                            .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                            .appendQueryParameter("targetId", toId)
                            .appendQueryParameter("title", userInfo.getData().getNickname()).build();
                    try {
                        context.startActivity(new Intent("android.intent.action.CHAT_VIEW", uri)); //开启聊天会话界面
                    } catch (Exception e) {
                        showToast("加载失败");
                    }
                }
                break;
            case R.id.ivHead:
                if (null != userInfo && userInfo.getData() != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("person_id", userInfo.getData().getClient_user_id());
                    RxActivityTool.skipActivity(context, UserSynopsisActivity.class, bundle1);
                }
                break;
            case R.id.llFollowRoot:
                if (IntentUtils.checkLoginOrRedirect(context, 201))
                    return;
                // Sends a follow request for the profile owner, disposing any earlier one; on
                // success status 1 shows the followed label and other statuses show the plain
                // follow label.
                followRequest = ApiRequest.followUser(followRequest, token,
                        userInfo.getData().getClient_user_id(), new OnStringSelectListener() {
                            @Override
                            public void onStringSelected(String result, int status, boolean success) {
                                showToast(result);
                                if (success) {
                                    tvAttention.setText(status == 1 ? "已关注" : "关  注");
                                }
                            }
                        });
                break;
            case R.id.tvOrdinarySign:
                if (actionSheet == null)
                    actionSheet = new VerifyDialog(context);
                // The sign details page opens only when promptVerify returns false.
                if (!actionSheet.promptVerify()) {
                    Bundle idBundle = new Bundle();
                    idBundle.putInt("id", userInfo.getData().getClient_user_id());
                    idBundle.putString("nick_name", userInfo.getData().getNickname());
                    IntentUtils.startActivityWithExtras(context, SignDetailsActivity.class, idBundle);
                }
                break;
            case R.id.ivShare:
                shareProfile();
                break;
            case R.id.llFansRoot:
                target = MineFansActivity.class;
                break;
            case R.id.llFablousRoot:
                // 他赞过的
                target = MainFablousActivity.class;
                break;
            case R.id.llSignArtistRoot:
                // 他签约的
                target = SignPersonActity.class;
                break;
            // Back finishes the host activity, so context must be an Activity.
            case R.id.llBack:
                ((Activity) context).finish();
                break;
            default:
        }
        // target stays null for every case that starts its own activity, shows a dialog or
        // finishes, so nothing is launched twice.
        if (target != null)
            IntentUtils.startActivityWithExtras(context, target, bundle);
    }
}
