/*
 * Holds a note search result: a code, two messages and a list of note entries. Each DataBean
 * carries the note's id, title, content, cover, images string, type and creation time. It also
 * carries client_user_id with three c-prefixed fields, counts, a praise flag, and a list of
 * TopicBean pairs linking the note to topic ids and titles. All members are unchecked getters and
 * setters, so unset ints read 0 and unset strings and lists read null.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

/**
 * 搜索笔记
 */

public class SearchNoteEntity {

    private String clientMessage;
    private int code;
    private String internalMessage;
    private List<DataBean> data;

    public String getClientMessage() {
        return clientMessage;
    }

    public int getCode() {
        return code;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The three c-prefixed fields have accessors spelled exactly like them, such as
         * getCnicakname and getCusertype.
         */
        private String cnicakname;
        private String cportrait;
        private int cusertype;
        /**
         * A single String rather than a list; this class does no splitting or parsing of it.
         */
        private String images;
        private String note_content;
        private String notes_cover;
        private int client_user_id;
        /**
         * An int, so no value beyond Integer.MAX_VALUE can be held; no conversion is applied.
         */
        private int create_time;
        /**
         * content_count and praise_count are plain ints that read 0 when unset, so a missing count
         * and a real zero look the same.
         */
        private int content_count;
        /**
         * An int flag rather than a boolean; unset reads 0.
         */
        private int is_praise;
        private int note_id;
        private String note_title;
        private int praise_count;
        /**
         * A bare int whose values are given no meaning in this class.
         */
        private int type;
        /**
         * Null when never set; each TopicBean holds just one id and title pair.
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

        public int getCreate_time() {
            return create_time;
        }

        public int getCusertype() {
            return cusertype;
        }

        public String getImages() {
            return images;
        }

        public int getIs_praise() {
            return is_praise;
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

        public List<TopicBean> getTopic() {
            return topic;
        }

        public int getType() {
            return type;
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

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setCusertype(int cusertype) {
            this.cusertype = cusertype;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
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

        public void setTopic(List<TopicBean> topic) {
            this.topic = topic;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Minimal topic reference with only id and title, far fewer fields than
         * SearchTopicEntity's DataBean.
         */
        public static class TopicBean {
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
