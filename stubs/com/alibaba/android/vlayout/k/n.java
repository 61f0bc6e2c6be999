package com.alibaba.android.vlayout.k;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's StaggeredGridLayoutHelper, known to the code only as k.n: the
 * sub-adapter's items in the given number of lanes, here as rows of equal height. i and k set the
 * horizontal and vertical gap.
 */
public class n extends LayoutHelper {
    public n(int lanes) {
        this.lanes = Math.max(1, lanes);
    }

    public void i(int gap) {
        hGap = gap;
    }

    public void k(int gap) {
        vGap = gap;
    }
}
