/*
 * A reply envelope with a client message, a numeric code, an internal message and one DataBean.
 * The DataBean carries the link string to share.
 */
package com.quavimex.minejshop.entity.request;

/**
 * Reply of discover_joint_link: the link to share.
 */
public class ShareLinkEntity {

    private String clientMessage;
    private int code;
    private DataBean data;
    private String internalMessage;

    public String getClientMessage() {
        return clientMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public static class DataBean {

        /**
         * Null when the reply has no data or no link field, so callers should check it before
         * sharing.
         */
        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
