/*
 * Connects an ExhibitionAdapter.ExhibitionViewHolder to its row view for ButterKnife. The
 * constructor finds the cover image and three text views by id and stores them in the holder's
 * fields, and unbind sets them back to null. The target field acts as a once-only guard: unbind
 * clears it, so a second call throws instead of running again.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class ExhibitionAdapter$ExhibitionViewHolder_ViewBinding implements Unbinder {
  private ExhibitionAdapter.ExhibitionViewHolder target;

  public ExhibitionAdapter$ExhibitionViewHolder_ViewBinding(ExhibitionAdapter.ExhibitionViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // class; the quoted field name goes into that error message.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ExhibitionAdapter.ExhibitionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvAddress = null;
  }
}
