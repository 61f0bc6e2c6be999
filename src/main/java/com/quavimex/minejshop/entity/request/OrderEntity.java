/*
 * A reply envelope for creating an order, with a client message, a numeric code, an internal
 * message and one DataBean. The DataBean holds the new order's id.
 */
package com.quavimex.minejshop.entity.request;

/**
 * Reply of store_made_order: the new order.
 */
public class OrderEntity {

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
         * The order id is kept as a String, so it can be passed on as sent without number
         * conversion.
         */
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
