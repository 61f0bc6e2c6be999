/*
 * Wires RegisterActivity to its layout: the constructor looks up each required view in the source
 * view, stores it in the activity's field and attaches debouncing click listeners that forward to
 * onViewClicked. The clickable views are also kept here, so unbind can clear the activity's fields
 * and detach every listener. unbind is allowed once; the target field doubles as the "still bound"
 * marker.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind call gets
   * detected.
   */
  private RegisterActivity target;

  /**
   * References held only so unbind can detach their listeners; the back and protocol views have no
   * field in the activity.
   */
  private View viewGetCode;
  private View viewNext;
  private View viewLogin;
  private View viewClearPhone;
  private View viewClearCode;
  private View viewClearPassword;
  private View viewClearConfirmPassword;
  private View viewBack;
  private View viewRegistProtocol;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each view that is both a field and a click target.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    // The lookup and the cast are split because the same view is needed untyped for the listener
    // and typed for the field.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // Repeated taps in quick succession are dropped before reaching onViewClicked, so one tap on
    // the get-code label sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'mEtConfirmPassword'", EditText.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogin, "field 'mLlLogin' and method 'onViewClicked'");
    target.mLlLogin = Utils.castView(view, R.id.llLogin, "field 'mLlLogin'", LinearLayout.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearPhone, "field 'mIvClearPhone' and method 'onViewClicked'");
    target.mIvClearPhone = Utils.castView(view, R.id.ivClearPhone, "field 'mIvClearPhone'", ImageView.class);
    viewClearPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearCode, "field 'mIvClearCode' and method 'onViewClicked'");
    target.mIvClearCode = Utils.castView(view, R.id.ivClearCode, "field 'mIvClearCode'", ImageView.class);
    viewClearCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearPassword, "field 'mIvClearPassword' and method 'onViewClicked'");
    target.mIvClearPassword = Utils.castView(view, R.id.ivClearPassword, "field 'mIvClearPassword'", ImageView.class);
    viewClearPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearConfirmPassword, "field 'mIvClearConfirmPassword' and method 'onViewClicked'");
    target.mIvClearConfirmPassword = Utils.castView(view, R.id.ivClearConfirmPassword, "field 'mIvClearConfirmPassword'", ImageView.class);
    viewClearConfirmPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click target: the activity keeps no field for the back button.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegistProtocol, "method 'onViewClicked'");
    viewRegistProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind twice fails here instead of dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields, so any unbind that starts after this point fails the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mCbAgree = null;
    target.mBtnNext = null;
    target.mLlLogin = null;
    target.mIvClearPhone = null;
    target.mIvClearCode = null;
    target.mIvClearPassword = null;
    target.mIvClearConfirmPassword = null;

    // Each listener captures the activity, so it is detached here and the view reference dropped.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewClearPhone.setOnClickListener(null);
    viewClearPhone = null;
    viewClearCode.setOnClickListener(null);
    viewClearCode = null;
    viewClearPassword.setOnClickListener(null);
    viewClearPassword = null;
    viewClearConfirmPassword.setOnClickListener(null);
    viewClearConfirmPassword = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegistProtocol.setOnClickListener(null);
    viewRegistProtocol = null;
  }
}
