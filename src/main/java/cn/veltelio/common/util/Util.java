package cn.veltelio.common.util;

import android.app.Activity;
import android.app.Dialog;

import cn.veltelio.MWConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    /** The progress dialog shown while share data is prepared. */
    public static Dialog dialog;

    public static String getMWAppId() {
        return MWConfiguration.getAppId();
    }

    /** True when the owner of a callback is a finished or destroyed Activity. */
    public static boolean isDestroy(Object owner) {
        // Anything that is not an Activity counts as alive; isDestroyed needs API 17.
        return owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed());
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so no dialog is kept after this.
        dialog = null;
    }

    /** Body of a marketing request: app key, package name and the window key. */
    public static JSONObject getMarketingJson(String windowKey) {
        JSONObject json = new JSONObject();
        try {
            // Literal names with string values cannot make put throw.
            json.put("ak", getMWAppId());
            json.put("pn", DeviceInfoUtils.getPackageName(MWConfiguration.getContext()));
            json.put("windowKey", windowKey);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
