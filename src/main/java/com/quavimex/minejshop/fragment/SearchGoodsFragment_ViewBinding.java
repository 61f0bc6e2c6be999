/*
 * Binds a SearchGoodsFragment's view fields to views looked up by id in the inflated layout, and
 * sends clicks on the three LinearLayout rows to the fragment's onViewClikced through
 * ButterKnife's debouncing listener. The constructor does all lookups and fails if a required view
 * is absent or of another type. The three clickable row views are also kept in this object's own
 * fields, so unbind can still reach them after the fragment's fields are nulled. unbind clears
 * every bound field and detaches the three listeners, and it may run only once.
 */
package com.quavimex.minejshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchGoodsFragment_ViewBinding implements Unbinder {
  private SearchGoodsFragment target;

  /**
   * Row view kept here only so unbind can detach its click listener.
   */
  private View llTypeView;

  private View llSortView;

  private View llFliterView;

  public SearchGoodsFragment_ViewBinding(final SearchGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The one local view is reused for each clickable row: it is found, cast into the field,
    // stored for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.llType, "field 'mLlType' and method 'onViewClikced'");
    target.mLlType = Utils.castView(view, R.id.llType, "field 'mLlType'", LinearLayout.class);
    llTypeView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before its reset
    // runs, so a double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three rows share this handler and pass the clicked view, which is how they are told
        // apart.
        target.onViewClikced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSort, "field 'mLlSort' and method 'onViewClikced'");
    target.mLlSort = Utils.castView(view, R.id.llSort, "field 'mLlSort'", LinearLayout.class);
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFliter, "field 'mLlFliter' and method 'onViewClikced'");
    target.mLlFliter = Utils.castView(view, R.id.llFliter, "field 'mLlFliter'", LinearLayout.class);
    llFliterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikced(v);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'mTvSort'", TextView.class);
    target.mTvFliter = Utils.findRequiredViewAsType(source, R.id.tvFliter, "field 'mTvFliter'", TextView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'mIvType'", ImageView.class);
    target.mIvSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'mIvSort'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchGoodsFragment target = this.target;
    // target is nulled just below, so a second unbind ends here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlType = null;
    target.mLlSort = null;
    target.mLlFliter = null;
    target.mTvType = null;
    target.mTvSort = null;
    target.mTvFliter = null;
    target.mIvType = null;
    target.mIvSort = null;

    // Removing the listeners drops the anonymous classes that hold the fragment reference.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    llFliterView.setOnClickListener(null);
    llFliterView = null;
  }
}
