/*
 * Carries a cancellation result: a code, two messages and a DataBean with an order id and an
 * integer order status. Getters and setters pass values through unchanged.
 */
package com.quavimex.minejshop.entity.request;

/**
 * 取消订单返回结果
 */
public class RevokeOrderEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getClientMessage() {
        return clientMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The order id is a String, not a number, so compare it with equals rather than ==.
         */
        private String order_id;
        /**
         * An int that reads 0 when unset; this class defines no meaning for its values.
         */
        private int order_status;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }
    }
}
