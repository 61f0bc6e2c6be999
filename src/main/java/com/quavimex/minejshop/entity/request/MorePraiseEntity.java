/*
 * Holds a reply whose data is a list of DataBean records, each with a user id, an int follow
 * value, two name strings, a portrait string and a user type. Every field has a getter and setter
 * that store and return values unchanged with no checks.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class MorePraiseEntity {

    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * Null until set; getData returns this same list reference, so edits through it change this
     * object.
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
     * Neither this class nor its outer class implements Serializable, so Java serialization of
     * either throws NotSerializableException at runtime.
     */
    public static class DataBean {

        private int client_user_id;
        /**
         * Stored as an int, not a boolean, so setFollow accepts any number and an unset row reads
         * 0.
         */
        private int follow;
        private String name;
        private String nickname;
        private String portrait;
        private int user_type;

        public int getClient_user_id() {
            return client_user_id;
        }

        public int getFollow() {
            return follow;
        }

        public String getName() {
            return name;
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

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setName(String name) {
            this.name = name;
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
