/*
 * Shows a list of goods entries in a vlayout-managed RecyclerView, one row per InformationBean in
 * the inherited data list. onCreateViewHolder inflates the row layout, and ForSaleViewHolder binds
 * its views through ButterKnife. onBindViewHolder then fills those views from the item at the
 * given position and sets the dividers by where the row sits in the list.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.VnGoodsManageOnSaleEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class VnGoodsForSaleAdapter extends VLayoutBaseAdapter<VnGoodsManageOnSaleEntity.DataBean.InformationBean> {

    public VnGoodsForSaleAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setData(VnGoodsManageOnSaleEntity.DataBean data) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ForSaleViewHolder holder = (ForSaleViewHolder) viewHolder;
        View topDivideView = holder.topDivideView;
        // Only the first row shows the top divider, and only the last row hides the bottom one:
        // with three items, row 0 shows both, row 1 only the bottom one and row 2 neither; a
        // single item shows only the top one.
        if (i == 0) {
            topDivideView.setVisibility(View.VISIBLE);
        } else {
            topDivideView.setVisibility(View.GONE);
        }
        if (i == data.size() - 1) {
            holder.bottomDivideView.setVisibility(View.GONE);
        } else {
            holder.bottomDivideView.setVisibility(View.VISIBLE);
        }
        final VnGoodsManageOnSaleEntity.DataBean.InformationBean information = data.get(i);
        holder.mTvType.setText(information.getStyle_name());
        // A status of 0 picks the first label; any other value, including a negative one, picks
        // the second.
        holder.mTvGoodsNumber.setText(information.getStatus() == 0 ? "已启用" : "已禁用");
        // The item is stored as the row's tag so that code holding only the view can reach its
        // data.
        holder.itemView.setTag(information);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ForSaleViewHolder(inflater.inflate(R.layout.items_goods_for_sale, viewGroup, false));
    }

    class ForSaleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvType)
        TextView mTvType;
        @BindView(R.id.tvGoodsNumber)
        TextView mTvGoodsNumber;

        @BindView(R.id.view_divide_top)
        View topDivideView;
        @BindView(R.id.view_divide_bottom)
        View bottomDivideView;

        public ForSaleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
