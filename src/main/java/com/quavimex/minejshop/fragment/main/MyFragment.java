/*
 * Builds the signed-in user's page from stored preferences (uid, user_type, token) and the
 * user_self reply. onCreate sets the layout, reads user_type and registers for events. initView
 * gives one click listener to the twelve ids in CLICK_IDS, sets up the swipe refresh, creates both
 * child pages with the same arguments, links the tab strip to the pager, joins BadgeManager and
 * starts the first profile load. A swipe reloads the profile and the current child page. Both the
 * children, through setRefreshing, and the profile reply end the spinner. onDestroyView drops the
 * badge listener, the request and the view references, while the EventBus subscription lasts until
 * onDestroy.
 */
package com.quavimex.minejshop.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.BuyingMembersActivity;
import com.quavimex.minejshop.activity.MainFablousActivity;
import com.quavimex.minejshop.activity.MineBoughtActivity;
import com.quavimex.minejshop.activity.MineCommentActivity;
import com.quavimex.minejshop.activity.MineFabulousActivity;
import com.quavimex.minejshop.activity.MineFansActivity;
import com.quavimex.minejshop.activity.MineFollowActivity;
import com.quavimex.minejshop.activity.MineSoldActivity;
import com.quavimex.minejshop.activity.MineWalletActivity;
import com.quavimex.minejshop.activity.NoticeActivity;
import com.quavimex.minejshop.activity.UserSynopsisActivity;
import com.quavimex.minejshop.adapter.base.FragmentTabAdapter;
import com.quavimex.minejshop.badge.BadgeListener;
import com.quavimex.minejshop.badge.BadgeManager;
import com.quavimex.minejshop.badge.BadgeState;
import com.quavimex.minejshop.entity.event.BuyVipEvent;
import com.quavimex.minejshop.entity.event.UserInfoEvent;
import com.quavimex.minejshop.entity.event.UserPosterEvent;
import com.quavimex.minejshop.entity.request.MessageBean;
import com.quavimex.minejshop.entity.request.UserInfoEntity;
import com.quavimex.minejshop.fragment.MyNoteParentFragment;
import com.quavimex.minejshop.fragment.MyShopParentFragment;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.listener.Marker;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的, the signed-in user's page. The header (user_self) shows the profile with follows, fans and
 * likes; the rows open the wallet, the bought and sold orders, VIP, and the notices, comments and
 * likes with their badge counts; the menu button opens MainActivity's left drawer. The pager holds
 * the user's notes and shop (MyNoteParentFragment, MyShopParentFragment), which report their
 * loading through setRefreshing, and its page sets the floating menu to note or works mode.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, BadgeListener {
    /**
     * onClick handles every id here; items_message_head_rlFabulousRoot has no case of its own and
     * reaches MineFabulousActivity only through the default.
     */
    private static final int[] CLICK_IDS = {R.id.ivMenu, R.id.ivHead, R.id.items_mine_head_llFollowRoot,
            R.id.llFansRoot, R.id.llFablousRoot, R.id.mine_wallet, R.id.mine_bought, R.id.mine_sold, R.id.mine_vip,
            R.id.items_message_head_rlNoticeRoot, R.id.items_message_head_rlCommentRoot,
            R.id.items_message_head_rlFabulousRoot};
    private SwipeRefreshLayout refreshLayout;
    private ViewPager viewPager;
    /**
     * Index 0 is the notes page and index 1 the shop page; refreshCurrentPage casts by these
     * positions, so reordering the list breaks it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The user_self call in flight, disposed before a new one starts and when the view is
     * destroyed.
     */
    private Disposable userInfoRequest;
    /**
     * Read once in onCreate, so a later change in preferences reaches this page only after it is
     * recreated.
     */
    private int userType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The floating publish menu belongs to this tab.
        if (context instanceof MainActivity) ((MainActivity) context).fabMenuEnabled = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_mine;
        // context is already set here, because onAttach runs before onCreate.
        userType = RxSPTool.getInt(context, "user_type");
        // Registering before the view exists delivers already-posted sticky events at once; their
        // handlers skip the view work while rootView is null.
        registerEventBus();
    }

    @Override
    protected void initView() {
        for (int id : CLICK_IDS) {
            // findViewById returns null for an id missing from the layout, and this call would
            // then throw a NullPointerException.
            rootView.findViewById(id).setOnClickListener(this);
        }
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads both the profile and the selected child page; whichever finishes
                // first turns the spinner off, so it can stop before the other is done.
                requestUserInfo();
                refreshCurrentPage();
            }
        });

        // The child pages show the signed-in user's own notes and shop (person_id -1).
        Bundle args = new Bundle();
        args.putInt("user_type", userType);
        args.putInt("person_id", -1);
        Fragment notes = new MyNoteParentFragment();
        notes.setArguments(args);
        Fragment shop = new MyShopParentFragment();
        shop.setArguments(args);
        fragments.clear();
        fragments.add(notes);
        fragments.add(shop);
        String[] titles = {"笔记", "小铺"};
        viewPager = rootView.findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragments, titles));
        CommonTabLayout tabLayout = rootView.findViewById(R.id.items_mine_fixed_commTabLayout);
        tabLayout.setTabData(CommonUtils.buildTabEntities(titles));
        ViewHelper.bindTabWithPager(tabLayout, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setFabMode(position);
            }
        });
        // onPageSelected does not fire for the starting page, so the floating menu is set for page
        // 0 here.
        setFabMode(0);

        BadgeManager.getInstance().addListener(this);
        // The spinner is shown by hand for the first load, since setRefreshing does not call the
        // refresh listener.
        refreshLayout.setRefreshing(true);
        requestUserInfo();
    }

    private void setFabMode(int page) {
        // Outside MainActivity there is no floating menu to switch, and the call does nothing.
        if (!(context instanceof MainActivity)) return;
        if (page == 0) {
            ((MainActivity) context).setNoteModeFabs();
        } else {
            ((MainActivity) context).setWorksModeFabs();
        }
    }

    private void refreshCurrentPage() {
        // Page 0 reloads the notes through selectTab with the user type; any other page refreshes
        // the shop's current list.
        if (viewPager.getCurrentItem() == 0) {
            ((MyNoteParentFragment) fragments.get(0)).selectTab(userType);
        } else {
            ((MyShopParentFragment) fragments.get(1)).refreshCurrent();
        }
    }

    /**
     * The child pages report their loading here; it drives this page's refresh indicator.
     */
    public void setRefreshing(boolean refreshing) {
        // A child that reports after onDestroyView finds refreshLayout null, and the call does
        // nothing.
        if (refreshLayout != null) refreshLayout.setRefreshing(refreshing);
    }

    /**
     * Reloads the profile. MainActivity calls it right after creating the tab, before the view
     * exists; the first load then happens when the view is made.
     */
    public void onReloadEvent(Marker marker) {
        // While refreshLayout is null, before initView or after onDestroyView, the reload is
        // skipped.
        if (refreshLayout != null) requestUserInfo();
    }

    private void requestUserInfo() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        // Passing the stored uid as person_id asks for the user's own profile.
        params.put("person_id", String.valueOf(RxSPTool.getInt(context, "uid")));
        params.put("user_type", String.valueOf(userType));
        // Disposing first keeps two profile calls from racing, for example a swipe during the
        // first load.
        ApiRequest.dispose(userInfoRequest);
        ApiRequest request = getUserSession();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                // The spinner stops on any reply, whether or not it succeeded.
                refreshLayout.setRefreshing(false);
                if (!success) {
                    // On failure the response text itself is shown as the message.
                    showToast(response);
                    return;
                }
                UserInfoEntity entity = CommonUtils.fromJsonClass(response, UserInfoEntity.class);
                if (entity == null) return;
                // Code 8 with data is the only case that fills the header; otherwise the server's
                // client message is shown, and a reply that does not parse is dropped with no
                // message.
                if (entity.getCode() == 8 && entity.getData() != null) {
                    bindUserInfo(entity.getData());
                } else {
                    showToast(entity.getClientMessage());
                }
            }
        });
        userInfoRequest = request.request(params, "user_self");
    }

    private void bindUserInfo(UserInfoEntity.DataBean info) {
        showName(info.getNickname(), info.getPortrait());
        // is_vip 1 shows the badge; any other value hides it again on each load.
        rootView.findViewById(R.id.ivVIP).setVisibility(info.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
        // tvFabulousCount receives my_attention_count, so this view shows the follow count.
        setText(R.id.tvFabulousCount, String.valueOf(info.getMy_attention_count()));
        setText(R.id.tvFansCount, String.valueOf(info.getAttention_fans()));
        setText(R.id.tvPraiseCount, String.valueOf(info.getMy_praise_count()));
        showBackground(info.getBgimg());
    }

    private void showName(String nickname, String portrait) {
        setText(R.id.tvUserName, nickname);
        ImageView ivHead = rootView.findViewById(R.id.ivHead);
        // An empty or null portrait shows the bundled default head instead of keeping the previous
        // image.
        if (TextUtils.isEmpty(portrait)) {
            ivHead.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadHead(context, portrait, ivHead);
        }
    }

    private void showBackground(String url) {
        // An empty url keeps whichever background is already shown.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadMineBackground(context, url, (ImageView) rootView.findViewById(R.id.bg_image));
        }
    }

    private void setText(int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    @Override
    public void onBadgeChanged(BadgeState state) {
        MessageBean.DataBean counts = state.getData();
        // Updates are skipped when the state carries no counts or the view is gone.
        if (rootView == null || counts == null) return;
        // The count goes into the row's own text; for example, 3 unread notices give 通知（3）, and 0
        // gives just 通知.
        setText(R.id.items_message_head_rlNoticeRoot, withCount("通知", counts.getSysMesCount()));
        setText(R.id.items_message_head_rlCommentRoot, withCount("评论", counts.getCommentCount()));
        setText(R.id.items_message_head_rlFabulousRoot, withCount("赞", counts.getPraiseCount()));
    }

    private static String withCount(String label, int count) {
        // Negative counts are shown like zero, as the bare label.
        return count > 0 ? label + "（" + count + "）" : label;
    }

    // Profile edits made on other screens arrive as sticky events; before the view exists the
    // next profile load shows them anyway.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserInfoEvent(UserInfoEvent event) {
        if (rootView != null) showName(event.getNickname(), event.getHeadurl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserPosterEvent(UserPosterEvent event) {
        // An empty poster url leaves the background unchanged, because showBackground skips it.
        if (rootView != null) showBackground(event.getUser_poster());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBuyVipEvent(BuyVipEvent event) {
        // The event only turns the badge on; hiding it again waits for the next profile load.
        if (rootView != null) rootView.findViewById(R.id.ivVIP).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Set by every case that does not return early, then used to start one activity after the
        // switch.
        Class<?> target;
        switch (view.getId()) {
            // The cast requires MainActivity as the host; under any other host this click throws
            // ClassCastException.
            case R.id.ivMenu:
                ((MainActivity) context).toggleDrawer(0);
                return;
            case R.id.ivHead:
                // type 1 opens the bio with its edit button, for one's own profile.
                Bundle bundle = new Bundle();
                // The stored uid, so the bio shown is the signed-in user's own.
                bundle.putInt("person_id", RxSPTool.getInt(context, "uid"));
                bundle.putInt("type", 1);
                IntentUtils.startActivityWithExtras(context, UserSynopsisActivity.class, bundle);
                return;
            // The follow, fans and likes screens show the signed-in user's own lists when given no
            // PERSON_ID.
            case R.id.items_mine_head_llFollowRoot:
                target = MineFollowActivity.class;
                break;
            case R.id.llFansRoot:
                target = MineFansActivity.class;
                break;
            case R.id.llFablousRoot:
                target = MainFablousActivity.class;
                break;
            case R.id.mine_wallet:
                target = MineWalletActivity.class;
                break;
            case R.id.mine_bought:
                target = MineBoughtActivity.class;
                break;
            case R.id.mine_sold:
                target = MineSoldActivity.class;
                break;
            case R.id.mine_vip:
                target = BuyingMembersActivity.class;
                break;
            case R.id.items_message_head_rlNoticeRoot:
                target = NoticeActivity.class;
                break;
            case R.id.items_message_head_rlCommentRoot:
                target = MineCommentActivity.class;
                break;
            // Reached by items_message_head_rlFabulousRoot, the only listed id without its own
            // case.
            default:
                target = MineFabulousActivity.class;
                break;
        }
        IntentUtils.startActivity(context, target);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves the badge manager to match the join in initView, so no listener tied to the
        // discarded view remains.
        BadgeManager.getInstance().removeListener(this);
        ApiRequest.dispose(userInfoRequest);
        refreshLayout = null;
        // With rootView null, the sticky event handlers and onBadgeChanged skip their work until a
        // new view is made.
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so events posted between onDestroyView and onDestroy still
        // arrive and are skipped by the rootView checks.
        unregisterEventBus();
    }
}
