package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's LinearLayoutHelper (the code also named it k.i_2): the sub-adapter's
 * items one under another, each the full width.
 */
public class LinearLayoutHelper extends LayoutHelper {
}
