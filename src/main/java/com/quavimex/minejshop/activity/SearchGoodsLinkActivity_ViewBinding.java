/*
 * Connects the goods-link search screen's layout views to the activity's fields and sends
 * back-icon clicks to onViewClicked. unbind reverses this by clearing those fields and the click
 * listener. The constructor runs once per view tree, and unbind may run only once afterwards.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchGoodsLinkActivity_ViewBinding implements Unbinder {
  private SearchGoodsLinkActivity target;

  private View backImgView;

  /**
   * Each lookup requires the view to exist with the given type; the quoted text names the field or
   * method for the error raised otherwise.
   */
  public SearchGoodsLinkActivity_ViewBinding(final SearchGoodsLinkActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // The debounced listener passes the clicked view on to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchGoodsLinkActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtSearch = null;

    // Removing the listener stops the back view from still reaching the old activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
