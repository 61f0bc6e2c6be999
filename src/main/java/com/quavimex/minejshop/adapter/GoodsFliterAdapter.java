/*
 * Shows goods in a vlayout section as rows with a cover, a name and a price, reusing the
 * items_search_goods layout. Tapping a row opens GoodsDetailActivity with the goods id and a TYPE
 * of 1. Rows come from the data list held by VLayoutBaseAdapter.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.GoodsManageClassifyDetailEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

public class GoodsFliterAdapter
        extends VLayoutBaseAdapter<GoodsManageClassifyDetailEntity.DataBean> {
    public GoodsFliterAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper helper) {
        super(context, helper);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FliterViewHolder viewHolder = (FliterViewHolder) holder;
        GoodsManageClassifyDetailEntity.DataBean bean = data.get(position);
        String goodsImg = bean.getGoods_cover();
        // An empty cover path skips loading, so the image view keeps whatever it already shows.
        if (!TextUtils.isEmpty(goodsImg)) {
            ImageLoader.loadImageWithFade(context, goodsImg, viewHolder.mIvCover);
        }
        viewHolder.mTvGoodsName.setText(bean.getGoods_name());
        // The price is shown with a ￥ prefix and no other formatting.
        viewHolder.mTvGoodsPrice.setText("￥" + bean.getShop_price());
        // The goods id is stored as an Integer tag so the shared click handler can read which row
        // was tapped.
        viewHolder.itemView.setTag(bean.getGoods_id());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("GOODS_ID", tag);
                // Unlike GoodsFabulousAdapter, this adapter also passes TYPE as 1 to the detail
                // screen.
                bundle.putInt("TYPE", 1);
                RxActivityTool.skipActivity(context, GoodsDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new FliterViewHolder(inflater.inflate(R.layout.items_search_goods, parent, false));
    }

    class FliterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.items_search_goods_ivImage)
        ImageView mIvCover;
        @BindView(R.id.tvName)
        TextView mTvGoodsName;
        @BindView(R.id.tvPrice)
        TextView mTvGoodsPrice;

        public FliterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
