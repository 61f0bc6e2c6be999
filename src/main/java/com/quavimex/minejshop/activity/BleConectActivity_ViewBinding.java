/*
 * Looks up the views of BleConectActivity inside a given root view, fills the activity's fields
 * and sends clicks on four views to its single onViewClicked. The constructor does all the
 * binding. unbind clears the fields and detaches every listener through the references this class
 * keeps. A second unbind throws.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.BtWaveView;

public class BleConectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private BleConectActivity target;

  private View viewDataTv;

  private View viewClearHistory;

  private View viewWaveViewLayout;

  private View viewToolbarIvBack;

  public BleConectActivity_ViewBinding(final BleConectActivity target, View source) {
    this.target = target;

    View view;
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", BtWaveView.class);
    // Found without a type check because the activity declares scanImg as a plain View.
    target.scanImg = Utils.findRequiredView(source, R.id.scan_view, "field 'scanImg'");
    target.helpTv = Utils.findRequiredViewAsType(source, R.id.helpTv, "field 'helpTv'", TextView.class);
    // dataTv and clear_history are both fields and click targets, so each is found once and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.dataTv, "field 'dataTv' and method 'onViewClicked'");
    target.dataTv = Utils.castView(view, R.id.dataTv, "field 'dataTv'", TextView.class);
    viewDataTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'clearTv' and method 'onViewClicked'");
    target.clearTv = Utils.castView(view, R.id.clear_history, "field 'clearTv'", TextView.class);
    viewClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wave layout and back button are click targets only, with no activity field, so only this
    // binding keeps their references for unbind.
    view = Utils.findRequiredView(source, R.id.wave_view_layout, "method 'onViewClicked'");
    viewWaveViewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    viewToolbarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BleConectActivity target = this.target;
    // Without this check a second unbind would call setOnClickListener on the references already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveView = null;
    target.scanImg = null;
    target.helpTv = null;
    target.dataTv = null;
    target.clearTv = null;

    viewDataTv.setOnClickListener(null);
    viewDataTv = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
    viewWaveViewLayout.setOnClickListener(null);
    viewWaveViewLayout = null;
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
  }
}
