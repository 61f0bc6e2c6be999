/*
 * Holds a reply whose data is a list of DataBean records, each with text, cover, ids and numbers
 * plus one boolean selection flag. Each DataBean carries its own flag, so selecting one row leaves
 * the others unchanged. Accessors store and return values unchanged, and neither class implements
 * Serializable.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class NoteManageEntity {

    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * Null until setData runs; the getter hands back this same list, so flags toggled on its rows
     * stay on this object.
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

        private String images;
        /**
         * An int, not a boolean, so readers compare numbers and an unset row reads 0.
         */
        private int is_share_money;
        private String note_content;
        private int note_id;
        private String note_title;
        private String notes_cover;
        private int type;
        /**
         * The only field with an explicit start value, so every new DataBean begins unchecked. Its
         * accessors isChecked and setChecked follow the boolean bean pattern, so bean-style tools
         * see a property named checked, not isChecked.
         */
        private boolean isChecked = false;

        public String getImages() {
            return images;
        }

        public int getIs_share_money() {
            return is_share_money;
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

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setIs_share_money(int is_share_money) {
            this.is_share_money = is_share_money;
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
