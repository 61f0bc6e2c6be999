/*
 * Parses the body string of a marketing reply into a MarketingResponse, stores it through
 * ServiceConfigManager and signals the optional UpdateMarketingListener. Any parse problem is
 * routed through onFail, so a listener hears either success or failed.
 */
package cn.veltelio;

import cn.veltelio.common.domain.response.MarketingResponse;
import cn.veltelio.common.http.ResponseListener;
import cn.veltelio.common.util.JSONUtils;

/** Saves the marketing content the server returns for a window key and tells the listener. */
class MarketingResponseListener implements ResponseListener {

    final String windowKey;

    final UpdateMarketingListener listener;

    MarketingResponseListener(String windowKey, UpdateMarketingListener listener) {
        this.windowKey = windowKey;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response) {
        MarketingResponse marketing;
        try {
            // Malformed JSON throws a Gson RuntimeException and a non-String reply throws a
            // ClassCastException; both become failures.
            marketing = JSONUtils.jsonStringToObject((String) response, MarketingResponse.class);
        } catch (RuntimeException e) {
            onFail(e);
            return;
        }
        // Gson returns null for an empty body, which HttpFactory delivers as "" when the reply had
        // none.
        if (marketing == null) {
            onFail(new IllegalStateException("empty marketing reply for " + windowKey));
            return;
        }
        ServiceConfigManager.saveMarketingResponse(marketing);
        if (listener != null) {
            listener.success();
        }
    }

    @Override
    public void onFail(Exception e) {
        if (listener != null) {
            listener.failed("marketing update for " + windowKey + " failed: " + e.getMessage());
        }
    }
}
