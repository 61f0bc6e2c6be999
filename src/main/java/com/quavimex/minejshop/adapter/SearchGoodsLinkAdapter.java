/*
 * Lists linked goods, each with a cover image, a spec line and a price-with-stock line, and
 * reports taps to an optional OnCancelListener by row position. Each bind shows the top divider
 * only on the first row and hides the bottom divider on the last. Rows are inflated from the link
 * item layout, and their views are bound when the holder is constructed.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.GoodsLinkEntity;
import com.quavimex.minejshop.listener.OnCancelListener;
import com.quavimex.minejshop.util.ImageLoader;

public class SearchGoodsLinkAdapter extends VLayoutBaseAdapter<GoodsLinkEntity.DataBean> {

  /**
   * Optional: taps are ignored while it is unset.
   */
  private OnCancelListener listener;

  public SearchGoodsLinkAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
    super(context, layoutHelper);
  }

  public void setListener(OnCancelListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    GoodsLinkViewHolder viewHolder = (GoodsLinkViewHolder) holder;
    if (position != 0)
      viewHolder.vDivideTop.setVisibility(View.GONE);
    else
      viewHolder.vDivideTop.setVisibility(View.VISIBLE);
    if (position == data.size() - 1)
      viewHolder.vDivideBottom.setVisibility(View.GONE);
    else
      viewHolder.vDivideBottom.setVisibility(View.VISIBLE);

    GoodsLinkEntity.DataBean result = data.get(position);
    // A null cover skips loading entirely, and the ImageView is not reset here.
    if (result.getGoods_cover() != null)
      ImageLoader.loadImageWithFade(context, result.getGoods_cover(), viewHolder.ivGoodsImage);
    viewHolder.tvGoodsName.setText(result.getGoods_name());
    // Joins size, vintage and category path: a length of 120, a width of 60, a vintage V and a
    // path P give "120x60 V P".
    viewHolder.tvGoodsType.setText(result.getSpec_length() + "x" + result.getSpec_width() + " " + result.getVintage() + " " + result.getCat_name_path());
    // Price and stock are shown together: a price of 35 and a store count of 4 give "￥35 x4".
    viewHolder.tvGoodsPice.setText("￥" + result.getShop_price() + " x" + result.getStore_count());
    // The position is stored as a boxed Integer tag and unboxed on click, so the listener receives
    // the position from this row's most recent bind.
    viewHolder.itemView.setTag(position);
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int position = (int) v.getTag();
        if (listener != null)
          listener.onCancel(position);
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.items_search_goods_link,
            parent, false);
    return new GoodsLinkViewHolder(view);
  }


  class GoodsLinkViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.view_divide_top)
    View vDivideTop;
    @BindView(R.id.view_divide_bottom)
    View vDivideBottom;
    @BindView(R.id.ivGoodsImage)
    ImageView ivGoodsImage;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @BindView(R.id.tvGoodsPice)
    TextView tvGoodsPice;


    public GoodsLinkViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }


}
