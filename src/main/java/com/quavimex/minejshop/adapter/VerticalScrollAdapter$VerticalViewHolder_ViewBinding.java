/*
 * Looks up the inner grid, the "more" container and the "more" icon of a vertical scroll row by id
 * and stores them in the holder, raising an error naming the field if a view is missing or of
 * another type. unbind may run once, and it nulls all three fields.
 */
package com.quavimex.minejshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class VerticalScrollAdapter$VerticalViewHolder_ViewBinding implements Unbinder {
  private VerticalScrollAdapter.VerticalViewHolder holder;

  public VerticalScrollAdapter$VerticalViewHolder_ViewBinding(
      VerticalScrollAdapter.VerticalViewHolder holder, View source) {
    this.holder = holder;

    holder.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.items_vertical_scroll_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    holder.mRlMore = Utils.findRequiredViewAsType(source, R.id.items_vertical_scroll_rlMore, "field 'mRlMore'", RelativeLayout.class);
    holder.mIvMore = Utils.findRequiredViewAsType(source, R.id.items_vertical_scroll_ivMore, "field 'mIvMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    VerticalScrollAdapter.VerticalViewHolder holder = this.holder;
    // Null here means unbind already ran, so a repeat call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mRecyclerView = null;
    holder.mRlMore = null;
    holder.mIvMore = null;
  }
}
