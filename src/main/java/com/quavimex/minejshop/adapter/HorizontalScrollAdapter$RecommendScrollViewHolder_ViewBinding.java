/*
 * Binds the inner RecyclerView and the title row of a
 * HorizontalScrollAdapter.RecommendScrollViewHolder to views found by id in the inflated item
 * view, and clears both references on unbind.
 */
package com.quavimex.minejshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class HorizontalScrollAdapter$RecommendScrollViewHolder_ViewBinding implements Unbinder {
  private HorizontalScrollAdapter.RecommendScrollViewHolder target;

  public HorizontalScrollAdapter$RecommendScrollViewHolder_ViewBinding(
      HorizontalScrollAdapter.RecommendScrollViewHolder target, View source) {
    this.target = target;

    // The inner list must exist in the item layout, since HorizontalScrollAdapter later sets its
    // layout manager and child adapter through this field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.items_horizanton_scroll_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HorizontalScrollAdapter.RecommendScrollViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleLayout = null;
  }
}
