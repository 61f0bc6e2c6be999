/*
 * Connects MainActivity to the views of its layout. The constructor looks each ID up in source,
 * stores the views in the activity's fields, and routes clicks from many of them to the single
 * target.onViewClicked(View), which must tell them apart by the view passed in. Each clickable
 * view is also kept in a field here so unbind can remove its listener later. unbind clears the
 * activity's view fields and those listeners, and it may run only once per binding; a second call
 * throws IllegalStateException.
 */
package com.quavimex.minejshop;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private com.quavimex.minejshop.MainActivity target;

  /**
   * Each view* field holds a clicked view only so unbind can detach its listener; some of these
   * views, such as the tab layouts, have no matching field in the activity.
   */
  private View viewBtnCancle;

  private View viewBtnConfirm;

  private View viewFab1;

  private View viewFab2;

  private View viewFab3;

  private View viewFab4;

  private View viewFab5;

  private View viewRecommender;

  private View viewInvited;

  private View viewGoodsManage2;

  private View viewMineLayout;

  private View viewMarketLayout;

  private View viewFindLayout;

  private View viewPostBtn;

  private View viewShopCartLayout;

  private View viewGoodsManage;

  private View viewSetting;

  private View viewAccountManage;

  private View viewAddressManage;

  private View viewServices;

  private View viewUserAuth;

  private View viewFeedBack;

  /**
   * Every lookup is required: if an ID is missing from source, the Utils call throws and uses the
   * quoted description to name the field or method. The bindings run in a fixed order, so a
   * failure leaves earlier fields set and later ones unset.
   */
  public MainActivity_ViewBinding(final com.quavimex.minejshop.MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where a view needs both a typed field and a
    // click listener; castView fails if the found view is not a Button.
    view = Utils.findRequiredView(source, R.id.btnCancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btnCancle, "field 'btnCancle'", Button.class);
    viewBtnCancle = view;
    // DebouncingOnClickListener drops further clicks from any listener of this kind until the
    // current click has been handled and clicks are re-enabled on the next main-thread pass, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so they need no field
    // here.
    target.tvFinder = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tvFinder'", TextView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tvMarket'", TextView.class);
    target.ivFind = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'ivFind'", ImageView.class);
    target.ivMarket = Utils.findRequiredViewAsType(source, R.id.iv_market, "field 'ivMarket'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.ivShopCart = Utils.findRequiredViewAsType(source, R.id.iv_shop_cart, "field 'ivShopCart'", ImageView.class);
    target.tvShopCart = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart, "field 'tvShopCart'", TextView.class);
    // The floating action menu is only bound; its five buttons below each get a typed field and
    // the shared click handler.
    target.mFAM = Utils.findRequiredViewAsType(source, R.id.activity_main_FAM, "field 'mFAM'", FloatingActionMenu.class);
    // mFAB1 through mFAB5 follow the same pattern as the two buttons above: typed field, saved
    // view, shared handler.
    view = Utils.findRequiredView(source, R.id.fab1, "field 'mFAB1' and method 'onViewClicked'");
    target.mFAB1 = Utils.castView(view, R.id.fab1, "field 'mFAB1'", FloatingActionButton.class);
    viewFab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab2, "field 'mFAB2' and method 'onViewClicked'");
    target.mFAB2 = Utils.castView(view, R.id.fab2, "field 'mFAB2'", FloatingActionButton.class);
    viewFab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab3, "field 'mFAB3' and method 'onViewClicked'");
    target.mFAB3 = Utils.castView(view, R.id.fab3, "field 'mFAB3'", FloatingActionButton.class);
    viewFab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab4, "field 'mFAB4' and method 'onViewClicked'");
    target.mFAB4 = Utils.castView(view, R.id.fab4, "field 'mFAB4'", FloatingActionButton.class);
    viewFab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab5, "field 'mFAB5' and method 'onViewClicked'");
    target.mFAB5 = Utils.castView(view, R.id.fab5, "field 'mFAB5'", FloatingActionButton.class);
    viewFab5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Drawer parts: the menu container, its RecyclerView and the DrawerLayout are typed, while
    // menuLeft and recommendLine stay plain Views because no type is requested.
    target.mLlMenu = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'mLlMenu'", LinearLayout.class);
    target.mMenuRecyclerview = Utils.findRequiredViewAsType(source, R.id.menu_recyclerview, "field 'mMenuRecyclerview'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.menuLeft = Utils.findRequiredView(source, R.id.menu_layout_left, "field 'menuLeft'");
    target.recommendLine = Utils.findRequiredView(source, R.id.line_one, "field 'recommendLine'");
    // These three entries are both exposed to the activity as plain Views and clickable, so the
    // same view goes into the target field and into a view* field.
    view = Utils.findRequiredView(source, R.id.m_recommender, "field 'recommendMenuBtn' and method 'onViewClicked'");
    target.recommendMenuBtn = view;
    viewRecommender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.authedTv = Utils.findRequiredViewAsType(source, R.id.authed_text, "field 'authedTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_invited, "field 'invitedView' and method 'onViewClicked'");
    target.invitedView = view;
    viewInvited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_goods_manage_2, "field 'mg2' and method 'onViewClicked'");
    target.mg2 = view;
    viewGoodsManage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are only click targets: no activity field receives them, so the view*
    // field is the only reference used to clear the listener.
    view = Utils.findRequiredView(source, R.id.mine_layout, "method 'onViewClicked'");
    viewMineLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_layout, "method 'onViewClicked'");
    viewMarketLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_layout, "method 'onViewClicked'");
    viewFindLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_btn, "method 'onViewClicked'");
    viewPostBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cart_layout, "method 'onViewClicked'");
    viewShopCartLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_goods_manage, "method 'onViewClicked'");
    viewGoodsManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_account_manage, "method 'onViewClicked'");
    viewAccountManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_address_manage, "method 'onViewClicked'");
    viewAddressManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_services, "method 'onViewClicked'");
    viewServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_user_auth, "method 'onViewClicked'");
    viewUserAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding; a new clickable view needs a field, a lookup here and a matching clear in
    // unbind.
    view = Utils.findRequiredView(source, R.id.m_feed_back, "method 'onViewClicked'");
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor: drops the activity reference, nulls the activity's bound fields, then
   * removes each click listener and its saved view.
   */
  @Override
  public void unbind() {
    com.quavimex.minejshop.MainActivity target = this.target;
    // target is read into a local and the field is nulled before any other work, so a second
    // unbind throws here instead of failing on the already nulled view* fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity fields assigned in the constructor are cleared; views bound only for
    // clicks have no activity field to clear.
    target.btnCancle = null;
    target.btnConfirm = null;
    target.tvFinder = null;
    target.tvMarket = null;
    target.ivFind = null;
    target.ivMarket = null;
    target.tvMine = null;
    target.ivMine = null;
    target.ivShopCart = null;
    target.tvShopCart = null;
    target.mFAM = null;
    target.mFAB1 = null;
    target.mFAB2 = null;
    target.mFAB3 = null;
    target.mFAB4 = null;
    target.mFAB5 = null;
    target.mLlMenu = null;
    target.mMenuRecyclerview = null;
    target.mDrawerLayout = null;
    target.menuLeft = null;
    target.recommendLine = null;
    target.recommendMenuBtn = null;
    target.authedTv = null;
    target.invitedView = null;
    target.mg2 = null;

    // Setting each listener to null releases the anonymous listeners, which capture the activity
    // through target.
    viewBtnCancle.setOnClickListener(null);
    viewBtnCancle = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewFab1.setOnClickListener(null);
    viewFab1 = null;
    viewFab2.setOnClickListener(null);
    viewFab2 = null;
    viewFab3.setOnClickListener(null);
    viewFab3 = null;
    viewFab4.setOnClickListener(null);
    viewFab4 = null;
    viewFab5.setOnClickListener(null);
    viewFab5 = null;
    viewRecommender.setOnClickListener(null);
    viewRecommender = null;
    viewInvited.setOnClickListener(null);
    viewInvited = null;
    viewGoodsManage2.setOnClickListener(null);
    viewGoodsManage2 = null;
    viewMineLayout.setOnClickListener(null);
    viewMineLayout = null;
    viewMarketLayout.setOnClickListener(null);
    viewMarketLayout = null;
    viewFindLayout.setOnClickListener(null);
    viewFindLayout = null;
    viewPostBtn.setOnClickListener(null);
    viewPostBtn = null;
    viewShopCartLayout.setOnClickListener(null);
    viewShopCartLayout = null;
    viewGoodsManage.setOnClickListener(null);
    viewGoodsManage = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAccountManage.setOnClickListener(null);
    viewAccountManage = null;
    viewAddressManage.setOnClickListener(null);
    viewAddressManage = null;
    viewServices.setOnClickListener(null);
    viewServices = null;
    viewUserAuth.setOnClickListener(null);
    viewUserAuth = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
  }
}
