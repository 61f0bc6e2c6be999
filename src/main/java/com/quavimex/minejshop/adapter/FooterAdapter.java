/*
 * Supplies a footer row for a vlayout list by inflating the foot layout; the row shows no data, so
 * binding does nothing.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;

//列表底部视图
public class FooterAdapter extends VLayoutBaseAdapter {

    public FooterAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    /**
     * Nothing to bind, since the footer layout has no per-position content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_view_foot, parent, false);
        return new FooterViewHolder(view);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
