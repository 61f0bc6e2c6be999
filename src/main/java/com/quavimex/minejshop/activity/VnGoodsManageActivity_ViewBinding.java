/*
 * Binds a VnGoodsManageActivity to the views in its layout. The constructor looks up the tab
 * layout, the right toolbar title and the toolbar title, and stores them in the activity's fields.
 * It then attaches click listeners to the right title and the back icon, and both call the
 * activity's onViewClicked. unbind reverses this once: it nulls the fields and detaches both
 * listeners.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.flyco.tablayout.CommonTabLayout;

public class VnGoodsManageActivity_ViewBinding implements Unbinder {
  private VnGoodsManageActivity target;

  /**
   * Kept only so unbind can detach the listener. The same view is also stored on the activity as
   * mTvBatch.
   */
  private View rightTitleView;

  private View backView;

  public VnGoodsManageActivity_ViewBinding(final VnGoodsManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", CommonTabLayout.class);
    // The description names both the field and the method, so an error about a missing view
    // reports both uses. The view is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'mTvBatch' and method 'onViewClicked'");
    target.mTvBatch = Utils.castView(view, R.id.toolbar_rightTitle, "field 'mTvBatch'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'titleTv'", TextView.class);
    // The back icon has no field on the activity, so backView is the only reference unbind can use
    // to remove its listener.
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
    VnGoodsManageActivity target = this.target;
    // Clearing target right after this check makes a second call to unbind throw instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTvBatch = null;
    target.titleTv = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
