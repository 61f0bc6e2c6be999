package com.vondear.rxtools;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for RxTools' RxRecyclerViewDividerTool: a gap of space pixels before the first item
 * and after each item, across the list's direction of scrolling.
 */
public class RxRecyclerViewDividerTool extends RecyclerView.ItemDecoration {
    private final int space;

    public RxRecyclerViewDividerTool(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int before = parent.getChildAdapterPosition(view) == 0 ? space : 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL)
            outRect.set(before, 0, space, 0);
        else outRect.set(0, before, 0, space);
    }
}
