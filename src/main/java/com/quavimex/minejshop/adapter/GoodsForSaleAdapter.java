/*
 * Shows each on-sale category as a row with its name and goods count, and opens the category
 * screen when a row is tapped. onCreateViewHolder inflates the row layout and ForSaleViewHolder
 * binds its views. onBindViewHolder reads the item at the position from the inherited data list
 * and sets the dividers so that only the first row shows a top divider and only the last row hides
 * its bottom one. On a tap, the DataBean most recently passed to setDataBean goes to the next
 * screen, or null if none was set.
 */
package com.quavimex.minejshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsManageClassificationActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.GoodsManageOnSaleEntity;

public class GoodsForSaleAdapter extends VLayoutBaseAdapter<GoodsManageOnSaleEntity.DataBean.InformationBean> {
    /**
     * Holds the whole response section shared by every row. It is never read for display, only
     * forwarded on a tap.
     */
    private GoodsManageOnSaleEntity.DataBean dataBean;

    public GoodsForSaleAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setDataBean(GoodsManageOnSaleEntity.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForSaleViewHolder(inflater.inflate(R.layout.items_goods_for_sale, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ForSaleViewHolder forSaleViewHolder = ((ForSaleViewHolder) holder);
        View topDivideView = forSaleViewHolder.topDivideView;
        if (position == 0) {
            topDivideView.setVisibility(View.VISIBLE);
        } else {
            topDivideView.setVisibility(View.GONE);
        }
        // With a single item, position 0 is also the last position, so that one row shows the top
        // divider and hides the bottom one.
        if (position == data.size() - 1) {
            forSaleViewHolder.bottomDivideView.setVisibility(View.GONE);
        } else {
            forSaleViewHolder.bottomDivideView.setVisibility(View.VISIBLE);
        }

        GoodsManageOnSaleEntity.DataBean.InformationBean bean = data.get(position);
        forSaleViewHolder.mTvType.setText(bean.getCate_name());
        // A fixed suffix follows the count, so a count of 5 shows as "5件商品".
        forSaleViewHolder.mTvGoodsNumber.setText(bean.getCateNum() + "件商品");

        // The bean is kept as the tag so the listener reads the row's current item from the view
        // it was bound to, not from a captured position.
        forSaleViewHolder.itemView.setTag(bean);
        forSaleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsManageOnSaleEntity.DataBean.InformationBean entity = (GoodsManageOnSaleEntity.DataBean.InformationBean) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable("ENTITY", dataBean);
                bundle.putString("CATE_NAME", entity.getCate_name());
                bundle.putInt("CATE_ID", entity.getCate_id());
                // The cast below requires the adapter's context to be an Activity. The result
                // comes back to that Activity under request code 101, with the category name and
                // id under CATE_NAME and CATE_ID.
                Intent intent = new Intent(context, GoodsManageClassificationActivity.class);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 101);
            }
        });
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
