/*
 * Holds an order-list response: a code, clientMessage and internalMessage envelope around a list
 * of DataBean rows. Each row keeps its goods in two forms: flat fields such as goods_name,
 * shop_price and goods_number, and an OrderBean.DataBean.GoodsBean object. getNormalGoods builds
 * that object once from the flat fields and caches it in custom_goods. getCustomGoodsList wraps it
 * in a one-item list when no list is present, so code that only reads the goods list handles both
 * single-goods and multi-goods rows. Nested UserBean, WuliuBean and AddressBean hold the buyer,
 * wuliu and address parts, and AfterSaleBean reuses the first two.
 */
package com.quavimex.minejshop.entity.request;

import java.util.ArrayList;
import java.util.List;

public class AllOrderBean {

    private String clientMessage;
    private int code;
    /**
     * Null until set; no default list is created here, unlike the goods list inside each row.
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
     * Extends BaseOrderBean for order_id, order_status, pay_status, the isSelect flag and
     * viewType.
     */
    public static class DataBean extends BaseOrderBean {

        private int buy_user;
        private int cate_id;
        /**
         * Cached goods object, either filled from outside or built lazily by getNormalGoods; once
         * it is non-null it is never rebuilt from the flat fields.
         */
        private OrderBean.DataBean.GoodsBean custom_goods;
        private String goods_attr;
        private String goods_cover;
        private int goods_id;
        private String goods_name;
        private int goods_number;
        private int is_promotion;
        private int is_send_to_friend;
        private int rec_id;
        private int recommend_id;
        /**
         * shop_price and total_amount are boxed Doubles and can be null, while the int fields read
         * 0 when unset.
         */
        private Double shop_price;
        private int supp_id;
        private Double total_amount;
        private UserBean user;
        private WuliuBean wuliu;
        private int is_nfc;
        private int from_type;
        private AddressBean address;
        /**
         * Multi-goods list; when it is null, getCustomGoodsList replaces it with a one-item list
         * built from this row's own goods.
         */
        private ArrayList<OrderBean.DataBean.GoodsBean> custom_goods_list;

        public AddressBean getAddress() {
            return address;
        }

        public int getBuy_user() {
            return buy_user;
        }

        public int getCate_id() {
            return cate_id;
        }

        /**
         * Fills custom_goods_list on the first call when it is null, then returns the stored list
         * itself rather than a copy, so adding or removing items through the result changes this
         * row. The single default element is the same object getNormalGoods returns, so edits to
         * it show through both methods. A list that was already set, even an empty one, is
         * returned as is and gets no default item.
         */
        public ArrayList<OrderBean.DataBean.GoodsBean> getCustomGoodsList() {
            if (custom_goods_list == null) {
                custom_goods_list = new ArrayList<>();
                custom_goods_list.add(getNormalGoods());
            }
            return custom_goods_list;
        }


        /**
         * Picks one of two fixed labels by category: cate_id 4 gives the first, and any other
         * value, including an unset 0, gives the second.
         */
        public String getEvalName() {
            return cate_id == 4 ? "点评" : "题跋";
        }

        public int getFrom_type() {
            return from_type;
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

        /**
         * Builds custom_goods from the flat fields only when it is null, then returns the cached
         * object on every later call. The fields copied are shop_price, goods_name, from_type,
         * goods_cover, goods_id, goods_number, goods_attr and is_nfc; rec_id, cate_id,
         * total_amount and the other row fields are not copied. Because of the cache, a setter
         * called after the first call, for example setGoods_number(3) after the object was built
         * with 2, leaves the returned object at 2. Rows that arrive with custom_goods already set
         * skip the copy and ignore the flat fields.
         */
        public OrderBean.DataBean.GoodsBean getNormalGoods() {
            if (custom_goods == null) {
                custom_goods = new OrderBean.DataBean.GoodsBean();
                custom_goods.setShop_price(shop_price);
                custom_goods.setGoods_name(goods_name);
                custom_goods.setFrom_type(from_type);
                custom_goods.setGoods_cover(goods_cover);
                custom_goods.setGoods_id(goods_id);
                custom_goods.setGoods_number(goods_number);
                custom_goods.setGoods_attr(goods_attr);
                custom_goods.setIs_nfc(is_nfc);
            }
            return custom_goods;
        }

        /**
         * Boxed, so the field itself can hold null, though the getter below hides that case.
         */
        private Double rebate_amount;

        public Double getRebate_amount() {
            // The ternary promotes the int 0 and the unboxed Double to double, so a null field
            // yields 0.0 and callers can add or unbox the result without a null check; a set value
            // comes back unchanged.
            return rebate_amount == null ? 0 : rebate_amount;
        }

        public int getRec_id() {
            return rec_id;
        }

        public int getRecommend_id() {
            return recommend_id;
        }

        public Double getShop_price() {
            return shop_price;
        }

        public int getSupp_id() {
            return supp_id;
        }

        public Double getTotal_amount() {
            return total_amount;
        }

        public UserBean getUser() {
            return user;
        }

        public WuliuBean getWuliu() {
            return wuliu;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public void setBuy_user(int buy_user) {
            this.buy_user = buy_user;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public void setFrom_type(int from_type) {
            this.from_type = from_type;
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

        public void setRebate_amount(Double rebate_amount) {
            this.rebate_amount = rebate_amount;
        }

        public void setRec_id(int rec_id) {
            this.rec_id = rec_id;
        }

        public void setRecommend_id(int recommend_id) {
            this.recommend_id = recommend_id;
        }

        public void setShop_price(Double shop_price) {
            this.shop_price = shop_price;
        }

        public void setSupp_id(int supp_id) {
            this.supp_id = supp_id;
        }

        public void setTotal_amount(Double total_amount) {
            this.total_amount = total_amount;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setWuliu(WuliuBean wuliu) {
            this.wuliu = wuliu;
        }

        /**
         * Buyer data for a row. Because it extends BaseOrderBean, a user object also carries
         * order_id, the status fields, a select flag and viewType, none of which this class sets
         * itself.
         */
        public static class UserBean extends BaseOrderBean {

            private int client_user_id;
            private int user_type;
            private String name;
            private String nickname;

            public int getClient_user_id() {
                return client_user_id;
            }

            public String getName() {
                return name;
            }

            public String getNickname() {
                return nickname;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setClient_user_id(int client_user_id) {
                this.client_user_id = client_user_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Unlike the other setters it returns this, so calls can be chained, as in new
             * UserBean().setNickname(n).
             */
            public UserBean setNickname(String nickname) {
                this.nickname = nickname;
                return this;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }
        }

        /**
         * Wuliu record shared by order rows and after-sale rows; every field is a nullable
         * reference.
         */
        public static class WuliuBean {

            private String address;
            private String consignee;
            private String mobile;
            private String shipping_code;
            private String shipping_name;
            private String wuliu_sn;
            /**
             * creat_time is a boxed Long that is null when absent, unlike AddressBean.create_time,
             * an int that reads 0.
             */
            private Long creat_time;

            public String getAddress() {
                return address;
            }

            public String getConsignee() {
                return consignee;
            }

            public Long getCreat_time() {
                return creat_time;
            }

            public String getMobile() {
                return mobile;
            }

            public String getShipping_code() {
                return shipping_code;
            }

            public String getShipping_name() {
                return shipping_name;
            }

            public String getWuliu_sn() {
                return wuliu_sn;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public void setCreat_time(Long creat_time) {
                this.creat_time = creat_time;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setShipping_code(String shipping_code) {
                this.shipping_code = shipping_code;
            }

            public void setShipping_name(String shipping_name) {
                this.shipping_name = shipping_name;
            }

            public void setWuliu_sn(String wuliu_sn) {
                this.wuliu_sn = wuliu_sn;
            }
        }

        /**
         * Address and order record attached to a row. pay_time is held as a String and create_time
         * as an int, so the two times have different types and need separate handling.
         */
        public static class AddressBean {
            private String consignee;
            private int create_time;
            private String mobile;
            private String order_sn;
            private String pay_time;
            private String send_address;

            public String getConsignee() {
                return consignee;
            }

            public int getCreate_time() {
                return create_time;
            }

            public String getMobile() {
                return mobile;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getSend_address() {
                return send_address;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public void setCreate_time(int create_time) {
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
        }
    }
}
