/*
 * Binds the views of one comment row to a GoodsDetailThridAdapter.ThridViewHolder, and later
 * releases them. The constructor looks up each view by id inside the inflated row and stores it in
 * the matching holder field. The quoted field name is used in the error raised when an id is
 * missing or has the wrong type. unbind nulls the same fields. It works only once, because the
 * target is kept only until then.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.FlexibleRatingBar;

public class GoodsDetailThridAdapter$ThridViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailThridAdapter.ThridViewHolder target;

  /**
   * Every lookup is required, so the row layout must contain all twelve ids, or construction fails
   * on the first one that is missing.
   */
  public GoodsDetailThridAdapter$ThridViewHolder_ViewBinding(
      GoodsDetailThridAdapter.ThridViewHolder target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'mIvPraise'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'mTvComment'", ExpandableTextView.class);
    target.mTvOthersComment = Utils.findRequiredViewAsType(source, R.id.tvOthersComment, "field 'mTvOthersComment'", TextView.class);
    target.mLlOthersCommentRoot = Utils.findRequiredViewAsType(source, R.id.llOthersCommentRoot, "field 'mLlOthersCommentRoot'", LinearLayout.class);
    target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'mTvPraiseCount'", TextView.class);
    target.mBtnFindMore = Utils.findRequiredViewAsType(source, R.id.btn_findMore, "field 'mBtnFindMore'", Button.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.raiting_bar, "field 'ratingBar'", FlexibleRatingBar.class);
    // isTopView and isAcceptView are plain View fields, so they are looked up without a type
    // check.
    target.isTopView = Utils.findRequiredView(source, R.id.is_top_view, "field 'isTopView'");
    target.isAcceptView = Utils.findRequiredView(source, R.id.is_accept_view, "field 'isAcceptView'");
  }

  @Override
  public void unbind() {
    GoodsDetailThridAdapter.ThridViewHolder target = this.target;
    // A second unbind finds target already null and throws, which marks the release as one-time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    target.mIvHead = null;
    target.mTvUserName = null;
    target.mTvDate = null;
    target.mIvPraise = null;
    target.mTvComment = null;
    target.mTvOthersComment = null;
    target.mLlOthersCommentRoot = null;
    target.mTvPraiseCount = null;
    target.mBtnFindMore = null;
    target.ratingBar = null;
    target.isTopView = null;
    target.isAcceptView = null;
  }
}
