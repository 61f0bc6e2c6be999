/*
 * A reply envelope whose data is a list of keyword rows, with a client message, a code and an
 * internal message. Each DataBean wraps a single keyword string.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

/**
 * Hot search keywords (asset data4.json).
 */
public class SearchHotKeywordEntity {

    private String clientMessage;
    private int code;
    private List<DataBean> data;
    private String internalMessage;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public static class DataBean {

        /**
         * Null if a row carries no keyword field.
         */
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
