/*
 * Connects TimelimitActivitiesActivity to the six views of its layout. The constructor finds each
 * required view by id in source and assigns it to the activity's field. On the back and
 * right-title views it installs debounced listeners that forward clicks to onViewClicked. Those
 * two views are kept here so unbind can detach their listeners after clearing the activity's
 * fields; a second unbind throws.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TimelimitActivitiesActivity_ViewBinding implements Unbinder {
  private TimelimitActivitiesActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View ivBackView;

  private View rightTitleView;

  public TimelimitActivitiesActivity_ViewBinding(final TimelimitActivitiesActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found once untyped and then cast, so the same lookup serves both the field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "field 'toolbarIvBack' and method 'onViewClicked'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_ivBack, "field 'toolbarIvBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'toolbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'toolbarRightTitle' and method 'onViewClicked'");
    target.toolbarRightTitle = Utils.castView(view, R.id.toolbar_rightTitle, "field 'toolbarRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TimelimitActivitiesActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarIvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarRightTitle = null;
    target.titlebarLayout = null;
    target.recyclerView = null;
    target.refreshView = null;

    // Removing the listeners stops clicks from reaching onViewClicked on an activity whose views
    // were cleared above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
