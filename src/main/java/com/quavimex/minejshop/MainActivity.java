/*
 * Hosts the app's four-tab home screen (market, finder, cart, mine) and shows or hides one
 * fragment per tab in a shared container. It also runs a floating action menu and two drawers that
 * appear only on the mine tab, and it switches the menu's actions between a note mode and a works
 * mode. Tab switching in onTabSelected goes through switchFragment and updateTabState, and it also
 * locks or unlocks the left drawer. EventBus events add or remove drawer categories and trigger
 * the shared-note red packet request. Startup reads stored user flags, starts location updates,
 * restores or creates the first fragment, and checks for an app update, whose download comes back
 * through showMessage.
 */
package com.quavimex.minejshop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.baidu.mobstat.StatService;
import com.quavimex.minejshop.activity.AccountSafeActivity;
import com.quavimex.minejshop.activity.CommentPkgManageActivity;
import com.quavimex.minejshop.activity.ExhibitionDetailActivity;
import com.quavimex.minejshop.activity.ExhibitionManageActivity;
import com.quavimex.minejshop.activity.FeedBackActivity;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.GoodsFliterActivity;
import com.quavimex.minejshop.activity.GoodsManageActivity;
import com.quavimex.minejshop.activity.InvitedRecommenderActivity;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.MainPostDialog;
import com.quavimex.minejshop.activity.MineRecommenderActivity;
import com.quavimex.minejshop.activity.NoteDetailActivity;
import com.quavimex.minejshop.activity.NoteManageActivity;
import com.quavimex.minejshop.activity.ReceivingAddressActivity;
import com.quavimex.minejshop.activity.ReleaseExhabitionActivity;
import com.quavimex.minejshop.activity.ReleaseNoteActivity;
import com.quavimex.minejshop.activity.ReleaseTopicActivity;
import com.quavimex.minejshop.activity.ReleaseWorksActivity;
import com.quavimex.minejshop.activity.SetActivity;
import com.quavimex.minejshop.activity.VnGoodsManagerActivity;
import com.quavimex.minejshop.activity.base.TranslucentActivity;
import com.quavimex.minejshop.adapter.DrawerMenuAdapter;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.listener.ContextMessageListener;
import com.quavimex.minejshop.listener.Marker;
import com.quavimex.minejshop.listener.OnLocationPickedListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.update.UpdateManager;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.AppStateHolder;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DebugLog2;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.LocationHelper;
import com.quavimex.minejshop.util.PermissionChecker;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.SelectionState;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.CateEditEvent;
import com.quavimex.minejshop.entity.request.GoodsManageOnSaleEntity;
import com.quavimex.minejshop.entity.event.ShareNoteEvent;
import com.quavimex.minejshop.entity.others.DrawerEntity;
import com.quavimex.minejshop.entity.request.ShopClassifyEntity;
import com.quavimex.minejshop.fragment.main.FinderFragment;
import com.quavimex.minejshop.fragment.main.MarketFragment;
import com.quavimex.minejshop.fragment.main.MyFragment;
import com.quavimex.minejshop.fragment.main.ShopCarFragment;
import com.quavimex.minejshop.view.UpdateDialog;
import com.quavimex.minejshop.view.dialog.VerifyDialog;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import net.http.client.RequestCanceller;
import net.http.download.callback.DownloadProgressCallback;
import net.http.download.exception.DownloadException;
import net.http.download.request.DownloadRequest;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main tab host. The tab index, currentFragment and the fragment manager must stay in step:
 * switchFragment hides currentFragment before it records the new one, so currentFragment must
 * always hold the fragment that is showing.
 */
public class MainActivity extends TranslucentActivity implements ContextMessageListener {
    /**
     * Chooses what the floating buttons do in onViewClicked. setNoteModeFabs sets it to true and
     * setWorksModeFabs sets it to false, and each also changes the button labels to match.
     */
    public boolean isNoteMode = true;
    /**
     * Fragment tags by tab index: 0 market, 1 finder, 2 cart, 3 mine. focusedIcons,
     * unfocusedIcons, tabTexts and tabIcons use the same order, so an index picks the same tab in
     * every array.
     */
    private static final String[] fragmentTags = new String[]{"fra_market", "fra_finder", "fra_cart", "fra_mine"};
    /**
     * Index of the tab that is showing. It is saved under "pre_saved" and read back in onCreate,
     * and onResume reads it to decide whether the floating menu slides back in.
     */
    private int currentTab = 0;
    private Handler mainHandler = new Handler();
    /**
     * Last fix written by the location callback. Both values stay at -1 until the first callback
     * arrives, and they are static, so they outlive this activity.
     */
    public static double userLatitude = -1d;
    public static double userLongitude = -1d;
    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.tv_find)
    TextView tvFinder;
    @BindView(R.id.tv_shop_cart)
    TextView tvShopCart;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.iv_market)
    ImageView ivMarket;
    @BindView(R.id.iv_find)
    ImageView ivFind;
    @BindView(R.id.iv_shop_cart)
    ImageView ivShopCart;
    @BindView(R.id.iv_mine)
    ImageView ivMine;

    @BindView(R.id.drawerlayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.menu_layout)
    LinearLayout mLlMenu;
    /**
     * Backs the right drawer's grid. Once any category has been added, index 0 always holds a
     * title row with cate_id -1, and each real category id appears at most once (see onCateEvent).
     */
    private List<DrawerEntity> drawerEntities = new ArrayList<>(); // 标签数据
    @BindView(R.id.menu_recyclerview)
    RecyclerView mMenuRecyclerview;
    @BindView(R.id.btnCancle)
    Button btnCancle;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    private DrawerMenuAdapter menuAdapter;
    @BindView(R.id.activity_main_FAM)
    FloatingActionMenu mFAM;
    @BindView(R.id.fab1)
    FloatingActionButton mFAB1;
    @BindView(R.id.fab2)
    FloatingActionButton mFAB2;
    @BindView(R.id.fab3)
    FloatingActionButton mFAB3;
    @BindView(R.id.fab4)
    FloatingActionButton mFAB4;
    @BindView(R.id.fab5)
    FloatingActionButton mFAB5;
    /**
     * Read by onTabSelected when the mine tab is shown. The menu becomes visible only while this
     * is true.
     */
    public boolean fabMenuEnabled = false;
    /**
     * Stored "user_type". It stays -1 until onCreate reads it. A value of 1 hides fab3 and fab5 in
     * note mode.
     */
    private int userType = -1;
    @BindView(R.id.m_recommender)
    View recommendMenuBtn;
    @BindView(R.id.line_one)
    View recommendLine;
    @BindView(R.id.m_goods_manage_2)
    View mg2;
    private FragmentManager fragmentManager2;
    /**
     * Handles of running requests. Each is disposed before it is replaced and again in onDestroy,
     * so a late reply cannot call back into a destroyed activity.
     */
    private Disposable subscriptionA, subscriptionB, shareRedPacketSubscription;
    private BaseFragment currentFragment;
    private Unbinder unbinder;
    private RxDialogSureCancel serviceDialog;
    @BindView(R.id.m_invited)
    View invitedView;
    private int[] focusedIcons = new int[]{
            R.drawable.ic_auction_foucused,
            R.drawable.ic_finder_focused,
            R.drawable.shop_car_focus,
            R.drawable.ic_mine_focused
    };
    private int[] unfocusedIcons = new int[]{
            R.drawable.ic_auction_unfocus,
            R.drawable.ic_finder_unfocus,
            R.drawable.shop_car_unfocus,
            R.drawable.ic_mine_unfocus
    };

    private VerifyDialog loginDialog;
    @BindView(R.id.authed_text)
    TextView authedTv;

    /**
     * Shows the tab at currentFragmentIndex. When alreadyInstance is true (state restore), the
     * tagged fragment is only shown; it must already exist, and nothing is hidden because no other
     * fragment is current yet. Otherwise it looks up the fragment by tag. If none is found, it
     * creates the fragment for that index and adds it. If one is found, it passes options to
     * handleIntent and shows it again. In both cases the previous fragment is hidden, not removed,
     * so each tab keeps its state. The dark status bar ends up on for every tab except 3.
     */
    private void switchFragment(int currentFragmentIndex, boolean alreadyInstance, Intent options) {
        BaseFragment fragment = (BaseFragment) fragmentManager2.findFragmentByTag(fragmentTags[currentFragmentIndex]);
        FragmentTransaction ft = fragmentManager2.beginTransaction();
        if (alreadyInstance) {
            ft.show(fragment);
            ft.commit();
        } else {
            if (fragment == null) {
                if (currentFragmentIndex == 0) {
                    fragment = new MarketFragment();
                } else if (currentFragmentIndex == 1) {
                    fragment = new FinderFragment();
                } else if (currentFragmentIndex == 2) {
                    fragment = new ShopCarFragment();
                } else if (currentFragmentIndex == 3) {
                    // The mine fragment is built only once. The stored user type is read again
                    // here so that fab3 and fab5 match the account that is now signed in.
                    MyFragment myFragment = new MyFragment();
                    fragment = myFragment;
                    userType = RxSPTool.getInt(activityRef, "user_type");
                    if (userType == 1) {
                        mFAB3.setVisibility(View.GONE);
                        mFAB5.setVisibility(View.GONE);
                    }
                    myFragment.onReloadEvent(new Marker() {
                    });
                }
                ft.add(R.id.activity_main_flContain, fragment, fragmentTags[currentFragmentIndex]);
                ft.hide(currentFragment);
                ft.commit();
                ScreenUtils.setStatusBarDarkMode(this, false);
            } else {
                fragment.handleIntent(options);
                ft.show(fragment);
                ft.hide(currentFragment);
                ft.commit();
            }
            ScreenUtils.setStatusBarDarkMode(this, currentFragmentIndex != 3);
        }
        // Both fields are updated only after the transaction is committed. The next call then
        // hides this fragment.
        currentFragment = fragment;
        currentTab = currentFragmentIndex;
    }

    /**
     * Gives the tab at currentFragmentIndex its focused icon and colour and gives every other tab
     * its unfocused look. An index outside 0..3 leaves all four tabs unfocused. It needs initView
     * to have filled tabTexts and tabIcons first.
     */
    private void updateTabState(int currentFragmentIndex) {
        for (int i = 0; i < tabTexts.length; i++) {
            if (currentFragmentIndex == i) {
                tabIcons[i].setImageResource(focusedIcons[i]);
                tabTexts[i].setTextColor(getResources().getColor(R.color.home_tab_text_focus));
            } else {
                tabTexts[i].setTextColor(getResources().getColor(R.color.home_tab_text_unfocus));
                tabIcons[i].setImageResource(unfocusedIcons[i]);
            }
        }
    }

    /**
     * Asks the server for the red packet tied to a shared note. The previous request is disposed
     * first, so only one is ever running. The reply always resets the SelectionState and
     * AppStateHolder singletons, whether or not the request succeeded. On success it shows the
     * server's message if the body parses; on failure it shows a fixed error toast.
     */
    private void getShareRedPacket(int note_id) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("noteid", String.valueOf(note_id));
        ApiRequest.dispose(shareRedPacketSubscription);
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                SelectionState.getInstance().reset();
                AppStateHolder.getInstance().reset();
                if (success) {
                    BaseEntity entity = CommonUtils.fromJsonClass(response, BaseEntity.class);
                    if (entity != null) {
                        showToast(entity.getClientMessage());
                    }
                } else {
                    showToast("服务器错误，红包领取失败!");
                }
            }
        });
        shareRedPacketSubscription = request.request(params, "discover_get_share_redpack");
    }

    @Override
    public Context getContext() {
        return activityRef;
    }

    @BindView(R.id.menu_layout_left)
    View menuLeft;


    /**
     * Must run after ButterKnife.bind and before any tab change, because it builds the tabTexts
     * and tabIcons arrays that updateTabState indexes. The left drawer gets 60% of the screen
     * width, with the division done in integers first: a 1085 px width gives 1085/10 = 108, and
     * 108 × 6 = 648 px. Both drawers start locked closed. onTabSelected unlocks the left one only
     * on the mine tab.
     */
    private void initView() {
        tabTexts = new TextView[]{tvMarket, tvFinder, tvShopCart, tvMine};
        tabIcons = new ImageView[]{ivMarket, ivFind, ivShopCart, ivMine};
        mFAM.setClosedOnTouchOutside(true);
        mFAB3.setVisibility(userType == 1 ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = menuLeft.getLayoutParams();
        Point screenSize = ScreenUtils.getScreenSize(this.activityRef);
        int targetWidth = (int) ((screenSize.x / 10) * 6f);
        layoutParams.width = targetWidth;
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private TextView[] tabTexts;
    private ImageView[] tabIcons;

    /**
     * Moves the menu in from one d_100 to the right over 100 ms. setFillAfter keeps it at the end
     * position until the 100 ms clearAnimation posted by the callers runs.
     */
    private void slideInFab() {
        TranslateAnimation slider = new TranslateAnimation(getResources().getDimension(R.dimen.d_100),
                0, 0, 0);
        slider.setDuration(100);
        slider.setFillAfter(true);
        mFAM.startAnimation(slider);
    }

    /**
     * The reverse of slideInFab. It ends one d_100 to the right, and the callers hide the menu
     * after the same 100 ms.
     */
    private void slideOutFab() {
        TranslateAnimation slider = new TranslateAnimation(0,
                getResources().getDimension(R.dimen.d_100), 0, 0);
        slider.setDuration(100);
        slider.setFillAfter(true);
        mFAM.startAnimation(slider);
    }

    /**
     * Creates the VerifyDialog on first use and reuses it after that. Callers treat a true result
     * from promptVerify as "stop here", so the action that follows runs only when it returns
     * false.
     */
    private boolean showLoginDialogIfNeeded() {
        if (loginDialog == null) {
            loginDialog = new VerifyDialog(this);
        }
        return loginDialog.promptVerify();
    }

    /**
     * One handler for the bottom tabs, both drawers' buttons, the five floating buttons and the
     * left drawer's menu rows. What a floating button does depends on isNoteMode. Most publishing
     * and management actions check showLoginDialogIfNeeded first and return early, which also
     * leaves the menu open.
     */
    @OnClick({R.id.post_btn, R.id.market_layout, R.id.find_layout, R.id.shop_cart_layout, R.id.mine_layout,
            R.id.btnCancle, R.id.btnConfirm, R.id.fab1, R.id.fab2, R.id.fab3, R.id.fab4, R.id.fab5, R.id.m_goods_manage,
            R.id.m_goods_manage_2, R.id.m_recommender, R.id.m_setting, R.id.m_services, R.id.m_feed_back, R.id.m_account_manage, R.id.m_address_manage, R.id.m_invited, R.id.m_user_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancle:

                closeDrawer();
                break;
            case R.id.btnConfirm:
                // Uses the first checked category. If none is checked, GoodsFliterActivity gets
                // CATE_ID -1 and an empty name.
                closeDrawer();
                int cateId = -1;
                String cateName = "";
                if (drawerEntities != null) {
                    for (DrawerEntity entity : drawerEntities) {
                        if (entity.isChecked()) {
                            cateId = entity.getDataBean().getCate_id();
                            cateName = entity.getDataBean().getCate_name();
                            break;
                        }
                    }
                }
                Bundle extras = new Bundle();
                extras.putInt("CATE_ID", cateId);
                extras.putString("CATE_NAME", cateName);
                RxActivityTool.skipActivity(activityRef, GoodsFliterActivity.class, extras);
                break;
            case R.id.post_btn:
                // Opens the post chooser only when both login checks pass. Its result comes back
                // as request code 300 in onActivityResult.
                if (!IntentUtils.checkLoginOrRedirect(activityRef, 201) && !showLoginDialogIfNeeded()) {
                    Intent intent = new Intent(activityRef, MainPostDialog.class);
                    startActivityForResult(intent, 300);
                }
                break;
            case R.id.mine_layout:
                onTabSelected(3, null);
                break;
            case R.id.market_layout:
                onTabSelected(0, null);
                break;
            case R.id.find_layout:
                onTabSelected(1, null);
                break;
            case R.id.shop_cart_layout:
                onTabSelected(2, null);
                break;
            case R.id.fab1:
                if (showLoginDialogIfNeeded()) {
                    return;
                }
                if (isNoteMode) {
                    RxActivityTool.skipActivity(this, ReleaseNoteActivity.class);
                } else {
                    if (showLoginDialogIfNeeded()) {
                        return;
                    }
                    RxActivityTool.skipActivity(this, ReleaseWorksActivity.class);
                }
                mFAM.close(true);
                break;
            case R.id.fab2:
                if (isNoteMode) {
                    if (showLoginDialogIfNeeded()) {
                        return;
                    }
                    RxActivityTool.skipActivity(this, ReleaseTopicActivity.class);
                } else {
                    // In works mode this button opens the right category drawer. toggleDrawer(1)
                    // also reloads its categories from the server.
                    toggleDrawer(1);
                }
                mFAM.close(true);
                break;
            case R.id.fab3:
                if (showLoginDialogIfNeeded()) {
                    return;
                }
                // In works mode fab3 does nothing but close the menu. setWorksModeFabs hides it in
                // that mode anyway.
                if (isNoteMode) {
                    RxActivityTool.skipActivity(this, ReleaseExhabitionActivity.class);
                }
                mFAM.close(true);
                break;
            case R.id.fab4:
                if (isNoteMode) {
                    if (showLoginDialogIfNeeded()) {
                        return;
                    }
                    RxActivityTool.skipActivity(this, NoteManageActivity.class);
                } else {
                    Bundle options2 = new Bundle();
                    options2.putInt("FLAG", 0);
                    RxActivityTool.skipActivity(this, GoodsManageActivity.class, options2);
                }
                mFAM.close(true);
                break;
            case R.id.fab5:
                if (showLoginDialogIfNeeded()) {
                    return;
                }
                if (isNoteMode) {
                    RxActivityTool.skipActivity(this, ExhibitionManageActivity.class);
                } else {
                    IntentUtils.startActivity(this, CommentPkgManageActivity.class);
                }
                mFAM.close(true);
                break;
            case R.id.m_user_auth:
                if (showLoginDialogIfNeeded()) return;
                break;
            case R.id.m_goods_manage:
                Bundle bundle = new Bundle();
                bundle.putInt("FLAG", 0);
                IntentUtils.startActivityWithExtras(activityRef, GoodsManageActivity.class, bundle);
                break;
            case R.id.m_goods_manage_2:
                IntentUtils.startActivity(this, VnGoodsManagerActivity.class);
                break;

            case R.id.m_recommender:
                IntentUtils.startActivity(activityRef, MineRecommenderActivity.class);
                break;

            case R.id.m_invited:
                IntentUtils.startActivity(activityRef, InvitedRecommenderActivity.class);
                break;

            case R.id.m_setting:
                IntentUtils.startActivity(activityRef, SetActivity.class);
                break;

            case R.id.m_services:
                // The dialog is created once and then reused. Its text and both listeners are set
                // again on every click, so each show uses the same values.
                if (serviceDialog == null) {
                    serviceDialog = new RxDialogSureCancel(activityRef);
                }
                serviceDialog.setContent("客服电话：4000000000");
                serviceDialog.setTitle("提示");
                serviceDialog.getSureView().setText("立即拨打");
                serviceDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        serviceDialog.dismiss();
                    }
                });
                serviceDialog.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils.callPhone(activityRef, null);
                    }
                });
                serviceDialog.show();
                break;
            case R.id.m_feed_back:
                IntentUtils.startActivity(activityRef, FeedBackActivity.class);
                break;
            case R.id.m_account_manage:
                IntentUtils.startActivity(activityRef, AccountSafeActivity.class);
                break;
            case R.id.m_address_manage:
                IntentUtils.startActivity(activityRef, ReceivingAddressActivity.class);
                break;
        }
    }

    private boolean fabHidden;

    /**
     * Entry point for switching tabs. Tabs 2 and 3 need a login: when
     * IntentUtils.checkLoginOrRedirect returns true for them, nothing changes. switchFragment runs
     * only for a different tab, but the tab bar, drawer lock and floating menu are refreshed on
     * every call. fabHidden marks that the menu has slid in. Leaving tab 3 slides it out only
     * once, and 100 ms later (the animation length) it clears the animation and hides it.
     */
    public void onTabSelected(int index, Intent intent) {
        if ((index == 2 || index == 3) && IntentUtils.checkLoginOrRedirect(this, 203)) {
            return;
        }
        if (currentTab != index) {
            switchFragment(index, false, intent);
        }
        updateTabState(index);
        // The left drawer can be swiped open only on the mine tab. Every other tab locks both
        // drawers closed.
        if (index == 3) {
            // MyFragment sets fabMenuEnabled when attached: attach it first.
            fragmentManager2.executePendingTransactions();
            if (fabMenuEnabled) {
                mFAM.setVisibility(View.VISIBLE);
                slideInFab();
                fabHidden = true;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFAM.clearAnimation();
                    }
                }, 100);
            }
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, menuLeft);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            if (fabHidden) {
                slideOutFab();
                fabHidden = false;
            }
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFAM.clearAnimation();
                    mFAM.setVisibility(View.GONE);
                }
            }, 100);
        }
    }

    private LocationHelper locationHelper;

    /**
     * Uses a local so the listener is set before start(). It is kept in the field afterwards so
     * onDestroy can stop it. Each callback overwrites the static coordinates; the place names and
     * connected flag are ignored.
     */
    private void initLocation() {
        LocationHelper locationHelper = new LocationHelper(this);
        locationHelper.setOnLocationPickedListener(new OnLocationPickedListener() {
            @Override
            public void onLocationPicked(String province, String city, String district, double latitude, double longitude, boolean connected) {
                userLatitude = latitude;
                userLongitude = longitude;
            }
        });
        locationHelper.start();
        this.locationHelper = locationHelper;
    }

    /**
     * The skipTo methods open a detail screen for the target that AppStateHolder holds. onCreate
     * calls them according to AppStateHolder's selected tab, 1 to 4.
     */
    private void skipToExhibition() {
        Bundle extras = new Bundle();
        extras.putInt("ART_ID", AppStateHolder.getInstance().getTargetId());
        RxActivityTool.skipActivity(activityRef, ExhibitionDetailActivity.class, extras);
    }

    private void skipToGoodsDetail() {
        Bundle extras = new Bundle();
        extras.putInt("TYPE", AppStateHolder.getInstance().getTargetType());
        extras.putInt("GOODS_ID", AppStateHolder.getInstance().getTargetId());
        // RECOMMENT_WAYS and FROM are fixed at 1 for every goods detail opened this way.
        extras.putInt("RECOMMENT_WAYS", 1);
        extras.putInt("FROM", 1);
        RxActivityTool.skipActivity(activityRef, GoodsDetailActivity.class, extras);
    }

    private void skipToNoteDetail() {
        Bundle extras = new Bundle();
        extras.putInt("NOTE_ID", AppStateHolder.getInstance().getTargetId());
        extras.putInt("NOTE_TYPE", AppStateHolder.getInstance().getNoteType());
        RxActivityTool.skipActivity(activityRef, NoteDetailActivity.class, extras);
    }

    private void skipToPersonInfo() {
        Bundle extras = new Bundle();
        extras.putInt("PERSON_ID", AppStateHolder.getInstance().getTargetId());
        extras.putInt("USER_TYPE", AppStateHolder.getInstance().getUserType());
        RxActivityTool.skipActivity(activityRef, LookOthersInfoActivity.class, extras);
    }

    // Downloads the update apk from the given url and installs it once finished
    @Override
    public void showMessage(String message) {
        progressDialog.showDownloading(2);
        DownloadRequest request = RequestCanceller.download(message);
        request.saveName("mshop.apk");
        request.execute(new DownloadProgressCallback<String>() {

            @Override
            public void update(long writeBytes, long completeBytes, boolean isCompleted) {
                int progress = (int) ((writeBytes * 100) / completeBytes);
                DebugLog2.logWithTag("test", "" + progress);
                updateDownloadProgress(progress);
                if (isCompleted) {
                    hideProgressDialog();
                }
            }

            @Override
            public void onError(DownloadException e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete(String filePath) {
                DebugLog2.logWithTag("test", "onComplete");
                apkInstaller.installApk(new File(filePath));
            }

            @Override
            public void onStart() {
                DebugLog2.logWithTag("test", "start");
            }
        });

    }

    /**
     * A select of 0 opens the left drawer and any other value opens the right one. Only 1 also
     * fetches the categories.
     */
    public void toggleDrawer(int select) {
        mDrawerLayout.openDrawer(select == 0 ? menuLeft : mLlMenu);
        if (select == 1) {
            loadDrawerCategories();
        }
    }

    /**
     * Fills the right drawer with the signed-in seller's categories from the server, as the shop's
     * on-sale page lists them, behind the 分类 title row.
     */
    private void loadDrawerCategories() {
        // The request is accepted only when it succeeds, the body parses, the code is 8 and the
        // information list is present. Otherwise the drawer keeps its current items. After the
        // list is cleared, each category goes through onCateEvent as an "add" event, which puts
        // the title row back first and skips repeated ids.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("type", String.valueOf(1));
        ApiRequest.dispose(subscriptionA);
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                GoodsManageOnSaleEntity entity = success ? CommonUtils.fromJsonClass(response, GoodsManageOnSaleEntity.class) : null;
                if (entity == null || entity.getCode() != 8 || entity.getData().getInformation() == null) {
                    return;
                }
                drawerEntities.clear();
                if (menuAdapter != null) {
                    menuAdapter.notifyDataSetChanged();
                }
                for (GoodsManageOnSaleEntity.DataBean.InformationBean bean : entity.getData().getInformation()) {
                    onCateEvent(new CateEditEvent(bean.getCate_name(), "add", bean.getCate_id()));
                }
            }
        });
        subscriptionA = request.request(params, "store_opera");
    }

    /**
     * Passes the percentage computed in showMessage's update callback on to the update dialog.
     */
    public void updateDownloadProgress(int progress) {
        DebugLog2.logWithTag("test", "aaaaa" + progress);
        progressDialog.updateProgress(progress);
    }

    /**
     * Closes only the right category drawer, which btnCancle, btnConfirm and onBackPressed all
     * use.
     */
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mLlMenu);
    }

    public void hideProgressDialog() {
        progressDialog.onDownloadComplete(true);
    }

    /**
     * Switches the floating menu to note actions. Users of type 1 lose fab3 and fab5 here. Other
     * users get them back, with fab5 relabelled, because setWorksModeFabs hides fab3 and changes
     * fab5.
     */
    public void setNoteModeFabs() {
        isNoteMode = true;
        mFAB1.setLabelText("发布笔记");
        mFAB1.setImageResource(R.mipmap.ic_release);
        mFAB2.setLabelText("发布话题");
        mFAB2.setImageResource(R.mipmap.ic_release_topic);
        if (userType == 1) {
            mFAB3.setVisibility(View.GONE);
            mFAB5.setVisibility(View.GONE);
        } else {
            mFAB3.setVisibility(View.VISIBLE);
            mFAB5.setVisibility(View.VISIBLE);
            mFAB5.setLabelText("展讯管理");
            mFAB5.setImageResource(R.mipmap.ic_mine_manage);
        }
        mFAB4.setLabelText("笔记管理");
    }

    /**
     * Switches the menu to works actions. fab3 is always hidden and fab5 always shown in this
     * mode, whatever the user type.
     */
    public void setWorksModeFabs() {
        isNoteMode = false;
        mFAB1.setLabelText("发布作品");
        mFAB1.setImageResource(R.mipmap.ic_release);
        mFAB2.setLabelText("筛选");
        mFAB2.setImageResource(R.mipmap.ic_mine_filter);
        mFAB3.setVisibility(View.GONE);
        mFAB4.setLabelText("商品管理");
        mFAB4.setImageResource(R.mipmap.ic_mine_manage);
        mFAB5.setLabelText("评论红包");
        mFAB5.setImageResource(R.drawable.comment_icon);
        mFAB5.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 300 comes from the post chooser opened in onViewClicked. Result 1 opens
        // works publishing, 2 opens note publishing, and any other result (including a cancel)
        // does nothing.
        if (requestCode == 300) {
            switch (resultCode) {
                case 1:
                    RxActivityTool.skipActivity(this.getActivity(), ReleaseWorksActivity.class);
                    break;
                case 2:
                    RxActivityTool.skipActivity(this.getActivity(), ReleaseNoteActivity.class);
                    break;
            }
        }

    }

    private long lastBackPressTime;

    /**
     * An open right drawer takes the back press and is closed. The left drawer is not checked
     * here. Otherwise it is a double press to exit. The first press finds 0 + 2000 less than the
     * clock, shows the prompt toast and records the time. Pressed at t = 10000 and again at 11500,
     * the check is 12000 < 11500, which is false, so the activity exits. A press at 12500 would
     * show the toast again and restart the window.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(mLlMenu)) {
            mDrawerLayout.closeDrawer(mLlMenu);
        } else {
            boolean canExit = lastBackPressTime + 2000 < System.currentTimeMillis();
            CommonUtils.showToastIfTrue(canExit, "再次点击返回键退出顽艺儿");
            if (canExit) {
                lastBackPressTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCateEvent(CateEditEvent event) {
        if (event.getType().equals("add")) {
            DrawerEntity entity = new DrawerEntity();
            ShopClassifyEntity.DataBean bean = new ShopClassifyEntity.DataBean();
            bean.setCate_name(event.getCate_name());
            bean.setCate_id(event.getCate_id());
            entity.setDataBean(bean);
            // DrawerMenuAdapter shows position 0 as the menu's title, so the first category comes
            // after a title row; a category already listed is not added again.
            if (drawerEntities.isEmpty()) {
                DrawerEntity title = new DrawerEntity();
                title.setDataBean(new ShopClassifyEntity.DataBean());
                title.getDataBean().setCate_name("分类");
                title.getDataBean().setCate_id(-1);
                drawerEntities.add(title);
            }
            boolean listed = false;
            for (DrawerEntity e : drawerEntities) listed |= e.getDataBean().getCate_id() == event.getCate_id();
            if (!listed) {
                drawerEntities.add(entity);

            }
        } else if (event.getType().equals("delete")) {
            for (DrawerEntity entity : drawerEntities) {
                if (entity.getDataBean().getCate_id() == event.getCate_id()) {
                    // The loop breaks right after remove, so the iterator never moves past the
                    // change. Moving on would throw ConcurrentModificationException.
                    drawerEntities.remove(entity);
                    break;
                }
            }
        }
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Connects the right drawer's RecyclerView to a virtual layout. Its own view pool keeps up to
     * 20 views of type 0.
     */
    private void initMenuRecycler() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mMenuRecyclerview.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mMenuRecyclerview.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        // Must run before addAdapter, because it is the step that creates menuAdapter.
        configureMenuLayout();
        delegateAdapter.addAdapter(menuAdapter);

        mMenuRecyclerview.setAdapter(delegateAdapter);


    }

    /**
     * Builds a three-column grid for the drawer and binds the adapter to the shared drawerEntities
     * list, so later changes to the list show up after notifyDataSetChanged.
     */
    private void configureMenuLayout() {
        GridLayoutHelper groupLayoutHelper = new GridLayoutHelper(3);
        groupLayoutHelper.h((int) getResources().getDimension(R.dimen.d_5));
        groupLayoutHelper.j((int) getResources().getDimension(R.dimen.d_8));
        groupLayoutHelper.d((int) getResources().getDimension(R.dimen.d_10));
        groupLayoutHelper.e((int) getResources().getDimension(R.dimen.d_10));
        groupLayoutHelper.a(false);
        groupLayoutHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions always stay below the list size, so only position 0, the title row,
                // gets 0 from the modulo. It spans all three columns, and every category takes
                // one. With a title and four categories the size is 5, so only position 0 gets
                // 5-wide treatment and rows of three follow.
                if (position % drawerEntities.size() == 0) {
                    return 3;
                }
                return 1;
            }
        });
        menuAdapter = new DrawerMenuAdapter(this, groupLayoutHelper);
        menuAdapter.setData(drawerEntities);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressDialog = new UpdateDialog(this, R.style.Theme_AppCompat_Dialog);
        apkInstaller = new UpdateManager(this);
        StatService.setUserId(this, RxSPTool.getString(this, "user_id"));
        ScreenUtils.setStatusBarDarkMode(this, true);
        // Views are bound here. Everything below that touches a bound view, such as initView and
        // the fab setup, has to come after this call.
        unbinder = ButterKnife.bind(this);
        userType = RxSPTool.getInt(this, "user_type");

        int selectedTab = AppStateHolder.getInstance().getSelectedTab();
        // When AppStateHolder carries a pending target, the matching detail screen opens on top of
        // the home screen: 1 note, 2 goods, 3 person, 4 exhibition.
        if (selectedTab > 0) {
            switch (selectedTab) {
                case 1:
                    skipToNoteDetail();
                    break;
                case 2:
                    skipToGoodsDetail();
                    break;
                case 3:
                    skipToPersonInfo();
                    break;
                case 4:
                    skipToExhibition();
                    break;
            }
        }
        registerEventBus();
        initLocation();
        // The fragment manager must be set before switchFragment or showDefaultFragment look
        // fragments up by tag.
        fragmentManager2 = getSupportFragmentManager();
        setContainerId(R.id.activity_main_flContain);
        initView();
        // After a restore the saved tab's fragment already exists under its tag, so it is only
        // shown again. A fresh start adds the market fragment for tab 0.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("pre_saved");
            switchFragment(currentTab, true, null);
        } else {
            showDefaultFragment();
        }
        initMenuRecycler();
        PermissionChecker permissionChecker = new PermissionChecker(getApplication());
        // Asks for every required permission with request code 0 if any one of them is missing.
        if (permissionChecker.anyPermissionDenied(requiredPermissions)) {
            // 请求权限
            ActivityCompat.requestPermissions(this, requiredPermissions, 0);

        }

        new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        RxSPTool.getString(MyApplication.getInstance(), "APP_UPDATE");
        apkInstaller.checkUpdate();
    }


    @Override
    protected void onDestroy() {
        // Stops location updates, closes the update dialog, and disposes every running request
        // before views are unbound, so no callback reaches a released view.
        super.onDestroy();
        unregisterEventBus();
        if (locationHelper != null) {
            locationHelper.stop();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        ApiRequest.dispose(subscriptionA);
        ApiRequest.dispose(shareRedPacketSubscription);
        ApiRequest.dispose(subscriptionB);

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from another screen, a cart fragment found in the container is refreshed
        // through handleIntent with no intent.
        Fragment fr = fragmentManager2.findFragmentById(R.id.activity_main_flContain);
        if (fr instanceof ShopCarFragment) {
            ((ShopCarFragment) fr).handleIntent(null);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Slides the floating menu back in on the mine tab each time the activity resumes. The
        // animation is cleared after its 100 ms.
        if (currentTab == 3) {
            mFAM.setVisibility(View.VISIBLE);
            slideInFab();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFAM.clearAnimation();
                }
            }, 100);
        }
    }

    /**
     * Adds the market fragment under the tag for currentTab, which is 0 on a fresh start. It also
     * becomes currentFragment so the first switchFragment can hide it.
     */
    private void showDefaultFragment() {
        currentFragment = new MarketFragment();
        addFragment(currentFragment, fragmentTags[currentTab]);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to show the same tab after the activity is recreated.
        outState.putInt("pre_saved", currentTab);

    }

    /**
     * Requested together in onCreate when any of them has not been granted.
     */
    static final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareNoteEvent(ShareNoteEvent event) {
        // Only a share result of -1 asks for the red packet, and only then is the sticky event
        // removed. Any other result stays posted.
        if (event.getShareResult() == -1) {
            getShareRedPacket(event.getNote_id());
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    private UpdateManager apkInstaller;
    private UpdateDialog progressDialog;

    @Override
    protected void onStart() {
        super.onStart();
        // Reads the token again each time the activity starts. With no token the mine tab is
        // labelled "未登录", and the early return skips work when the label is already set. The
        // member-only checks run only when the token is present.
        if (tvMine != null && TextUtils.isEmpty(token = CommonUtils.getToken(this))) {
            if (tvMine.getText().toString().equals("未登录")) {
                return;
            }
            tvMine.setText("未登录");
        } else {

            // The recommender row, its line and the invited row all follow the stored flag. They
            // change only when the line's visibility differs.
            boolean isRecommendPeron = RxSPTool.getBoolean(this, "IS_RECOMMEND_PERSON");
            int recommendVisibility = isRecommendPeron ? View.VISIBLE : View.GONE;
            if (recommendVisibility != recommendLine.getVisibility()) {
                recommendLine.setVisibility(recommendVisibility);
                recommendMenuBtn.setVisibility(recommendVisibility);
                invitedView.setVisibility(recommendVisibility);
            }


            // Restores the logged-in label once. The colour and icon are set again because the
            // change of label goes around updateTabState.
            if (!tvMine.getText().toString().equals("我的")) {
                tvMine.setText("我的");
                if (currentTab == 3) {
                    tabIcons[3].setImageResource(focusedIcons[3]);
                    tabTexts[3].setTextColor(getResources().getColor(R.color.home_tab_text_focus));
                } else {
                    tabTexts[3].setTextColor(getResources().getColor(R.color.home_tab_text_unfocus));
                    tabIcons[3].setImageResource(unfocusedIcons[3]);
                }
            }
            boolean authed = RxSPTool.getInt(this, "verify") == 1;
            authedTv.setVisibility(authed ? View.VISIBLE : View.GONE);


            int management = RxSPTool.getInt(this, "management");
            // Management levels above 2 show the second goods manager entry: 3 shows it, 2 hides
            // it.
            int mgVisibility = management > 2 ? View.VISIBLE : View.GONE;
            if (mgVisibility != mg2.getVisibility()) {
                mg2.setVisibility(mgVisibility);
            }

        }
    }

}
