/*
 * Shows a list of time-limited goods as a single row that holds a two-column staggered grid.
 * setTimeLimitGoods must be called before the adapter is asked for its count or binds, because
 * both read the list without a null check. On bind the adapter caches the holder and, once per
 * inner RecyclerView, creates the grid layout, its spacing and an AuctionCountDownListAdapter;
 * later binds only replace the grid's items. While showAll is false the grid gets at most the
 * first four goods, and the "more" icon calls the registered MoreListener.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.TimeLimitEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动
 */
public class VerticalScrollAdapter extends VLayoutBaseAdapter {
    /**
     * Chooses between the four-item preview and the full list on every bind; when true, the "more"
     * container is hidden.
     */
    private boolean showAll = false;
    private VerticalViewHolder holder;
    private RecyclerView recyclerView;
    private MoreListener moreListener;
    private List<TimeLimitEntity.DataBean> timeLimitGoods;
    private AuctionCountDownListAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;


    public VerticalScrollAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    //前四个内容预览
    private List<TimeLimitEntity.DataBean> getPreviewItems() {
        // With 6 goods this builds a new list of the first four; with 4 or fewer it returns the
        // stored list itself rather than a copy.
        List<TimeLimitEntity.DataBean> list = new ArrayList<TimeLimitEntity.DataBean>();
        if (timeLimitGoods.size() > 4) {
            for (int i = 0; i < 4; i++) {
                list.add(timeLimitGoods.get(i));
            }
            return list;
        } else {
            return timeLimitGoods;
        }
    }

    public void setMoreListener(MoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface MoreListener {
        void onMoreClick();
    }

    public void setTimeLimitGoods(List<TimeLimitEntity.DataBean> timeLimitGoods) {
        this.timeLimitGoods = timeLimitGoods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VerticalViewHolder(inflater.inflate(R.layout.items_vertical_scroll, parent, false));
    }

    @Override
    public int getItemCount() {
        // Either one row holding the whole grid or none, so an empty list takes no space in the
        // outer layout.
        return timeLimitGoods.size() > 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (timeLimitGoods.size() == 0) {
            return;
        }
        // The bound holder is cached and reused on later binds; the "more" click is wired
        // once per holder.
        if (this.holder != holder) {
            //缓存holder
            this.holder = (VerticalViewHolder) holder;
            this.holder.mIvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be unset, in which case a click does nothing.
                    if (moreListener != null) {
                        moreListener.onMoreClick();
                    }
                }
            });
        }

        // The inner grid, its spacing and its adapter are set up once per grid, so repeated binds do
        // not stack decorations.
        if (recyclerView != this.holder.mRecyclerView) {
            recyclerView = this.holder.mRecyclerView;
            // Two columns, laid out vertically.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            this.holder.mRecyclerView.setLayoutManager(layoutManager);
            //添加间距
            final int spacing = (int) context.getResources().getDimension(R.dimen.d_8);
            this.holder.mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Every side of each item gets the spacing, so two neighbouring items sit
                    // twice the spacing apart, while items at the grid edge sit one spacing from
                    // it.
                    outRect.set(spacing, spacing, spacing, spacing);
                }
            });

            adapter = new AuctionCountDownListAdapter(context);
            if (!showAll) {
                adapter.setItems(getPreviewItems());
            } else {
                adapter.setItems(timeLimitGoods);
                this.holder.mRlMore.setVisibility(View.GONE);
            }
            recyclerView.setAdapter(adapter);
        } else {
            // This branch runs for the same grid as before and reuses its adapter, so the items
            // are replaced and notifyDataSetChanged redraws them; the first branch needs no notify
            // because setAdapter makes the grid load the items.
            if (!showAll) {

                adapter.setItems(getPreviewItems());
            } else {
                this.holder.mRlMore.setVisibility(View.GONE);
                adapter.setItems(timeLimitGoods);
            }
            adapter.notifyDataSetChanged();
        }
    }

    class VerticalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.items_vertical_scroll_recyclerview)
        RecyclerView mRecyclerView;
        @BindView(R.id.items_vertical_scroll_rlMore)
        RelativeLayout mRlMore;
        @BindView(R.id.items_vertical_scroll_ivMore)
        ImageView mIvMore;

        public VerticalViewHolder(View view) {
            super(view);
            // Fills the three fields; the returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }

    }
}
