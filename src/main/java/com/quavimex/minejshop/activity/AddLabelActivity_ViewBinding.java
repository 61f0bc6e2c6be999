/*
 * Binds AddLabelActivity's annotated view fields and its shared click handler to views under a
 * given root. The constructor finds each required view and casts it to the field's type. It gives
 * the search row, the right title and the back arrow a debounced listener that forwards to
 * onViewClicked, and keeps a private reference to each so unbind can later detach it. unbind
 * clears the activity's fields and these listeners, and may run only once.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.EditTagsView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddLabelActivity_ViewBinding implements Unbinder {
  private AddLabelActivity target;

  private View searchTopicRootView;

  private View rightTitleView;

  private View backView;

  public AddLabelActivity_ViewBinding(final AddLabelActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mTFLLayout = Utils.findRequiredViewAsType(source, R.id.tfHotLabel, "field 'mTFLLayout'", TagFlowLayout.class);
    target.mEtLabel = Utils.findRequiredViewAsType(source, R.id.etLabel, "field 'mEtLabel'", EditTagsView.class);
    target.mTvLabelOrTopicName = Utils.findRequiredViewAsType(source, R.id.tv_label_or_topic_name, "field 'mTvLabelOrTopicName'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // LinearLayout and fails at bind time if it is not.
    view = Utils.findRequiredView(source, R.id.llSearchTopicRoot, "field 'mLlSearchTopicRoot' and method 'onViewClicked'");
    target.mLlSearchTopicRoot = Utils.castView(view, R.id.llSearchTopicRoot, "field 'mLlSearchTopicRoot'", LinearLayout.class);
    searchTopicRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.toolbar_rightTitle, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back arrow has only a listener, with no field on the activity.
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
    AddLabelActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mTFLLayout = null;
    target.mEtLabel = null;
    target.mTvLabelOrTopicName = null;
    target.mLlSearchTopicRoot = null;
    target.rightTitle = null;

    // Listeners are detached through the private references, since the back arrow has no activity
    // field to reach it by.
    searchTopicRootView.setOnClickListener(null);
    searchTopicRootView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
