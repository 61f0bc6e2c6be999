package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;

/**
 * Stand-in for vlayout's VirtualLayoutManager: a vertical GridLayoutManager whose span sizes come
 * from the LayoutHelper of each sub-adapter of its DelegateAdapter. The span count is a multiple
 * of every helper's column count and each section ends its last row, so sections start on rows
 * of their own; an item decoration puts in each helper's gaps and padding, and sticky items are
 * held at their edge (by translation) once they would scroll past it.
 */
public class VirtualLayoutManager extends GridLayoutManager {
    DelegateAdapter adapter;
    private RecyclerView recyclerView;
    private int[][] places;
    private LayoutHelper[] helpers;

    private final RecyclerView.ItemDecoration spacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) position = parent.getChildLayoutPosition(view);
            int[] p = place(position);
            if (p == null) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            LayoutHelper h = helpers[position];
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Columns share the width left by the padding and gaps; the offsets move each item
            // from its span cell onto its column.
            float column = (width - h.padLeft - h.padRight - (p[3] - 1) * h.hGap) / p[3] + h.hGap;
            float left = h.padLeft + p[0] * column;
            float right = h.padLeft + (p[0] + p[1]) * column - h.hGap;
            outRect.set(Math.round(left - p[0] * width / p[3]), p[4] == 1 ? h.padTop : h.vGap,
                    Math.round((p[0] + p[2]) * width / p[3] - right), p[5] == 1 ? h.padBottom : 0);
        }
    };

    public VirtualLayoutManager(Context context) {
        // vlayout's own manager extends a LinearLayoutManager and lets each LayoutHelper lay out
        // its range of items; here a GridLayoutManager's span lookup imitates that.
        super(context, 1);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int[] p = place(position);
                return p == null ? getSpanCount() : p[2] * getSpanCount() / p[3];
            }

            @Override
            public int getSpanIndex(int position, int spanCount) {
                int[] p = place(position);
                return p == null ? 0 : p[0] * spanCount / p[3];
            }
        });
    }

    /** Where the item at this position sits (see LayoutHelper.place), or null outside the list. */
    private int[] place(int position) {
        DelegateAdapter d = adapter;
        if (d == null || position < 0 || position >= d.getItemCount()) return null;
        if (places == null || places.length != d.getItemCount()) {
            places = new int[d.getItemCount()][];
            helpers = new LayoutHelper[places.length];
            for (int i = 0, start = 0; i < d.adapters.size(); i++) {
                int count = d.adapters.get(i).getItemCount();
                d.helpers.get(i).place(start, count, places);
                Arrays.fill(helpers, start, start + count, d.helpers.get(i));
                start += count;
            }
        }
        return places[position];
    }

    /** The delegate adapter's items changed: places and offsets are worked out again. */
    void changed() {
        places = null;
        if (recyclerView != null && !recyclerView.isComputingLayout()) recyclerView.invalidateItemDecorations();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        places = null;
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        stick(0);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // held ahead by dy, a sticky item's moved bounds stay on screen, so it is not recycled
        stick(dy);
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        stick(0);
        return scrolled;
    }

    /** Holds each sticky item at the edge it sticks to (plus ahead), drawn over the others. */
    private void stick(int ahead) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (place(position) == null || helpers[position].sticky == 0) continue;
            int shift = helpers[position].sticky > 0
                    ? Math.max(0, getPaddingTop() - getDecoratedTop(child) + ahead)
                    : Math.min(0, getHeight() - getPaddingBottom() - getDecoratedBottom(child) + ahead);
            child.setTranslationY(shift);
            child.setTranslationZ(shift == 0 ? 0 : 1);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.removeItemDecoration(spacing);
        view.addItemDecoration(spacing);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(spacing);
        recyclerView = null;
    }
}
