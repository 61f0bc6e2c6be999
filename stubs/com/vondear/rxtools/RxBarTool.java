package com.vondear.rxtools;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Stand-in for RxTools' RxBarTool: status bar colour and dark status-bar icons.
 */
public class RxBarTool {
    /** colorId is a colour resource. */
    public static void setStatusBarColor(Activity activity, int colorId) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
    }

    public static void StatusBarLightMode(Activity activity) {
        StatusBarLightMode(activity, 3);
    }

    /**
     * type 1 and 2 are the MIUI and Flyme window flags, which stock Android does not have, so they
     * change nothing; 3 is Android's own light status bar (Android 6 and later).
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
