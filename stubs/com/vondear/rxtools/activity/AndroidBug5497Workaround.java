package com.vondear.rxtools.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for RxTools' AndroidBug5497Workaround: in a full-screen activity, shrinks the content
 * to the part of the window that the soft keyboard leaves visible, and restores it when the
 * keyboard closes. Call it after setContentView.
 */
public class AndroidBug5497Workaround {
    private final View child;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        if (child != null) child.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeChild);
    }

    private void resizeChild() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow <= 0 || usableHeightNow == usableHeightPrevious) return;
        int fullHeight = child.getRootView().getHeight();
        // More than a quarter of the window hidden means the keyboard is up.
        child.getLayoutParams().height = fullHeight - usableHeightNow > fullHeight / 4 ? usableHeightNow : fullHeight;
        child.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
