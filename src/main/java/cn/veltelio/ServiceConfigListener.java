/*
 * Converts the body string of a config reply into a ServiceConfigResponse and hands it to the
 * manager only when its data is present; every other outcome is only logged.
 */
package cn.veltelio;

import cn.veltelio.common.domain.response.ServiceConfigResponse;
import cn.veltelio.common.http.ResponseListener;
import cn.veltelio.common.log.DebugLog;
import cn.veltelio.common.util.JSONUtils;

/** Applies the service config the server returns. */
class ServiceConfigListener implements ResponseListener {

    final ServiceConfigManager manager;

    ServiceConfigListener(ServiceConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            ServiceConfigResponse config = JSONUtils.jsonStringToObject((String) response, ServiceConfigResponse.class);
            if (config != null && config.getData() != null) {
                manager.applyServiceConfig(config);
                return;
            }
        } catch (RuntimeException e) {
            DebugLog.e("bad service config: " + e);
        }
        // Both a parse exception and a reply without data reach this line, which logs the raw
        // body.
        DebugLog.e("service config without data: " + response);
    }

    @Override
    public void onFail(Exception e) {
        DebugLog.e("get service config error! message:" + e);
    }
}
