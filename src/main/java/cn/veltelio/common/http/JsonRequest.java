package cn.veltelio.common.http;

import org.json.JSONObject;

/** A request whose body is a JSON object; the listener gets the response body as a String. */
public class JsonRequest extends Request {

    private JSONObject bodyParams;

    public JsonRequest(HttpMethod method, String url, ResponseListener listener) {
        super(method, url, listener);
    }

    public void setBodyParams(JSONObject bodyParams) {
        this.bodyParams = bodyParams;
    }

    @Override
    String body() {
        // Read when queued, so later changes to the object are not sent; no params sends "{}".
        return bodyParams == null ? "{}" : bodyParams.toString();
    }
}
