/*
 * Binds NewAddressActivity's form fields, title views and default row from its layout. It also
 * sends clicks on the save title, the back button and the address row to the single onViewClicked
 * method, which switches on the view id. unbind nulls every bound field and detaches all three
 * listeners. It must run only once, because a second call throws.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  private NewAddressActivity target;

  /**
   * These three views are kept only so unbind can remove the click listeners set on them.
   */
  private View rightTitleView;

  private View backView;

  private View addressRootView;

  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mEtConsignee = Utils.findRequiredViewAsType(source, R.id.etConsignee, "field 'mEtConsignee'", EditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'mEtDetailAddress'", EditText.class);
    target.cbIsDefault = Utils.findRequiredViewAsType(source, R.id.cbIsDefault, "field 'cbIsDefault'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'tvTitle'", TextView.class);
    // The save title is both a field and a click source, so it is found untyped, cast to TextView,
    // and also kept in rightTitleView.
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.toolbar_rightTitle, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, because the activity only changes its visibility.
    target.defaultLayout = Utils.findRequiredView(source, R.id.layoutDefault, "field 'defaultLayout'");
    // The back button and the address row are looked up for clicks only, with no matching field in
    // the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddressRoot, "method 'onViewClicked'");
    addressRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddressActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtConsignee = null;
    target.mTvAddress = null;
    target.mEtPhone = null;
    target.mEtDetailAddress = null;
    target.cbIsDefault = null;
    target.tvTitle = null;
    target.rightTitle = null;
    target.defaultLayout = null;

    // Each listener is removed and its reference dropped, so the released views no longer hold a
    // click handler that calls back into the activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
    addressRootView.setOnClickListener(null);
    addressRootView = null;
  }
}
