package com.quavimex.minejshop.entity.others;

import c.c.a.l.PickerViewData;

/**
 * An option of a picker: its text, which the picker shows, and value.
 */
public class PickDataBean implements PickerViewData {

    private String text;
    private int value;

    public PickDataBean(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
