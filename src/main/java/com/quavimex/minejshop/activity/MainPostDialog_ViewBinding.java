/*
 * Connects MainPostDialog's annotated fields to views found under the source view, and sends
 * clicks on the note option, the goods option and the root layout to onViewClicked. The
 * constructor fills the fields and sets the listeners, and unbind, which MainPostDialog.onDestroy
 * calls, clears both. DebouncingOnClickListener drops extra clicks that arrive before the current
 * one has been handled.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;

public class MainPostDialog_ViewBinding implements Unbinder {
  private MainPostDialog target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the target's
   * fields have been cleared.
   */
  private View viewPostNoteTv;

  private View viewPostGoodsTv;

  private View viewRootView;

  public MainPostDialog_ViewBinding(final MainPostDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error text names the field.
    target.dayText = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'dayText'", TextView.class);
    target.weekDayText = Utils.findRequiredViewAsType(source, R.id.week_day_text, "field 'weekDayText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.postNoteTv, "field 'postNoteTv' and method 'onViewClicked'");
    target.postNoteTv = Utils.castView(view, R.id.postNoteTv, "field 'postNoteTv'", StrokeColorText.class);
    viewPostNoteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.postGoodsTv, "field 'postGoodsTv' and method 'onViewClicked'");
    target.postGoodsTv = Utils.castView(view, R.id.postGoodsTv, "field 'postGoodsTv'", StrokeColorText.class);
    viewPostGoodsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // closeBtn is stored as a plain View, with no cast and no listener.
    target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    viewRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainPostDialog target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayText = null;
    target.weekDayText = null;
    target.dateText = null;
    target.postNoteTv = null;
    target.postGoodsTv = null;
    target.closeBtn = null;
    target.rootView = null;

    // Removing the listeners stops these views from calling onViewClicked on the destroyed
    // activity.
    viewPostNoteTv.setOnClickListener(null);
    viewPostNoteTv = null;
    viewPostGoodsTv.setOnClickListener(null);
    viewPostGoodsTv = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
  }
}
