/*
 * Connects a NoteViewHolder to the views of one inflated note row. The constructor looks up
 * sixteen views by id under the given root and writes them into the holder's fields, and unbind
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name plus "_ViewBinding", so every id used here must exist in the row layout.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class SearchNoteAdapter$NoteViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SearchNoteAdapter.NoteViewHolder target;

  public SearchNoteAdapter$NoteViewHolder_ViewBinding(SearchNoteAdapter.NoteViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. If an id is absent under source, the call fails with a message
    // naming the field, such as "field 'viewDivide'". The typed variants also cast to the given
    // class, so changing a widget's type in the layout breaks here rather than at first use.
    target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    target.mIv01 = Utils.findRequiredViewAsType(source, R.id.item_search_note_iv01, "field 'mIv01'", ImageView.class);
    target.mIv02 = Utils.findRequiredViewAsType(source, R.id.item_search_note_iv02, "field 'mIv02'", ImageView.class);
    target.mIv03 = Utils.findRequiredViewAsType(source, R.id.item_search_note_iv03, "field 'mIv03'", ImageView.class);
    target.viewDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'viewDivideBottom'");
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'mTvNoteTitle'", TextView.class);
    target.mTvContentCount = Utils.findRequiredViewAsType(source, R.id.tvContentCount, "field 'mTvContentCount'", TextView.class);
    target.mTvFanlousCount = Utils.findRequiredViewAsType(source, R.id.tvFanlousCount, "field 'mTvFanlousCount'", TextView.class);
    target.mLlLabelRoot = Utils.findRequiredViewAsType(source, R.id.llLabelRoot, "field 'mLlLabelRoot'", LinearLayout.class);
    target.mTvLabel01 = Utils.findRequiredViewAsType(source, R.id.tvLabel_01, "field 'mTvLabel01'", TextView.class);
    target.mTvLabel02 = Utils.findRequiredViewAsType(source, R.id.tvLabel_02, "field 'mTvLabel02'", TextView.class);
    target.mTvLabel03 = Utils.findRequiredViewAsType(source, R.id.tvLabel_03, "field 'mTvLabel03'", TextView.class);
    target.ivFavor = Utils.findRequiredViewAsType(source, R.id.ivFavor, "field 'ivFavor'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchNoteAdapter.NoteViewHolder target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.viewDivide = null;
    target.mIv01 = null;
    target.mIv02 = null;
    target.mIv03 = null;
    target.viewDivideBottom = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvNoteTitle = null;
    target.mTvContentCount = null;
    target.mTvFanlousCount = null;
    target.mLlLabelRoot = null;
    target.mTvLabel01 = null;
    target.mTvLabel02 = null;
    target.mTvLabel03 = null;
    target.ivFavor = null;
  }
}
