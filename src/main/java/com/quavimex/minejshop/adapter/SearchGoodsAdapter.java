/*
 * Shows search results as goods rows with a cover image, a name and a price, and opens the goods
 * detail screen when a row is tapped. onCreateViewHolder inflates the row and binds its views, and
 * onBindViewHolder fills them from the item at that position. The click passes the goods id and
 * the item itself to the detail activity in a Bundle.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.SearchGoodsEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.widget.ScaleImageView;
import com.vondear.rxtools.RxActivityTool;

public class SearchGoodsAdapter extends VLayoutBaseAdapter<SearchGoodsEntity.DataBean> {

  public SearchGoodsAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
    super(context, layoutHelper);
  }

  @Override
  public int getItemCount() {
    // Unlike the record adapter, an empty list yields no rows at all.
    return data.size();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    GoodsViewHoder hoder = (GoodsViewHoder) holder;
    final SearchGoodsEntity.DataBean result = data.get(position);
    ImageLoader.loadImageWithFade(context, result.getGoods_cover(), hoder.mIvImage);
    hoder.mTvName.setText(result.getGoods_name());
    hoder.mTvPrice.setText("￥" + result.getShop_price());
    // The bean is stored on the row view, so the click handler reads the goods id from whatever
    // item this row last showed.
    holder.itemView.setTag(result);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SearchGoodsEntity.DataBean result = (SearchGoodsEntity.DataBean) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putInt("GOODS_ID", result.getGoods_id());
        // The parcelable is read from data at the position captured when the row was bound. It
        // matches the tagged item only while the list is unchanged since that bind.
        bundle.putParcelable("data", data.get(position));
        RxActivityTool.skipActivity(context, GoodsDetailActivity.class, bundle);
      }
    });

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.items_search_goods,
            parent, false);
    return new GoodsViewHoder(view);
  }


  class GoodsViewHoder extends RecyclerView.ViewHolder {
    @BindView(R.id.items_search_goods_ivImage)
    ScaleImageView mIvImage;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.llListRoot)
    LinearLayout mLlListRoot;
    @BindView(R.id.only_show_text)
    TextView onlyShowTv;

    public GoodsViewHoder(View itemView) {
      super(itemView);
      // The returned binding is not kept, so this adapter never clears these field references.
      ButterKnife.bind(this, itemView);
    }
  }
}
