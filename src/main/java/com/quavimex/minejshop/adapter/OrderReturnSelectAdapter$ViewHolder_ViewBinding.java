/*
 * Fills the eight view fields of an OrderReturnSelectAdapter$ViewHolder from an item view by
 * resource id, and nulls them on unbind. Construction performs every lookup. unbind may be called
 * only once per instance, since a second call throws.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class OrderReturnSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null value itself is the cleared marker.
   */
  private OrderReturnSelectAdapter$ViewHolder target;

  public OrderReturnSelectAdapter$ViewHolder_ViewBinding(OrderReturnSelectAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in a different order from the field declarations. Each field maps to exactly
    // one id, so the order has no effect. A missing id, or a view of the wrong class, fails at its
    // lookup.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.selectClickLayout = Utils.findRequiredViewAsType(source, R.id.select_click_layout, "field 'selectClickLayout'", LinearLayout.class);
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'ivGoodsCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tvGoodsContent, "field 'tvGoodsContent'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvApplyRefund = Utils.findRequiredViewAsType(source, R.id.tvApplyRefund, "field 'tvApplyRefund'", TextView.class);
    target.itemsBoughtOrderLlGoodsInfoRoot = Utils.findRequiredViewAsType(source, R.id.items_bought_order_llGoodsInfoRoot, "field 'itemsBoughtOrderLlGoodsInfoRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderReturnSelectAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so the check above catches
    // any later call.
    this.target = null;

    target.ivSelect = null;
    target.selectClickLayout = null;
    target.ivGoodsCover = null;
    target.tvGoodsName = null;
    target.tvGoodsContent = null;
    target.tvGoodsPrice = null;
    target.tvApplyRefund = null;
    target.itemsBoughtOrderLlGoodsInfoRoot = null;
  }
}
