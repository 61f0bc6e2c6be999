/*
 * Fills the view fields of a topic row holder from its inflated layout and later empties them
 * again. The constructor looks each view up by id in the source view, either as a plain View or
 * cast to the named widget class, and passes a description of the field for the error raised when
 * the view is absent or has the wrong type. unbind can run once after the constructor: it drops
 * the holder reference first, then sets every field it filled back to null, and a second call
 * throws.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class TopicDetailListAdapter$TopicDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the sign that the bindings
   * were already cleared.
   */
  private TopicDetailListAdapter.TopicDetailViewHolder holder;

  public TopicDetailListAdapter$TopicDetailViewHolder_ViewBinding(
      TopicDetailListAdapter.TopicDetailViewHolder holder, View source) {
    this.holder = holder;

    // The two divider lines are looked up as plain Views because only their visibility is used;
    // every other field is cast to the widget class named in its call.
    holder.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    holder.mLlNoteImageRoot = Utils.findRequiredViewAsType(source, R.id.llNoteImageRoot, "field 'mLlNoteImageRoot'", LinearLayout.class);
    holder.mIv01 = Utils.findRequiredViewAsType(source, R.id.item_search_note_iv01, "field 'mIv01'", ImageView.class);
    holder.mIv02 = Utils.findRequiredViewAsType(source, R.id.item_search_note_iv02, "field 'mIv02'", ImageView.class);
    holder.mIv03 = Utils.findRequiredViewAsType(source, R.id.item_search_note_iv03, "field 'mIv03'", ImageView.class);
    holder.viewDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'viewDivideBottom'");
    holder.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    holder.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    holder.mTvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'mTvNoteTitle'", TextView.class);
    holder.mTvContentCount = Utils.findRequiredViewAsType(source, R.id.tvContentCount, "field 'mTvContentCount'", TextView.class);
    holder.mTvFanlousCount = Utils.findRequiredViewAsType(source, R.id.tvFanlousCount, "field 'mTvFanlousCount'", TextView.class);
    holder.mLlLabelRoot = Utils.findRequiredViewAsType(source, R.id.llLabelRoot, "field 'mLlLabelRoot'", LinearLayout.class);
    holder.mTvLabel01 = Utils.findRequiredViewAsType(source, R.id.tvLabel_01, "field 'mTvLabel01'", TextView.class);
    holder.mTvLabel02 = Utils.findRequiredViewAsType(source, R.id.tvLabel_02, "field 'mTvLabel02'", TextView.class);
    holder.mTvLabel03 = Utils.findRequiredViewAsType(source, R.id.tvLabel_03, "field 'mTvLabel03'", TextView.class);
    holder.mIvFavor = Utils.findRequiredViewAsType(source, R.id.ivFavor, "field 'mIvFavor'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicDetailListAdapter.TopicDetailViewHolder holder = this.holder;
    // A second unbind on the same binding ends here with an exception rather than silently doing
    // nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so this object no longer keeps the holder, and with it the row's
    // views, reachable.
    this.holder = null;

    holder.viewDivide = null;
    holder.mLlNoteImageRoot = null;
    holder.mIv01 = null;
    holder.mIv02 = null;
    holder.mIv03 = null;
    holder.viewDivideBottom = null;
    holder.mIvHead = null;
    holder.mTvName = null;
    holder.mTvDate = null;
    holder.mTvNoteTitle = null;
    holder.mTvContentCount = null;
    holder.mTvFanlousCount = null;
    holder.mLlLabelRoot = null;
    holder.mTvLabel01 = null;
    holder.mTvLabel02 = null;
    holder.mTvLabel03 = null;
    holder.mIvFavor = null;
  }
}
