/*
 * Wires CashActivity's @BindView fields and @OnClick handler to views found under a given source
 * view, and undoes the wiring in unbind. The constructor looks up each required view and casts it
 * to the field's type. For the four clickable ids it also installs a listener that forwards to
 * onViewClicked, and keeps those four views in fields so unbind can clear their listeners. unbind
 * nulls every bound field on the activity and may run only once.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  private View btnWithdrawView;
  private View llTypeRootView;
  private View toolbarBackView;
  private View getAllView;

  /**
   * Each lookup uses ButterKnife's required helpers, which fail with the quoted field or method
   * description when the id is missing or the type does not match.
   */
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", TextView.class);
    // btnWithdraw is both a field and a click source, so it is fetched once, cast for the field,
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btnWithdraw, "field 'mBtnConfirm'", Button.class);
    btnWithdrawView = view;
    // Clicks pass through ButterKnife's debouncing listener and then reach onViewClicked, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHint01 = Utils.findRequiredViewAsType(source, R.id.tvHint01, "field 'mTvHint01'", TextView.class);
    target.mTvHint02 = Utils.findRequiredViewAsType(source, R.id.tvHint02, "field 'mTvHint02'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'mEtMoney'", EditText.class);
    target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
    view = Utils.findRequiredView(source, R.id.llTypeRoot, "field 'mLlTypeRoot' and method 'onViewClicked'");
    target.mLlTypeRoot = Utils.castView(view, R.id.llTypeRoot, "field 'mLlTypeRoot'", LinearLayout.class);
    llTypeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maxMnyLayout = Utils.findRequiredView(source, R.id.layout_tips_max_money, "field 'maxMnyLayout'");
    target.wechatLayout = Utils.findRequiredView(source, R.id.wechat_layout, "field 'wechatLayout'");
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.wechat_no, "field 'accountEt'", EditText.class);
    target.nameLayout = Utils.findRequiredView(source, R.id.name_layout, "field 'nameLayout'");
    target.realNameEt = Utils.findRequiredViewAsType(source, R.id.real_name_et, "field 'realNameEt'", EditText.class);
    target.maxMoneyTv = Utils.findRequiredViewAsType(source, R.id.max_money, "field 'maxMoneyTv'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The back and get-all views have no field; only their click listeners are set. The views are
    // held so that unbind can remove those listeners.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_all_tv, "method 'onViewClicked'");
    getAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvType = null;
    target.mBtnConfirm = null;
    target.mTvHint01 = null;
    target.mTvHint02 = null;
    target.mEtMoney = null;
    target.arrow = null;
    target.mLlTypeRoot = null;
    target.maxMnyLayout = null;
    target.wechatLayout = null;
    target.accountEt = null;
    target.nameLayout = null;
    target.realNameEt = null;
    target.maxMoneyTv = null;
    target.line = null;

    // Listeners are cleared so these views no longer call into the activity.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    llTypeRootView.setOnClickListener(null);
    llTypeRootView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    getAllView.setOnClickListener(null);
    getAllView = null;
  }
}
