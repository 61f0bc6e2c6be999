/*
 * Handles the MLink server reply for one YYBCallback. Before reporting, it reads the synthetic
 * this$0 field of an anonymous callback by reflection to reach the enclosing object, and it stops
 * quietly when that object is null or Util.isDestroy reports it destroyed. Valid JSON content is
 * passed to MLink.saveYYB together with the callback. Non-JSON content, parse errors and transport
 * failures end in callback.onFailed with the configuration context, unless the callback is null.
 */
package cn.veltelio;

import cn.veltelio.common.http.ResponseListener;
import cn.veltelio.common.log.DebugLog;
import cn.veltelio.common.util.Preconditions;
import cn.veltelio.common.util.Util;
import cn.veltelio.mlink.YYBCallback;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 MLink 后台返回的监听器
 */
class MLinkResponseListener implements ResponseListener {

    final MLink link;

    final YYBCallback callback;

    MLinkResponseListener(MLink link, YYBCallback callback) {
        this.link = link;
        this.callback = callback;
    }

    public void processLink(String content) {
        // 检测 callback 是否已经被销毁
        if (callback != null && callback.getClass().isAnonymousClass()) {
            Field field;
            try {
                field = callback.getClass().getDeclaredField("this$0");
                field.setAccessible(true);
                Object o = field.get(callback);
                if (o == null || Util.isDestroy(o)) {
                    return;
                }
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }
        }
        // After a successful save, the method returns at once. A parse error or non-JSON content
        // falls through to the shared onFailed call below, and a null callback returns first so
        // onFailed is never called on null.
        if (Preconditions.isJsonString(content)) {
            try {
                JSONObject obj = new JSONObject(content);
                link.saveYYB(obj, callback);
                return;
            } catch (JSONException ex) {
                DebugLog.e("get MLink error! message:" + ex.getMessage());
                if (callback == null) {
                    return;
                }
            }
        } else {
            DebugLog.e("mLink content is null");
            if (callback == null) {
                return;
            }
        }
        // Reached only after a parse error or non-JSON content, and only with a non-null callback.
        callback.onFailed(MWConfiguration.getContext());
    }

    @Override
    public void onFail(Exception e) {
        // Runs the same destroyed-owner check as processLink, but only when the callback is
        // non-null, so a null callback results in a log line alone.
        DebugLog.e("get MLink error! message:" + e);
        if (callback != null) {
            if (callback.getClass().isAnonymousClass()) {
                Field field;
                try {
                    field = callback.getClass().getDeclaredField("this$0");
                    field.setAccessible(true);
                    Object o = field.get(callback);
                    if (o == null || Util.isDestroy(o)) {
                        return;
                    }
                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                }
            }
            callback.onFailed(MWConfiguration.getContext());
        }
    }

    @Override
    public void onSuccess(Object response) {
        processLink((String) response);
    }
}
