/*
 * Wires each view field of a MineCommentAdapter.CommentViewHolder to the matching child of a
 * comment row, and clears those fields again in unbind. The constructor does every lookup at once,
 * so building the binding fails if the row lacks any of the nine ids. After unbind the holder's
 * fields are null and must not be touched until a new binding is made.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class MineCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are being filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MineCommentAdapter.CommentViewHolder holder;

  public MineCommentAdapter$CommentViewHolder_ViewBinding(MineCommentAdapter.CommentViewHolder target,
      View source) {
    this.holder = target;

    // Each ButterKnife lookup throws if the id is absent or the view is not of the given class;
    // the quoted field name only labels that error.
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
    MineCommentAdapter.CommentViewHolder holder = this.holder;
    // A null holder means unbind already ran, so a second call fails at once instead of passing
    // silently.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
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
