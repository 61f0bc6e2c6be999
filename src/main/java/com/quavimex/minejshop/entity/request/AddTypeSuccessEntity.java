/*
 * A reply envelope with a client message, a numeric code, an internal message and one DataBean.
 * The DataBean holds the created category's id and name, both kept as strings.
 */
package com.quavimex.minejshop.entity.request;

/**
 * Reply of user_create_type: the new category.
 */
public class AddTypeSuccessEntity {

    private String clientMessage;
    private int code;
    private DataBean data;
    private String internalMessage;

    public String getClientMessage() {
        return clientMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public static class DataBean {

        /**
         * The id arrives here as a String while CateEditEvent takes an int cate_id. Code passing
         * it on must convert it, and a non-numeric value would fail that conversion.
         */
        private String cate_id;
        private String cate_name;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }
    }
}
