/*
 * A reply envelope for cancelling an order, with a client message, a numeric code, an internal
 * message and one DataBean. The DataBean holds the order's pay status after the cancel.
 */
package com.quavimex.minejshop.entity.request;

/**
 * Reply of store_cancel_order.
 */
public class CancelOrderEntity {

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
         * This stays 0 if it is never set, so a missing field reads the same as a sent 0.
         */
        private int pay_status;

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }
    }
}
