/*
 * Holds a reply whose data is a list of DataBean records, each a flat set of comment fields with
 * author strings, counts, int flags and a long create_time. Every field is reached by a getter and
 * setter that store and return values unchanged, with nothing keeping related fields consistent.
 * Neither class implements Serializable.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class NoteCommentEntity {

    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * Null until set; the getter returns this same list, so changes through it alter this object.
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
         * children_comment_content and children_comment_count are separate fields that nothing
         * keeps in step, so a count of 3 can sit beside null content.
         */
        private String children_comment_content;
        private int children_comment_count;
        private int client_user_id;
        /**
         * cnicakname and cportrait are Strings that stay null when absent, so display code must
         * handle a missing name or picture.
         */
        private String cnicakname;
        private String comment_desc;
        /**
         * comment_praise and is_praise are independent ints: setting is_praise leaves
         * comment_praise unchanged, so a count shown beside the flag has to be updated by the
         * caller.
         */
        private int comment_praise;
        private String cportrait;
        /**
         * A long, so it holds values beyond the int range; this class fixes no unit.
         */
        private long create_time;
        private int cusertype;
        private int is_praise;
        /**
         * note_comment_id and note_id both default to 0, so an unset id cannot be told apart from
         * an explicit 0.
         */
        private int note_comment_id;
        private int note_id;

        public String getChildren_comment_content() {
            return children_comment_content;
        }

        public int getChildren_comment_count() {
            return children_comment_count;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public String getCnicakname() {
            return cnicakname;
        }

        public String getComment_desc() {
            return comment_desc;
        }

        public int getComment_praise() {
            return comment_praise;
        }

        public String getCportrait() {
            return cportrait;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getCusertype() {
            return cusertype;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public int getNote_comment_id() {
            return note_comment_id;
        }

        public int getNote_id() {
            return note_id;
        }

        public void setChildren_comment_content(String children_comment_content) {
            this.children_comment_content = children_comment_content;
        }

        public void setChildren_comment_count(int children_comment_count) {
            this.children_comment_count = children_comment_count;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setCnicakname(String cnicakname) {
            this.cnicakname = cnicakname;
        }

        public void setComment_desc(String comment_desc) {
            this.comment_desc = comment_desc;
        }

        public void setComment_praise(int comment_praise) {
            this.comment_praise = comment_praise;
        }

        public void setCportrait(String cportrait) {
            this.cportrait = cportrait;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setCusertype(int cusertype) {
            this.cusertype = cusertype;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public void setNote_comment_id(int note_comment_id) {
            this.note_comment_id = note_comment_id;
        }

        public void setNote_id(int note_id) {
            this.note_id = note_id;
        }
    }
}
