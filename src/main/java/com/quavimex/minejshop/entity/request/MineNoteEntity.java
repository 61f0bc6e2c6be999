/*
 * Holds an int code, two message strings and a list of DataBean rows, each a flat set of user
 * fields, a title, an images string and two counts. Getters and setters only store and return
 * values; the list is kept by reference, and unset fields read 0 or null.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class MineNoteEntity {

    private String clientMessage;
    private int code;
    private String internalMessage;
    private List<DataBean> data;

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

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int client_user_id;
        private String cnicakname;
        private int content_count;
        private String cportrait;
        /**
         * cusertype has no underscore, unlike cuser_type in MineFansEntity, so the two are not
         * interchangeable by name.
         */
        private int cusertype;
        /**
         * images is one String, not a list; any splitting into several entries is left to callers,
         * and nothing here defines a separator.
         */
        private String images;
        private String note_title;
        /**
         * content_count and praise_count are independent int counters with no checks, defaulting
         * to 0.
         */
        private int praise_count;

        public int getClient_user_id() {
            return client_user_id;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public String getCnicakname() {
            return cnicakname;
        }

        public void setCnicakname(String cnicakname) {
            this.cnicakname = cnicakname;
        }

        public int getContent_count() {
            return content_count;
        }

        public void setContent_count(int content_count) {
            this.content_count = content_count;
        }

        public String getCportrait() {
            return cportrait;
        }

        public void setCportrait(String cportrait) {
            this.cportrait = cportrait;
        }

        public int getCusertype() {
            return cusertype;
        }

        public void setCusertype(int cusertype) {
            this.cusertype = cusertype;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getNote_title() {
            return note_title;
        }

        public void setNote_title(String note_title) {
            this.note_title = note_title;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }
    }
}
