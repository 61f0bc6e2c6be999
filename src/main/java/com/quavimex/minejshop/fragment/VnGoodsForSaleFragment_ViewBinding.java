/*
 * Binds VnGoodsForSaleFragment's refresh layout and recycler view from the given root view and
 * wires the clicks of the two type entries to onViewClicked, failing if any of the four views is
 * missing. unbind nulls the fragment's fields, detaches both click listeners and refuses a second
 * call.
 */
package com.quavimex.minejshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class VnGoodsForSaleFragment_ViewBinding implements Unbinder {
  private VnGoodsForSaleFragment target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View viewNewTypeRoot;

  private View viewManageTypeRoot;

  public VnGoodsForSaleFragment_ViewBinding(final VnGoodsForSaleFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llNewTypeRoot, "method 'onViewClicked'");
    viewNewTypeRoot = view;
    // Debounced so taps in quick succession on either entry trigger onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llManageTypeRoot, "method 'onViewClicked'");
    viewManageTypeRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VnGoodsForSaleFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    viewNewTypeRoot.setOnClickListener(null);
    viewNewTypeRoot = null;
    viewManageTypeRoot.setOnClickListener(null);
    viewManageTypeRoot = null;
  }
}
