/*
 * Shows search-result goods as tiles with a cover, name and price, and opens the goods detail
 * screen when a tile is tapped. onCreateViewHolder inflates the tile layout and
 * GoodsMoreViewHolder binds its views. onBindViewHolder reads the bean at the given position from
 * the inherited data list. The tap hands GoodsDetailActivity both the goods id and the bean
 * itself.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.SearchGoodsEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.widget.ScaleImageView;
import com.vondear.rxtools.RxActivityTool;

public class GoodsMoreAdapter extends VLayoutBaseAdapter<SearchGoodsEntity.DataBean> {

    public GoodsMoreAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsMoreViewHolder(inflater.inflate(R.layout.items_goods_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoodsMoreViewHolder viewHolder = ((GoodsMoreViewHolder) holder);
        final SearchGoodsEntity.DataBean dataBean = data.get(position);

        String goods_cover = dataBean.getGoods_cover();

        dataBean.getCosize();
        // A null or empty cover URL shows the grey placeholder instead of calling the loader. This
        // also replaces any image left on a recycled tile.
        if (TextUtils.isEmpty(goods_cover)) {
            viewHolder.mIvCover.setImageResource(R.drawable.bg_gray_fill);
        } else {
            ImageLoader.loadImageWithFade(context, goods_cover, (viewHolder).mIvCover);
        }

        viewHolder.mTvGoodsName.setText(dataBean.getGoods_name());
        // The price gets a yen-sign prefix, so a price of 128 shows as "￥128".
        viewHolder.mTvGoodsPrice.setText("￥" + dataBean.getShop_price());

        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int) v.getTag();

                Bundle bundle = new Bundle();
                // dataBean and position are captured from this bind, so a tap sends the goods that
                // were bound to this tile most recently.
                bundle.putInt("GOODS_ID", dataBean.getGoods_id());
                // The cast requires the bean type to implement Parcelable. Otherwise the click
                // throws ClassCastException before the screen opens.
                bundle.putParcelable("data", (Parcelable) data.get(position));

                RxActivityTool.skipActivity(context, GoodsDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    class GoodsMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCover)
        ScaleImageView mIvCover;
        @BindView(R.id.tvGoodsName)
        TextView mTvGoodsName;
        @BindView(R.id.tvGoodsPrice)
        TextView mTvGoodsPrice;
        @BindView(R.id.llImageRoot)
        LinearLayout mLlImageRoot;
        @BindView(R.id.only_show_text)
        View onlyShow;

        public GoodsMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
