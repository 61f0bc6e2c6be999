/*
 * Checks runtime permissions against the application context, which is stored instead of the
 * context passed in. anyPermissionDenied returns true as soon as one of the given permissions is
 * denied, and returns false for an empty argument list.
 */
package com.quavimex.minejshop.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 运行时权限检查类
 */
public class PermissionChecker {

    private final Context appContext;

    public PermissionChecker(Context context) {
        appContext = context.getApplicationContext();
    }

    private boolean isPermissionDenied(String permission) {
        int status = android.support.v4.content.ContextCompat.checkSelfPermission(appContext, permission);
        return status == PackageManager.PERMISSION_DENIED;
    }

    public boolean anyPermissionDenied(String... permissions) {
        for (String p : permissions) {
            if (isPermissionDenied(p)) {
                return true;
            }
        }
        return false;
    }
}
