/*
 * Mutable holder for a result made of a numeric code, two message strings and one nested DataBean
 * carrying goods, rebate and recommend identifiers. No method checks or converts anything, so each
 * getter returns exactly what was last stored: null for unset objects and 0 for unset ints.
 */
package com.quavimex.minejshop.entity.request;

/**
 * 推荐链接结果
 */
public class RecommendLinkBean {

    private String clientMessage;
    private int code;
    /**
     * Stays null until setData is called, so callers must null-check it before reading the nested
     * ids.
     */
    private DataBean data;
    private String internalMessage;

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
        private int goods_id;
        /**
         * Kept as a String rather than a number, so any arithmetic on it needs parsing by the
         * caller.
         */
        private String rebate_amount;
        private int recommend_id;

        public int getGoods_id() {
            return goods_id;
        }

        public String getRebate_amount() {
            return rebate_amount;
        }

        public int getRecommend_id() {
            return recommend_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setRebate_amount(String rebate_amount) {
            this.rebate_amount = rebate_amount;
        }

        public void setRecommend_id(int recommend_id) {
            this.recommend_id = recommend_id;
        }
    }
}
