/*
 * Holds a list response: status code, two messages and a List of DataBean summaries, each with
 * title, cover, address, id, begin and end times and two author-side strings. All members only
 * store and return values, and setData keeps the very list object it is given rather than a copy.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class ExhibitionDisplayEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null until setData is called, and an empty list stays empty; code iterating getData() should
     * handle both cases.
     */
    private List<DataBean> data;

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

        private String title;
        private String cover;
        private String address;
        private int art_exhibition_id;
        /**
         * begin_time and end_time are long and are stored without checking that begin_time is not
         * after end_time.
         */
        private long begin_time;
        private long end_time;
        private String cportrait;
        private String cnicakname;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Returns 0 when the id was never set, which callers cannot tell apart from a real id of
         * 0.
         */
        public int getArt_exhibition_id() {
            return art_exhibition_id;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getCportrait() {
            return cportrait;
        }

        public String getCnicakname() {
            return cnicakname;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArt_exhibition_id(int art_exhibition_id) {
            this.art_exhibition_id = art_exhibition_id;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setCportrait(String cportrait) {
            this.cportrait = cportrait;
        }

        public void setCnicakname(String cnicakname) {
            this.cnicakname = cnicakname;
        }
    }
}
