/*
 * Holds a list response of records keyed by comment_redpack_rec_id. Each record carries ids for
 * the comment, user, red packet and goods, plus a user_type, an int create_time, an int
 * redpack_money, a nickname and a portrait. Getters and setters pass values through untouched.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class CommentRedpackRecordBean {

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * data is stored by reference and may be null or empty, so check both before indexing; get(0)
     * on an empty list throws IndexOutOfBoundsException.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getClientMessage() {
        return clientMessage;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int comment_redpack_rec_id;
        private int comment_id;
        private int client_user_id;
        /**
         * user_type is a bare int with no range check, and it reads 0 when unset.
         */
        private int user_type;
        private int redpack_id;
        /**
         * create_time is an int here, capped at 2,147,483,647, while the comment entities in this
         * package use long. Widening this value to long is lossless, but narrowing a long back
         * needs a cast that can drop high bits.
         */
        private int create_time;
        /**
         * redpack_money is an int, so it cannot hold fractions; casting a decimal such as 1.5 into
         * it stores 1.
         */
        private int redpack_money;
        private int goods_id;
        private String nickname;
        private String portrait;

        public int getComment_redpack_rec_id() {
            return comment_redpack_rec_id;
        }

        public int getComment_id() {
            return comment_id;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getRedpack_id() {
            return redpack_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getRedpack_money() {
            return redpack_money;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setComment_redpack_rec_id(int comment_redpack_rec_id) {
            this.comment_redpack_rec_id = comment_redpack_rec_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setRedpack_id(int redpack_id) {
            this.redpack_id = redpack_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setRedpack_money(int redpack_money) {
            this.redpack_money = redpack_money;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }
}
