/*
 * Fills the view fields of a RecommendListAdapter.ListViewHolder from an inflated row and later
 * clears them. The constructor looks up each field by its resource id, and unbind() nulls the same
 * fields. ButterKnife.bind in the holder constructor resolves this class by name and returns it as
 * the Unbinder that the adapter keeps.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class RecommendListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RecommendListAdapter.ListViewHolder target;

  /**
   * Each lookup throws if the row layout lacks the id or if the view is not of the requested
   * class, so a layout mismatch shows up as soon as a holder is created. The quoted field name is
   * used in that error message.
   */
  public RecommendListAdapter$ListViewHolder_ViewBinding(RecommendListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.llImageRoot = Utils.findRequiredViewAsType(source, R.id.items_recommend_list_llImageRoot, "field 'llImageRoot'", LinearLayout.class);
    target.mIv01 = Utils.findRequiredViewAsType(source, R.id.items_recommend_list_iv01, "field 'mIv01'", ImageView.class);
    target.mIv02 = Utils.findRequiredViewAsType(source, R.id.items_recommend_list_iv02, "field 'mIv02'", ImageView.class);
    target.mIv03 = Utils.findRequiredViewAsType(source, R.id.items_recommend_list_iv03, "field 'mIv03'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'mIvShare'", ImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'mTvFollow'", TextView.class);
    target.mIvFablous = Utils.findRequiredViewAsType(source, R.id.ivFabulous, "field 'mIvFablous'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    target.mTvContentCount = Utils.findRequiredViewAsType(source, R.id.tvContentCount, "field 'mTvContentCount'", TextView.class);
    target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'mTvPraiseCount'", TextView.class);
    target.mTvLabel_01 = Utils.findRequiredViewAsType(source, R.id.tvLabel_01, "field 'mTvLabel_01'", TextView.class);
    target.mTvLabel_02 = Utils.findRequiredViewAsType(source, R.id.tvLabel_02, "field 'mTvLabel_02'", TextView.class);
    target.mTvLabel_03 = Utils.findRequiredViewAsType(source, R.id.tvLabel_03, "field 'mTvLabel_03'", TextView.class);
    target.mLlLabelRoot = Utils.findRequiredViewAsType(source, R.id.llLabelRoot, "field 'mLlLabelRoot'", LinearLayout.class);
    target.mLlFablousIconAndCountRoot = Utils.findRequiredViewAsType(source, R.id.llFablousIconAndCountRoot, "field 'mLlFablousIconAndCountRoot'", LinearLayout.class);
    target.mLlShareRoot = Utils.findRequiredViewAsType(source, R.id.ll_share_root, "field 'mLlShareRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendListAdapter.ListViewHolder target = this.target;
    // Target is cleared before the fields, so a second call fails this null check and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views. This list must match
    // the constructor's lookups so that no field is left pointing at a view.
    target.llImageRoot = null;
    target.mIv01 = null;
    target.mIv02 = null;
    target.mIv03 = null;
    target.mIvShare = null;
    target.mTvFollow = null;
    target.mIvFablous = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvContentCount = null;
    target.mTvPraiseCount = null;
    target.mTvLabel_01 = null;
    target.mTvLabel_02 = null;
    target.mTvLabel_03 = null;
    target.mLlLabelRoot = null;
    target.mLlFablousIconAndCountRoot = null;
    target.mLlShareRoot = null;
  }
}
