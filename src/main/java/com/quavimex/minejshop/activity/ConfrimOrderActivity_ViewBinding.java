/*
 * Connects a ConfrimOrderActivity to its views, ButterKnife style. The constructor looks up each
 * required view in source and stores it in the activity's fields. It then attaches a debouncing
 * listener to five views, and each listener forwards to target.onViewClicked, which tells them
 * apart by the view passed in. unbind reverses both steps and may be called only once; a second
 * call throws.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavimex.minejshop.R;
import com.suke.widget.SwitchButton;

/**
 * Binds the order form's views and routes clicks on back, the count buttons, the confirm button
 * and the address row to onViewClicked.
 */
public class ConfrimOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ConfrimOrderActivity target;

  /**
   * Kept so unbind can detach exactly the listeners the constructor attached, in the same order as
   * ids.
   */
  private View[] clickViews;

  public ConfrimOrderActivity_ViewBinding(final ConfrimOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from source or the
    // view is not of the given class, so the layout must hold every one of these ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'mTvNickName'", TextView.class);
    target.mTvConsignee = Utils.findRequiredViewAsType(source, R.id.tvConsignee, "field 'mTvConsignee'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvDetailAddress, "field 'mTvDetailAddress'", TextView.class);
    target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'mIvGoodsCover'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tvGoodsContent, "field 'mTvGoodsContent'", TextView.class);
    target.mTvGoodsSdtore = Utils.findRequiredViewAsType(source, R.id.tvGoodsStore, "field 'mTvGoodsSdtore'", TextView.class);
    target.mTvBuyCount = Utils.findRequiredViewAsType(source, R.id.tvBuyCount, "field 'mTvBuyCount'", TextView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_switchbutton, "field 'mSwitchButton'", SwitchButton.class);
    target.mETLeavingMessage = Utils.findRequiredViewAsType(source, R.id.etLeavingMessage, "field 'mETLeavingMessage'", EditText.class);
    target.mTvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'mTvPostage'", TextView.class);
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'mTvTotalFee'", TextView.class);
    target.mBtnConfirmOrder = Utils.findRequiredViewAsType(source, R.id.btnConfirmOrder, "field 'mBtnConfirmOrder'", Button.class);
    target.mTvDefaultAddressEmpty = Utils.findRequiredViewAsType(source, R.id.tv_default_address_empty, "field 'mTvDefaultAddressEmpty'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'mLlBottom'", LinearLayout.class);
    target.discountsTv = Utils.findRequiredViewAsType(source, R.id.discounts_tv, "field 'discountsTv'", TextView.class);
    // btnConfirmOrder is both a bound field and a click target; both lookups search source for the
    // same id and so reach the same view.
    int[] ids = {R.id.toolbar_ivBack, R.id.ivAdd, R.id.ivDecrease, R.id.btnConfirmOrder, R.id.activity_confirm_order_rlAddress};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap on confirm
      // is handled once by onViewClicked.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ConfrimOrderActivity target = this.target;
    // Clearing target before the field reset makes a second unbind throw instead of silently
    // redoing the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets its views be released with the layout; code that reads
    // them after unbind gets null.
    target.mTvTitle = null;
    target.mIvHead = null;
    target.mTvNickName = null;
    target.mTvConsignee = null;
    target.mTvPhone = null;
    target.mTvDetailAddress = null;
    target.mIvGoodsCover = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsContent = null;
    target.mTvGoodsSdtore = null;
    target.mTvBuyCount = null;
    target.mSwitchButton = null;
    target.mETLeavingMessage = null;
    target.mTvPostage = null;
    target.mTvTotalFee = null;
    target.mBtnConfirmOrder = null;
    target.mTvDefaultAddressEmpty = null;
    target.mRefreshLayout = null;
    target.mLlBottom = null;
    target.discountsTv = null;

    // Listeners are removed as well, since each one holds the activity through target.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
