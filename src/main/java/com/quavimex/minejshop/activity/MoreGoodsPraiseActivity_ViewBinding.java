/*
 * Wires views from a MoreGoodsPraiseActivity layout into the activity's fields and sends
 * back-button clicks to its onViewClicked. The constructor looks up each view by id, and a missing
 * view or wrong type fails right there. unbind reverses this by nulling the fields and detaching
 * the click listener, and it may run only once per binding.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MoreGoodsPraiseActivity_ViewBinding implements Unbinder {
  private MoreGoodsPraiseActivity target;

  /**
   * Holds the back view so unbind can remove the click listener it was given.
   */
  private View backView;

  public MoreGoodsPraiseActivity_ViewBinding(final MoreGoodsPraiseActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both stored in a field and used as a click source, so it is found untyped
    // first and cast on the next line.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "field 'toolbarIvBack' and method 'onViewClicked'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_ivBack, "field 'toolbarIvBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'toolbarTvTitle'", TextView.class);
    target.toolbarRightTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_rightTitle, "field 'toolbarRightTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreGoodsPraiseActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarIvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarRightTitle = null;
    target.recyclerView = null;
    target.refreshView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
