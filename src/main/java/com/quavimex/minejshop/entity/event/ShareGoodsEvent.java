/*
 * Holds one goods id, passed to the constructor and stored through setGoods_id.
 */
package com.quavimex.minejshop.entity.event;

public class ShareGoodsEvent {

    private int goods_id;

    public ShareGoodsEvent(int goods_id) {
        setGoods_id(goods_id);
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }
}
