/*
 * Holds a category-list reply: a result code, two message strings and a list of DataBean
 * categories, each with an id, a display name, a status number and a client user id. Field names
 * match the sample's JSON keys, and the class only stores values.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class ShopClassifyEntity {
    /**
     * code :
     * clientMessage :
     * internalMessage :
     * data : [{"cate_id":1,"cate_name":"艺术品","status":1,"client_user_id":1}]
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null when the reply has no data key, and empty for an empty array.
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
     * One category per entry. The sample shows status 1, and an absent status reads as 0, which
     * looks the same as a status that really is 0.
     */
    public static class DataBean {
        /**
         * cate_id : 1
         * cate_name : 艺术品
         * status : 1
         * client_user_id : 1
         */

        private int cate_id;
        private String cate_name;
        private int status;
        private int client_user_id;

        public int getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public int getStatus() {
            return status;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
