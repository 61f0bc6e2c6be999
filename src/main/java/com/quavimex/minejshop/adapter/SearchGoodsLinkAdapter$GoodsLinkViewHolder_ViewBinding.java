/*
 * Connects the linked-goods row holder's two dividers, image and three text fields to views in the
 * row layout, and releases them on unbind. The constructor must run first. unbind nulls every
 * field and throws if it is called again.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class SearchGoodsLinkAdapter$GoodsLinkViewHolder_ViewBinding implements Unbinder {

  private SearchGoodsLinkAdapter.GoodsLinkViewHolder target;

  public SearchGoodsLinkAdapter$GoodsLinkViewHolder_ViewBinding(
          SearchGoodsLinkAdapter.GoodsLinkViewHolder target, View source
  ) {
    this.target = target;

    // Both dividers are plain Views found only by id. The image and text fields are also checked
    // against their declared types, and any missing id throws with the field named in the message.
    target.vDivideTop = Utils.findRequiredView(source, R.id.view_divide_top,
            "field 'vDivideTop'");
    target.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom,
            "field 'vDivideBottom'");
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.ivGoodsImage, "field "
            + "'ivGoodsImage'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field "
            + "'tvGoodsName'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field "
            + "'tvGoodsType'", TextView.class);
    target.tvGoodsPice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPice, "field "
            + "'tvGoodsPice'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchGoodsLinkAdapter.GoodsLinkViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling the target first turns any second unbind into the exception above.
    this.target = null;

    target.vDivideTop = null;
    target.vDivideBottom = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvGoodsType = null;
    target.tvGoodsPice = null;
  }
}
