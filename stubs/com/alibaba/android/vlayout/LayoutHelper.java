package com.alibaba.android.vlayout;

/**
 * Stand-in for vlayout's LayoutHelper (the code also named it b_2 and b): how the items of one
 * sub-adapter sit in the VirtualLayoutManager, in rows of {@code lanes} columns with gaps between
 * them and a padding around the section. d, e, c and f set the left, right, top and bottom padding.
 */
public abstract class LayoutHelper {
    protected int lanes = 1;
    protected int hGap;
    protected int vGap;
    /** Grows the items of an unfilled last row so that they fill it. */
    protected boolean expand;
    /** 1 sticks to the top, -1 to the bottom, 0 scrolls. */
    protected int sticky;
    int padLeft, padRight, padTop, padBottom;

    public void d(int left) {
        padLeft = left;
    }

    public void e(int right) {
        padRight = right;
    }

    public void c(int top) {
        padTop = top;
    }

    public void f(int bottom) {
        padBottom = bottom;
    }

    /** Columns taken by the item at this position of the whole list. */
    protected int span(int position) {
        return 1;
    }

    /**
     * Places the n items from position start into rows: out[start + j] is {column, columns,
     * columns up to the row's end, columns of its row, first row 1/0, last row 1/0}.
     */
    void place(int start, int n, int[][] out) {
        if (n == 0) return;
        int col = 0, row = 0, lastRow = 0;
        for (int j = 0; j < n; j++) {
            int s = Math.max(1, Math.min(lanes, span(start + j)));
            if (col + s > lanes) {
                int[] prev = out[start + j - 1];
                prev[2] = lanes - prev[0];
                col = 0;
                row++;
                lastRow = j;
            }
            out[start + j] = new int[]{col, s, s, lanes, row == 0 ? 1 : 0, 0};
            col += s;
        }
        int count = n - lastRow;
        boolean grow = expand && col < lanes && col == count;
        for (int j = lastRow; j < n; j++) {
            int[] p = out[start + j];
            p[5] = 1;
            if (grow) {
                p[0] = j - lastRow;
                p[3] = count;
            }
        }
        int[] last = out[start + n - 1];
        last[2] = last[3] - last[0];
    }
}
