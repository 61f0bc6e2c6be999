/*
 * Wires AccountSafeActivity's annotated fields and click handler to views under a given root. The
 * constructor looks up each required view and stores it in the activity's field. For the four
 * clickable rows it attaches a debounced listener that forwards to onViewClicked, and it keeps its
 * own reference to each of those views so unbind can later detach the listener. unbind clears
 * everything once and refuses a second call.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View vertifyLayoutView;

  private View backView;

  private View modifyPasswordView;

  private View payManageView;

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, so layout mismatches fail at bind
    // time rather than on first use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlVertifyLayout, "field 'vertifyView' and method 'onViewClicked'");
    target.vertifyView = view;
    vertifyLayoutView = view;
    // Debounced so a rapid double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editPwdTv = Utils.findRequiredViewAsType(source, R.id.edit_pwd_tv, "field 'editPwdTv'", TextView.class);
    // The back arrow has no activity field; only its listener is kept, in backView.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlModifyPassword, "method 'onViewClicked'");
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPayManageRoot, "method 'onViewClicked'");
    payManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPhone = null;
    target.vertifyView = null;
    target.editPwdTv = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    vertifyLayoutView.setOnClickListener(null);
    vertifyLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    payManageView.setOnClickListener(null);
    payManageView = null;
  }
}
