/*
 * Holds one goods id, which the constructor stores by calling setGoods_id.
 */
package com.quavimex.minejshop.entity.event;

/**
 * 描述说明：
 * nfc绑定事件
 */
public class NFCBindEvent {

    private int goods_id;

    public NFCBindEvent(int goods_id) {
        setGoods_id(goods_id);
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }
}
