/*
 * Holds a response whose data is a list of DataBean records. Each record combines an order_sn,
 * status and payment codes, two package amounts, an end_time and the goods' name, cover, price, id
 * and category path. The envelope and records are plain mutable fields with getters and setters,
 * and nothing computes or validates. Reading a record therefore means null-checking getData() and
 * then each String field.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class CommentPkgBean {

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * data is a List, unlike the single DataBean of the note-comment response, so callers iterate
     * it. It is stored by reference and may be null.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getClientMessage() {
        return clientMessage;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int comment_redpkg_id;
        private String order_sn;
        private int client_user_id;
        /**
         * status, pay_type and pay_status are bare ints, and nothing here defines their allowed
         * values, so any int passes through the setters.
         */
        private int status;
        private int pay_type;
        private int pay_status;
        /**
         * pkg_amount and comment_pkg_amount are ints while shop_price is a String, so they need
         * different handling, and int division truncates: 7 / 2 gives 3.
         */
        private int pkg_amount;
        /**
         * end_time is a long but created_time is an int, so created_time cannot go past
         * 2,147,483,647.
         */
        private long end_time;
        private int comment_pkg_amount;
        private String goods_name;
        private String goods_cover;
        private String shop_price;
        private int goods_id;
        /**
         * cat_name_path is a single String, and this class does not split it into parts.
         */
        private String cat_name_path;
        private int created_time;

        public int getComment_redpkg_id() {
            return comment_redpkg_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public int getStatus() {
            return status;
        }

        public int getPay_type() {
            return pay_type;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getPkg_amount() {
            return pkg_amount;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getComment_pkg_amount() {
            return comment_pkg_amount;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public String getShop_price() {
            return shop_price;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getCat_name_path() {
            return cat_name_path;
        }

        public int getCreated_time() {
            return created_time;
        }

        /**
         * The created_time and cat_name_path setters come before the others, but order has no
         * effect because each setter writes only its own field.
         */
        public void setCreated_time(int created_time) {
            this.created_time = created_time;
        }

        public void setCat_name_path(String cat_name_path) {
            this.cat_name_path = cat_name_path;
        }

        public void setComment_redpkg_id(int comment_redpkg_id) {
            this.comment_redpkg_id = comment_redpkg_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setPkg_amount(int pkg_amount) {
            this.pkg_amount = pkg_amount;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setComment_pkg_amount(int comment_pkg_amount) {
            this.comment_pkg_amount = comment_pkg_amount;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }
    }
}
