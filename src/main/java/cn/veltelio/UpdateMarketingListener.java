/*
 * Callback for a marketing refresh: either success, or failed with a message.
 */
package cn.veltelio;

/** Result of ServiceConfigManager.requestMarketingUpdate. */
public interface UpdateMarketingListener {
    void success();

    void failed(String error);
}
