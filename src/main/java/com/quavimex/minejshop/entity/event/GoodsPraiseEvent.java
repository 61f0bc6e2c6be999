/*
 * Carries a goods id together with praise and number values; the constructor stores all three
 * through their setters, and the public setters let a receiver change them later.
 */
package com.quavimex.minejshop.entity.event;

public class GoodsPraiseEvent {
    private int goods_id;
    private int praise;
    private int number;

    /**
     * The arguments come in the order goods_id, praise, number.
     */
    public GoodsPraiseEvent(int goods_id, int praise, int number) {
        setGoods_id(goods_id);
        setPraise(praise);
        setNumber(number);
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getNumber() {
        return number;
    }

    public int getPraise() {
        return praise;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }
}
