/*
 * Renders recommended goods in a vlayout section, one items_goods_detail_fourth row per entry of
 * the inherited data list. Each row shows a cover, the name, a price line and a marker for
 * display-only goods. Tapping a row reads the stored position tag, looks the entry up again in
 * data and opens GoodsDetailActivity with its goods id under GOODS_ID.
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

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.GoodsDetailEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

public class GoodsDetaiFourthAdapter extends VLayoutBaseAdapter<GoodsDetailEntity.DataBean.RecommendBean> {
    public GoodsDetaiFourthAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FourthViewHolder viewHolder = (FourthViewHolder) holder;
        final GoodsDetailEntity.DataBean.RecommendBean item = data.get(position);
        String coverUrl = item.getGoods_cover();
        // With no cover URL, the image view gets the fixed d_145 height and a gray placeholder
        // instead of a loaded picture.
        if (TextUtils.isEmpty(coverUrl)) {
            int imgHeight = (int) context.getResources().getDimension(R.dimen.d_145);
            viewHolder.mIvImage.getLayoutParams().height = imgHeight;
            viewHolder.mIvImage.setImageResource(R.drawable.bg_gray_fill);
        } else {
            ImageLoader.loadImageWithFade(context, coverUrl, viewHolder.mIvImage);
        }
        viewHolder.mTvGoodsName.setText(item.getGoods_name());
        // Wraps shop_price in the currency sign and unit; for example, a shop_price of 99 gives
        // ￥99元.
        viewHolder.mTvGoodsPrice.setText("￥" + item.getShop_price() + "元");
        // The marker shows only when is_only_show is exactly 1.
        viewHolder.onlyShowTv.setVisibility(item.getIs_only_show() == 1 ? View.VISIBLE : View.GONE);
        // Only the position is stored. The click reads the goods id from data at tap time, so it
        // uses whatever entry sits at that index then.
        viewHolder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tagP = (int) v.getTag();

                Bundle bundle = new Bundle();
                bundle.putInt("GOODS_ID", data.get(tagP).getGoods_id());
                RxActivityTool.skipActivity(context, GoodsDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FourthViewHolder(inflater.inflate(R.layout.items_goods_detail_fourth, parent, false));
    }

    class FourthViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoodsCover)
        ImageView mIvImage;
        @BindView(R.id.tvGoodsName)
        TextView mTvGoodsName;
        @BindView(R.id.tvGoodsPrice)
        TextView mTvGoodsPrice;
        @BindView(R.id.only_show_text)
        TextView onlyShowTv;

        public FourthViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
