/*
 * Binds a SearchSurroundingFragment's fields to views found under a given root view, and sends
 * clicks on the type, sort and filter LinearLayouts to the fragment's single onViewClikced
 * handler. The constructor looks up each required view, and ButterKnife's Utils throws if an id is
 * missing or has the wrong type. unbind reverses this: it nulls the fragment's fields, then
 * removes the three click listeners through views the binding kept for itself. A binding can be
 * unbound only once.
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

public class SearchSurroundingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks this binding as already unbound.
   */
  private SearchSurroundingFragment target;

  /**
   * Kept apart from target.mLlType so the listener can still be removed after unbind has nulled
   * the fragment's field.
   */
  private View viewLlType;

  private View viewLlSort;

  private View viewLlFliter;

  public SearchSurroundingFragment_ViewBinding(final SearchSurroundingFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the mLlType field and the click handler, so the view is found once
    // and then cast. The description string appears only in the error raised when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.llType, "field 'mLlType' and method 'onViewClikced'");
    target.mLlType = Utils.castView(view, R.id.llType, "field 'mLlType'", LinearLayout.class);
    viewLlType = view;
    // Each of the three listeners passes the clicked view, which is how onViewClikced can tell
    // type, sort and filter apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSort, "field 'mLlSort' and method 'onViewClikced'");
    target.mLlSort = Utils.castView(view, R.id.llSort, "field 'mLlSort'", LinearLayout.class);
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFliter, "field 'mLlFliter' and method 'onViewClikced'");
    target.mLlFliter = Utils.castView(view, R.id.llFliter, "field 'mLlFliter'", LinearLayout.class);
    viewLlFliter = view;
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
    // The id llFilter differs from llFliter above, so the layout must contain both views. This one
    // is bound as a plain View with no cast.
    target.filterLl = Utils.findRequiredView(source, R.id.llFilter, "field 'filterLl'");
  }

  @Override
  public void unbind() {
    SearchSurroundingFragment target = this.target;
    // A second unbind fails here because target was set to null on the first call.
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
    target.filterLl = null;

    // Listeners are detached only after the fragment fields are cleared, and this works because
    // the views are held in the binding's own fields.
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlFliter.setOnClickListener(null);
    viewLlFliter = null;
  }
}
