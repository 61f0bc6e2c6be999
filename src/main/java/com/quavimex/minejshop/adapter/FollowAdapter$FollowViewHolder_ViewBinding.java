/*
 * Fills the six view fields of FollowAdapter.FollowViewHolder by looking each one up by id in the
 * row view, and unbind sets them all back to null. Keeping the target lets unbind detect a
 * repeated call, which throws IllegalStateException instead of clearing twice.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class FollowAdapter$FollowViewHolder_ViewBinding implements Unbinder {
  private FollowAdapter.FollowViewHolder target;

  public FollowAdapter$FollowViewHolder_ViewBinding(FollowAdapter.FollowViewHolder target,
      View source) {
    this.target = target;

    // vDivide is fetched as a plain View with no class check. The other five use
    // findRequiredViewAsType, which fails if the view has a different class.
    target.vDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'vDivide'");
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.items_follow_list_ivHead, "field 'mIvHead'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.items_follow_list_tvFollow, "field 'mTvFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowAdapter.FollowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivide = null;
    target.mIvHead = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvFollow = null;
  }
}
