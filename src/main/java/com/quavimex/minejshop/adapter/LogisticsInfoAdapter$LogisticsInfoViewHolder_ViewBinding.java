/*
 * Connects the five view fields of the logistics view holder to views in an inflated item layout,
 * and disconnects them again. The constructor looks up each view by id under the source view and
 * casts it to the field's type; ButterKnife's Utils throws if an id is missing or the view has
 * another type, and the quoted field name appears in that message. unbind nulls the same fields
 * and works only once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.StepView;

public class LogisticsInfoAdapter$LogisticsInfoViewHolder_ViewBinding implements Unbinder {
  private LogisticsInfoAdapter.LogisticsInfoViewHolder target;

  public LogisticsInfoAdapter$LogisticsInfoViewHolder_ViewBinding(
      LogisticsInfoAdapter.LogisticsInfoViewHolder target, View source) {
    this.target = target;

    target.mStepView = Utils.findRequiredViewAsType(source, R.id.items_logistics_info_details_stepview, "field 'mStepView'", StepView.class);
    target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'mIvGoodsCover'", ImageView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'mTvSign'", TextView.class);
    target.mTvTranceNo = Utils.findRequiredViewAsType(source, R.id.tvTranceNo, "field 'mTvTranceNo'", TextView.class);
    target.goodsSizeTv = Utils.findRequiredViewAsType(source, R.id.goods_number_tv, "field 'goodsSizeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticsInfoAdapter.LogisticsInfoViewHolder target = this.target;
    // The target is copied to a local and the field nulled before the fields are cleared, so a
    // second unbind finds null and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepView = null;
    target.mIvGoodsCover = null;
    target.mTvSign = null;
    target.mTvTranceNo = null;
    target.goodsSizeTv = null;
  }
}
