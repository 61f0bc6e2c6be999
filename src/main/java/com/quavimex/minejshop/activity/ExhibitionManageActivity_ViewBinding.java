/*
 * Links ExhibitionManageActivity's title, refresh layout and list views into its fields, and
 * routes back-button clicks to its onViewClicked. unbind undoes all of this once.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ExhibitionManageActivity_ViewBinding implements Unbinder {
  private ExhibitionManageActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View backView;

  public ExhibitionManageActivity_ViewBinding(final ExhibitionManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    backView = view;
    // The back click goes through ButterKnife's DebouncingOnClickListener, which drops repeat
    // clicks that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExhibitionManageActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
