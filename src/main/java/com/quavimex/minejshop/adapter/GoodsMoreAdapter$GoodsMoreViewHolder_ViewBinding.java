/*
 * Binds a GoodsMoreViewHolder's five fields to views of its tile layout by id, with the cover
 * typed as ScaleImageView, and clears them on unbind. The constructor does all lookups against the
 * given source view. unbind nulls each field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.ScaleImageView;

public class GoodsMoreAdapter$GoodsMoreViewHolder_ViewBinding implements Unbinder {
  private GoodsMoreAdapter.GoodsMoreViewHolder target;

  public GoodsMoreAdapter$GoodsMoreViewHolder_ViewBinding(GoodsMoreAdapter.GoodsMoreViewHolder target,
      View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'mIvCover'", ScaleImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'mTvGoodsPrice'", TextView.class);
    target.mLlImageRoot = Utils.findRequiredViewAsType(source, R.id.llImageRoot, "field 'mLlImageRoot'", LinearLayout.class);
    // onlyShow is taken as a plain View with no type check, unlike the typed lookups above it.
    target.onlyShow = Utils.findRequiredView(source, R.id.only_show_text, "field 'onlyShow'");
  }

  @Override
  public void unbind() {
    GoodsMoreAdapter.GoodsMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
    target.mLlImageRoot = null;
    target.onlyShow = null;
  }
}
