/*
 * Wraps a status code, two messages and a DataBean whose only content is one int order_status; all
 * fields start at 0 or null and are stored and returned unchanged.
 */
package com.quavimex.minejshop.entity.request;

public class DeliverySuccessEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
    private DataBean data;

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
         * Defaults to 0 when never set, so a 0 read here may mean either an explicit 0 or a
         * missing value.
         */
        private int order_status;

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }
    }
}
