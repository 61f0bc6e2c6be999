/*
 * Holds a list response: a status code, client and internal messages, and a list of DataBean item
 * summaries with size, vintage, price, category path, name, id and cover. It has only plain
 * getters and setters. Neither class here implements Serializable, unlike the detail and link
 * entities, so instances cannot go through Java serialization as they are.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class GoodsFabulousEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null until set, not an empty list. setData keeps the caller's list itself rather than a
     * copy.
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
     * shop_price is a String, while spec_length and spec_width are ints, so unset sizes read 0 and
     * prices need parsing before arithmetic.
     */
    public static class DataBean {

        private int spec_length;
        private String vintage;
        private String shop_price;
        private String cat_name_path;
        private String goods_name;
        private int spec_width;
        private int goods_id;
        private String goods_cover;

        public int getSpec_length() {
            return spec_length;
        }

        public void setSpec_length(int spec_length) {
            this.spec_length = spec_length;
        }

        public String getVintage() {
            return vintage;
        }

        public void setVintage(String vintage) {
            this.vintage = vintage;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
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

        public int getSpec_width() {
            return spec_width;
        }

        public void setSpec_width(int spec_width) {
            this.spec_width = spec_width;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }
    }
}
