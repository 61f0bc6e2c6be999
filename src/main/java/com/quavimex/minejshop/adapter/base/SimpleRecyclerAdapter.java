/*
 * RecyclerView adapter that inflates one layout per item, passes each item to the subclass through
 * bindItem and can add a trailing load-more row. That row exists while hasLoadMore is set and
 * loadMoreEnded is not: getItemCount adds one, getItemViewType marks the last position as -1,
 * onCreateViewHolder builds the loading view for that type, and both bind methods skip it.
 * setLoadMoreEnded changes the state and refreshes, which removes the row.
 */
package com.quavimex.minejshop.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.util.ScreenUtils;

import java.util.List;

/**
 * 上拉加载更多是通过在末尾追加一个viewType为-1的条目来实现的
 */
public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    protected Context context;
    protected int layoutRes;
    protected List<T> items;

    private OnItemClickListener itemClickListener;

    private boolean hasLoadMore = false;
    private boolean loadMoreEnded = false;

    public SimpleRecyclerAdapter(Context context, int resId, List<T> list) {
        this.context = context;
        layoutRes = resId;
        items = list;
        LayoutInflater.from(context);
    }

    protected int getItemPosition(final RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    /**
     * 给某项条目view绑定点击事件
     */
    protected void bindClickListener(final ViewGroup group, final ItemViewHolder holder, int viewType) {
        // The listener is attached once, when the holder is created, and reads the adapter
        // position only at click time, so a recycled or moved holder reports its current item.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    final int pos = getItemPosition(holder);
                    itemClickListener.onItemClick(group, view, items.get(pos), pos);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int postion) {
        // 加载更多未结束时，最后一个位置是加载条目，不绑定数据
        if (hasLoadMore && !loadMoreEnded) {
            // With 10 items the count is 11 and position 10 is the loading row, so the check 10 >=
            // 11 - 1 returns before items.get(10) could read past the list.
            if (postion >= getItemCount() - 1) return;
            if (postion == getItemCount()) holder.onBindPosition(postion);
        } else {
            if (postion == getItemCount()) holder.onBindPosition(postion);
        }
        bindItem(holder, items.get(postion));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int postion, List<Object> payloads) {
        super.onBindViewHolder(holder, postion, payloads);
        if (hasLoadMore && !loadMoreEnded) {
            if (postion >= getItemCount() - 1) return;
            if (postion == getItemCount()) holder.onBindPosition(postion);
        } else {
            if (postion == getItemCount()) holder.onBindPosition(postion);
        }
        bindItem(holder, items.get(postion));
    }

    /**
     * 绑定条目数据
     */
    public abstract void bindItem(ItemViewHolder holder, T t);

    public void addItems(List<T> newItems) {
        // Appends to the backing list without any notify call, so the new rows appear only after
        // the adapter is refreshed.
        items.addAll(newItems);
    }

    public void setLoadMoreEnded(boolean SetLoadMoreEnded) {
        this.loadMoreEnded = SetLoadMoreEnded;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (hasLoadMore && !loadMoreEnded) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasLoadMore && !loadMoreEnded && position == getItemCount() - 1) {
            return -1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        if (-1 == viewType) {
            View loadMoreView = LayoutInflater.from(context).inflate(R.layout.loadview, null);
            // 应该把Listview的LayoutParams传给ItemView不然显示不出来
            loadMoreView.setLayoutParams(new AbsListView.LayoutParams(ScreenUtils.getScreenSize(context).x, ScreenUtils.dp2px(context, 42)));
            return new ItemViewHolder(context, loadMoreView, group, viewType);
        }
        // Passing null as convertView makes get inflate a fresh view from layoutRes for each new
        // holder.
        final ItemViewHolder holder = ItemViewHolder.get(context, null, group, layoutRes, -1);
        bindClickListener(group, holder, viewType);
        return holder;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ViewGroup parent, View view, T t, int position);
    }
}
