/*
 * Holds an address-list response: a status code, two messages and a list of DataBean entries with
 * consignee, mobile, address text, an address_id and an is_one value. Both classes implement
 * Serializable, so a whole response or a single entry can be written by Java serialization,
 * provided the list object stored in data is itself serializable.
 */
package com.quavimex.minejshop.entity.request;

import java.io.Serializable;
import java.util.List;

public class ReceivingAddressEntity implements Serializable {

    private String clientMessage;
    private int code;
    /**
     * Declared as List, so serialization depends on the runtime list type; a null list is written
     * as null.
     */
    private List<DataBean> data;
    private String internalMessage;

    public String getClientMessage() {
        return clientMessage;
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    /**
     * Serializable on its own, so one address can be passed without its wrapper.
     */
    public static class DataBean implements Serializable{

        private String consignee;
        private String mobile;
        private String address;
        private int is_one;
        private int address_id;

        public String getAddress() {
            return address;
        }

        public int getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public int getIs_one() {
            return is_one;
        }

        public String getMobile() {
            return mobile;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setIs_one(int is_one) {
            this.is_one = is_one;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
