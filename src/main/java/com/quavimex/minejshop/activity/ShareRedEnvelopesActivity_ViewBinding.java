/*
 * Connects the activity's annotated fields and handlers to the inflated layout. The constructor
 * looks up each required view by id and stores it in the activity. It forwards text changes in
 * both EditTexts to the two text handlers, and routes clicks on the back icon, share button and
 * payment row to onViewClicked. The views and watchers are also kept here so unbind can detach
 * every listener and null the activity's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.quavimex.minejshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class ShareRedEnvelopesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private ShareRedEnvelopesActivity target;

  private View etTotalFeeView;
  /**
   * The exact watcher instance is kept so it can be removed again in unbind.
   */
  private TextWatcher etTotalFeeViewTextWatcher;

  private View etNumberView;
  private TextWatcher etNumberViewTextWatcher;

  private View toolbarBackView;
  private View shareRedEnvelopesView;
  private View payWaysRootView;

  public ShareRedEnvelopesActivity_ViewBinding(ShareRedEnvelopesActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the handler because this one view backs both, and
    // it appears in the error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.etTotalFee, "field 'mEtTotalFee' and method 'onTotalFeeEditTextCharged'");
    target.mEtTotalFee = Utils.castView(view, R.id.etTotalFee, "field 'mEtTotalFee'", EditText.class);
    etTotalFeeView = view;
    etTotalFeeViewTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int before) {
        
      }
      
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int count, int before) {
        // Only the during-change callback is forwarded, and its arguments are passed on in the
        // order received.
        target.onTotalFeeEditTextCharged(charSequence, start, count, before);
      }
      
      @Override
      public void afterTextChanged(Editable editable) {
        
      }
    };
    ((TextView) view).addTextChangedListener(etTotalFeeViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.etNumber, "field 'mEtNumber' and method 'onNumberEditeTextCharged'");
    target.mEtNumber = Utils.castView(view, R.id.etNumber, "field 'mEtNumber'", EditText.class);
    etNumberView = view;
    etNumberViewTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int before) {
        
      }
      
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int count, int before) {
        target.onNumberEditeTextCharged(charSequence, start, count, before);
      }
      
      @Override
      public void afterTextChanged(Editable editable) {
        
      }
    };
    ((TextView) view).addTextChangedListener(etNumberViewTextWatcher);
    target.mTvSingleFee = Utils.findRequiredViewAsType(source, R.id.tvSingleFee, "field 'mTvSingleFee'", TextView.class);
    target.mTvPayWays = Utils.findRequiredViewAsType(source, R.id.tvPayWays, "field 'mTvPayWays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    toolbarBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked, which
    // keeps a double tap from starting two order requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareRedEnvelopes, "method 'onViewClicked'");
    shareRedEnvelopesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPayWaysRoot, "method 'onViewClicked'");
    payWaysRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareRedEnvelopesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtTotalFee = null;
    target.mEtNumber = null;
    target.mTvSingleFee = null;
    target.mTvPayWays = null;

    ((TextView) etTotalFeeView).removeTextChangedListener(etTotalFeeViewTextWatcher);
    etTotalFeeViewTextWatcher = null;
    etTotalFeeView = null;

    ((TextView) etNumberView).removeTextChangedListener(etNumberViewTextWatcher);
    etNumberViewTextWatcher = null;
    etNumberView = null;

    // Clearing each click listener drops the view's reference to this binding and, through it, to
    // the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    shareRedEnvelopesView.setOnClickListener(null);
    shareRedEnvelopesView = null;
    payWaysRootView.setOnClickListener(null);
    payWaysRootView = null;
  }
}
