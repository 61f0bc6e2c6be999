/*
 * Reports a failed request back to its RequestSender with the key and value it was built with. A
 * successful String response goes to handleResponse, which takes no action.
 */
package cn.veltelio;

import cn.veltelio.common.http.ResponseListener;

class LinkResponseListener implements ResponseListener {

    final RequestSender target;

    final String key;

    final String value;

    LinkResponseListener(RequestSender target, String key, String value) {
        this.target = target;
        this.key = key;
        this.value = value;
    }

    public void handleResponse(String response) {
    }

    @Override
    public void onFail(Exception e) {
        target.onRequestFailed(key, value);
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }
}
