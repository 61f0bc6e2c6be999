/*
 * A reply envelope whose data is a list of bill rows. Each DataBean carries an int status, a type
 * string, a change time stored as a long and a price kept as a string. The list is null if the
 * reply held no data field.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

/**
 * Reply of user_bill: one page of wallet bills.
 */
public class BillEntity {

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

        private int status;
        private String type;
        /**
         * The time is held as a plain long, and no unit is fixed here. Check what the server sends
         * before formatting it as a date.
         */
        private long change_time;
        /**
         * The price stays as the text that was sent, so it must be parsed before any arithmetic or
         * comparison.
         */
        private String price;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getChange_time() {
            return change_time;
        }

        public void setChange_time(long change_time) {
            this.change_time = change_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
