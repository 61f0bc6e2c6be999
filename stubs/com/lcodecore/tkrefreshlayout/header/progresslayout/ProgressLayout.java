package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for TwinklingRefreshLayout's ProgressLayout header: a spinning circle, centred, in the
 * colour given to setColorSchemeColors.
 */
public class ProgressLayout extends FrameLayout {
    private final ProgressBar progressBar;

    public ProgressLayout(Context context) {
        super(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        setPadding(0, size / 4, 0, size / 4);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setColorSchemeColors(int color) {
        // This stub takes one colour. The library's version takes several colours and cycles
        // through them.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
