/*
 * Binds the eight view fields of a NoticeFollowAdapter.NoticeFollowViewHolder to children of an
 * item view, found by resource id, and clears them again. The constructor fills every field at
 * once. unbind may then run only once, and after it the holder's fields are null.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class NoticeFollowAdapter$NoticeFollowViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. It stays non-null until unbind, and the null value
   * is what marks the bindings as cleared.
   */
  private NoticeFollowAdapter.NoticeFollowViewHolder target;

  public NoticeFollowAdapter$NoticeFollowViewHolder_ViewBinding(
    NoticeFollowAdapter.NoticeFollowViewHolder target, View source) {
    this.target = target;

    // Each lookup uses the required variant, so a layout lacking one of these ids, or holding a
    // view of another class, fails here instead of leaving a null field. The quoted text names the
    // field in that failure's message.
    target.mTvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tvNoticeContent, "field 'mTvNoticeContent'", TextView.class);
    target.mTvLookSign = Utils.findRequiredViewAsType(source, R.id.tvLookSign, "field 'mTvLookSign'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mLlApplyRoot = Utils.findRequiredViewAsType(source, R.id.llApplyRoot, "field 'mLlApplyRoot'", LinearLayout.class);
    target.mTvAgreeApply = Utils.findRequiredViewAsType(source, R.id.tvAgreeApply, "field 'mTvAgreeApply'", TextView.class);
    target.mTvRefuceApply = Utils.findRequiredViewAsType(source, R.id.tvRefuceApply, "field 'mTvRefuceApply'", TextView.class);
    target.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'vDivideBottom'");
    target.vDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'vDivideTop'");
  }

  @Override
  public void unbind() {
    NoticeFollowAdapter.NoticeFollowViewHolder target = this.target;
    // A second call finds the target already dropped and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoticeContent = null;
    target.mTvLookSign = null;
    target.mTvDate = null;
    target.mLlApplyRoot = null;
    target.mTvAgreeApply = null;
    target.mTvRefuceApply = null;
    target.vDivideBottom = null;
    target.vDivideTop = null;
  }
}
