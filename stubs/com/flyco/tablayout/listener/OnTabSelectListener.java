package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's OnTabSelectListener (the code also named it d.b_2), with the
 * member names its callers override: b when another tab is tapped, a when the current tab is
 * tapped again.
 */
public interface OnTabSelectListener {
    /** The current tab was tapped again. */
    void a(int position);

    /** Another tab was tapped and is now the current one. */
    void b(int position);
}
