/*
 * Holds a list reply of user summaries, where each DataBean carries an id, nickname, user type,
 * portrait URL and three counts. The list order is kept as set, and each entry is an independent
 * holder with no checks, so values such as a zero count or a null portrait reach callers
 * unchanged.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class UserSignEntity {


    /**
     * code : 0
     * clientMessage :
     * internalMessage :
     * data : [{"client_user_id":1,"nickname":"收录用户","user_type":1,"portrait":"http://xxxxx","my_notes":1,"attention_fans":0,"artwork_count":0}]
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * A null list and an empty list are separate cases; only the first needs a null check before
     * iterating.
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
     * Unlike the profile bean in UserInfoEntity, this carries only seven fields: identity plus
     * three counts.
     */
    public static class DataBean {
        /**
         * client_user_id : 1
         * nickname : 收录用户
         * user_type : 1
         * portrait : http://xxxxx
         * my_notes : 1
         * attention_fans : 0
         * artwork_count : 0
         */

        private int client_user_id;
        private String nickname;
        /**
         * user_type is a raw int; the sample holds 1.
         */
        private int user_type;
        /**
         * portrait is kept as the URL string given and stays null when unset.
         */
        private String portrait;
        /**
         * my_notes, attention_fans and artwork_count are independent ints with nothing relating
         * them; the sample gives 1, 0 and 0.
         */
        private int my_notes;
        private int attention_fans;
        private int artwork_count;

        /**
         * Like the other getters here, it returns the stored int as-is, which is 0 when never set.
         */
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

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }
    }
}
