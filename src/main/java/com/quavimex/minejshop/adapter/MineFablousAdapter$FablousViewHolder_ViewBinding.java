/*
 * Connects the nine view fields of a MineFablousAdapter.FablousViewHolder to children of the
 * comment-list row it reuses, and nulls them in unbind. All lookups happen in the constructor, and
 * one missing or wrongly typed view stops the binding.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class MineFablousAdapter$FablousViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so the holder reference is dropped and a second unbind can be caught.
   */
  private MineFablousAdapter.FablousViewHolder holder;

  public MineFablousAdapter$FablousViewHolder_ViewBinding(MineFablousAdapter.FablousViewHolder target,
      View source) {
    this.holder = target;

    // findRequiredViewAsType checks both that the view exists and that it has the requested class;
    // the label string names the field in the error.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'mTvNickName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.items_comment_list_tvText, "field 'mTvText'", TextView.class);
    target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'mIvGoodsCover'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tvGoodsContent, "field 'mTvGoodsContent'", TextView.class);
    target.mLlGoodsRoot = Utils.findRequiredViewAsType(source, R.id.llGoodsRoot, "field 'mLlGoodsRoot'", LinearLayout.class);
    target.mTvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'mTvNoteTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFablousAdapter.FablousViewHolder holder = this.holder;
    // A second unbind finds null here and throws IllegalStateException.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are, so the binding gives up its holder even while the holder is
    // being emptied.
    this.holder = null;

    holder.mIvHead = null;
    holder.mTvNickName = null;
    holder.mTvDate = null;
    holder.mTvText = null;
    holder.mIvGoodsCover = null;
    holder.mTvGoodsName = null;
    holder.mTvGoodsContent = null;
    holder.mLlGoodsRoot = null;
    holder.mTvNoteTitle = null;
  }
}
