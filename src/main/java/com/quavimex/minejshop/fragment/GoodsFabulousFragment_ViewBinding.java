/*
 * Connects GoodsFabulousFragment to its inflated layout. The constructor finds the refresh layout
 * and the RecyclerView by id and assigns them into the fragment's fields. unbind nulls those
 * fields and drops the target, so a second unbind throws.
 */
package com.quavimex.minejshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GoodsFabulousFragment_ViewBinding implements Unbinder {
  private GoodsFabulousFragment target;

  public GoodsFabulousFragment_ViewBinding(GoodsFabulousFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the requested class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsFabulousFragment target = this.target;
    // The target is cleared on the first unbind, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
