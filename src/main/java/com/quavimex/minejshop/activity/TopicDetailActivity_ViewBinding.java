/*
 * Wires TopicDetailActivity to its layout for ButterKnife. The constructor finds each view by id
 * under source, stores it in the activity's package-visible field, and gives five views click
 * listeners that all forward to onViewClicked, which tells them apart by view id. The clickable
 * views are also kept here, so unbind can remove their listeners after nulling the activity's
 * fields. The binding works once: after unbind it holds no target, and a second unbind throws.
 */
package com.quavimex.minejshop.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.widget.NestedSwipeRefreshLayout;
import com.flyco.tablayout.CommonTabLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null target marks the bindings as already cleared.
   */
  private TopicDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners. Two of these views (the back click area
   * and cvTakeTopic) have no field on the activity.
   */
  private View tvTopicAttentionView;
  private View ivHeadView;
  private View tvUserAttentionView;
  private View fragmentMineIvSetClickView;
  private View cvTakeTopicView;

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text is used in that error message.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tvTopicTitle, "field 'tvTopicTitle'", TextView.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tvUserContent, "field 'tvUserContent'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // kept as a plain View for its listener.
    view = Utils.findRequiredView(source, R.id.tvTopicAttention, "field 'tvTopicAttention' and method 'onViewClicked'");
    target.tvTopicAttention = Utils.castView(view, R.id.tvTopicAttention, "field 'tvTopicAttention'", StrokeColorText.class);
    tvTopicAttentionView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUserAttention, "field 'tvUserAttention' and method 'onViewClicked'");
    target.tvUserAttention = Utils.castView(view, R.id.tvUserAttention, "field 'tvUserAttention'", TextView.class);
    tvUserAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tvTopicContent, "field 'tvTopicContent'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_commTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.llTAB = Utils.findRequiredViewAsType(source, R.id.ll_TAB, "field 'llTAB'", LinearLayout.class);
    target.collaspstoolbar = Utils.findRequiredViewAsType(source, R.id.collaspstoolbar, "field 'collaspstoolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", NestedSwipeRefreshLayout.class);
    target.fragmentTvTool = Utils.findRequiredViewAsType(source, R.id.fragment_tvTool, "field 'fragmentTvTool'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.fragment_mine_ivSet, "field 'ivBack'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tvName, "field 'mTvName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // This view has no field; it exists only to route clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fragment_mine_ivSet_click, "method 'onViewClicked'");
    fragmentMineIvSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvTakeTopic, "method 'onViewClicked'");
    cvTakeTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // Clearing twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after destroy; the activity's own
    // null checks on toolbar and refreshLayout depend on this.
    target.ivBackground = null;
    target.tvTopicTitle = null;
    target.tvUserContent = null;
    target.tvTopicAttention = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserAttention = null;
    target.tvTopicContent = null;
    target.mTabLayout = null;
    target.llTAB = null;
    target.collaspstoolbar = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;
    target.fragmentTvTool = null;
    target.ivBack = null;
    target.mTvName = null;
    target.toolbar = null;

    // Removing each listener drops the view's reference to this binding and, through it, to the
    // activity.
    tvTopicAttentionView.setOnClickListener(null);
    tvTopicAttentionView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvUserAttentionView.setOnClickListener(null);
    tvUserAttentionView = null;
    fragmentMineIvSetClickView.setOnClickListener(null);
    fragmentMineIvSetClickView = null;
    cvTakeTopicView.setOnClickListener(null);
    cvTakeTopicView = null;
  }
}
