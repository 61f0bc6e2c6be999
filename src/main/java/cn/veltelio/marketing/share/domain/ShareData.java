package cn.veltelio.marketing.share.domain;

/** What is shared: title, text and link. */
public class ShareData {
    /**
     * Any field may be null; prepareShareData fills text from url.
     */
    public String title;
    public String text;
    public String url;
}
