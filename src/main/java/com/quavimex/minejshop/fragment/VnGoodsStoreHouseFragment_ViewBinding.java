/*
 * Connects the fragment's annotated fields and click handler to its view tree. The constructor
 * looks up three views into the fragment's fields and sends clicks on three others to
 * onViewClicked through debouncing listeners. It keeps those three views so unbind can detach
 * their listeners and clear every reference. Each binding can be undone only once.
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

public class VnGoodsStoreHouseFragment_ViewBinding implements Unbinder {
  private VnGoodsStoreHouseFragment target;

  private View viewAllCheck;

  private View viewDelete;

  private View viewShelves;

  public VnGoodsStoreHouseFragment_ViewBinding(final VnGoodsStoreHouseFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the view id is missing from source, so a layout without these
    // views fails at bind time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAllCheck, "method 'onViewClicked'");
    viewAllCheck = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShelves, "method 'onViewClicked'");
    viewShelves = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VnGoodsStoreHouseFragment target = this.target;
    // The target is cleared first, so a second unbind call throws IllegalStateException.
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
