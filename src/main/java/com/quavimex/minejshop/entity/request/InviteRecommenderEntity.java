/*
 * Models a response whose data is a list of users, each with an id, nickname, portrait string,
 * type, a my_notes value and an artwork count. The outer class holds the status code and the two
 * message strings. DataBean fields map one to one onto the keys of the sample JSON. Nothing here
 * checks or converts values, so an omitted number reads 0 and an omitted string reads null.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class InviteRecommenderEntity {
    /**
     * clientMessage : string
     * code : 0
     * data : [{"client_user_id":0,"nickname":"string","portrait":"string","user_type":0,"my_notes":0,"artwork_count":0}]
     * internalMessage : string
     */

    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * Null until filled; the same list reference is returned by getData() with no copy, so edits
     * through it change this response.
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

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public void setCode(int code) {
        this.code = code;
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
        /**
         * client_user_id : 0
         * nickname : string
         * portrait : string
         * user_type : 0
         * my_notes : 0
         * artwork_count : 0
         */

        private int client_user_id;
        private String nickname;
        private String portrait;
        /**
         * user_type and my_notes are plain ints taken as delivered; this class gives no meaning to
         * their values.
         */
        private int user_type;
        private int my_notes;
        /**
         * artwork_count is an int like the others and is not checked against anything, so a
         * missing value reads 0.
         */
        private int artwork_count;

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

        public int getMy_notes() {
            return my_notes;
        }

        public int getArtwork_count() {
            return artwork_count;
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

        public void setMy_notes(int my_notes) {
            this.my_notes = my_notes;
        }

        public void setArtwork_count(int artwork_count) {
            this.artwork_count = artwork_count;
        }
    }
}
