/*
 * Supplies exactly one divider-line row to a vlayout page. Binding does nothing because the
 * inflated layout carries its whole appearance.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;

public class DividerAdapter extends VLayoutBaseAdapter {
    public DividerAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }
    @Override
    public int getItemCount() {
        // Fixed at one and independent of the base adapter's data, so the divider always takes a
        // single row.
        return 1;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DividerViewHolder(inflater.inflate(R.layout.items_divide_line,parent,false));
    }
    class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
