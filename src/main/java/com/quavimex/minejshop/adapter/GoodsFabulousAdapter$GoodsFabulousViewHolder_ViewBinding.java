/*
 * Binds the two dividers, the cover image and the three text views of one goods row to a
 * GoodsFabulousViewHolder, and later releases them. The constructor looks up each view by id in
 * the inflated row, using the quoted field name in the error raised if an id is missing or has the
 * wrong type. unbind clears the fields and works only once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class GoodsFabulousAdapter$GoodsFabulousViewHolder_ViewBinding implements Unbinder {
  private GoodsFabulousAdapter.GoodsFabulousViewHolder target;

  public GoodsFabulousAdapter$GoodsFabulousViewHolder_ViewBinding(
      GoodsFabulousAdapter.GoodsFabulousViewHolder target, View source) {
    this.target = target;

    // The divider fields are plain View, so they are looked up without a type check.
    target.vDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'vDivideTop'");
    target.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'vDivideBottom'");
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.ivGoodsImage, "field 'ivGoodsImage'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tvGoodsContent, "field 'tvGoodsContent'", TextView.class);
    target.tvGoodsPice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPice, "field 'tvGoodsPice'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsFabulousAdapter.GoodsFabulousViewHolder target = this.target;
    // A repeated unbind throws here, because the target was dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivideTop = null;
    target.vDivideBottom = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvGoodsContent = null;
    target.tvGoodsPice = null;
  }
}
