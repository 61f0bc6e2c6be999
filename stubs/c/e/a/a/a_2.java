package c.e.a.a;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for nukc's LoadMoreAdapter, known to the code only as a_2 (its OnLoadMoreListener k
 * and the Enabled handle f_2 that the listener gets): the wrapped adapter's items, then a footer
 * over the full width. While more can be loaded the footer is a spinner, and binding it (it came
 * into view) asks the listener for the next page, once until the list or the state changes.
 * After a failed load it asks for a tap to try again; with no more to load it is the no-more
 * view, or absent.
 */
public class a_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FOOTER = -404;
    private final RecyclerView.Adapter inner;
    private final f_2 handle = new f_2() {
    };
    View noMoreView;
    boolean showNoMore;
    k listener;
    boolean enabled = true;
    private boolean failed, asked;

    a_2(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                asked = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                asked = false;
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    void state(boolean enabled, boolean failed) {
        this.enabled = enabled;
        this.failed = failed;
        asked = false;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return enabled || showNoMore && noMoreView != null;
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < inner.getItemCount() ? inner.getItemViewType(position) : FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER) return inner.onCreateViewHolder(parent, viewType);
        FrameLayout box = new FrameLayout(parent.getContext());
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(box) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position, payloads);
            return;
        }
        FrameLayout box = (FrameLayout) holder.itemView;
        box.removeAllViews();
        box.setOnClickListener(null);
        View content = noMoreView;
        if (enabled && failed) {
            TextView text = new TextView(box.getContext());
            text.setText("加载失败，点击重试");
            int padding = (int) (12 * box.getResources().getDisplayMetrics().density);
            text.setPadding(0, padding, 0, padding);
            content = text;
            box.setOnClickListener(v -> state(true, false));
        } else if (enabled) {
            content = new ProgressBar(box.getContext());
            if (!asked && listener != null) {
                asked = true;
                box.post(() -> {
                    if (enabled && !failed) listener.a(handle);
                });
            }
        }
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        box.addView(content, new FrameLayout.LayoutParams(content == noMoreView ? FrameLayout.LayoutParams.MATCH_PARENT
                : FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < inner.getItemCount() ? lookup.getSpanSize(position) : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != FOOTER) {
            inner.onViewAttachedToWindow(holder);
        } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != FOOTER) inner.onViewRecycled(holder);
    }

    /** Asked for the next page (OnLoadMoreListener.onLoadMore). */
    public interface k {
        void a(f_2 enabled);
    }

    /** The handle the listener gets (LoadMoreAdapter.Enabled). */
    public interface f_2 {
    }
}
