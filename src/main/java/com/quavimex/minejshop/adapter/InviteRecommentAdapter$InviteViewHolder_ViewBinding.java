/*
 * Fills the four view fields of an InviteRecommentAdapter$InviteViewHolder by looking up each id
 * in the source view, and clears them in unbind. The holder's own constructor does not bind, so
 * its fields stay null until this constructor runs against it.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class InviteRecommentAdapter$InviteViewHolder_ViewBinding implements Unbinder {
  private InviteRecommentAdapter$InviteViewHolder target;

  public InviteRecommentAdapter$InviteViewHolder_ViewBinding(
      InviteRecommentAdapter$InviteViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or has a different view type.
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'mTvNumber'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'mTvNickname'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteRecommentAdapter$InviteViewHolder target = this.target;
    // unbind is allowed only once: target is set to null before the fields are cleared, so a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumber = null;
    target.mIvHead = null;
    target.mTvNickname = null;
    target.mTvContent = null;
  }
}
