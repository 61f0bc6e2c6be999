/*
 * Holds a user search result: a code, two messages and one DataBean with a user's id, nickname,
 * portrait, user type, status, is_vip flag and three int counts named fans, goods and note. Unlike
 * the list-based search entities, data here is a single object. Callers therefore read one user
 * and must null-check data first.
 */
package com.quavimex.minejshop.entity.request;

/**
 * 根据用户名搜索
 */
public class SearchRecommendBean {

    private String clientMessage;
    private int code;
    /**
     * A single DataBean rather than a list; null until setData is called.
     */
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
        private int client_user_id;
        private int fans;
        /**
         * goods and note are plain ints here, not nested objects like the goods bean in
         * ReturnDetailEntity.
         */
        private int goods;
        /**
         * An int flag that reads 0 when unset; this class gives no meaning to other values.
         */
        private int is_vip;
        private String nickname;
        private int note;
        private String portrait;
        /**
         * status and user_type are bare ints with no values defined in this class.
         */
        private int status;
        private int user_type;

        public int getClient_user_id() {
            return client_user_id;
        }

        public int getFans() {
            return fans;
        }

        public int getGoods() {
            return goods;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNote() {
            return note;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getStatus() {
            return status;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public void setGoods(int goods) {
            this.goods = goods;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNote(int note) {
            this.note = note;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }
    }
}
