/*
 * Carries an order status, a type, a from_type and a shop price string. order_status and type
 * start at -1, from_type at 0 and shop_price at null. from_type and shop_price are set through
 * setters that return this, so they chain onto construction.
 */
package com.quavimex.minejshop.entity.event;

public class OrderRefreshSellerEvent {
    private int order_status = -1;
    private int from_type;
    private int type = -1;
    private String shop_price;

    public OrderRefreshSellerEvent(int order_status, int type) {
        setOrder_status(order_status);
        setType(type);
    }

    /**
     * Leaves type at its -1 default, so it reads -1 unless setType is called later.
     */
    public OrderRefreshSellerEvent(int order_status) {
        setOrder_status(order_status);
    }

    public int getFrom_type() {
        return from_type;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getShop_price() {
        return shop_price;
    }

    public int getType() {
        return type;
    }

    public OrderRefreshSellerEvent setFrom_type(int from_type) {
        this.from_type = from_type;
        return this;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public OrderRefreshSellerEvent setShop_price(String shop_price) {
        this.shop_price = shop_price;
        return this;
    }

    public void setType(int type) {
        this.type = type;
    }
}
