/*
 * Connects the five views of a note-fabulous row holder to views found by id in the row layout,
 * and later detaches them; ButterKnife.bind in the holder's constructor creates this binding. Each
 * lookup names its field, so a missing or wrongly typed view fails with a message naming that
 * field.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class NoteFabulousAdapter$NoteFabulousViewHolder_ViewBinding implements Unbinder {
  private NoteFabulousAdapter.NoteFabulousViewHolder target;

  public NoteFabulousAdapter$NoteFabulousViewHolder_ViewBinding(NoteFabulousAdapter.NoteFabulousViewHolder target,
      View source) {
    this.target = target;

    target.vDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'vDivideTop'");
    target.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'vDivideBottom'");
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NoteFabulousAdapter.NoteFabulousViewHolder target = this.target;
    // Unbinding works only once: the target is cleared first, so a second call throws instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivideTop = null;
    target.vDivideBottom = null;
    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
