/*
 * Fills the seventeen view fields of ShopCartAdapter.ViewHolder from an inflated cart row by
 * resource id, and clears them again on unbind. Fourteen fields are looked up with a type check
 * against their declared widget class, while contentLayout, clickSelect and clickSelectShop are
 * plain View lookups. The text argument names the field in the exception ButterKnife raises when a
 * required id is missing or has the wrong type.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class ShopCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null on unbind to mark the bindings as cleared.
   */
  private ShopCartAdapter.ViewHolder target;

  /**
   * source must be a row whose layout contains every listed id, since each lookup is required and
   * fails on the first id that is absent.
   */
  public ShopCartAdapter$ViewHolder_ViewBinding(ShopCartAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSelectShop = Utils.findRequiredViewAsType(source, R.id.iv_select_shop, "field 'ivSelectShop'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.layoutShop = Utils.findRequiredViewAsType(source, R.id.layout_shop, "field 'layoutShop'", LinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.deleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'deleteIcon'", ImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.minusView = Utils.findRequiredViewAsType(source, R.id.minus_view, "field 'minusView'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.add_view, "field 'addView'", TextView.class);
    target.editCountLayout = Utils.findRequiredViewAsType(source, R.id.edit_count_layout, "field 'editCountLayout'", LinearLayout.class);
    target.itemRootView = Utils.findRequiredViewAsType(source, R.id.item_root_view, "field 'itemRootView'", LinearLayout.class);
    // These three ids are bound without a cast, so any view type is accepted for them.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.clickSelect = Utils.findRequiredView(source, R.id.select_click_layout, "field 'clickSelect'");
    target.clickSelectShop = Utils.findRequiredView(source, R.id.select_click_shop_layout, "field 'clickSelectShop'");
  }

  @Override
  public void unbind() {
    ShopCartAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each field means the holder no longer keeps the row's views reachable.
    target.ivSelectShop = null;
    target.shopName = null;
    target.layoutShop = null;
    target.ivSelect = null;
    target.ivContent = null;
    target.nameTv = null;
    target.deleteIcon = null;
    target.descTv = null;
    target.priceTv = null;
    target.minusView = null;
    target.countTv = null;
    target.addView = null;
    target.editCountLayout = null;
    target.itemRootView = null;
    target.contentLayout = null;
    target.clickSelect = null;
    target.clickSelectShop = null;
  }
}
