package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's GridLayoutHelper (the code also named it k.g_2, its SpanSizeLookup
 * g_2.b_2): the sub-adapter's items in rows of the given number of columns. h and j set the
 * vertical and horizontal gap, a(boolean) whether an unfilled last row is spread over the width
 * (on by default); the lookup gets positions in the whole list.
 */
public class GridLayoutHelper extends LayoutHelper {
    private SpanSizeLookup spanSizeLookup;

    public GridLayoutHelper(int spanCount) {
        lanes = Math.max(1, spanCount);
        expand = true;
    }

    public void h(int gap) {
        vGap = gap;
    }

    public void j(int gap) {
        hGap = gap;
    }

    public void a(boolean autoExpand) {
        expand = autoExpand;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    @Override
    protected int span(int position) {
        return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
    }

    public static abstract class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
