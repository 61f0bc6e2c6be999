/*
 * Binds the seven child views of an ExhibitionManageAdapter.ExhibitionViewHolder from the
 * items_note_manage row into the holder's fields, and clears them on unbind. The target reference
 * doubles as a once-only guard: unbind nulls it before clearing, so a later call throws
 * IllegalStateException.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class ExhibitionManageAdapter$ExhibitionViewHolder_ViewBinding implements Unbinder {
  private ExhibitionManageAdapter.ExhibitionViewHolder target;

  public ExhibitionManageAdapter$ExhibitionViewHolder_ViewBinding(
      ExhibitionManageAdapter.ExhibitionViewHolder target, View source) {
    this.target = target;

    // The top divider is fetched as a plain View with no type check, since the holder only toggles
    // its visibility.
    target.mDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'mDivideTop'");
    target.mTvShareRedEnvelopes = Utils.findRequiredViewAsType(source, R.id.tvShareRedEnvelopes, "field 'mTvShareRedEnvelopes'", TextView.class);
    // Field names and view ids differ here: mIvCover and mTvTitle map to ivNoteCover and
    // tvNoteTitle.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivNoteCover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'mTvTitle'", TextView.class);
    target.mTvNoteContent = Utils.findRequiredViewAsType(source, R.id.tvNoteContent, "field 'mTvNoteContent'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'mTvDelete'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ExhibitionManageAdapter.ExhibitionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDivideTop = null;
    target.mTvShareRedEnvelopes = null;
    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvNoteContent = null;
    target.mTvDelete = null;
    target.mCheckBox = null;
  }
}
