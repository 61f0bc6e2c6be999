/*
 * Base list adapter that keeps the caller's own list object, so count and item lookups see changes
 * made through clear or add as well as changes the caller makes directly. A null list counts as
 * empty, and only add ever creates one.
 */
package com.quavimex.minejshop.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.vondear.rxtools.RxSPTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类adapter，其子类将会使用到
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements Filterable {

    public Context context;
    public List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
        LayoutInflater.from(context);
        RxSPTool.getString(context, "token");
    }

    public void clear() {
        if (items != null) {
            this.items.clear();
        }
    }

    public void add(T item) {
        // When the constructor was given null, the list is created on the first add, so a later
        // getCount returns 1 instead of 0.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }


    public List<T> getItems() {
        return items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items == null ? 0 : items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public Filter getFilter() {
        return null;
    }

}
