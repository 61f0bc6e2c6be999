/*
 * Connects the seven views of a note-manage row holder, including its share button, delete text
 * and checkbox, to views found by id in the row layout, and later detaches them. ButterKnife.bind
 * in the holder's constructor creates this binding. Each lookup names its field, so a missing or
 * wrongly typed view fails with a message naming that field.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class NoteManageAdapter$NoteViewHolder_ViewBinding implements Unbinder {
  private NoteManageAdapter.NoteViewHolder target;

  public NoteManageAdapter$NoteViewHolder_ViewBinding(NoteManageAdapter.NoteViewHolder target, View source) {
    this.target = target;

    target.mDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'mDivideTop'");
    target.mTvShareRedEnvelopes = Utils.findRequiredViewAsType(source, R.id.tvShareRedEnvelopes, "field 'mTvShareRedEnvelopes'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivNoteCover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'mTvTitle'", TextView.class);
    target.mTvNoteContent = Utils.findRequiredViewAsType(source, R.id.tvNoteContent, "field 'mTvNoteContent'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'mTvDelete'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NoteManageAdapter.NoteViewHolder target = this.target;
    // A second unbind throws because the target is cleared before the holder's fields are nulled,
    // and that nulling leaves the holder with no view references.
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
