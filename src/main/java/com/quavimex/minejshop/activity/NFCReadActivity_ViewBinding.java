/*
 * Binds the message TextView of NFCReadActivity and routes back-button clicks to its
 * onViewClicked. unbind clears the field, removes the listener, and throws if called a second
 * time.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class NFCReadActivity_ViewBinding implements Unbinder {
  private NFCReadActivity target;

  /**
   * Kept only so unbind can remove the listener. The back view has no matching field in the
   * activity.
   */
  private View backView;

  public NFCReadActivity_ViewBinding(final NFCReadActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'mTvMessage'", TextView.class);
    // The back view is looked up for its click only, so it is neither cast nor assigned to the
    // activity.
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
    NFCReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
