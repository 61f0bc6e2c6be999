/*
 * Holds a reply whose data is a list of DataBean records, each with author fields, title and
 * content text, counts, int flags, a double redpack and its own nested list of TopicBean id and
 * title pairs. The outer class, DataBean and TopicBean all implement Serializable, so the whole
 * tree can go through Java serialization when the lists it holds are serializable. All members are
 * plain getter and setter pairs that store and return values without copies or checks.
 */
package com.quavimex.minejshop.entity.request;

import java.io.Serializable;
import java.util.List;

public class NoteDisplayEntity implements Serializable{

    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * Null until set; getData returns this same list reference, so edits through it change this
     * object.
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

    /**
     * Serializable, so a single row can be serialized apart from the reply, provided its topic
     * list is serializable too.
     */
    public static class DataBean implements Serializable{

        private int client_user_id;
        private String cnicakname;
        private int content_count;
        private String cportrait;
        private long create_time;
        private int cusertype;
        /**
         * Held as one String, not a list, and nothing here splits or checks it.
         */
        private String images;
        /**
         * is_attention, is_praise and is_share_money are ints, so readers compare numbers; nothing
         * limits them to 0 and 1.
         */
        private int is_attention;
        private int is_praise;
        private int is_share_money;
        private String note_content;
        private int note_id;
        private String note_title;
        private String notes_cover;
        /**
         * Independent of is_praise; changing either leaves the other as it was.
         */
        private int praise_count;
        /**
         * A double, so values are binary floating point: adding 0.1 and 0.2 gives
         * 0.30000000000000004, not exactly 0.3, which matters if these values are summed or
         * compared.
         */
        private double redpack;
        private int type;
        /**
         * Null until setTopic runs, so a row without topics must be checked before iterating; the
         * getter returns the same list, not a copy.
         */
        private List<TopicBean> topic;

        public int getClient_user_id() {
            return client_user_id;
        }

        public String getCnicakname() {
            return cnicakname;
        }

        public int getContent_count() {
            return content_count;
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

        public String getImages() {
            return images;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public int getIs_praise() {
            return is_praise;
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

        public int getPraise_count() {
            return praise_count;
        }

        public double getRedpack() {
            return redpack;
        }

        public int getType() {
            return type;
        }

        public List<TopicBean> getTopic() {
            return topic;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setCnicakname(String cnicakname) {
            this.cnicakname = cnicakname;
        }

        public void setContent_count(int content_count) {
            this.content_count = content_count;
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

        public void setImages(String images) {
            this.images = images;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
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

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public void setRedpack(double redpack) {
            this.redpack = redpack;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTopic(List<TopicBean> topic) {
            this.topic = topic;
        }

        /**
         * One topic as an id and a title; they read 0 and null when never set.
         */
        public static class TopicBean implements Serializable{

            private int topic_id;
            private String topic_title;

            public int getTopic_id() {
                return topic_id;
            }

            public String getTopic_title() {
                return topic_title;
            }

            public void setTopic_id(int topic_id) {
                this.topic_id = topic_id;
            }

            public void setTopic_title(String topic_title) {
                this.topic_title = topic_title;
            }
        }
    }
}
