/*
 * Connects the views of a SetActivity layout to its fields and routes clicks from eight views to
 * one handler, onViewCliked, which tells them apart by the view it receives. The constructor looks
 * up each view by resource id in the source view, and ButterKnife throws if a required view is
 * absent. It keeps each clickable view so unbind can detach that view's listener later. unbind is
 * meant to run once after binding: it clears the activity's fields and every listener, so the
 * views no longer call into the activity.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private SetActivity target;

  /**
   * This field and the seven view fields below it are kept only so unbind can remove their click
   * listeners.
   */
  private View viewChangeServ;

  private View viewBack;

  private View viewOut;

  private View viewContactUs;

  private View viewAboutUs;

  private View viewServiceRoot;

  private View viewClearCache;

  private View viewCheckUpdate;

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    // rlChangeServ is both a field and a click source, so it is looked up once as a plain View and
    // cast for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rlChangeServ, "field 'rlChangeServ' and method 'onViewCliked'");
    target.rlChangeServ = Utils.castView(view, R.id.rlChangeServ, "field 'rlChangeServ'", RelativeLayout.class);
    viewChangeServ = view;
    // The debouncing listener ignores clicks that arrive before the click being handled has
    // finished dispatching, so near-simultaneous taps reach onViewCliked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    target.mtvTest = Utils.findRequiredViewAsType(source, R.id.tvtest, "field 'mtvTest'", TextView.class);
    target.mtvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'mtvCacheSize'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tvCheckUpdate, "field 'versionTv'", TextView.class);
    // The remaining clickable views have no activity field. They are looked up only so the
    // listener can be attached.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewCliked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOut, "method 'onViewCliked'");
    viewOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlContactUs, "method 'onViewCliked'");
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    // The view with id rl_ss_root is stored in viewAboutUs, and unbind reaches it through that
    // name.
    view = Utils.findRequiredView(source, R.id.rl_ss_root, "method 'onViewCliked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_root, "method 'onViewCliked'");
    viewServiceRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClearCache, "method 'onViewCliked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCheckUpdate, "method 'onViewCliked'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCliked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.rlChangeServ = null;
    target.mtvTest = null;
    target.mtvCacheSize = null;
    target.versionTv = null;

    // Each listener is removed before its reference is dropped, so no bound view keeps a listener
    // that points at the activity.
    viewChangeServ.setOnClickListener(null);
    viewChangeServ = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOut.setOnClickListener(null);
    viewOut = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewServiceRoot.setOnClickListener(null);
    viewServiceRoot = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
  }
}
