package cn.veltelio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.veltelio.common.log.DebugLog;
import cn.veltelio.common.util.Preconditions;
import cn.veltelio.common.util.SPHelper;
import cn.veltelio.mlink.YYBCallback;

import org.json.JSONObject;

/** Deferred deep links (mLink): keeps the link found for this install and returns to the app it came from. */
public class MLink {

    private static MLink instance;

    private boolean floatViewEnable = true;

    private MLink() {
    }

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink();
        }
        return instance;
    }

    public void setFloatViewEnable(boolean enable) {
        floatViewEnable = enable;
    }

    /** Saves the link (pp its app id, p its params, l its window key, dt the way back) and tells the callback. */
    public void saveYYB(JSONObject link, YYBCallback callback) {
        // link must not be null.
        SPHelper sp = SPHelper.create();
        // optString gives "" for an absent key, so a link without it overwrites the saved value
        // with "".
        sp.put("mlink_pp", link.optString("pp"));
        sp.put("mlink_p", link.optString("p"));
        sp.put("mlink_l", link.optString("l"));
        sp.put("mlink_dt", link.optString("dt"));
        // The callback is optional.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Opens the deep link dt of the app the user came from. */
    public void returnOriginApp(Activity activity, String dt) {
        // A blank dt does nothing.
        if (!Preconditions.isNotBlank(dt)) {
            return;
        }
        try {
            // Started from an Activity, so no NEW_TASK flag is needed here.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dt)));
        } catch (ActivityNotFoundException e) {
            DebugLog.e("no app for " + dt);
        }
    }
}
