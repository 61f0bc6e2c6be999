/*
 * Holds a balance payment result for one order: a code, clientMessage and internalMessage envelope
 * around one DataBean with an int order_id and a String acture_amount. Both classes implement
 * Serializable so the whole result can go through Java serialization. Neither declares a
 * serialVersionUID, so the computed default changes when fields change and older serialized forms
 * no longer read back.
 */
package com.quavimex.minejshop.entity.request;

import java.io.Serializable;

public class BalancePaymentEntity implements Serializable {

    private String clientMessage;
    private int code;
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

    public static class DataBean implements Serializable {

        private String acture_amount;
        private int order_id;

        public String getActure_amount() {
            return acture_amount;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setActure_amount(String acture_amount) {
            this.acture_amount = acture_amount;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        /**
         * Prints both fields and quotes the amount; for order_id 7 and acture_amount 3.50 it gives
         * DataBean{order_id=7, acture_amount='3.50'}, and a null amount prints as 'null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "order_id=" + order_id +
                    ", acture_amount='" + acture_amount + '\'' +
                    '}';
        }
    }
}
