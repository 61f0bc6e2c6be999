/*
 * View holder that stores itself in its item view's tag, so a recycled convertView can hand back
 * the same holder. It also caches child lookups by id, so findViewById runs once per id.
 */
package com.quavimex.minejshop.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;

    private int viewType;

    public ItemViewHolder(Context context, View itemView, ViewGroup parent, int viewType) {
        super(itemView);
        views = new SparseArray<View>();
        // 给当前的布局绑定自己
        this.itemView.setTag(this);
    }

    /**
     * convertView为空时创建新的holder，否则复用其tag中的holder
     */
    public static ItemViewHolder get(Context context, View convertView, ViewGroup parent, int layoutRes,
                                     int viewType) {
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            return new ItemViewHolder(context, itemView, parent, viewType);
        } else {
            // The cast works only if convertView was created by this class, because only the
            // constructor stores a holder in the tag.
            ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
            holder.viewType = viewType;
            return holder;
        }
    }

    public View getConvertView() {
        return itemView;
    }

    public <T extends View> T getView(int viewId) {
        // A cached null counts as a miss, so an id that is not in the layout is looked up again on
        // every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 默认空实现，子类可重写
     */
    public void onBindPosition(int postion) {
    }
}
