/*
 * Adapter for a single footer row that can be shown or hidden: the count is 1 while visible and 0
 * otherwise, so hiding removes the row instead of leaving it blank. The row is inflated from
 * layoutRes. When a click listener has been set, binding attaches it either to the whole row or to
 * one child view.
 */
package com.quavimex.minejshop.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;

public class FooterAdapter extends VLayoutBaseAdapter {

    private boolean visible = false;

    protected int layoutRes;

    private View.OnClickListener clickListener;
    private int clickViewId;

    public FooterAdapter(Context context, LayoutHelper layoutHelper, int layoutRes) {
        super(context, layoutHelper);
        this.layoutRes = layoutRes;
    }

    public void setClickListener(int id, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        clickViewId = id;
    }

    /**
     * 设置是否显示，并刷新
     */
    public FooterAdapter setVisible(boolean visible) {
        this.visible = visible;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        return visible ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int postion) {
        if (clickListener != null) {
            int realClickId = clickViewId;
            View itemView = holder.itemView;
            // An id of 0 means no child was named, so the listener goes on the row itself;
            // otherwise it goes on the child found by that id.
            if (realClickId != 0) {
                itemView = itemView.findViewById(realClickId);
            }
            itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(layoutRes, parent, false)) {
        };
    }
}
