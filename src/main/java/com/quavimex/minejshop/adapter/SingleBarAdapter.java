/*
 * Supplies one static bar row, inflated from items_single_bar. The visible flag decides whether
 * that row exists: the count is 1 when it is true and 0 when it is false.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;

public class SingleBarAdapter extends VLayoutBaseAdapter {

    private boolean visible = true;

    public SingleBarAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemCount() {
        return visible ? 1 : 0;
    }

    /**
     * The bar layout carries no data, so binding sets nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SingleBarViewHolder(inflater.inflate(R.layout.items_single_bar, viewGroup, false));
    }


    class SingleBarViewHolder extends RecyclerView.ViewHolder {

        public SingleBarViewHolder(View itemView) {
            super(itemView);
        }
    }
}
