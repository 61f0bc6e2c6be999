/*
 * Models an order-detail response whose data is one flat order record: prices, goods fields,
 * status numbers, address and contact fields, buyer and supplier users and a logistics object
 * reused from AllOrderBean. A few getters convert rather than return: create_time text becomes a
 * Long, a null rebate becomes 0.0 and cate_id picks a label. Two helpers reshape the flat record:
 * getNormalGoods builds a fresh package-level GoodsBean from the goods fields, and insertOrder
 * copies address and order fields into the nested OrderBean, so it must run after those fields are
 * set.
 */
package com.quavimex.minejshop.entity.request;

import android.text.TextUtils;

import java.util.List;

public class OrderDetailEntity {

    private String clientMessage;
    private int code;
    /**
     * Null until setData runs.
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

    /**
     * Inside this class the simple name OrderBean means the nested OrderBean declared below, which
     * shadows the package's OrderBean; that is why the goods list and getNormalGoods spell out the
     * package class's full name.
     */
    public static class DataBean {
        /**
         * Boxed Double, so totals and prices may be null; only getRebate_amount replaces null with
         * a number.
         */
        private Double total_amount;
        private Double shop_price;
        private String order_sn;
        private String goods_name;
        private String goods_cover;
        private String goods_attr;
        private Double rebate_amount;
        private int goods_id;
        private int cate_id;
        private int is_nfc;
        private int goods_number;
        private int suppliers_id;
        private int client_user_id;
        private int is_promotion;
        private int from_type;
        private int pay_status;
        private int order_id;

        private int rec_id;
        private int status;
        private int order_status;
        /**
         * Stored as text and converted to a Long by getCreate_time.
         */
        private String create_time;
        private String send_address;
        private String user_note;
        private int recommend_id;
        private int supp_id;
        private int is_shipping;
        /**
         * Goods lines typed with the package-level OrderBean's GoodsBean, not anything from the
         * nested OrderBean.
         */
        private List<com.quavimex.minejshop.entity.request.OrderBean.DataBean.GoodsBean> goods;
        /**
         * Nested order part, filled either by setOrder or by insertOrder from the flat fields.
         */
        private OrderBean order;
        private String consignee;
        private String mobile;
        private AllOrderBean.DataBean.UserBean buy_user;
        private AllOrderBean.DataBean.UserBean supp_user;
        private AllOrderBean.DataBean.WuliuBean wuliu;
        private int is_send_to_friend;

        public AllOrderBean.DataBean.UserBean getBuy_user() {
            return buy_user;
        }

        public int getCate_id() {
            return cate_id;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public Long getCreate_time() {
            // Null or empty text gives 0; any other text goes straight to Long.parseLong, so it
            // must be a plain decimal integer, e.g. "1500" gives 1500. The int 0 and the long
            // result meet as long and are boxed to Long.
            return TextUtils.isEmpty(create_time) ? 0 : Long.parseLong(create_time);
        }

        // 点评 || 题跋
        public String getEvalName() {
            // cate_id 4 gives the first label and any other value the second, the same rule as
            // GoodsBean.getEvalName.
            return cate_id == 4 ? "点评" : "题跋";
        }

        public int getFrom_type() {
            return from_type;
        }

        public List<com.quavimex.minejshop.entity.request.OrderBean.DataBean.GoodsBean> getGoods() {
            return goods;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_number() {
            return goods_number;
        }

        public int getIs_nfc() {
            return is_nfc;
        }

        public int getIs_promotion() {
            return is_promotion;
        }

        public int getIs_send_to_friend() {
            return is_send_to_friend;
        }

        public int getIs_shipping() {
            return is_shipping;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Builds a new goods item from eight of this record's fields: name, cover, attr, number,
         * price, id, cate_id and is_nfc. from_type, rec_id, is_send_to_friend and rebate_amount
         * are not copied, so they keep 0, 0, 0 and null. Each call returns a separate object, and
         * edits to it do not reach this record.
         */
        public com.quavimex.minejshop.entity.request.OrderBean.DataBean.GoodsBean getNormalGoods() {
            com.quavimex.minejshop.entity.request.OrderBean.DataBean.GoodsBean bean = new com.quavimex.minejshop.entity.request.OrderBean.DataBean.GoodsBean();
            bean.setGoods_name(getGoods_name());
            bean.setGoods_cover(getGoods_cover());
            bean.setGoods_attr(getGoods_attr());
            bean.setGoods_number(getGoods_number());
            bean.setShop_price(getShop_price());
            bean.setGoods_id(getGoods_id());
            bean.setCate_id(getCate_id());
            bean.setIs_nfc(getIs_nfc());
            return bean;
        }

        public OrderBean getOrder() {
            return order;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }


        public int getOrder_status() {
            return order_status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public Double getRebate_amount() {
            // Null becomes 0: the int 0 and the unboxed Double meet as double, so the result is
            // 0.0 boxed as Double; a stored 2.5 comes back as 2.5.
            return rebate_amount == null ? 0 : rebate_amount;
        }

        public int getRec_id() {
            return rec_id;
        }

        public int getRecommend_id() {
            return recommend_id;
        }

        public String getSend_address() {
            return send_address;
        }

        public Double getShop_price() {
            return shop_price;
        }

        public int getStatus() {
            return status;
        }

        public int getSupp_id() {
            return supp_id;
        }

        public AllOrderBean.DataBean.UserBean getSupp_user() {
            return supp_user;
        }

        public int getSuppliers_id() {
            return suppliers_id;
        }

        public Double getTotal_amount() {
            return total_amount;
        }

        public String getUser_note() {
            return user_note;
        }

        public AllOrderBean.DataBean.WuliuBean getWuliu() {
            return wuliu;
        }

        /**
         * Replaces any existing order with a new one built from consignee, create_time, mobile,
         * order_sn and send_address as they are at call time. user_note and pay_time stay null in
         * the new object, and later changes to the flat fields are not mirrored into it.
         */
        public void insertOrder() {
            order = new OrderBean();
            order.setConsignee(consignee);
            order.setCreate_time(create_time);
            order.setMobile(mobile);
            order.setOrder_sn(order_sn);
            order.setSend_address(send_address);
        }

        public void setBuy_user(AllOrderBean.DataBean.UserBean buy_user) {
            this.buy_user = buy_user;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setFrom_type(int from_type) {
            this.from_type = from_type;
        }

        public void setGoods(List<com.quavimex.minejshop.entity.request.OrderBean.DataBean.GoodsBean> goods) {
            this.goods = goods;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_number(int goods_number) {
            this.goods_number = goods_number;
        }

        public void setIs_nfc(int is_nfc) {
            this.is_nfc = is_nfc;
        }

        public void setIs_promotion(int is_promotion) {
            this.is_promotion = is_promotion;
        }

        public void setIs_send_to_friend(int is_send_to_friend) {
            this.is_send_to_friend = is_send_to_friend;
        }

        public void setIs_shipping(int is_shipping) {
            this.is_shipping = is_shipping;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setRebate_amount(Double rebate_amount) {
            this.rebate_amount = rebate_amount;
        }

        public void setRec_id(int rec_id) {
            this.rec_id = rec_id;
        }

        public void setRecommend_id(int recommend_id) {
            this.recommend_id = recommend_id;
        }

        public void setSend_address(String send_address) {
            this.send_address = send_address;
        }

        public void setShop_price(Double shop_price) {
            this.shop_price = shop_price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSupp_id(int supp_id) {
            this.supp_id = supp_id;
        }

        public void setSupp_user(AllOrderBean.DataBean.UserBean supp_user) {
            this.supp_user = supp_user;
        }

        public void setSuppliers_id(int suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public void setTotal_amount(Double total_amount) {
            this.total_amount = total_amount;
        }

        public void setUser_note(String user_note) {
            this.user_note = user_note;
        }

        public void setWuliu(AllOrderBean.DataBean.WuliuBean wuliu) {
            this.wuliu = wuliu;
        }

        /**
         * Nested order part; its times are kept as text and read back as Long.
         */
        public static class OrderBean {

            private String consignee;
            private String create_time;
            private String mobile;
            private String order_sn;
            private String send_address;
            private String user_note;
            private String pay_time;

            public String getConsignee() {
                return consignee;
            }

            public Long getCreate_time() {
                // Same conversion as the outer getCreate_time: empty gives 0, otherwise
                // Long.parseLong.
                return TextUtils.isEmpty(create_time) ? 0 : Long.parseLong(create_time);
            }

            public String getMobile() {
                return mobile;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            /**
             * Empty text and text that Long.parseLong rejects both give 0, e.g. "" gives 0, "abc"
             * gives 0 through the catch, and "1700" gives 1700; the method never returns null.
             */
            public Long getPay_time() {
                Long aLong = null;
                try {
                    aLong = TextUtils.isEmpty(pay_time) ? 0 : Long.parseLong(pay_time);
                } catch (NumberFormatException e) {
                    aLong = Long.valueOf(0);
                }
                return aLong;
            }

            public String getSend_address() {
                return send_address;
            }

            public String getUser_note() {
                return user_note;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setSend_address(String send_address) {
                this.send_address = send_address;
            }

            public void setUser_note(String user_note) {
                this.user_note = user_note;
            }
        }
    }
}
