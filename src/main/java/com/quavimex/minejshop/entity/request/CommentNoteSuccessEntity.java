/*
 * Holds a single note-comment response: the code and two messages plus one DataBean with the
 * comment's ids, text, counts, author fields and create_time. Every accessor is a plain get or set
 * with no checks, so unset primitive fields read 0 and unset String fields read null.
 */
package com.quavimex.minejshop.entity.request;

public class CommentNoteSuccessEntity {

    private String clientMessage;
    private int code;
    private DataBean data;
    private String internalMessage;

    public String getClientMessage() {
        return clientMessage;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public static class DataBean {

        private String note_comment_id;
        private String note_id;
        /**
         * children_comment_content is a String here, whereas CommentToGoodsEntity declares the
         * same name as Object, so code shared by the two cannot assume one type.
         */
        private String children_comment_content;
        /**
         * children_comment_count and comment_praise are ints, so an unset count is
         * indistinguishable from 0.
         */
        private int children_comment_count;
        private int comment_praise;
        /**
         * client_user_id is an int, while note_comment_id and note_id are Strings. Comparing it
         * with them needs a conversion such as String.valueOf, and an int cannot exceed
         * 2,147,483,647.
         */
        private int client_user_id;
        private String comment_desc;
        private String cnicakname;
        private String cportrait;
        private int cusertype;
        /**
         * create_time is a long, unlike the int create_time in CommentRedpackRecordBean, so it
         * holds values above 2,147,483,647 without overflow.
         */
        private long create_time;

        public String getNote_comment_id() {
            return note_comment_id;
        }

        public String getNote_id() {
            return note_id;
        }

        public String getChildren_comment_content() {
            return children_comment_content;
        }

        public int getChildren_comment_count() {
            return children_comment_count;
        }

        public int getComment_praise() {
            return comment_praise;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public String getComment_desc() {
            return comment_desc;
        }

        public String getCnicakname() {
            return cnicakname;
        }

        public String getCportrait() {
            return cportrait;
        }

        public int getCusertype() {
            return cusertype;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setNote_comment_id(String note_comment_id) {
            this.note_comment_id = note_comment_id;
        }

        public void setNote_id(String note_id) {
            this.note_id = note_id;
        }

        public void setChildren_comment_content(String children_comment_content) {
            this.children_comment_content = children_comment_content;
        }

        public void setChildren_comment_count(int children_comment_count) {
            this.children_comment_count = children_comment_count;
        }

        public void setComment_praise(int comment_praise) {
            this.comment_praise = comment_praise;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setComment_desc(String comment_desc) {
            this.comment_desc = comment_desc;
        }

        public void setCnicakname(String cnicakname) {
            this.cnicakname = cnicakname;
        }

        public void setCportrait(String cportrait) {
            this.cportrait = cportrait;
        }

        public void setCusertype(int cusertype) {
            this.cusertype = cusertype;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
