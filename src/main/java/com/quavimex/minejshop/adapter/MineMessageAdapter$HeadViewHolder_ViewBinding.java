/*
 * Connects the three header root views to the holder's onViewClick and later disconnects them. The
 * constructor looks up each view in the inflated source, keeps it in a field and gives it a
 * debouncing listener that passes the clicked view to onViewClick. unbind must then be called at
 * most once; it removes each listener and drops the references.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class MineMessageAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private MineMessageAdapter$HeadViewHolder target;

  private View noticeRootView;

  private View commentRootView;

  private View fabulousRootView;

  public MineMessageAdapter$HeadViewHolder_ViewBinding(final MineMessageAdapter$HeadViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.items_message_head_rlNoticeRoot, "method 'onViewClick'");
    noticeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.items_message_head_rlCommentRoot, "method 'onViewClick'");
    commentRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.items_message_head_rlFabulousRoot, "method 'onViewClick'");
    fabulousRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    noticeRootView.setOnClickListener(null);
    noticeRootView = null;
    commentRootView.setOnClickListener(null);
    commentRootView = null;
    fabulousRootView.setOnClickListener(null);
    fabulousRootView = null;
  }
}
