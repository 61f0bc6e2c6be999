/*
 * Holds a topic search result: a code, two messages and a list of topic entries. Each entry has an
 * id, title, content, cover, user id, status, and fans and notes counts. Both the outer class and
 * DataBean implement Serializable, so a whole result or a single entry can go through Java
 * serialization. No accessor converts or checks values.
 */
package com.quavimex.minejshop.entity.request;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索话题
 */
public class SearchTopicEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and a field
     * change makes earlier serialized forms fail to deserialize.
     */
    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * The list object must itself be serializable at runtime, as ArrayList is, or writing this
     * entity throws NotSerializableException.
     */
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

    /**
     * Must stay Serializable because the outer list holds it; without it, serializing a result
     * with entries fails.
     */
    public static class DataBean implements Serializable {
        private int client_user_id;
        private String cover;
        /**
         * fans_count and notes_count are ints that read 0 when unset.
         */
        private int fans_count;
        private int notes_count;
        private int status;
        private String topic_content;
        private int topic_id;
        private String topic_title;

        public int getClient_user_id() {
            return client_user_id;
        }

        public String getCover() {
            return cover;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getNotes_count() {
            return notes_count;
        }

        public int getStatus() {
            return status;
        }

        public String getTopic_content() {
            return topic_content;
        }

        public int getTopic_id() {
            return topic_id;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public void setNotes_count(int notes_count) {
            this.notes_count = notes_count;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTopic_content(String topic_content) {
            this.topic_content = topic_content;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }
    }
}
