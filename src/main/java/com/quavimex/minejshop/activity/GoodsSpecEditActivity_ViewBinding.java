/*
 * Connects GoodsSpecEditActivity's @BindView fields to the views under source and routes clicks on
 * the confirm text and the back icon to onViewClicked. The constructor resolves each id once and
 * keeps the two clickable views in their own fields so unbind can detach them. unbind nulls every
 * bound field, removes both listeners and throws IllegalStateException if called a second time.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class GoodsSpecEditActivity_ViewBinding implements Unbinder {
  private GoodsSpecEditActivity target;

  private View rightTitleView;

  private View backView;

  public GoodsSpecEditActivity_ViewBinding(final GoodsSpecEditActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSpecWidth = Utils.findRequiredViewAsType(source, R.id.etSpecWidth, "field 'mEtSpecWidth'", EditText.class);
    target.mEtSpecHeight = Utils.findRequiredViewAsType(source, R.id.etSpecHeight, "field 'mEtSpecHeight'", EditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'mEtPrice'", EditText.class);
    target.mEtStock = Utils.findRequiredViewAsType(source, R.id.etStock, "field 'mEtStock'", EditText.class);
    // This one view serves both as the toolbarRtv field and as a click source, so it is found once
    // and then cast separately.
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'toolbarRtv' and method 'onViewClicked'");
    // castView fails with the given description if the view is not a TextView.
    target.toolbarRtv = Utils.castView(view, R.id.toolbar_rightTitle, "field 'toolbarRtv'", TextView.class);
    rightTitleView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding, so one tap
    // yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.etGoodsName, "field 'etGoodsName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSpecEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mEtSpecWidth = null;
    target.mEtSpecHeight = null;
    target.mEtPrice = null;
    target.mEtStock = null;
    target.toolbarRtv = null;
    target.etName = null;
    target.etGoodsName = null;

    // Removing the listeners drops their references to target, along with the nulled fields.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
