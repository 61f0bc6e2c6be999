/*
 * Binds the refund form layout into the fields of an OrderGoodsReturnActivity and routes clicks on
 * six views to its onViewClicked. Five of the clickable views are looked up once, checked with
 * castView against the field's class and then reused as the listener target. The return type row
 * gets only a listener and no field, which is why the activity reaches it through findViewById.
 * unbind clears every field and detaches all six listeners, and a second call throws.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.linearlistview.LinearListView;

public class OrderGoodsReturnActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and it doubles as the guard against releasing twice.
   */
  private OrderGoodsReturnActivity target;

  /**
   * Each view field like this one remembers a view that carries a click listener, so unbind can
   * detach it.
   */
  private View viewToolbarIvBack;

  private View viewToolbarRightTitle;

  private View viewToggleClickLayout;

  private View viewReturnResonLayout;

  private View viewBtnConfrim;

  private View viewReturnTypeLayout;

  public OrderGoodsReturnActivity_ViewBinding(final OrderGoodsReturnActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "field 'toolbarIvBack' and method 'onViewClicked'");
    // castView throws if the view found is not a LinearLayout, the declared type of the field.
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_ivBack, "field 'toolbarIvBack'", LinearLayout.class);
    viewToolbarIvBack = view;
    // Debounced: further clicks are dropped until the main thread runs its next posted task, so
    // one tap submits or navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'toolbarTvTitle'", TextView.class);
    // The right title triggers the submit in the activity, so it gets the same debounced
    // forwarding.
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'toolbarRightTitle' and method 'onViewClicked'");
    target.toolbarRightTitle = Utils.castView(view, R.id.toolbar_rightTitle, "field 'toolbarRightTitle'", TextView.class);
    viewToolbarRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound untyped, matching the field's plain View type.
    target.titlebarLayout = Utils.findRequiredView(source, R.id.titlebar_layout, "field 'titlebarLayout'");
    target.itemsVerticalScrollIvMore = Utils.findRequiredViewAsType(source, R.id.items_vertical_scroll_ivMore, "field 'itemsVerticalScrollIvMore'", ImageView.class);
    target.toggleText = Utils.findRequiredViewAsType(source, R.id.toggle_text, "field 'toggleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toggle_click_layout, "field 'toggleClickLayout' and method 'onViewClicked'");
    target.toggleClickLayout = Utils.castView(view, R.id.toggle_click_layout, "field 'toggleClickLayout'", LinearLayout.class);
    viewToggleClickLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toggleLayout = Utils.findRequiredViewAsType(source, R.id.toggle_layout, "field 'toggleLayout'", RelativeLayout.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'tvTotalFee'", TextView.class);
    target.reasonTip1 = Utils.findRequiredViewAsType(source, R.id.reason_tip_1, "field 'reasonTip1'", TextView.class);
    target.iconRight1 = Utils.findRequiredViewAsType(source, R.id.icon_right_1, "field 'iconRight1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.return_reson_layout, "field 'returnResonLayout' and method 'onViewClicked'");
    target.returnResonLayout = Utils.castView(view, R.id.return_reson_layout, "field 'returnResonLayout'", RelativeLayout.class);
    viewReturnResonLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.reasonTip = Utils.findRequiredViewAsType(source, R.id.reason_tip, "field 'reasonTip'", TextView.class);
    target.priceTip = Utils.findRequiredViewAsType(source, R.id.price_tip, "field 'priceTip'", TextView.class);
    target.returnPriceEdit = Utils.findRequiredViewAsType(source, R.id.return_price_edit, "field 'returnPriceEdit'", EditText.class);
    target.noteTip = Utils.findRequiredViewAsType(source, R.id.note_tip, "field 'noteTip'", TextView.class);
    target.returnNoteEdit = Utils.findRequiredViewAsType(source, R.id.return_note_edit, "field 'returnNoteEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confrim, "field 'btnConfrim' and method 'onViewClicked'");
    target.btnConfrim = Utils.castView(view, R.id.btn_confrim, "field 'btnConfrim'", TextView.class);
    viewBtnConfrim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // This LinearListView receives the activity's OrderGoodsAdapter after binding.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LinearListView.class);
    target.selectReasonTv = Utils.findRequiredViewAsType(source, R.id.select_returnReason, "field 'selectReasonTv'", TextView.class);
    target.selectReturnTypeTv = Utils.findRequiredViewAsType(source, R.id.select_return_type_tv, "field 'selectReturnTypeTv'", TextView.class);
    target.maxMoneyTv = Utils.findRequiredViewAsType(source, R.id.max_money_tv, "field 'maxMoneyTv'", TextView.class);
    // Only a listener is attached here; the activity later makes this row non-clickable.
    view = Utils.findRequiredView(source, R.id.return_type_layout, "method 'onViewClicked'");
    viewReturnTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderGoodsReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity must not use any of its bound fields.
    target.toolbarIvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarRightTitle = null;
    target.titlebarLayout = null;
    target.itemsVerticalScrollIvMore = null;
    target.toggleText = null;
    target.toggleClickLayout = null;
    target.toggleLayout = null;
    target.tvTotalFee = null;
    target.reasonTip1 = null;
    target.iconRight1 = null;
    target.returnResonLayout = null;
    target.reasonTip = null;
    target.priceTip = null;
    target.returnPriceEdit = null;
    target.noteTip = null;
    target.returnNoteEdit = null;
    target.btnConfrim = null;
    target.bottomLayout = null;
    target.listView = null;
    target.selectReasonTv = null;
    target.selectReturnTypeTv = null;
    target.maxMoneyTv = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
    viewToolbarRightTitle.setOnClickListener(null);
    viewToolbarRightTitle = null;
    viewToggleClickLayout.setOnClickListener(null);
    viewToggleClickLayout = null;
    viewReturnResonLayout.setOnClickListener(null);
    viewReturnResonLayout = null;
    viewBtnConfrim.setOnClickListener(null);
    viewBtnConfrim = null;
    viewReturnTypeLayout.setOnClickListener(null);
    viewReturnTypeLayout = null;
  }
}
