/*
 * Fills the six view fields of NoteDetailGoodsAdapter's goods holder from an inflated row and
 * nulls them on unbind. The constructor throws if any id is missing or a typed view has the wrong
 * class; unbind throws when called after the bindings were already cleared.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class NoteDetailGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private NoteDetailGoodsAdapter.GoodsViewHolder target;

  public NoteDetailGoodsAdapter$GoodsViewHolder_ViewBinding(
      NoteDetailGoodsAdapter.GoodsViewHolder target, View source) {
    this.target = target;

    target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'mIvGoodsCover'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tvGoodsContent, "field 'mTvGoodsContent'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'mTvCollect'", TextView.class);
    // The divider lines are only required to exist, so they are looked up as plain View without a
    // type check.
    target.vDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'vDivideTop'");
    target.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'vDivideBottom'");
  }

  @Override
  public void unbind() {
    NoteDetailGoodsAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsCover = null;
    target.mTvGoodsName = null;
    target.mTvGoodsContent = null;
    target.mTvCollect = null;
    target.vDivideTop = null;
    target.vDivideBottom = null;
  }
}
