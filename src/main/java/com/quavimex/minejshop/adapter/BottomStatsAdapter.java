/*
 * Shows one footer row with a left and a right count in a vlayout-based list. The caller passes
 * the two strings through setCounts, and the row shows them the next time it is bound.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;

//个人主页，尾部显示
public class BottomStatsAdapter extends VLayoutBaseAdapter {

    /**
     * Starts as two empty strings, so a bind before setCounts shows blank text. Index 0 feeds the
     * left view and index 1 the right view.
     */
    private String[] counts = new String[]{"",""};

    public BottomStatsAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper helper) {
        super(context, helper);
    }

    /**
     * This method does not notify the adapter, so new values appear only when the row is rebound.
     * The array needs at least two elements, because binding reads indexes 0 and 1.
     */
    public void setCounts(String[] counts) {
        this.counts = counts;
    }

    @Override
    public int getItemCount() {
        // The adapter always reports exactly one row.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BottomStatsHolder bottomStatsHolder = (BottomStatsHolder) holder;
        // If the array is null, both views keep whatever text they already show.
        if(counts != null){
            bottomStatsHolder.leftCount.setText(counts[0]);
            bottomStatsHolder.rightCount.setText(counts[1]);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BottomStatsHolder(inflater.inflate(R.layout.view_mine_rec_er_bottom,parent,false));
    }

    private class BottomStatsHolder extends RecyclerView.ViewHolder{

        TextView leftCount;
        TextView rightCount;

        public BottomStatsHolder(View itemView) {
            super(itemView);
            leftCount = (TextView) itemView.findViewById(R.id.leftCountTv);
            rightCount = (TextView) itemView.findViewById(R.id.rightCountTv);
        }
    }

}
