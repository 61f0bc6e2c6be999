/*
 * Connects VnGoodsManagerActivity to its layout. The constructor stores the toolbar title in
 * titleTv and attaches a click listener to each of the release, store and order buttons. All three
 * listeners call the single onViewClicked, which tells the buttons apart by view id. The button
 * views are kept only in this object, so unbind can remove their listeners after it nulls the
 * activity's field.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class VnGoodsManagerActivity_ViewBinding implements Unbinder {
  private VnGoodsManagerActivity target;

  /**
   * These three fields hold the only references to the buttons, because the activity has no fields
   * for them.
   */
  private View releaseBtnView;

  private View storeBtnView;

  private View orderBtnView;

  public VnGoodsManagerActivity_ViewBinding(final VnGoodsManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'titleTv'", TextView.class);
    // findRequiredView throws if the id is missing from the layout. Binding therefore fails at
    // creation rather than at the first click.
    view = Utils.findRequiredView(source, R.id.release_btn, "method 'onViewClicked'");
    releaseBtnView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before the current
    // click is reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_btn, "method 'onViewClicked'");
    storeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onViewClicked'");
    orderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VnGoodsManagerActivity target = this.target;
    // target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    // Detaching each listener stops the buttons from holding the activity, which the anonymous
    // listeners capture.
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    storeBtnView.setOnClickListener(null);
    storeBtnView = null;
    orderBtnView.setOnClickListener(null);
    orderBtnView = null;
  }
}
