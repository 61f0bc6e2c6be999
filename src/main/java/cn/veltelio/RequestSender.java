/*
 * A single shared sender posts JSON bodies through HttpFactory to serverUrl followed by
 * "/event/v2". Every body is stamped with the app key and package name before sending, and each
 * result goes to a listener built with this sender.
 */
package cn.veltelio;

import android.content.Context;

import cn.veltelio.common.http.HttpFactory;
import cn.veltelio.common.http.JsonRequest;
import cn.veltelio.common.http.Request;
import cn.veltelio.common.http.ResponseListener;
import cn.veltelio.common.store.InstallTagStore;
import cn.veltelio.common.util.DeviceInfoUtils;
import cn.veltelio.common.util.SPHelper;
import cn.veltelio.common.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends events and the install tag to event/v2; an event that fails is kept in the preferences. */
public class RequestSender {

    private static final RequestSender instance = new RequestSender();

    public static RequestSender getInstance() {
        return instance;
    }

    /** Reports this install under the tag once: the tag is stored when the server accepts it. */
    public void sendInstallTag(String tag) {
        Context context = MWConfiguration.getContext();
        // A tag already in InstallTagStore stops the call before any request is made.
        if (InstallTagStore.has(context, tag)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("a", "install").put("tag", tag).put("av", DeviceInfoUtils.getAppVersionName(context));
        } catch (JSONException ignored) {
        }
        post(json, new FirstTagListener(this, tag));
    }

    public void sendEvent(JSONObject event) {
        // The key takes the event's t, or the current time if it has none; AbaEvent always sets t.
        String key = "mw_event_" + event.optLong("t", System.currentTimeMillis());
        post(event, new LinkResponseListener(this, key, event.toString()));
    }

    void onRequestFailed(String key, String value) {
        // The value is written through SPHelper into the shared "mw_sp" preferences under the
        // given key.
        SPHelper.create().put(key, value);
    }

    private void post(JSONObject body, ResponseListener listener) {
        try {
            // This adds to the caller's object, so an event's JSON text, taken in sendEvent before
            // post runs, lacks ak and pn.
            body.put("ak", Util.getMWAppId()).put("pn", DeviceInfoUtils.getPackageName(MWConfiguration.getContext()));
        } catch (JSONException ignored) {
        }
        JsonRequest request = new JsonRequest(Request.HttpMethod.POST, MWConfiguration.serverUrl + "/event/v2", listener);
        request.setBodyParams(body);
        HttpFactory.getInstance(MWConfiguration.getContext()).addToRequestQueue(request);
    }
}
