/*
 * Binds the views of the login layout onto a LoginActivity and later releases them. The
 * constructor looks up every view in source and stores the typed ones in the activity's fields. It
 * also attaches a click listener to ten views, and all ten forward to the activity's single
 * onViewClicked, so that method must tell clicks apart by view id. The ten clickable views are
 * also kept in this object's own fields so unbind can remove their listeners. unbind may run only
 * once, and afterwards the activity's view fields are null.
 */
package com.quavimex.minejshop.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.flyco.tablayout.CommonTabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The ten View fields hold every view that received a listener, including five that have no
   * field on the activity, because unbind needs them to detach the listeners.
   */
  private View viewCleanPhone;

  private View viewCleanCode;

  private View viewCleanPassword;

  private View viewLogin;

  private View viewCode;

  private View viewRegist;

  private View viewPassword;

  private View viewClose;

  private View viewUserProtocol;

  private View viewSecretProtocol;

  /**
   * Every lookup is required: a missing id or a wrong type stops construction with an error that
   * quotes the given field or method description, so the layout must contain all of these ids.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", TextView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    // The clear-phone icon is both an activity field and a click source, so it is found once as a
    // plain View, cast for the field, and the same reference then gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'mIvCleanPhone' and method 'onViewClicked'");
    target.mIvCleanPhone = Utils.castView(view, R.id.iv_clean_phone, "field 'mIvCleanPhone'", ImageView.class);
    viewCleanPhone = view;
    // Every listener forwards to the same onViewClicked; DebouncingOnClickListener is the
    // Butterknife wrapper that ignores further clicks posted in the same frame before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlCodeRoot = Utils.findRequiredViewAsType(source, R.id.llCodeRoot, "field 'mLlCodeRoot'", LinearLayout.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCleanCode, "field 'mIvCleanCode' and method 'onViewClicked'");
    target.mIvCleanCode = Utils.castView(view, R.id.ivCleanCode, "field 'mIvCleanCode'", ImageView.class);
    viewCleanCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field names and ids differ here: mLlPasswordRoot comes from R.id.llPassword and, below,
    // mIvClearPassword comes from R.id.ivCleanPassword.
    target.mLlPasswordRoot = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'mLlPasswordRoot'", LinearLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCleanPassword, "field 'mIvClearPassword' and method 'onViewClicked'");
    target.mIvClearPassword = Utils.castView(view, R.id.ivCleanPassword, "field 'mIvClearPassword'", ImageView.class);
    viewCleanPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tvCode, "field 'mTvCode'", TextView.class);
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_sign_commTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    // From here on, the clickable views (register, password, close and the two protocol links)
    // have no activity field; only a listener is attached, and the reference is kept in this
    // object.
    view = Utils.findRequiredView(source, R.id.activity_login_tvRegist, "method 'onViewClicked'");
    viewRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPassword, "method 'onViewClicked'");
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserProtocol, "method 'onViewClicked'");
    viewUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecretProtocol, "method 'onViewClicked'");
    viewSecretProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind call throw
    // instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any activity code that still touches these view fields sees null.
    target.mLogo = null;
    target.mEtMobile = null;
    target.mIvCleanPhone = null;
    target.mLlCodeRoot = null;
    target.mEtCode = null;
    target.mIvCleanCode = null;
    target.mLlPasswordRoot = null;
    target.mEtPassword = null;
    target.mIvClearPassword = null;
    target.mBtnLogin = null;
    target.mContent = null;
    target.mScrollView = null;
    target.mRoot = null;
    target.mTvCode = null;
    target.mTabLayout = null;

    // Removing each listener releases the anonymous listener object, which holds the captured
    // target, so the views stop referencing the activity.
    viewCleanPhone.setOnClickListener(null);
    viewCleanPhone = null;
    viewCleanCode.setOnClickListener(null);
    viewCleanCode = null;
    viewCleanPassword.setOnClickListener(null);
    viewCleanPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewRegist.setOnClickListener(null);
    viewRegist = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewSecretProtocol.setOnClickListener(null);
    viewSecretProtocol = null;
  }
}
