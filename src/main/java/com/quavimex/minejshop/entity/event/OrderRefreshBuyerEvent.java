/*
 * Carries an order status and a type, both set by the constructor, plus a needFreshCart flag that
 * stays false unless it is set.
 */
package com.quavimex.minejshop.entity.event;

public class OrderRefreshBuyerEvent {
    private int order_status;
    private int type;
    private boolean needFreshCart;

    public OrderRefreshBuyerEvent(int order_status, int type) {
        setOrder_status(order_status);
        setType(type);
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getType() {
        return type;
    }

    public boolean isNeedFreshCart() {
        return needFreshCart;
    }

    /**
     * Returns this so the flag chains onto construction, as in new OrderRefreshBuyerEvent(status,
     * type).setNeedFreshCart(true).
     */
    public OrderRefreshBuyerEvent setNeedFreshCart(boolean needFreshCart) {
        this.needFreshCart = needFreshCart;
        return this;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
