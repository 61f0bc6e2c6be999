/*
 * Holds a response with a code, two message strings and a list of user entries, each giving an id,
 * nickname, portrait, user type and an attention flag. Getters hand back the stored references
 * directly, so a caller that edits the returned list edits this object's state too. Nothing is
 * validated or defaulted beyond Java's own zero and null.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

/**
 * 推荐的用户
 */
public class RecommentUserEntity {

    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * Null, not an empty list, when never set; iterate only after a null check.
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

    public static class DataBean {
        private int client_user_id;
        /**
         * Stored as an int rather than a boolean, so the caller decides which values count as
         * true; an unset entry reads 0.
         */
        private int is_attention;
        private String nickname;
        private String portrait;
        private int user_type;

        public int getClient_user_id() {
            return client_user_id;
        }

        public int getIs_attention() {
            return is_attention;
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

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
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
