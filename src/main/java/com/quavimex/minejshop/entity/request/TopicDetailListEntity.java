/*
 * Holds a list reply in which each DataBean is one note, with its own counters and flags, a nested
 * ClientBean for the author and a list of TopicBean tags. A note reaches its author through
 * getClient and its topics through getTopic, so reading the nickname means going data, then
 * element, then client. Each level is a plain holder with getters and setters, so nulls and zeros
 * pass straight through. Both nested types are static, so they can be built without an enclosing
 * note.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class TopicDetailListEntity {

    /**
     * code : 0
     * clientMessage :
     * internalMessage :
     * data : [{"client_user_id":1,"client":{"client_user_id":1,"nickname":"用户昵称1","user_type":1,"portrait":"http://xxxx"},"note_id":1,"note_title":"笔记","notes_cover":"http://……","praise_count":0,"is_praise":1,"type":1,"content_count":0,"note_content":"hjhhghhghg","topic":[{"topic_id":1,"topic_title":"话题1"}],"images":"http://.  http://"}]
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * A null data and an empty list are different states here: the first needs a null check before
     * iterating, the second just gives zero notes.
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
     * client_user_id appears both here and inside ClientBean; nothing in this class keeps the two
     * values equal, so a reader should pick one source.
     */
    public static class DataBean {
        /**
         * client_user_id : 1
         * client : {"client_user_id":1,"nickname":"用户昵称1","user_type":1,"portrait":"http://xxxx"}
         * note_id : 1
         * note_title : 笔记
         * notes_cover : http://……
         * praise_count : 0
         * is_praise : 1
         * type : 1
         * content_count : 0
         * note_content : hjhhghhghg
         * topic : [{"topic_id":1,"topic_title":"话题1"}]
         * images : http://.  http://
         */

        private int client_user_id;
        /**
         * This is null when the author object is absent, so getClient().getNickname() needs a
         * guard.
         */
        private ClientBean client;
        private int note_id;
        private String note_title;
        private String notes_cover;
        private int praise_count;
        /**
         * is_praise is an int flag, not a boolean; the sample holds 1, and an unset field reads 0.
         */
        private int is_praise;
        /**
         * type is a raw int whose values are not defined here; the sample holds 1.
         */
        private int type;
        private int content_count;
        private String note_content;
        /**
         * images is a single String. The sample packs two URL-like values separated by spaces into
         * it, and nothing in this class splits them, so a caller must split the text itself to get
         * individual images.
         */
        private String images;
        /**
         * One note can carry several topics. In the sample the list holds one element, with
         * topic_id 1.
         */
        private List<TopicBean> topic;


        public ClientBean getClient() {
            return client;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public int getContent_count() {
            return content_count;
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

        public void setClient(ClientBean client) {
            this.client = client;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setContent_count(int content_count) {
            this.content_count = content_count;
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
         * The author's portrait and nickname live here rather than in the outer note fields.
         */
        public static class ClientBean {
            /**
             * client_user_id : 1
             * nickname : 用户昵称1
             * user_type : 1
             * portrait : http://xxxx
             */

            private int client_user_id;
            private String nickname;
            private int user_type;
            private String portrait;

            public int getClient_user_id() {
                return client_user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setClient_user_id(int client_user_id) {
                this.client_user_id = client_user_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }
        }

        /**
         * Holds only an id and a title; the fuller topic fields are in
         * TopicDetailHeadEntity.DataBean.
         */
        public static class TopicBean {
            /**
             * topic_id : 1
             * topic_title : 话题1
             */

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
