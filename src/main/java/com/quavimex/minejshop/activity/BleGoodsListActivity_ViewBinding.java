/*
 * Looks up the recycler view and title of BleGoodsListActivity inside a given root view and routes
 * clicks on the back button and right title to its onViewClicked. unbind clears the fields and
 * detaches both listeners, and may run only once.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class BleGoodsListActivity_ViewBinding implements Unbinder {
  private BleGoodsListActivity target;

  private View viewToolbarIvBack;

  private View viewToolbarRightTitle;

  public BleGoodsListActivity_ViewBinding(final BleGoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'titleTv'", TextView.class);
    // Both click targets have no activity field; this class holds their only references so unbind
    // can detach the listeners.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    viewToolbarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "method 'onViewClicked'");
    viewToolbarRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BleGoodsListActivity target = this.target;
    // A second unbind would otherwise reach the listener references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleTv = null;

    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
    viewToolbarRightTitle.setOnClickListener(null);
    viewToolbarRightTitle = null;
  }
}
