/*
 * Binds SetCommentRedpkgActivity's title bar, day-count field, amount field, and the minus and
 * plus views to its fields. Clicks from minus, plus, the set button and the back icon all go to
 * onViewClicked. Each clickable view is kept so unbind can clear its listener. unbind also nulls
 * the activity's fields and throws if it is called a second time.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.FitNotchtopBar;

public class SetCommentRedpkgActivity_ViewBinding implements Unbinder {
  private SetCommentRedpkgActivity target;

  private View viewMinus;

  private View viewAdd;

  private View viewSet;

  private View viewBack;

  public SetCommentRedpkgActivity_ViewBinding(final SetCommentRedpkgActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.m_title_bar, "field 'mTitleBar'", FitNotchtopBar.class);
    // minus_view and add_view are each both a field and a click source, so a single lookup is cast
    // for the field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.minus_view, "field 'minusView' and method 'onViewClicked'");
    target.minusView = Utils.castView(view, R.id.minus_view, "field 'minusView'", TextView.class);
    viewMinus = view;
    // The debouncing listener ignores clicks that arrive before the click being handled has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", EditText.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'editAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'onViewClicked'");
    target.addView = Utils.castView(view, R.id.add_view, "field 'addView'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The set button and the back icon have no activity field. They are looked up only to attach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.set_btn, "method 'onViewClicked'");
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    SetCommentRedpkgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.minusView = null;
    target.countTv = null;
    target.editAmount = null;
    target.addView = null;

    // The activity fields are already nulled above, so once these listeners are cleared the
    // activity holds nothing from the layout.
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
