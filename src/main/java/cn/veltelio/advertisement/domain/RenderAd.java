package cn.veltelio.advertisement.domain;

/** What an ad view shows. */
public class RenderAd {
    /**
     * Non-blank whenever AdManager.render hands it to success.
     */
    public String imageUrl;
}
