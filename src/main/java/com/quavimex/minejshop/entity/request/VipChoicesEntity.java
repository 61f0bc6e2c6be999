/*
 * A reply envelope whose data is a list of membership options. Each DataBean has an int id, a
 * name, and a current and an old price, both kept as strings.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

/**
 * Reply of vip_choices: the memberships on offer.
 */
public class VipChoicesEntity {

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
         * Numeric id of the option; it is 0 if the field is never set.
         */
        private int id;
        private String name;
        private String price;
        /**
         * Both old_price and price are kept as the text that was sent. They must be parsed before
         * any comparison, such as working out a difference between them.
         */
        private String old_price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }
    }
}
