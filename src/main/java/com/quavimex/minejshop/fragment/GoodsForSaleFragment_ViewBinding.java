/*
 * Connects GoodsForSaleFragment to its layout by assigning the refresh layout and RecyclerView
 * into its fields. Clicks on the new-type and manage-type rows are routed to onViewClicked, which
 * tells them apart by view id. The two row views are kept so unbind can detach their listeners and
 * then release them along with the target.
 */
package com.quavimex.minejshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GoodsForSaleFragment_ViewBinding implements Unbinder {
  private GoodsForSaleFragment target;

  /**
   * Kept only so unbind can remove the click listener from this row.
   */
  private View newTypeView;
  private View manageTypeView;

  public GoodsForSaleFragment_ViewBinding(final GoodsForSaleFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llNewTypeRoot, "method 'onViewClicked'");
    newTypeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap cannot open the dialog or start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llManageTypeRoot, "method 'onViewClicked'");
    manageTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsForSaleFragment target = this.target;
    // The first unbind clears target, so a repeated call throws here instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops the row's reference to the listener, which in turn refers to the
    // fragment.
    newTypeView.setOnClickListener(null);
    newTypeView = null;
    manageTypeView.setOnClickListener(null);
    manageTypeView = null;
  }
}
