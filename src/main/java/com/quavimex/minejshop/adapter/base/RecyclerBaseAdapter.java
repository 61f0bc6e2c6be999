/*
 * Base RecyclerView adapter that prepares a context, an inflater and the screen width for
 * subclasses. It reports the item count from a list given later through setItems and counts 0
 * until then; setItems only stores the list, so the caller has to trigger any refresh.
 */
package com.quavimex.minejshop.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.vondear.rxtools.RxDeviceTool;

import java.util.List;

public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter {


    protected Context context;
    protected int screenWidth;
    protected LayoutInflater inflater;

    protected List<T> items;

    public RecyclerBaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        screenWidth = RxDeviceTool.getScreenWidth(context);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
