/*
 * Connects a SearchActivity to its layout: each view is looked up in source by resource id and
 * stored in the activity, and six clickable views send their clicks to the activity's
 * onViewClicked. The binding keeps those six views itself so that unbind can detach their
 * listeners after nulling the activity's fields. The constructor must run first, and unbind may
 * run only once, since a second call throws.
 */
package com.quavimex.minejshop.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.flyco.tablayout.CommonTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private SearchActivity target;

  /**
   * Each of these six fields holds a clickable view only so that unbind can remove its listener.
   */
  private View viewSearchDelete;

  private View viewHistoryDelete;

  private View viewCancel;

  private View viewConfirm;

  private View viewBack;

  private View viewSearch;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // When an id is missing from source, findRequiredView throws with the quoted description, so
    // any layout used with this activity must contain every id below.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_commTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mTflHistory = Utils.findRequiredViewAsType(source, R.id.activity_search_tflHistory, "field 'mTflHistory'", TagFlowLayout.class);
    target.mTflHot = Utils.findRequiredViewAsType(source, R.id.activity_search_tflHot, "field 'mTflHot'", TagFlowLayout.class);
    // mIvSearchDelete is both a field and a click target, so the view is found once, cast to
    // ImageView for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.activity_search_ivSearchDelete, "field 'mIvSearchDelete' and method 'onViewClicked'");
    target.mIvSearchDelete = Utils.castView(view, R.id.activity_search_ivSearchDelete, "field 'mIvSearchDelete'", ImageView.class);
    viewSearchDelete = view;
    // Every listener here is debounced and calls the same onViewClicked with the clicked view, so
    // the handler can tell which button fired only through v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.activity_search_etSearch, "field 'mEtSearch'", EditText.class);
    target.mLlHistoryRoot = Utils.findRequiredViewAsType(source, R.id.activity_search_llHistoryRoot, "field 'mLlHistoryRoot'", LinearLayout.class);
    target.mLlHotRoot = Utils.findRequiredViewAsType(source, R.id.activity_search_llHotRoot, "field 'mLlHotRoot'", LinearLayout.class);
    target.mFlContain = Utils.findRequiredViewAsType(source, R.id.activity_search_flContain, "field 'mFlContain'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mLlMenu = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'mLlMenu'", LinearLayout.class);
    target.mMenuRecyclerview = Utils.findRequiredViewAsType(source, R.id.menu_recyclerview, "field 'mMenuRecyclerview'", RecyclerView.class);
    // The chained assignment stores the same untyped View in clearHisView and in view; that view
    // then gets the listener and is kept as viewHistoryDelete.
    target.clearHisView = view = Utils.findRequiredView(source, R.id.activity_search_ivHistoryDelete, "field 'clearHisView' and method 'onViewClicked'");
    viewHistoryDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnCancle, btnConfirm, back_img and search_btn have no field in the activity; this binding
    // holds the only reference used for cleanup.
    view = Utils.findRequiredView(source, R.id.btnCancle, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTflHistory = null;
    target.mTflHot = null;
    target.mIvSearchDelete = null;
    target.mEtSearch = null;
    target.mLlHistoryRoot = null;
    target.mLlHotRoot = null;
    target.mFlContain = null;
    target.mDrawerLayout = null;
    target.mLlMenu = null;
    target.mMenuRecyclerview = null;
    target.clearHisView = null;

    // Detaching the listeners ends the anonymous listeners' hold on the activity once its fields
    // are cleared.
    viewSearchDelete.setOnClickListener(null);
    viewSearchDelete = null;
    viewHistoryDelete.setOnClickListener(null);
    viewHistoryDelete = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
