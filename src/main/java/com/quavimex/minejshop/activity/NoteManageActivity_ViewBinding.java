/*
 * Binds NoteManageActivity's views and click handlers by resource id. The constructor looks up
 * each required view in the source view and assigns it to the activity's fields. It routes clicks
 * on the batch toggle, the delete bar and the back button to onViewClicked through debouncing
 * listeners, and keeps those three views so unbind can later detach the listeners. unbind nulls
 * every bound field and listener and may run only once.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class NoteManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private NoteManageActivity target;

  private View rightTitleView;

  private View deleteRootView;

  private View backView;

  public NoteManageActivity_ViewBinding(final NoteManageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id; the quoted strings name the
    // field or method for that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
    // The batch toggle is both a field and a click target, so it is found once, cast, kept in
    // rightTitleView and given a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'mTvBatch' and method 'onViewClicked'");
    target.mTvBatch = Utils.castView(view, R.id.toolbar_rightTitle, "field 'mTvBatch'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDeleteRoot, "field 'mLlDeleteRoot' and method 'onViewClicked'");
    target.mLlDeleteRoot = Utils.castView(view, R.id.llDeleteRoot, "field 'mLlDeleteRoot'", LinearLayout.class);
    deleteRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'titleTv'", TextView.class);
    // The back button is bound only for its click, so it is kept in backView and no activity field
    // is set.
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
    NoteManageActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerview = null;
    target.mTvBatch = null;
    target.mLlDeleteRoot = null;
    target.titleTv = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    deleteRootView.setOnClickListener(null);
    deleteRootView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
