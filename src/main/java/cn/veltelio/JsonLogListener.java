/*
 * Prints a successful JSON response to the debug log when JSONUtils does not report it blank, and
 * ignores failures.
 */
package cn.veltelio;

import cn.veltelio.common.http.ResponseListener;
import cn.veltelio.common.log.DebugLog;
import cn.veltelio.common.util.JSONUtils;

import org.json.JSONObject;

/**
 * 打印json格式日志监听类
 */
class JsonLogListener implements ResponseListener {

    final RequestSender target;

    JsonLogListener(RequestSender target) {
        this.target = target;
    }

    public void logJson(JSONObject json) {
        if (JSONUtils.isNotBlank(json)) {
            DebugLog.json(json.toString());
        }
    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast to JSONObject, so a String or any other type throws
        // ClassCastException instead of being logged.
        logJson((JSONObject) response);
    }
}
