/*
 * A plain region record holding an id, name, parent id and level, with plain getters and setters.
 * getPickerViewText returns the name, so picker widgets label each option with it.
 */
package com.quavimex.minejshop.entity.address;

import c.c.a.l.PickerViewData;

/**
 * One row of the region table (vn_region_pcd) as DBManager reads it; the address pickers show
 * its name.
 */
public class WhereEntity implements PickerViewData {

    private int id;
    private String name;
    private int parent_id;
    private int level;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
