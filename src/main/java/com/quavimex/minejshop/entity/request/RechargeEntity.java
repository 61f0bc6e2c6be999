/*
 * Holds a recharge response whose data carries a recharge_id and an order_sn, both as text, next
 * to the usual code and message fields.
 */
package com.quavimex.minejshop.entity.request;

public class RechargeEntity {

    private String clientMessage;
    private int code;
    /**
     * Null until setData runs; getData does not create a default.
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
         * Kept as String rather than a number, so callers compare or forward it as text with no
         * numeric conversion.
         */
        private String recharge_id;
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getRecharge_id() {
            return recharge_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setRecharge_id(String recharge_id) {
            this.recharge_id = recharge_id;
        }
    }
}
