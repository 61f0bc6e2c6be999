/*
 * Carries a refund status, an application type, a current refund status and a refund type. Only
 * refund_status and application_type can come through a constructor. The other two start at 0 and
 * are set afterwards, and setRefund_type returns this so it chains.
 */
package com.quavimex.minejshop.entity.event;

public class OrderReturnEvent {
    private int current_refund_status;
    private int application_type;
    private int refund_status;
    private int refund_type;

    /**
     * The arguments come in the order refund_status, then application_type.
     */
    public OrderReturnEvent(int refund_status, int application_type) {
        setApplication_type(application_type);
        setRefund_status(refund_status);
    }

    /**
     * Leaves application_type at 0.
     */
    public OrderReturnEvent(int refund_status) {
        setRefund_status(refund_status);
    }

    public int getApplication_type() {
        return application_type;
    }

    public int getCurrent_refund_status() {
        return current_refund_status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getRefund_type() {
        return refund_type;
    }

    public void setApplication_type(int application_type) {
        this.application_type = application_type;
    }

    public void setCurrent_refund_status(int current_refund_status) {
        this.current_refund_status = current_refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public OrderReturnEvent setRefund_type(int refund_type) {
        this.refund_type = refund_type;
        return this;
    }
}
