/*
 * Holds a response whose data is a list of goods rows: a status code, two message strings and a
 * List of DataBean entries whose fields mirror the keys in the sample JSON inside each class
 * comment. Callers read getData() and walk the rows. Nothing here validates or transforms values,
 * so a missing key leaves the Java default in place: 0 for ints, null for Strings and the list.
 * DataBean adds is_nfc and an isCheck flag, neither of which is among the sample keys. The one
 * getter with logic is getIs_only_show, which turns a missing value into 0.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class GoodsManageClassifyDetailEntity {
    /**
     * clientMessage : string
     * code : 0
     * data : [{"goods_id":0,"cat_name_path":"string","goods_cover":"string","goods_name":"string","is_only_show":0,"vintage":"string","spec_width":0,"spec_length":0,"shop_price":"string"}]
     * internalMessage : string
     */

    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * Stays null until setData runs; the list reference is stored and returned without copying, so
     * changes made through getData() show in this response.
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

    public static class DataBean {
        /**
         * goods_id : 0
         * cat_name_path : string
         * goods_cover : string
         * goods_name : string
         * is_only_show : 0
         * vintage : string
         * spec_width : 0
         * spec_length : 0
         * shop_price : string
         */

        private int goods_id;
        private String cat_name_path;
        private String goods_cover;
        private String goods_name;
        /**
         * Boxed Integer, unlike the int fields around it, so an absent value stays null until
         * getIs_only_show replaces it with 0.
         */
        private Integer is_only_show;
        private String vintage;
        private int spec_width;
        private int spec_length;
        private String shop_price;
        /**
         * Present on the row though not listed in the sample JSON above; as an int it reads 0
         * whenever it is not set.
         */
        private int is_nfc;
        /**
         * Selection flag that is not among the sample JSON keys; every new row starts at false and
         * only setCheck changes it, so each row object keeps its own state.
         */
        private boolean isCheck = false;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getCat_name_path() {
            return cat_name_path;
        }

        public void setCat_name_path(String cat_name_path) {
            this.cat_name_path = cat_name_path;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        /**
         * Defaults lazily: on a read that finds null it stores 0 through the setter, so the method
         * never returns null and the field itself holds 0 afterwards. Example: a row filled
         * without is_only_show returns 0 here, and a later direct look at the field also sees 0.
         */
        public Integer getIs_only_show() {
            if (is_only_show == null) {
                this.setIs_only_show(0);
            }
            return is_only_show;
        }

        public void setIs_only_show(Integer is_only_show) {
            this.is_only_show = is_only_show;
        }

        public String getVintage() {
            return vintage;
        }

        public void setVintage(String vintage) {
            this.vintage = vintage;
        }

        public int getSpec_width() {
            return spec_width;
        }

        public void setSpec_width(int spec_width) {
            this.spec_width = spec_width;
        }

        public int getSpec_length() {
            return spec_length;
        }

        public void setSpec_length(int spec_length) {
            this.spec_length = spec_length;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public int getIs_nfc() {
            return is_nfc;
        }

        public void setIs_nfc(int is_nfc) {
            this.is_nfc = is_nfc;
        }
    }
}
