/*
 * Carries an order status and a refund status; with no constructor that takes values, both read 0
 * until their setters are called.
 */
package com.quavimex.minejshop.entity.event;

public class OrderRefundEvent {
    private int order_status;
    private int refund_status;

    public int getOrder_status() {
        return order_status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }
}
