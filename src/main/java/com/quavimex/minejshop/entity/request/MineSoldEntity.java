/*
 * Carries one reply as a plain mutable holder: a numeric code, two message strings and a list of
 * DataBean records, each a flat row of order, goods, user and shipping fields. Every field is
 * reached only through a getter and setter pair, and none of them validates, converts or copies,
 * so each getter returns exactly the value or reference last stored. Both this class and DataBean
 * implement Serializable, so a whole instance, rows included, can go through Java serialization as
 * long as the list object it holds is serializable too.
 */
package com.quavimex.minejshop.entity.request;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are private and change only through setters, so a new instance starts with every field at
 * its Java default: null for the strings and the list, 0 for the code.
 */
public class MineSoldEntity implements Serializable {

    private String clientMessage;
    /**
     * An int, so a reply that never sets it reads as 0; no method here checks the value or gives
     * it a meaning.
     */
    private int code;
    private String internalMessage;
    /**
     * Null until setData is called, so callers must check before iterating; an empty list is
     * stored as given.
     */
    private List<DataBean> data;

    public String getClientMessage() {
        return clientMessage;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this object.
     */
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

    /**
     * Keeps the caller's reference, so later changes to that list show up here, and passing null
     * clears the rows.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    /**
     * Serializable on its own as well, so a single row can be serialized apart from the reply; its
     * fields are independent and no method derives one from another.
     */
    public static class DataBean implements Serializable{

        /**
         * This field, shipping_price and shop_price are Strings, so nothing here parses or rounds
         * them and any arithmetic needs the caller to convert them first.
         */
        private String acture_amount;
        /**
         * A long, so it holds values beyond the int range; this class fixes no unit, and it reads
         * 0 when never set.
         */
        private long create_time;
        private String goods_cover;
        private int goods_id;
        private String goods_name;
        private int order_id;
        /**
         * A bare int with no constants or checks here, so setOrder_status accepts any value and an
         * unset row reads 0.
         */
        private int order_status;
        /**
         * spec_length and spec_width are kept as two separate ints that nothing combines, so a
         * size of 120 by 80 is stored as the numbers 120 and 80.
         */
        private int spec_length;
        private int spec_width;
        private String vintage;
        private String shipping_price;
        private String cat_name_path;
        private int goods_num;
        private String shop_price;

        /**
         * user_type, client_user_id and nickname sit in the same row as the goods fields, so one
         * row carries both the goods data and a user's identifiers.
         */
        private int user_type;
        private int client_user_id;
        private String nickname;

        /**
         * The three shipping text fields are plain Strings that stay null when absent, so display
         * code has to handle a row with no shipping data.
         */
        private String shipping_code;
        private String shipping_name;
        private String wuliu_sn;

        /**
         * Defaults to 0 like every int field here, which makes an absent value look the same as an
         * explicit 0.
         */
        private int pay_type;

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public void setShipping_code(String shipping_code) {
            this.shipping_code = shipping_code;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public String getWuliu_sn() {
            return wuliu_sn;
        }

        public void setWuliu_sn(String wuliu_sn) {
            this.wuliu_sn = wuliu_sn;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public String getCat_name_path() {
            return cat_name_path;
        }

        public void setCat_name_path(String cat_name_path) {
            this.cat_name_path = cat_name_path;
        }

        public String getShipping_price() {
            return shipping_price;
        }

        public void setShipping_price(String shipping_price) {
            this.shipping_price = shipping_price;
        }

        public String getActure_amount() {
            return acture_amount;
        }

        public void setActure_amount(String acture_amount) {
            this.acture_amount = acture_amount;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getSpec_length() {
            return spec_length;
        }

        public void setSpec_length(int spec_length) {
            this.spec_length = spec_length;
        }

        public int getSpec_width() {
            return spec_width;
        }

        public void setSpec_width(int spec_width) {
            this.spec_width = spec_width;
        }

        public String getVintage() {
            return vintage;
        }

        public void setVintage(String vintage) {
            this.vintage = vintage;
        }
    }
}
