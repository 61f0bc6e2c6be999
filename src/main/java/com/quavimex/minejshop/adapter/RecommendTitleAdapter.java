/*
 * Shows one recommendation title row whose text is set from outside, or no row at all while
 * hidden.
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

public class RecommendTitleAdapter extends VLayoutBaseAdapter {
    private String recommendText;
    private boolean visible;
    public RecommendTitleAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    /**
     * Notifies the adapter so the row appears or disappears. setRecommendText does not notify, so
     * call it before this method for the new text to show at the next bind.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visible?1:0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder keeps no view references, so the title view is looked up again on every bind.
        TextView titleText=(TextView)holder.itemView.findViewById(R.id.recommend_tv);
        titleText.setText(recommendText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendTitleViewHolder(inflater.inflate(R.layout.items_goods_detail_recommend_title,parent,false));
    }
    class RecommendTitleViewHolder extends RecyclerView.ViewHolder {
        public RecommendTitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
