/*
 * Holds a reply with one int flag, is_tester, inside a DataBean, next to the usual code and
 * message fields. Callers reach the flag through getData().getIs_tester(), so a null data has to
 * be handled first.
 */
package com.quavimex.minejshop.entity.request;

public class UserIsTesterEntity {

    /**
     * code:0
     * clientMessage:
     * internalMessage:
     * data:{"is_tester":1}  //是否是体验商 1是 0 否
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null until setData runs.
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
        /**
         * An unset value reads 0, the same as the sample's negative case, so a missing key is
         * indistinguishable from 0.
         */
        private int is_tester;

        public int getIs_tester() {
            return is_tester;
        }

        public void setIs_tester(int is_tester) {
            this.is_tester = is_tester;
        }
    }
}
