/*
 * Holds one response: an int status code, two message strings and a single DataBean carrying one
 * address record. Each getter returns whatever its setter last stored and nothing is validated, so
 * every field starts at the Java default of 0 or null until it is set.
 */
package com.quavimex.minejshop.entity.request;

public class DefaultAddressEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Stays null until setData is called, so a caller reading getData().getAddress() must check it
     * first or get a NullPointerException.
     */
    private DataBean data;

    public String getClientMessage() {
        return clientMessage;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public static class DataBean {

        private int address_id;
        private String consignee;
        private String address;
        /**
         * A plain int with no range check; an unset value reads back as 0, which cannot be told
         * apart from an explicit 0.
         */
        private int is_one;
        private String mobile;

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
