package com.vondear.rxtools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for RxTools' RxAppTool: the app's version name.
 */
public class RxAppTool {
    /** The version name from the manifest, or "" when the package is not found. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
