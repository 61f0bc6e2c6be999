/*
 * Binding class for RelationNFCStep02Activity. The constructor looks up the title, the
 * introduction text and the two photo views, failing at once if an id is missing. Each photo view
 * is both stored in a field (castView checks its type) and made clickable. The back icon and the
 * complete button are also wired to onViewClicked, so all four clickable views share one debounced
 * handler that switches on the view id. unbind clears the fields and listeners and can run only
 * once.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class RelationNFCStep02Activity_ViewBinding implements Unbinder {
  private RelationNFCStep02Activity target;

  /**
   * Kept so that unbind can detach each listener.
   */
  private View viewNfcImage01;

  private View viewNfcImage02;

  private View viewToolbarBack;

  private View viewComplete;

  public RelationNFCStep02Activity_ViewBinding(final RelationNFCStep02Activity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    // The description string names both the field and the method, so a lookup failure reports both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.iv_nfc_image01, "field 'mIvNfcImage01' and method 'onViewClicked'");
    target.mIvNfcImage01 = Utils.castView(view, R.id.iv_nfc_image01, "field 'mIvNfcImage01'", ImageView.class);
    viewNfcImage01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nfc_image02, "field 'mIvNfcImage02' and method 'onViewClicked'");
    target.mIvNfcImage02 = Utils.castView(view, R.id.iv_nfc_image02, "field 'mIvNfcImage02'", ImageView.class);
    viewNfcImage02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RelationNFCStep02Activity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvIntroduce = null;
    target.mIvNfcImage01 = null;
    target.mIvNfcImage02 = null;

    // Removing the listeners drops the references to target held by their anonymous classes.
    viewNfcImage01.setOnClickListener(null);
    viewNfcImage01 = null;
    viewNfcImage02.setOnClickListener(null);
    viewNfcImage02 = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
