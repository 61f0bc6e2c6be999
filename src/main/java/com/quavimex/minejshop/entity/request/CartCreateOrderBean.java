/*
 * Holds an order-creation response: a code, two messages and a DataBean with a Float acture_amount
 * and a list of OrdersBean entries. Each entry carries a String order_id and order_sn. Getters
 * return fields as stored and setters replace them, with no checks.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class CartCreateOrderBean {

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

    public static class DataBean {

        /**
         * acture_amount is a boxed Float and can be null, so unboxing an unset value throws
         * NullPointerException.
         */
        private Float acture_amount;
        /**
         * orders is stored by reference, not copied, and may be null or empty. Each entry's
         * order_id and order_sn are linked only by sharing one OrdersBean.
         */
        private List<OrdersBean> orders;

        public Float getActure_amount() {
            return acture_amount;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setActure_amount(Float acture_amount) {
            this.acture_amount = acture_amount;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        public static class OrdersBean {

            private String order_id;
            private String order_sn;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }
        }
    }
}
