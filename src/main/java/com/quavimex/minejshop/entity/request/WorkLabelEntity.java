/*
 * Holds one response made of an integer status code, a client-facing message, an internal message
 * and a list of labels. Each label is a mark text with an integer mark_id, and every member is a
 * plain getter and setter with no checks.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class WorkLabelEntity {

    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * Stays null until setData is called, and getData hands back this same list object rather than
     * a copy.
     */
    private List<DataBean> data;

    public String getClientMessage() {
        return clientMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a label needs no enclosing WorkLabelEntity; the accessors keep the
     * underscore in mark_id.
     */
    public static class DataBean {

        private String mark;
        private int mark_id;

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public int getMark_id() {
            return mark_id;
        }

        public void setMark_id(int mark_id) {
            this.mark_id = mark_id;
        }
    }
}
