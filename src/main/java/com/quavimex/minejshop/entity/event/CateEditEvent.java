/*
 * An immutable event carrying a category's name, numeric id and a type string. The fields are set
 * only in the constructor and read through getters; there are no setters.
 */
package com.quavimex.minejshop.entity.event;

/**
 * A goods category was added or deleted.
 */
public class CateEditEvent {

    private String cate_name;
    private String type;
    private int cate_id;

    public CateEditEvent(String cate_name, String type, int cate_id) {
        this.cate_name = cate_name;
        this.type = type;
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getType() {
        return type;
    }

    public int getCate_id() {
        return cate_id;
    }
}
