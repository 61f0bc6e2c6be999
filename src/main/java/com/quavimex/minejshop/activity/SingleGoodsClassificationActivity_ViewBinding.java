/*
 * Connects a SingleGoodsClassificationActivity to the views of its layout and later disconnects
 * them. The constructor looks up each required view by id inside source and stores it in the
 * activity's field. On five clickable views it installs a debounced listener that forwards the
 * click to the activity's single onViewClicked handler. Those five views are also kept in fields
 * here, because unbind needs them to detach the listeners after it has cleared the activity's own
 * fields. unbind may run once; a second call throws.
 */
package com.quavimex.minejshop.activity;

import android.support.v4.widget.DrawerLayout;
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

public class SingleGoodsClassificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SingleGoodsClassificationActivity target;

  /**
   * Each of these five fields holds a view that received a click listener, so unbind can remove
   * it; the activity itself keeps no field for the back, cancel and confirm views.
   */
  private View llSortView;

  private View llFliterView;

  private View ivBackView;

  private View btnCancleView;

  private View btnConfirmView;

  public SingleGoodsClassificationActivity_ViewBinding(final SingleGoodsClassificationActivity target,
      View source) {
    this.target = target;

    // Reused for each view that is both stored and clickable: it is found untyped first and then
    // cast for the field, so one lookup serves both bindings.
    View view;
    // Each required lookup throws if the id is absent from source or the view has another type, so
    // the layout must contain every id used here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'mTvSort'", TextView.class);
    target.mTvFliter = Utils.findRequiredViewAsType(source, R.id.tvFliter, "field 'mTvFliter'", TextView.class);
    target.mIvSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'mIvSort'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llSort, "field 'mLlSort' and method 'onViewClicked'");
    target.mLlSort = Utils.castView(view, R.id.llSort, "field 'mLlSort'", LinearLayout.class);
    llSortView = view;
    // The debouncing listener ignores further clicks arriving in quick succession; all five
    // clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mLlMenu = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'mLlMenu'", LinearLayout.class);
    target.mMenuRecyclerview = Utils.findRequiredViewAsType(source, R.id.menu_recyclerview, "field 'mMenuRecyclerview'", RecyclerView.class);
    // This view is stored as a plain View, with no cast, since the field accepts any view.
    view = Utils.findRequiredView(source, R.id.llFliter, "field 'filterView' and method 'onViewClicked'");
    target.filterView = view;
    llFliterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancle, "method 'onViewClicked'");
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SingleGoodsClassificationActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here instead of
    // running again on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSort = null;
    target.mTvFliter = null;
    target.mIvSort = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlSort = null;
    target.mDrawerLayout = null;
    target.mLlMenu = null;
    target.mMenuRecyclerview = null;
    target.filterView = null;

    // Listeners are taken off the kept views so that clicks no longer reach the activity after
    // unbinding.
    llSortView.setOnClickListener(null);
    llSortView = null;
    llFliterView.setOnClickListener(null);
    llFliterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
