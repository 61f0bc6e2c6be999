/*
 * Carries one pay_type int, which stays 0 until setPay_type is called.
 */
package com.quavimex.minejshop.entity.event;

public class BuyVipEvent {
    private int pay_type;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
