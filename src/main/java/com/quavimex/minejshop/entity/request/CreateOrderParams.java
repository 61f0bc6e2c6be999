/*
 * Three plain fields with getters and setters. The ints read 0 and user_note reads null until set,
 * and no setter checks its input.
 */
package com.quavimex.minejshop.entity.request;

/**
 * 下单所需参数
 */

public class CreateOrderParams {

    private int is_anonym;
    private int supplier_id;
    private String user_note;

    public int getIs_anonym() {
        return is_anonym;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getUser_note() {
        return user_note;
    }

    public void setIs_anonym(int is_anonym) {
        this.is_anonym = is_anonym;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setUser_note(String user_note) {
        this.user_note = user_note;
    }
}
