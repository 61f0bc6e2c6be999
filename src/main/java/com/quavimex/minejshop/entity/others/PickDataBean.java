package com.quavimex.minejshop.entity.others;

/**
 * An option of a picker: its text and value.
 */
public class PickDataBean {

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
}
