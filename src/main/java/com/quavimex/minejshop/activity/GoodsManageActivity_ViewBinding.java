/*
 * Binds GoodsManageActivity's tab layout, batch button and title by id. Debounced clicks on the
 * batch button and the back icon both go to onViewClicked, which tells them apart by id. unbind
 * nulls the three fields, detaches both listeners, and throws if it is called again.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.flyco.tablayout.CommonTabLayout;

public class GoodsManageActivity_ViewBinding implements Unbinder {
  private GoodsManageActivity target;

  private View viewRightTitle;

  private View viewBack;

  public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", CommonTabLayout.class);
    // The batch button is both a field and a click source: it is found once, cast to TextView for
    // mTvBatch, and kept uncast in viewRightTitle for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'mTvBatch' and method 'onViewClicked'");
    target.mTvBatch = Utils.castView(view, R.id.toolbar_rightTitle, "field 'mTvBatch'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'titleTv'", TextView.class);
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
    GoodsManageActivity target = this.target;
    // A null target means unbind already ran; clearing it here makes any later call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTvBatch = null;
    target.titleTv = null;

    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
