/*
 * Looks up each view of the goods-detail header layout by id and stores it in the matching field
 * of a FirstViewHolder, failing at once if a required id is missing or has the wrong type. For the
 * heart icon, the reward text, the recommend row and the photo icon, it also installs click
 * listeners that all forward to the holder's single onViewClicked handler. It keeps those four
 * views in its own fields so that unbind can later null every holder field and detach each
 * listener. unbind may run only once per binding.
 */
package com.quavimex.minejshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsDetailFirstAdaper$FirstViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value is how a second unbind is
   * detected.
   */
  private GoodsDetailFirstAdaper.FirstViewHolder target;

  /**
   * The four views below are held only so unbind can remove the click listeners installed on them.
   */
  private View heartView;

  private View rewardView;

  private View recommendView;

  private View photoView;

  public GoodsDetailFirstAdaper$FirstViewHolder_ViewBinding(
      final GoodsDetailFirstAdaper.FirstViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws instead of returning null when the id is absent or the view is not an ImageView; the
    // quoted description is used in that error message.
    target.bannerImageView = Utils.findRequiredViewAsType(source, R.id.banner_image_view, "field 'bannerImageView'", ImageView.class);
    // Found untyped first because the same view is needed twice: cast into the holder field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.ivHeart, "field 'mIvHeart' and method 'onViewClicked'");
    target.mIvHeart = Utils.castView(view, R.id.ivHeart, "field 'mIvHeart'", ImageView.class);
    heartView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so one tap cannot trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIsNFC = Utils.findRequiredViewAsType(source, R.id.tvIsNFC, "field 'mTvIsNFC'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvNFCScanCount = Utils.findRequiredViewAsType(source, R.id.tvNFCScanCount, "field 'mTvNFCScanCount'", TextView.class);
    target.mTvShareCount = Utils.findRequiredViewAsType(source, R.id.tvShareCount, "field 'mTvShareCount'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvLabel_01 = Utils.findRequiredViewAsType(source, R.id.tvLabel_01, "field 'mTvLabel_01'", TextView.class);
    target.mTvLabel_02 = Utils.findRequiredViewAsType(source, R.id.tvLabel_02, "field 'mTvLabel_02'", TextView.class);
    target.mTvLabel_03 = Utils.findRequiredViewAsType(source, R.id.tvLabel_03, "field 'mTvLabel_03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReward, "field 'mTvReward' and method 'onViewClicked'");
    target.mTvReward = Utils.castView(view, R.id.tvReward, "field 'mTvReward'", TextView.class);
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'mTvPraiseCount'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'mTvReason'", TextView.class);
    target.mIvReasonIcon = Utils.findRequiredViewAsType(source, R.id.ivReasonIcon, "field 'mIvReasonIcon'", ImageView.class);
    target.mTvRecommendBenefit = Utils.findRequiredViewAsType(source, R.id.tvRecommendBenefit, "field 'mTvRecommendBenefit'", TextView.class);
    // The recommend row is bound both as a LinearLayout field and as a click source, like the
    // heart and reward views above.
    view = Utils.findRequiredView(source, R.id.items_goods_detail_first_llRecomment, "field 'mLlRecommentRoot' and method 'onViewClicked'");
    target.mLlRecommentRoot = Utils.castView(view, R.id.items_goods_detail_first_llRecomment, "field 'mLlRecommentRoot'", LinearLayout.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvNFC = Utils.findRequiredViewAsType(source, R.id.ivNFC, "field 'mIvNFC'", ImageView.class);
    target.storeCountTv = Utils.findRequiredViewAsType(source, R.id.store_count_tv, "field 'storeCountTv'", TextView.class);
    target.onlyShowView = Utils.findRequiredView(source, R.id.only_show_text, "field 'onlyShowView'");
    target.tagFlowLayoutProperty = Utils.findRequiredViewAsType(source, R.id.activity_tag_flow_property, "field 'tagFlowLayoutProperty'", TagFlowLayout.class);
    target.tagFlowLayoutTags = Utils.findRequiredViewAsType(source, R.id.activity_tag_flow_tags, "field 'tagFlowLayoutTags'", TagFlowLayout.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", RelativeLayout.class);
    target.greatRecycler = Utils.findRequiredViewAsType(source, R.id.great_recycler_view, "field 'greatRecycler'", RecyclerView.class);
    // iv_photo has no holder field; it is looked up only to attach the click listener, and its
    // reference is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the holder's fields are, which makes a
    // repeated call fail fast.
    GoodsDetailFirstAdaper.FirstViewHolder target = this.target;
    // A second unbind on the same binding throws here rather than touching views that have already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImageView = null;
    target.mIvHeart = null;
    target.mTvIsNFC = null;
    target.mTvGoodsName = null;
    target.mTvNFCScanCount = null;
    target.mTvShareCount = null;
    target.mTvContent = null;
    target.mTvPrice = null;
    target.mTvLabel_01 = null;
    target.mTvLabel_02 = null;
    target.mTvLabel_03 = null;
    target.mTvReward = null;
    target.mTvPraiseCount = null;
    target.mTvReason = null;
    target.mIvReasonIcon = null;
    target.mTvRecommendBenefit = null;
    target.mLlRecommentRoot = null;
    target.mIvNFC = null;
    target.storeCountTv = null;
    target.onlyShowView = null;
    target.tagFlowLayoutProperty = null;
    target.tagFlowLayoutTags = null;
    target.photoLayout = null;
    target.greatRecycler = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the holder and would otherwise keep it alive for as long as the view lives.
    heartView.setOnClickListener(null);
    heartView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
