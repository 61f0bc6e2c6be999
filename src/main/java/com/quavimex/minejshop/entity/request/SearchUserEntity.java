/*
 * Holds one user-search reply: a result code, two message strings and a list of DataBean rows,
 * each row one user's id, nickname, portrait path, type and several counts. Field names match the
 * JSON keys of the sample reply, so a JSON mapper that matches by name can fill the object without
 * renaming. The class only stores values and validates or derives nothing, so callers check code
 * and the messages before they walk data.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class SearchUserEntity {
    /**
     * code :
     * clientMessage :
     * internalMessage :
     * data : [{"client_user_id":1,"nickname":"","portrait":"Uploads/Consignor/5c7178d9d4538.jpg","user_type":1,"my_notes":3,"artwork_count":0,"togeter":0,"attention_fans":0}]
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null when the reply has no data key, and an empty list when it sends an empty array, so
     * callers check for both before indexing.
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
     * One matched user per entry. The int fields default to 0 when a key is absent, so a real
     * count of 0 looks the same as a missing key.
     */
    public static class DataBean {
        /**
         * client_user_id : 1
         * nickname :
         * portrait : Uploads/Consignor/5c7178d9d4538.jpg
         * user_type : 1
         * my_notes : 3
         * artwork_count : 0
         * togeter : 0
         * attention_fans : 0
         */

        private int client_user_id;
        private String nickname;
        /**
         * Holds a relative path like the sample's Uploads/Consignor/… value, with no scheme or
         * host.
         */
        private String portrait;
        private int user_type;
        private int my_notes;
        private int artwork_count;
        private int togeter;
        private int attention_fans;

        public int getArtwork_count() {
            return artwork_count;
        }

        public int getAttention_fans() {
            return attention_fans;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public int getMy_notes() {
            return my_notes;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getTogeter() {
            return togeter;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setArtwork_count(int artwork_count) {
            this.artwork_count = artwork_count;
        }

        public void setAttention_fans(int attention_fans) {
            this.attention_fans = attention_fans;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setMy_notes(int my_notes) {
            this.my_notes = my_notes;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setTogeter(int togeter) {
            this.togeter = togeter;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }
    }
}
