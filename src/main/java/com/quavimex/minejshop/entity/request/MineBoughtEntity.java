/*
 * Models a response listing order rows: a status code, two message strings and a List of DataBean
 * entries. Each entry joins goods details, order details, shipping details and refund details in
 * one flat row. Both the outer class and DataBean implement Serializable, so a whole response or a
 * single row can be written with Java serialization, provided the list held in data is itself
 * serializable. Money values stay strings as delivered, create_time and refund_time are longs, and
 * every other number is an int. No method does more than read or write its own field.
 */
package com.quavimex.minejshop.entity.request;

import java.io.Serializable;
import java.util.List;

public class MineBoughtEntity implements Serializable {
    /**
     * clientMessage : string
     * code : 0
     * data : [{"cat_name_path":"string","goods_cover":"string","goods_name":"string","shop_price":"string","acture_amount":"string","vintage":"string","spec_width":0,"spec_length":0,"goods_num":0,"order_sn":"string","order_id":0,"goods_id":0,"shipping_price":"string","shipping_code":"string","shipping_name":"string","nickname":"string","wuliu_sn":"string","order_status":0,"create_time":0,"suppliers_id":0,"user_type":0,"refund_money":"string","refund_mark":"string","reason":"string","refund_time":0}]
     * internalMessage : string
     */

    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * Null until filled; the list reference is stored and returned without copying, so edits
     * through getData() change this response.
     */
    private List<DataBean> data;

    public String getClientMessage() {
        return clientMessage;
    }

    public int getCode() {
        return code;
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

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable on its own, so one row can be serialized without the outer response. Its fields
     * are only Strings and primitives, which serialize as they are.
     */
    public static class DataBean implements Serializable{
        /**
         * cat_name_path : string
         * goods_cover : string
         * goods_name : string
         * shop_price : string
         * acture_amount : string
         * vintage : string
         * spec_width : 0
         * spec_length : 0
         * goods_num : 0
         * order_sn : string
         * order_id : 0
         * goods_id : 0
         * shipping_price : string
         * shipping_code : string
         * shipping_name : string
         * nickname : string
         * wuliu_sn : string
         * order_status : 0
         * create_time : 0
         * suppliers_id : 0
         * user_type : 0
         * refund_money : string
         * refund_mark : string
         * reason : string
         * refund_time : 0
         */

        private String cat_name_path;
        private String goods_cover;
        private String goods_name;
        private String shop_price;
        /**
         * acture_amount is kept apart from shop_price and goods_num. This class does not compute
         * one from the others, so callers read whatever the source sent.
         */
        private String acture_amount;
        private String vintage;
        private int spec_width;
        private int spec_length;
        private int goods_num;
        /**
         * order_sn is a string while order_id is an int; the two are stored separately and never
         * checked against each other.
         */
        private String order_sn;
        private int order_id;
        private int goods_id;
        /**
         * Shipping price, code and name are three independent strings, and any of them may be null
         * when the source omits it.
         */
        private String shipping_price;
        private String shipping_code;
        private String shipping_name;
        private String nickname;
        /**
         * wuliu_sn is stored as delivered, next to shipping_code and shipping_name, with no link
         * enforced between them.
         */
        private String wuliu_sn;
        /**
         * order_status is an int stored as delivered. The class attaches no meaning to its values,
         * so any status check belongs to the caller.
         */
        private int order_status;
        /**
         * long rather than int although the sample shows 0, so values beyond 2147483647, up to
         * about 9.2 × 10^18, still fit.
         */
        private long create_time;
        private int suppliers_id;
        /**
         * user_type and suppliers_id are plain ints, 0 when absent.
         */
        private int user_type;
        /**
         * Refund amount, note, reason and time are filled only as the source sends them; a row
         * without refund data reads null for the three strings and 0 for refund_time.
         */
        private String refund_money;
        private String refund_mark;
        private String reason;
        /**
         * long for the same range reason as create_time.
         */
        private long refund_time;

        public String getCat_name_path() {
            return cat_name_path;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getActure_amount() {
            return acture_amount;
        }

        public String getVintage() {
            return vintage;
        }

        public int getSpec_width() {
            return spec_width;
        }

        public int getSpec_length() {
            return spec_length;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getShipping_price() {
            return shipping_price;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getWuliu_sn() {
            return wuliu_sn;
        }

        public int getOrder_status() {
            return order_status;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getSuppliers_id() {
            return suppliers_id;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public String getRefund_mark() {
            return refund_mark;
        }

        public String getReason() {
            return reason;
        }

        public long getRefund_time() {
            return refund_time;
        }

        public void setCat_name_path(String cat_name_path) {
            this.cat_name_path = cat_name_path;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public void setActure_amount(String acture_amount) {
            this.acture_amount = acture_amount;
        }

        public void setVintage(String vintage) {
            this.vintage = vintage;
        }

        public void setSpec_width(int spec_width) {
            this.spec_width = spec_width;
        }

        public void setSpec_length(int spec_length) {
            this.spec_length = spec_length;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setShipping_price(String shipping_price) {
            this.shipping_price = shipping_price;
        }

        public void setShipping_code(String shipping_code) {
            this.shipping_code = shipping_code;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setWuliu_sn(String wuliu_sn) {
            this.wuliu_sn = wuliu_sn;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setSuppliers_id(int suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        public void setRefund_mark(String refund_mark) {
            this.refund_mark = refund_mark;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRefund_time(long refund_time) {
            this.refund_time = refund_time;
        }
    }
}
