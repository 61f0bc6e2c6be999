package com.vondear.rxtools;

import android.content.res.Resources;

/**
 * Stand-in for RxTools' RxImageTool: dp/px conversion with the display density of the context
 * given to RxTool.init (the system's before that).
 */
public class RxImageTool {
    private static float density() {
        Resources res = RxTool.context != null ? RxTool.context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / density() + 0.5f);
    }
}
