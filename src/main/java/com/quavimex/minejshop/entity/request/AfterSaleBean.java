/*
 * Holds an after-sale response: a code, clientMessage and internalMessage envelope around a list
 * of DataBean rows that carry refund and return fields. Each row inherits order_id, order_status,
 * pay_status, a selection flag and a view type from BaseOrderBean. It also nests a goods object
 * typed from OrderBean and user and wuliu objects typed from AllOrderBean, so changes to those
 * nested classes change the shape of these rows too. Every member is a plain getter or setter with
 * no checks.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class AfterSaleBean {

    private String clientMessage;
    private int code;
    /**
     * Null until set, and getData returns the field as is, so callers must handle both null and an
     * empty list.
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
     * Extends BaseOrderBean so after-sale rows share order_id, order_status, pay_status, isSelect
     * and viewType with order-list rows and can be handled by code written against the base type.
     */
    public static class DataBean extends BaseOrderBean {

        private int client_user_id;
        private OrderBean.DataBean.GoodsBean good;
        private int is_promotion;

        private int rec_id;

        /**
         * refund_money is a primitive double, so an unset value reads 0.0 and cannot be told apart
         * from a zero refund, unlike total_amount below.
         */
        private double refund_money;
        private int refund_status;
        private int refund_type;
        private int return_id;
        private int suppliers_id;
        /**
         * total_amount is a boxed Double and stays null when unset; unboxing getTotal_amount()
         * into a double without a null check throws NullPointerException.
         */
        private Double total_amount;
        /**
         * user and wuliu reuse AllOrderBean's nested types instead of declaring their own, so both
         * response classes share one shape for these parts.
         */
        private AllOrderBean.DataBean.UserBean user;
        private AllOrderBean.DataBean.WuliuBean wuliu;

        public int getClient_user_id() {
            return client_user_id;
        }

        public OrderBean.DataBean.GoodsBean getGood() {
            return good;
        }

        public int getIs_promotion() {
            return is_promotion;
        }

        public int getRec_id() {
            return rec_id;
        }

        public double getRefund_money() {
            return refund_money;
        }

        public int getRefund_status() {
            return refund_status;
        }

        public int getRefund_type() {
            return refund_type;
        }

        public int getReturn_id() {
            return return_id;
        }

        public int getSuppliers_id() {
            return suppliers_id;
        }

        public Double getTotal_amount() {
            return total_amount;
        }

        public AllOrderBean.DataBean.UserBean getUser() {
            return user;
        }

        public AllOrderBean.DataBean.WuliuBean getWuliu() {
            return wuliu;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setGood(OrderBean.DataBean.GoodsBean good) {
            this.good = good;
        }

        public void setIs_promotion(int is_promotion) {
            this.is_promotion = is_promotion;
        }

        public void setRec_id(int rec_id) {
            this.rec_id = rec_id;
        }

        public void setRefund_money(double refund_money) {
            this.refund_money = refund_money;
        }

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }

        public void setRefund_type(int refund_type) {
            this.refund_type = refund_type;
        }

        public void setReturn_id(int return_id) {
            this.return_id = return_id;
        }

        public void setSuppliers_id(int suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public void setTotal_amount(Double total_amount) {
            this.total_amount = total_amount;
        }

        public void setUser(AllOrderBean.DataBean.UserBean user) {
            this.user = user;
        }

        public void setWuliu(AllOrderBean.DataBean.WuliuBean wuliu) {
            this.wuliu = wuliu;
        }


    }
}
