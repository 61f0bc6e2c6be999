package cn.veltelio.common.domain.trackEvent;

import cn.veltelio.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

/** A tracked event: a action, l window key, p mLink params, pp the mLink's app id. */
public class AbaEvent {
    public String a;
    public String l;
    public String p;
    public String pp;

    /** Sends the event; one that fails is kept by the sender. */
    public void saveAndSend() {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key put with null, so unset fields are left out. t is also
            // RequestSender's storage key.
            json.put("a", a).put("l", l).put("p", p).put("pp", pp).put("t", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        RequestSender.getInstance().sendEvent(json);
    }
}
