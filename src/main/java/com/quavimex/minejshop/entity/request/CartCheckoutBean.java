/*
 * Holds a cart checkout response as a tree of plain mutable objects. The outer object carries a
 * numeric code, two message strings and a DataBean, which holds a Float acture_amount and a list
 * of DetailBean entries. Each DetailBean pairs an info item with a goods list, and both are typed
 * as ShopCartEntity.DataBean.GoodsBean rather than the GoodsBean and InfoBean nested here. No
 * method validates or derives anything: each getter returns its field as stored and each setter
 * replaces it. Callers must therefore null-check every object or boxed field before use.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class CartCheckoutBean {

    private String clientMessage;
    /**
     * code is a primitive int, so it reads 0 when nothing has set it, and callers cannot tell an
     * absent code from an explicit 0.
     */
    private int code;
    /**
     * data starts null and stays null until setData runs, so a chain such as getData().getDetail()
     * throws NullPointerException on an unfilled object; guard each level.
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

        /**
         * acture_amount is a boxed Float that can be null, and unboxing it for arithmetic then
         * throws NullPointerException. A float keeps about seven significant digits, so 123456.78
         * is stored as 123456.78125, because floats in that range are spaced 0.0078125 apart.
         */
        private Float acture_amount;
        /**
         * setDetail stores the caller's list by reference without copying it, so later changes to
         * that list show through getDetail; the list may also be null or empty.
         */
        private List<DetailBean> detail;

        public Float getActure_amount() {
            return acture_amount;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setActure_amount(Float acture_amount) {
            this.acture_amount = acture_amount;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * One checkout group whose info and goods fields both use
         * ShopCartEntity.DataBean.GoodsBean, so values read here come from that type, not from the
         * GoodsBean or InfoBean nested below.
         */
        public static class DetailBean {

            /**
             * info has a getter but no setter in this class, so it reads null unless the field is
             * written directly.
             */
            private ShopCartEntity.DataBean.GoodsBean info;
            /**
             * goods is held by reference like detail, and null and empty lists are both possible,
             * so the caller must tell them apart.
             */
            private List<ShopCartEntity.DataBean.GoodsBean> goods;

            public ShopCartEntity.DataBean.GoodsBean getInfo() {
                return info;
            }

            public List<ShopCartEntity.DataBean.GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<ShopCartEntity.DataBean.GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * Per-item record in which most fields, including goods_number, freight and
             * market_price, are Strings. Only shop_price, buy_entry, recommend_id and
             * rebate_amount are numeric, so the other number-like fields need parsing before
             * arithmetic.
             */
            public static class GoodsBean {

                private String cart_id;
                private String client_user_id;
                private String product_id;
                private String goods_id;
                private String session_id;
                private String suppliers_id;
                private String suppliers_nickname;
                /**
                 * goods_number is text, so Integer.parseInt on it throws NumberFormatException for
                 * anything that is not a whole number, such as "2.0".
                 */
                private String goods_number;
                private String goods_attr;
                private String goods_attr_id;
                private String freight;
                private String chose;
                /**
                 * shop_price is a Float while market_price is a String, so comparing the two needs
                 * a parse of market_price and a null check on shop_price.
                 */
                private Float shop_price;
                private String market_price;
                private String goods_commission;
                /**
                 * buy_entry and recommend_id are boxed Integers that read null when unset, unlike
                 * rebate_amount, which is a primitive int and reads 0.
                 */
                private Integer buy_entry;
                private Integer recommend_id;
                private String goods_cover;
                private String goods_name;
                private String goods_sn;
                private String cate_id;
                /**
                 * rebate_amount is an int here but a Float in InfoBean, so a cast from the Float
                 * drops the fraction; for example, 2.75f becomes 2.
                 */
                private int rebate_amount;

                public String getCart_id() {
                    return cart_id;
                }

                public String getClient_user_id() {
                    return client_user_id;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getSession_id() {
                    return session_id;
                }

                public String getSuppliers_id() {
                    return suppliers_id;
                }

                public String getSuppliers_nickname() {
                    return suppliers_nickname;
                }

                public String getGoods_number() {
                    return goods_number;
                }

                public String getGoods_attr() {
                    return goods_attr;
                }

                public String getGoods_attr_id() {
                    return goods_attr_id;
                }

                public String getFreight() {
                    return freight;
                }

                public String getChose() {
                    return chose;
                }

                public Float getShop_price() {
                    return shop_price;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public String getGoods_commission() {
                    return goods_commission;
                }

                public Integer getBuy_entry() {
                    return buy_entry;
                }

                public Integer getRecommend_id() {
                    return recommend_id;
                }

                public String getGoods_cover() {
                    return goods_cover;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_sn() {
                    return goods_sn;
                }

                public String getCate_id() {
                    return cate_id;
                }

                public int getRebate_amount() {
                    return rebate_amount;
                }

                public void setCart_id(String cart_id) {
                    this.cart_id = cart_id;
                }

                public void setClient_user_id(String client_user_id) {
                    this.client_user_id = client_user_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public void setSession_id(String session_id) {
                    this.session_id = session_id;
                }

                public void setSuppliers_id(String suppliers_id) {
                    this.suppliers_id = suppliers_id;
                }

                public void setSuppliers_nickname(String suppliers_nickname) {
                    this.suppliers_nickname = suppliers_nickname;
                }

                public void setGoods_number(String goods_number) {
                    this.goods_number = goods_number;
                }

                public void setGoods_attr(String goods_attr) {
                    this.goods_attr = goods_attr;
                }

                public void setGoods_attr_id(String goods_attr_id) {
                    this.goods_attr_id = goods_attr_id;
                }

                public void setFreight(String freight) {
                    this.freight = freight;
                }

                public void setChose(String chose) {
                    this.chose = chose;
                }

                public void setShop_price(Float shop_price) {
                    this.shop_price = shop_price;
                }

                public void setMarket_price(String market_price) {
                    this.market_price = market_price;
                }

                public void setGoods_commission(String goods_commission) {
                    this.goods_commission = goods_commission;
                }

                public void setBuy_entry(Integer buy_entry) {
                    this.buy_entry = buy_entry;
                }

                public void setRecommend_id(Integer recommend_id) {
                    this.recommend_id = recommend_id;
                }

                public void setGoods_cover(String goods_cover) {
                    this.goods_cover = goods_cover;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public void setGoods_sn(String goods_sn) {
                    this.goods_sn = goods_sn;
                }

                public void setCate_id(String cate_id) {
                    this.cate_id = cate_id;
                }

                public void setRebate_amount(int rebate_amount) {
                    this.rebate_amount = rebate_amount;
                }
            }

            /**
             * Groups amount fields and two int flags. The Float amounts read null when unset,
             * while the primitive double goods_commission reads 0.
             */
            public static class InfoBean {

                private Float total_amount;
                private Float shipping_price;
                private Float shop_price;
                /**
                 * goods_commission is a double, so adding one of the Float amounts to it widens
                 * that Float and carries its rounding error; for example, 0.1f becomes
                 * 0.10000000149011612.
                 */
                private double goods_commission;
                private Float acture_amount;
                private Float rebate_amount;
                /**
                 * is_anonym and is_reason are ints, not booleans, and nothing here limits them to
                 * 0 or 1, so any int passed to the setter is kept.
                 */
                private int is_anonym;
                private int is_reason;

                public Float getTotal_amount() {
                    return total_amount;
                }

                public Float getShipping_price() {
                    return shipping_price;
                }

                public Float getShop_price() {
                    return shop_price;
                }

                public double getGoods_commission() {
                    return goods_commission;
                }

                public Float getActure_amount() {
                    return acture_amount;
                }

                public Float getRebate_amount() {
                    return rebate_amount;
                }

                public int getIs_anonym() {
                    return is_anonym;
                }

                public int getIs_reason() {
                    return is_reason;
                }

                public void setTotal_amount(Float total_amount) {
                    this.total_amount = total_amount;
                }

                public void setShipping_price(Float shipping_price) {
                    this.shipping_price = shipping_price;
                }

                public void setShop_price(Float shop_price) {
                    this.shop_price = shop_price;
                }

                public void setGoods_commission(double goods_commission) {
                    this.goods_commission = goods_commission;
                }

                public void setActure_amount(Float acture_amount) {
                    this.acture_amount = acture_amount;
                }

                public void setRebate_amount(Float rebate_amount) {
                    this.rebate_amount = rebate_amount;
                }

                public void setIs_anonym(int is_anonym) {
                    this.is_anonym = is_anonym;
                }

                public void setIs_reason(int is_reason) {
                    this.is_reason = is_reason;
                }
            }
        }
    }
}
