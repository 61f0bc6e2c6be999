/*
 * Result of AdManager.render: an image to show, or the reason why not.
 */
package cn.veltelio.advertisement.domain;

public interface AdRenderListener {
    void success(RenderAd renderAd);

    void failed(String error);
}
