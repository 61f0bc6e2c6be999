/*
 * Works differently from vlayout, whose VirtualLayoutManager lays out each sub-adapter's section
 * with its LayoutHelper. Here every section is fitted into one grid: the delegate keeps its
 * sub-adapters, their helpers and their watchers in three lists of the same order. It re-counts
 * the grid's span count whenever the sub-adapters are set.
 */
package com.alibaba.android.vlayout;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for vlayout's DelegateAdapter (the code also named it a_2, its Adapter a_2.a_3): one
 * RecyclerView adapter over a list of sub-adapters shown one after another. It maps positions and
 * view types to the sub-adapter that owns them, passes on each sub-adapter's change notices at
 * its offset, and gives the VirtualLayoutManager each sub-adapter's LayoutHelper. c(List) sets
 * the sub-adapters (setAdapters).
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<Adapter> adapters = new ArrayList<>();
    final List<LayoutHelper> helpers = new ArrayList<>();
    private final List<Watcher> watchers = new ArrayList<>();
    /** View type t of the whole list is view type typeLocal[t] of typeOwners[t]. */
    private final List<Adapter> typeOwners = new ArrayList<>();
    private final List<Integer> typeLocal = new ArrayList<>();
    private final VirtualLayoutManager layoutManager;

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.adapter = this;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                layoutManager.changed();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                layoutManager.changed();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                layoutManager.changed();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                layoutManager.changed();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                layoutManager.changed();
            }
        });
    }

    public void addAdapter(Adapter adapter) {
        List<Adapter> all = new ArrayList<>(adapters);
        all.add(adapter);
        c(all);
    }

    public void c(List<? extends Adapter> list) {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).unregisterAdapterDataObserver(watchers.get(i));
        }
        adapters.clear();
        helpers.clear();
        watchers.clear();
        int spans = 1;
        for (Adapter adapter : list) {
            LayoutHelper helper = adapter.onCreateLayoutHelper();
            if (helper == null) helper = new LinearLayoutHelper();
            Watcher watcher = new Watcher();
            adapter.registerAdapterDataObserver(watcher);
            adapters.add(adapter);
            helpers.add(helper);
            watchers.add(watcher);
            // a multiple of every column count up to the helper's, as a short last row may
            // spread its items over the width
            for (int k = 2; k <= helper.lanes; k++) {
                int lcm = spans;
                while (lcm % k != 0) lcm += spans;
                spans = lcm;
            }
        }
        // The real VirtualLayoutManager is a linear layout manager and has no span count. This
        // grid needs a span count that each helper's column counts divide. For example, helpers of
        // 3 and then 2 columns give 2, then 6, and 6 stays.
        layoutManager.setSpanCount(spans);
        notifyDataSetChanged();
    }

    private int owner(int position) {
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < count) return i;
            position -= count;
        }
        throw new IndexOutOfBoundsException("no sub-adapter item at " + position);
    }

    private int offset(int index) {
        int offset = 0;
        for (int i = 0; i < index; i++) offset += adapters.get(i).getItemCount();
        return offset;
    }

    @Override
    public int getItemCount() {
        return offset(adapters.size());
    }

    @Override
    public int getItemViewType(int position) {
        int i = owner(position);
        Adapter adapter = adapters.get(i);
        int type = adapter.getItemViewType(position - offset(i));
        for (int t = 0; t < typeOwners.size(); t++) {
            if (typeOwners.get(t) == adapter && typeLocal.get(t) == type) return t;
        }
        typeOwners.add(adapter);
        typeLocal.add(type);
        return typeOwners.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return typeOwners.get(viewType).onCreateViewHolder(parent, typeLocal.get(viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int i = owner(position);
        adapters.get(i).onBindViewHolder(holder, position - offset(i), payloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        if (type >= 0 && type < typeOwners.size()) typeOwners.get(type).onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == layoutManager) layoutManager.adapter = this;
    }

    /** Passes one sub-adapter's notices on at the sub-adapter's offset. */
    private class Watcher extends RecyclerView.AdapterDataObserver {
        private int start() {
            return offset(watchers.indexOf(this));
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(start() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(start() + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(start() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(start() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(start() + fromPosition, start() + toPosition);
        }
    }

    /** A sub-adapter: a RecyclerView adapter that names the LayoutHelper for its items. */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
