/*
 * Holds one topic-header reply: an int status code, two message strings and one nested DataBean
 * with the topic's text, cover, counters and author fields. Each field is a private slot behind a
 * getter and setter with no checks, so values come back exactly as they were set. Until a setter
 * runs, ints read 0 and Strings and data read null.
 */
package com.quavimex.minejshop.entity.request;

public class TopicDetailHeadEntity {

    /**
     * code : 0
     * clientMessage :
     * internalMessage :
     * data : {"topic_id":1,"topic_title":"话题","topic_content":"话题内容","cnicakname":"署名","status":0,"cportrait":"属性","client_user_id":1,"together_person":0,"together_topic":0,"cover":"http://...","fans_count":0,"notes_count":0,"user_type":1}
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * A single object, not a list, so one reply carries one topic. It is null until setData runs,
     * so check it before calling any DataBean getter.
     */
    private DataBean data;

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

    /**
     * Static nested class, so it can be created without an outer TopicDetailHeadEntity instance.
     * Its thirteen fields carry the sample's key names verbatim, so renaming one breaks any
     * mapping done by name.
     */
    public static class DataBean {
        /**
         * topic_id : 1
         * topic_title : 话题
         * topic_content : 话题内容
         * cnicakname : 署名
         * status : 0
         * cportrait : 属性
         * client_user_id : 1
         * together_person : 0
         * together_topic : 0
         * cover : http://...
         * fans_count : 0
         * notes_count : 0
         * user_type : 1
         */

        private int topic_id;
        /**
         * The text fields are Strings and stay null when never set, while the int fields below
         * fall back to 0.
         */
        private String topic_title;
        private String topic_content;
        private String cnicakname;
        /**
         * status is a raw int with no named constants here. The sample value 0 is also what an
         * unset field holds, so the two cases look the same.
         */
        private int status;
        private String cportrait;
        /**
         * An id of 0 can mean the sample's zero case or a value that was never set; the class
         * keeps no flag to tell them apart.
         */
        private int client_user_id;
        private int together_person;
        private int together_topic;
        /**
         * cover holds the URL text as given; nothing here checks its format or fetches it.
         */
        private String cover;
        /**
         * fans_count and notes_count are stored as given; nothing here keeps them non-negative or
         * in step with any list.
         */
        private int fans_count;
        private int notes_count;
        private int user_type;

        public int getClient_user_id() {
            return client_user_id;
        }

        public String getCnicakname() {
            return cnicakname;
        }

        public String getCover() {
            return cover;
        }

        public String getCportrait() {
            return cportrait;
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

        public int getTogether_person() {
            return together_person;
        }

        public int getTogether_topic() {
            return together_topic;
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

        public int getUser_type() {
            return user_type;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setCnicakname(String cnicakname) {
            this.cnicakname = cnicakname;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCportrait(String cportrait) {
            this.cportrait = cportrait;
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

        public void setTogether_person(int together_person) {
            this.together_person = together_person;
        }

        public void setTogether_topic(int together_topic) {
            this.together_topic = together_topic;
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

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }
    }
}
