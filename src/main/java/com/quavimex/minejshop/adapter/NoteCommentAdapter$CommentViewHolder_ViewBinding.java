/*
 * Fills the ten view fields of NoteCommentAdapter's comment holder from one inflated row and nulls
 * them again on unbind. Every lookup is required: the constructor throws as soon as an id is
 * missing from source or, for the typed lookups, the view is not of the field's class. unbind may
 * run only once; a second call throws because target was cleared by the first.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class NoteCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private NoteCommentAdapter.CommentViewHolder target;

  public NoteCommentAdapter$CommentViewHolder_ViewBinding(
      NoteCommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'mIvPraise'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'mTvComment'", TextView.class);
    target.mTvOthersComment = Utils.findRequiredViewAsType(source, R.id.tvOthersComment, "field 'mTvOthersComment'", TextView.class);
    target.mLlOthersCommentRoot = Utils.findRequiredViewAsType(source, R.id.llOthersCommentRoot, "field 'mLlOthersCommentRoot'", LinearLayout.class);
    target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'mTvPraiseCount'", TextView.class);
    target.mBtnFindMore = Utils.findRequiredViewAsType(source, R.id.btn_findMore, "field 'mBtnFindMore'", Button.class);
    // Only presence is checked for the rating bar, so any View subclass is accepted under
    // raiting_bar.
    target.rtBarView = Utils.findRequiredView(source, R.id.raiting_bar, "field 'rtBarView'");
  }

  @Override
  public void unbind() {
    NoteCommentAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first means the holder's fields are reset a single
    // time.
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
    target.rtBarView = null;
  }
}
