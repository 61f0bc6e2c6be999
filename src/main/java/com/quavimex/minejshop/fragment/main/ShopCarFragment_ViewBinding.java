/*
 * Connects ShopCarFragment's annotated fields to views in its inflated layout and sends clicks on
 * seven of those views to onViewClicked. The constructor looks up each required view by id, casts
 * it to the field's type where needed, and keeps its own reference to each clickable view. unbind
 * later sets the fragment's fields to null and removes those click listeners. The fragment gets
 * this binding from ButterKnife.bind in initView and calls unbind in onDestroyView, and its null
 * checks on view fields depend on that.
 */
package com.quavimex.minejshop.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ShopCarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ShopCarFragment target;

  /**
   * Own references to the clickable views, so unbind can still remove their listeners after the
   * fragment's fields are cleared.
   */
  private View choiseImageView;
  private View confirmBtnView;
  private View toolbarBackView;
  private View toolbarTitleView;
  private View toolbarRightView;
  private View animDeleteView;
  private View animCancelView;

  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a click listener.
    View view;
    // A required lookup throws when the id is missing from the layout. The description string
    // names the field in that error.
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.choise_image, "field 'choiseImage' and method 'onViewClicked'");
    target.choiseImage = Utils.castView(view, R.id.choise_image, "field 'choiseImage'", ImageView.class);
    choiseImageView = view;
    // Each click goes through ButterKnife's debouncing listener before reaching the fragment's
    // single click handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "field 'toolbarIvBack' and method 'onViewClicked'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_ivBack, "field 'toolbarIvBack'", LinearLayout.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_tvTitle, "field 'toolbarTvTitle' and method 'onViewClicked'");
    target.toolbarTvTitle = Utils.castView(view, R.id.toolbar_tvTitle, "field 'toolbarTvTitle'", TextView.class);
    toolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'toolbarRightTitle' and method 'onViewClicked'");
    target.toolbarRightTitle = Utils.castView(view, R.id.toolbar_rightTitle, "field 'toolbarRightTitle'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootRecyclerview = Utils.findRequiredViewAsType(source, R.id.root_recyclerview, "field 'rootRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    // No cast is needed here, since the field's type is plain View.
    target.deleteLayout = Utils.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout'");
    view = Utils.findRequiredView(source, R.id.delete_layout_delete, "field 'animDelete' and method 'onViewClicked'");
    // animDelete is typed View, so the found view is assigned without a cast.
    target.animDelete = view;
    animDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_layout_cancel, "field 'animCancel' and method 'onViewClicked'");
    target.animCancel = view;
    animCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCarFragment target = this.target;
    // A second unbind throws instead of running twice on a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve view fields are set to null, which is what the fragment's null checks detect
    // after the view is destroyed.
    target.titlebarLayout = null;
    target.choiseImage = null;
    target.totalPriceTv = null;
    target.confirmBtn = null;
    target.toolbarIvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarRightTitle = null;
    target.rootRecyclerview = null;
    target.refreshLayout = null;
    target.deleteLayout = null;
    target.animDelete = null;
    target.animCancel = null;

    // Removing the listeners stops the views from holding a reference to the fragment through
    // their click handlers.
    choiseImageView.setOnClickListener(null);
    choiseImageView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    animDeleteView.setOnClickListener(null);
    animDeleteView = null;
    animCancelView.setOnClickListener(null);
    animCancelView = null;
  }
}
