/*
 * Looks up the views of a BindWXActivity inside a given root view and stores them in the
 * activity's fields. It also routes clicks on six of those views to the activity's single
 * onViewClicked method through debouncing listeners. The constructor does all the binding at once.
 * unbind reverses it by clearing the activity fields and detaching each listener, using the view
 * references this class keeps for itself, so it may run only once per instance.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class BindWXActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second call is detected and rejected.
   */
  private BindWXActivity target;

  private View viewIvClearPhone;

  private View viewIvClearCode;

  private View viewTvGetCode;

  private View viewBtnBind;

  private View viewToolbarIvBack;

  private View viewTvRegistProtocol;

  public BindWXActivity_ViewBinding(final BindWXActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing from the
    // layout or the view has another type, so a layout change fails here at construction rather
    // than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.ivClearPhone, "field 'mIvClearPhone' and method 'onViewClicked'");
    target.mIvClearPhone = Utils.castView(view, R.id.ivClearPhone, "field 'mIvClearPhone'", ImageView.class);
    viewIvClearPhone = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls onViewClicked
    // once; the activity tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClearCode, "field 'mIvClearCode' and method 'onViewClicked'");
    target.mIvClearCode = Utils.castView(view, R.id.ivClearCode, "field 'mIvClearCode'", ImageView.class);
    viewIvClearCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tvGetCode, "field 'mTvCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBind, "field 'mBtnBind' and method 'onViewClicked'");
    target.mBtnBind = Utils.castView(view, R.id.btnBind, "field 'mBtnBind'", Button.class);
    viewBtnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreeProtol = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'agreeProtol'", CheckBox.class);
    // The back and protocol views are click targets only: no activity field is assigned, so this
    // binding holds the only reference needed to detach their listeners.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    viewToolbarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegistProtocol, "method 'onViewClicked'");
    viewTvRegistProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindWXActivity target = this.target;
    // Prevents a second unbind from running into the view references that the first call already
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mIvClearPhone = null;
    target.mEtCode = null;
    target.mIvClearCode = null;
    target.mTvCode = null;
    target.mBtnBind = null;
    target.agreeProtol = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity.
    viewIvClearPhone.setOnClickListener(null);
    viewIvClearPhone = null;
    viewIvClearCode.setOnClickListener(null);
    viewIvClearCode = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
    viewTvRegistProtocol.setOnClickListener(null);
    viewTvRegistProtocol = null;
  }
}
