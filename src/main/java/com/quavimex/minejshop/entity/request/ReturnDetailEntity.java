/*
 * Holds a refund detail result: a code, two messages and a DataBean that gathers refund reason,
 * mark, money, status, type and time with the related goods, order, wuliu record, buyer and
 * supplier users. The nested payload reuses bean types declared inside OrderBean, AllOrderBean and
 * OrderDetailEntity. Changing those nested classes therefore changes the shape this one can hold.
 * Every member is a direct getter or setter with no validation, so unset ints read 0 and unset
 * objects read null.
 */
package com.quavimex.minejshop.entity.request;

/**
 * 退货详情实体
 */
public class ReturnDetailEntity {

    private String clientMessage;
    private int code;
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
        private String address;
        /**
         * Typed with OrderBean's nested goods bean, so edits to that class apply here as well.
         */
        private OrderBean.DataBean.GoodsBean goods;
        private int is_shipping;
        /**
         * Reuses AllOrderBean's nested WuliuBean type rather than a local class.
         */
        private AllOrderBean.DataBean.WuliuBean wuliu;
        private String mobile;
        /**
         * Typed with OrderDetailEntity's nested OrderBean, tying this field to that class's
         * structure.
         */
        private OrderDetailEntity.DataBean.OrderBean order;
        private String reason;
        private int rec_id;
        private String refund_mark;
        /**
         * Primitive double reads 0.0 when never set, which cannot be told apart from a real zero
         * amount; total_amount below is boxed and stays null instead.
         */
        private double refund_money;
        /**
         * refund_status and refund_type are bare ints whose values are given no meaning in this
         * class; unset reads 0.
         */
        private int refund_status;
        /**
         * Boxed Long so an absent value stays null; unboxing it into a long without a null check
         * throws NullPointerException.
         */
        private Long refund_time;
        private int refund_type;
        /**
         * supp_user and buy_user share AllOrderBean's nested UserBean type, so the same accessors
         * serve both users.
         */
        private AllOrderBean.DataBean.UserBean supp_user;
        private String user_name;
        /**
         * Boxed Double, null when unset; unboxing it into a double without a check throws
         * NullPointerException.
         */
        private Double total_amount;
        /**
         * Plain int, so an unset value reads 0.
         */
        private int cate_id;
        private AllOrderBean.DataBean.UserBean buy_user;

        public String getAddress() {
            return address;
        }

        public OrderBean.DataBean.GoodsBean getGoods() {
            return goods;
        }

        public int getIs_shipping() {
            return is_shipping;
        }

        public AllOrderBean.DataBean.WuliuBean getWuliu() {
            return wuliu;
        }

        public Object getMobile() {
            return mobile;
        }

        public OrderDetailEntity.DataBean.OrderBean getOrder() {
            return order;
        }

        public String getReason() {
            return reason;
        }

        public int getRec_id() {
            return rec_id;
        }

        public String getRefund_mark() {
            return refund_mark;
        }

        public double getRefund_money() {
            return refund_money;
        }

        public int getRefund_status() {
            return refund_status;
        }

        public Long getRefund_time() {
            return refund_time;
        }

        public int getRefund_type() {
            return refund_type;
        }

        public AllOrderBean.DataBean.UserBean getSupp_user() {
            return supp_user;
        }

        public String getUser_name() {
            return user_name;
        }

        public Double getTotal_amount() {
            return total_amount;
        }

        public int getCate_id() {
            return cate_id;
        }

        public AllOrderBean.DataBean.UserBean getBuy_user() {
            return buy_user;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setGoods(OrderBean.DataBean.GoodsBean goods) {
            this.goods = goods;
        }

        public void setIs_shipping(int is_shipping) {
            this.is_shipping = is_shipping;
        }

        public void setWuliu(AllOrderBean.DataBean.WuliuBean wuliu) {
            this.wuliu = wuliu;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrder(OrderDetailEntity.DataBean.OrderBean order) {
            this.order = order;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRec_id(int rec_id) {
            this.rec_id = rec_id;
        }

        public void setRefund_mark(String refund_mark) {
            this.refund_mark = refund_mark;
        }

        public void setRefund_money(double refund_money) {
            this.refund_money = refund_money;
        }

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }

        public void setRefund_time(Long refund_time) {
            this.refund_time = refund_time;
        }

        public void setRefund_type(int refund_type) {
            this.refund_type = refund_type;
        }

        public void setSupp_user(AllOrderBean.DataBean.UserBean supp_user) {
            this.supp_user = supp_user;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setTotal_amount(Double total_amount) {
            this.total_amount = total_amount;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public void setBuy_user(AllOrderBean.DataBean.UserBean buy_user) {
            this.buy_user = buy_user;
        }
    }
}
