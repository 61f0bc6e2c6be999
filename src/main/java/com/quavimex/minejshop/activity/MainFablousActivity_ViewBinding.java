/*
 * Binds the title, tab strip and ViewPager of the liked-content screen onto a MainFablousActivity
 * and sends back-button clicks to its onViewClicked. unbind may run only once: it nulls the three
 * view fields and detaches the back button's listener, and a repeat call throws
 * IllegalStateException.
 */
package com.quavimex.minejshop.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainFablousActivity_ViewBinding implements Unbinder {
  private MainFablousActivity target;

  private View viewBack;

  public MainFablousActivity_ViewBinding(final MainFablousActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.commTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainFablousActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing the listener releases the anonymous listener, which holds the activity through the
    // captured target.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
