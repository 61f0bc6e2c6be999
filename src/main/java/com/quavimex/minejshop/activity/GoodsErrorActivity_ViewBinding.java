/*
 * Binds GoodsErrorActivity's title and error text views by id, and routes debounced clicks on the
 * toolbar back icon to onViewClicked. unbind clears both fields and the listener, and throws if it
 * is called twice.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class GoodsErrorActivity_ViewBinding implements Unbinder {
  private GoodsErrorActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View viewBack;

  public GoodsErrorActivity_ViewBinding(final GoodsErrorActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mTvErrorInfo'", TextView.class);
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
    GoodsErrorActivity target = this.target;
    // this.target is nulled right after the check, so the guard also stops a repeated unbind from
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvErrorInfo = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
