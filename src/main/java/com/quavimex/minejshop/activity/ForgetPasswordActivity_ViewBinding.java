/*
 * Binds ForgetPasswordActivity's views and click handlers. The constructor looks up each view by
 * id, assigns it to the activity's fields, and routes clicks on the commit button, the get-code
 * label and the toolbar back icon to onViewClick. unbind clears the same fields and listeners, and
 * it can succeed only once per binding.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View viewBtnCommit;

  private View viewTvGetCode;

  private View viewToolbarIvBack;

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in its message, if the view is absent or of the
    // wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.activity_forget_etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.activity_forget_etCode, "field 'mEtCode'", EditText.class);
    target.mIvClearPhone = Utils.findRequiredViewAsType(source, R.id.activity_forget_ivClearPhone, "field 'mIvClearPhone'", ImageView.class);
    target.mIvClearCode = Utils.findRequiredViewAsType(source, R.id.activity_forget_ivClearCode, "field 'mIvClearCode'", ImageView.class);
    // The view is found once and then cast, so the same instance serves as both the field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.activity_forget_btnCommit, "field 'mBtnCommit' and method 'onViewClick'");
    target.mBtnCommit = Utils.castView(view, R.id.activity_forget_btnCommit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
    // A debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_forget_tvGetCode, "field 'mTvCode' and method 'onViewClick'");
    target.mTvCode = Utils.castView(view, R.id.activity_forget_tvGetCode, "field 'mTvCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mEtConfrimPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'mEtConfrimPassword'", EditText.class);
    target.mIvClearPassword = Utils.findRequiredViewAsType(source, R.id.ivClearPassword, "field 'mIvClearPassword'", ImageView.class);
    target.mIvClearConfirmPassword = Utils.findRequiredViewAsType(source, R.id.ivClearConfirmPassword, "field 'mIvClearConfirmPassword'", ImageView.class);
    // The back icon has no field and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClick'");
    viewToolbarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mIvClearPhone = null;
    target.mIvClearCode = null;
    target.mBtnCommit = null;
    target.mTvCode = null;
    target.mEtPassword = null;
    target.mEtConfrimPassword = null;
    target.mIvClearPassword = null;
    target.mIvClearConfirmPassword = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
  }
}
