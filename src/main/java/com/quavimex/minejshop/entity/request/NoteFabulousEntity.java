/*
 * Holds a reply whose data is a list of DataBean records, each with images, content, id, title,
 * cover and a type number. Accessors store and return values unchanged, and neither class
 * implements Serializable.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class NoteFabulousEntity {

    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * Null until setData runs; the getter returns this same list, so changes made through it are
     * shared with this object.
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

        /**
         * One String, not a list, and nothing here splits or checks it.
         */
        private String images;
        private String note_content;
        private int note_id;
        private String note_title;
        private String notes_cover;
        /**
         * An int with no constants here, so setType accepts any value and an unset row reads 0.
         */
        private int type;

        public String getImages() {
            return images;
        }

        public String getNote_content() {
            return note_content;
        }

        public int getNote_id() {
            return note_id;
        }

        public String getNote_title() {
            return note_title;
        }

        public String getNotes_cover() {
            return notes_cover;
        }

        public int getType() {
            return type;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setNote_content(String note_content) {
            this.note_content = note_content;
        }

        public void setNote_id(int note_id) {
            this.note_id = note_id;
        }

        public void setNote_title(String note_title) {
            this.note_title = note_title;
        }

        public void setNotes_cover(String notes_cover) {
            this.notes_cover = notes_cover;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
