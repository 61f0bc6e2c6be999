/*
 * Lists goods as rows with a cover, a name, a spec line with the vintage, and a price. Tapping a
 * row opens GoodsDetailActivity for that goods id. Rows come from the data list held by
 * VLayoutBaseAdapter and are drawn by onBindViewHolder into holders made by onCreateViewHolder.
 * The dividers are adjusted by position, so the top divider shows only on the first row and the
 * bottom divider is hidden on the last.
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
import com.quavimex.minejshop.entity.request.GoodsFabulousEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

public class GoodsFabulousAdapter
        extends VLayoutBaseAdapter<GoodsFabulousEntity.DataBean> {
    public GoodsFabulousAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper helper) {
        super(context, helper);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsFabulousViewHolder viewHolder = (GoodsFabulousViewHolder) holder;
        // With three goods, rows at positions 1 and 2 hide the top divider and the row at position
        // 2 also hides the bottom divider. Nothing here sets either divider back to visible.
        if (position != 0) {
            viewHolder.vDivideTop.setVisibility(View.GONE);
        }
        if (position == data.size()-1) {
            viewHolder.vDivideBottom.setVisibility(View.GONE);
        }

        GoodsFabulousEntity.DataBean bean = data.get(position);
        // An empty cover path skips loading, so the image view keeps whatever it already shows.
        if (!TextUtils.isEmpty(bean.getGoods_cover())) {
            ImageLoader.loadImageWithFade(context, bean.getGoods_cover(), viewHolder.ivGoodsImage);
        }
        viewHolder.tvGoodsName.setText(bean.getGoods_name());
        String catNamePath = bean.getCat_name_path();
        String specText;
        // A category of exactly "衍生品" shows alone. Any other category gives, for example, length
        // 60, width 40 and category P as "60 / 40 / P".
        if (TextUtils.equals(catNamePath, "衍生品")) {
            specText = catNamePath;
        } else {
            specText = bean.getSpec_length() + " / " + bean.getSpec_width() + " / " + catNamePath;
        }
        // The vintage follows the spec text after two spaces.
        viewHolder.tvGoodsContent.setText(specText + "  " + bean.getVintage());
        viewHolder.tvGoodsPice.setText("￥" + bean.getShop_price());
        // The goods id is stored as an Integer tag, and the click handler unboxes it back to int.
        holder.itemView.setTag(bean.getGoods_id());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("GOODS_ID", tag);
                RxActivityTool.skipActivity(context, GoodsDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new GoodsFabulousViewHolder(inflater.inflate(R.layout.items_goods_fabulous, parent, false));
    }

    /**
     * Holds the six views of a row; the fields are filled by ButterKnife.bind in the constructor.
     */
    class GoodsFabulousViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divide_top)
        View vDivideTop;
        @BindView(R.id.view_divide_bottom)
        View vDivideBottom;
        @BindView(R.id.ivGoodsImage)
        ImageView ivGoodsImage;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvGoodsContent)
        TextView tvGoodsContent;
        @BindView(R.id.tvGoodsPice)
        TextView tvGoodsPice;

        public GoodsFabulousViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
