/*
 * Holds a list response: a status code, two messages, and a list of DataBean items. Each item has
 * an id, price, stock, category path, name, commission, size, cover and vintage. Both classes
 * implement Serializable, and both override toString, so printing an envelope shows every item's
 * fields.
 */
package com.quavimex.minejshop.entity.request;

import java.io.Serializable;
import java.util.List;

public class GoodsLinkEntity implements Serializable {

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null until set. setData stores the reference as given, so later edits to the caller's list
     * are visible here.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getClientMessage() {
        return clientMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public String getInternalMessage() {
        return internalMessage;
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
     * The list prints through its own toString, which for standard List implementations calls each
     * element's toString, giving entries like DataBean{goods_id=...}. A null list prints as
     * data=null. Example: nothing set gives GoodsLinkEntity{code=0, clientMessage='null',
     * internalMessage='null', data=null}.
     */
    @Override
    public String toString() {
        return "GoodsLinkEntity{" +
                "code=" + code +
                ", clientMessage='" + clientMessage + '\'' +
                ", internalMessage='" + internalMessage + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean implements Serializable{

        private int goods_id;
        /**
         * shop_price and commission are Strings that need parsing before arithmetic. store_count
         * is an int that reads 0 when unset.
         */
        private String shop_price;
        private int store_count;
        private String cat_name_path;
        private String goods_name;
        private String commission;
        private int spec_length;
        private int spec_width;
        private String goods_cover;
        private String vintage;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public int getStore_count() {
            return store_count;
        }

        public void setStore_count(int store_count) {
            this.store_count = store_count;
        }

        public String getCat_name_path() {
            return cat_name_path;
        }

        public void setCat_name_path(String cat_name_path) {
            this.cat_name_path = cat_name_path;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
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

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public String getVintage() {
            return vintage;
        }

        public void setVintage(String vintage) {
            this.vintage = vintage;
        }

        /**
         * Lists every field in declaration order. String fields are wrapped in quotes, so a null
         * shows as 'null', while ints show bare, for example store_count=0.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "goods_id=" + goods_id +
                    ", shop_price='" + shop_price + '\'' +
                    ", store_count=" + store_count +
                    ", cat_name_path='" + cat_name_path + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", commission='" + commission + '\'' +
                    ", spec_length=" + spec_length +
                    ", spec_width=" + spec_width +
                    ", goods_cover='" + goods_cover + '\'' +
                    ", vintage='" + vintage + '\'' +
                    '}';
        }
    }
}
