package cn.veltelio.common.log;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's log, under the tag "MW". */
public class DebugLog {

    private static final String TAG = "MW";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    /** Logs a JSON object indented. */
    public static void json(String json) {
        try {
            // Indented by 2 spaces; text that is not a JSON object is logged as it is.
            Log.d(TAG, new JSONObject(json).toString(2));
        } catch (JSONException e) {
            Log.d(TAG, json);
        }
    }
}
