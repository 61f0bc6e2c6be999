/*
 * Wires the three views of a related-note row into a GoodsRelationNotesAdapter.NotesViewHolder,
 * and clears them again. The constructor looks up each view by id in the source view and stores it
 * in the holder. unbind drops those references and can run only once per binding.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class GoodsRelationNotesAdapter$NotesViewHolder_ViewBinding implements Unbinder {
  private GoodsRelationNotesAdapter.NotesViewHolder target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing from the row layout or has another
   * view type, so a layout change fails here rather than at bind time.
   */
  public GoodsRelationNotesAdapter$NotesViewHolder_ViewBinding(
      GoodsRelationNotesAdapter.NotesViewHolder target, View source) {
    this.target = target;

    target.mIvNoteCover = Utils.findRequiredViewAsType(source, R.id.iv_note_cover, "field 'mIvNoteCover'", ImageView.class);
    target.mTvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'mTvNoteTitle'", TextView.class);
    target.mTvNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'mTvNoteContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsRelationNotesAdapter.NotesViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNoteCover = null;
    target.mTvNoteTitle = null;
    target.mTvNoteContent = null;
  }
}
