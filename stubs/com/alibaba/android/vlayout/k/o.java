package com.alibaba.android.vlayout.k;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's StickyLayoutHelper, known to the code only as k.o: a full-width item
 * that stays at the top of the list (stickyStart) or at its bottom once it would scroll past.
 */
public class o extends LayoutHelper {
    public o(boolean stickyStart) {
        sticky = stickyStart ? 1 : -1;
    }
}
