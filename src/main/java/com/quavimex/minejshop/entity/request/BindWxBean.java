/*
 * Holds a binding response: a code, clientMessage and internalMessage envelope around one DataBean
 * that carries a token, a user_info object of type BaseEntity.DataBean and a user_type. Every
 * member is a plain getter or setter.
 */
package com.quavimex.minejshop.entity.request;

import com.quavimex.minejshop.entity.base.BaseEntity;

public class BindWxBean {

    private String clientMessage;
    private int code;
    /**
     * Null until set; check it before reading the token or user_info.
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

        /**
         * token and user_info are references that stay null when absent, while user_type is an int
         * that reads 0, so a 0 type cannot be told apart from a missing one.
         */
        private String token;
        private BaseEntity.DataBean user_info;
        private int user_type;

        public String getToken() {
            return token;
        }

        public BaseEntity.DataBean getUser_info() {
            return user_info;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser_info(BaseEntity.DataBean user_info) {
            this.user_info = user_info;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

    }
}
