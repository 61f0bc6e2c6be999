package cn.veltelio.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** App and install information sent with the SDK's requests. */
public class DeviceInfoUtils {

    /** Marks that this install has reported its first tag. */
    public static void setFirstTag() {
        // Stored as the string "1" in "mw_sp".
        SPHelper.create().put("first_tag", "1");
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns "" when the package is not found; versionName itself may still be null.
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
