/*
 * Connects MineFollowActivity to its layout. The constructor finds the tab bar, title and pager by
 * id and stores them in the activity. It then gives the back icon a debounced listener that
 * forwards to onViewClicked. unbind clears those fields and the listener, and it may be called
 * only once.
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

public class MineFollowActivity_ViewBinding implements Unbinder {
  private MineFollowActivity target;

  private View backView;

  public MineFollowActivity_ViewBinding(final MineFollowActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here, with the quoted text naming the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_follow_commTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFollowActivity target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTvTitle = null;
    target.mViewPager = null;

    // Clearing the listener releases the activity it captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
