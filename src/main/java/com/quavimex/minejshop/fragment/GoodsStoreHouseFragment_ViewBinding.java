/*
 * Connects GoodsStoreHouseFragment to its layout: the constructor looks up three required views by
 * id, stores them in the fragment's fields, and sends clicks on the select-all, delete and shelves
 * views to onViewClicked. unbind undoes this once, clearing the fields and listeners.
 */
package com.quavimex.minejshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GoodsStoreHouseFragment_ViewBinding implements Unbinder {
  private GoodsStoreHouseFragment target;

  /**
   * Kept so unbind can detach each click listener.
   */
  private View viewAllCheck;
  private View viewDelete;
  private View viewShelves;

  public GoodsStoreHouseFragment_ViewBinding(final GoodsStoreHouseFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or has another type, naming the field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAllCheck, "method 'onViewClicked'");
    viewAllCheck = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShelves, "method 'onViewClicked'");
    viewShelves = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsStoreHouseFragment target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRlBottom = null;

    viewAllCheck.setOnClickListener(null);
    viewAllCheck = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewShelves.setOnClickListener(null);
    viewShelves = null;
  }
}
