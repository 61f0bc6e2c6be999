/*
 * Base for order-like rows such as AllOrderBean and AfterSaleBean entries, holding order_id,
 * order_status, pay_status, a selection flag and a view type.
 */
package com.quavimex.minejshop.entity.request;

public class BaseOrderBean {
    private int order_id;
    private int order_status;
    private int pay_status;
    private boolean isSelect;

    /**
     * Starts at 0. setViewType returns this typed as BaseOrderBean, so chaining a call after it
     * loses the subclass type and needs a cast.
     */
    private int viewType = 0;

    public int getOrder_id() {
        return order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public BaseOrderBean setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}
