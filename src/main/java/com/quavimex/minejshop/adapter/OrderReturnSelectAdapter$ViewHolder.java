/*
 * Declares the row holder for an order-return selection list. Its eight annotated fields are each
 * tied to one view id and are filled by a matching binding class.
 */
package com.quavimex.minejshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavimex.minejshop.R;

class OrderReturnSelectAdapter$ViewHolder extends RecyclerView.ViewHolder {
  /**
   * The fields are package-private so the binding class in the same package can assign and clear
   * them directly.
   */
  @BindView(R.id.ivGoodsCover)
  ImageView ivGoodsCover;

  @BindView(R.id.iv_select)
  ImageView ivSelect;

  @BindView(R.id.tvApplyRefund)
  TextView tvApplyRefund;

  @BindView(R.id.items_bought_order_llGoodsInfoRoot)
  LinearLayout itemsBoughtOrderLlGoodsInfoRoot;

  @BindView(R.id.select_click_layout)
  LinearLayout selectClickLayout;

  @BindView(R.id.tvGoodsContent)
  TextView tvGoodsContent;

  @BindView(R.id.tvGoodsPrice)
  TextView tvGoodsPrice;

  @BindView(R.id.tvGoodsName)
  TextView tvGoodsName;

  protected OrderReturnSelectAdapter$ViewHolder() {
    super(null);
  }
}
