/*
 * Holds a banner list response: a code, clientMessage and internalMessage envelope around a list
 * of DataBean entries, each with a title, a cover, a url, a create time and content. Every member
 * is a plain getter or setter with no checks.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class BannerEntity {

    private String clientMessage;
    private int code;
    /**
     * Null until set; callers must handle both null and an empty list.
     */
    private List<DataBean> data;
    private String internalMessage;

    public String getClientMessage() {
        return clientMessage;
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public static class DataBean {

        private String advertise_title;
        /**
         * Declared as Object, so a value of any shape fits; callers must check its runtime type
         * before casting, since a wrong cast throws ClassCastException.
         */
        private Object content;
        private String cover;
        /**
         * Primitive long, so an absent time reads 0 rather than null.
         */
        private long create_time;
        private String url;

        public String getAdvertise_title() {
            return advertise_title;
        }

        public Object getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getUrl() {
            return url;
        }

        public void setAdvertise_title(String advertise_title) {
            this.advertise_title = advertise_title;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
