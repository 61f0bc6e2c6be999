/*
 * Connects ManageTypeActivity's title, refresh layout and list fields to views found under the
 * source view, and sends clicks on the back icon and the new-type row to onViewClicked. unbind,
 * called from the activity's onDestroy, clears the fields and removes the listeners; calling it a
 * second time throws.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ManageTypeActivity_ViewBinding implements Unbinder {
  private ManageTypeActivity target;

  /**
   * The back icon and the new-type row have no fields in the activity, so these references are the
   * only way unbind can reach them.
   */
  private View viewToolbarIvBack;

  private View viewLlNewTypeRoot;

  public ManageTypeActivity_ViewBinding(final ManageTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The description names only the method, because this view has no field; it appears in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    viewToolbarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNewTypeRoot, "method 'onViewClicked'");
    viewLlNewTypeRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ManageTypeActivity target = this.target;
    // target is cleared on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners stops clicks from reaching the destroyed activity.
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
    viewLlNewTypeRoot.setOnClickListener(null);
    viewLlNewTypeRoot = null;
  }
}
