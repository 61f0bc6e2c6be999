/*
 * Models a response for a store goods listing: a status code and messages around a data object
 * with two counts and a list of goods rows. Each InformationBean row mirrors the keys of the
 * sample JSON and adds an isSelect flag that is not among those keys. The keys cover ids, deal
 * count, category path, cover, name, vintage, width, length, price and is_nfc. All fields are
 * plain storage: ints read 0 and Strings read null whenever the source omits them. None of these
 * types implements Serializable, so instances cannot go through Java serialization as they stand.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class GoodsStoreEntity {
    /**
     * clientMessage : string
     * code : 0
     * data : {"outsaleNum":0,"information":[{"goods_id":0,"cate_id":0,"deal_count":0,"cat_name_path":"string","goods_cover":"string","goods_name":"string","vintage":"string","spec_width":0,"spec_length":0,"shop_price":"string","is_nfc":0}],"onsaleNum":0}
     * internalMessage : string
     */

    private String clientMessage;
    private int code;
    /**
     * Null if no data object was set; getData() returns it as is, so reading the counts or rows
     * through it needs a null check first.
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
         * outsaleNum : 0
         * information : [{"goods_id":0,"cate_id":0,"deal_count":0,"cat_name_path":"string","goods_cover":"string","goods_name":"string","vintage":"string","spec_width":0,"spec_length":0,"shop_price":"string","is_nfc":0}]
         * onsaleNum : 0
         */

        private int outsaleNum;
        /**
         * outsaleNum and onsaleNum are independent ints. Nothing here ties them to the size of
         * information, so they can differ from the number of rows in the list.
         */
        private int onsaleNum;
        /**
         * Rows of goods; the list object is stored and returned without copying, so changes made
         * through getInformation() show in this DataBean.
         */
        private List<InformationBean> information;

        public int getOutsaleNum() {
            return outsaleNum;
        }

        public int getOnsaleNum() {
            return onsaleNum;
        }

        public List<InformationBean> getInformation() {
            return information;
        }

        public void setOutsaleNum(int outsaleNum) {
            this.outsaleNum = outsaleNum;
        }

        public void setOnsaleNum(int onsaleNum) {
            this.onsaleNum = onsaleNum;
        }

        public void setInformation(List<InformationBean> information) {
            this.information = information;
        }

        public static class InformationBean {
            /**
             * goods_id : 0
             * cate_id : 0
             * deal_count : 0
             * cat_name_path : string
             * goods_cover : string
             * goods_name : string
             * vintage : string
             * spec_width : 0
             * spec_length : 0
             * shop_price : string
             * is_nfc : 0
             */

            private int goods_id;
            /**
             * cate_id and deal_count are plain ints taken as delivered, 0 when the source omits
             * them.
             */
            private int cate_id;
            private int deal_count;
            private String cat_name_path;
            private String goods_cover;
            private String goods_name;
            private String vintage;
            private int spec_width;
            private int spec_length;
            /**
             * Price is kept as the string the source supplied; any arithmetic or comparison on it
             * needs parsing first.
             */
            private String shop_price;
            /**
             * is_nfc is a plain int, 0 when absent; this class gives no meaning to its values.
             */
            private int is_nfc;
            /**
             * Not among the sample JSON keys. A new row starts unselected (false) and only
             * setSelect changes it, so the state belongs to each row object and is lost if the
             * rows are rebuilt from a new response.
             */
            private boolean isSelect;

            public int getGoods_id() {
                return goods_id;
            }

            public int getCate_id() {
                return cate_id;
            }

            public int getDeal_count() {
                return deal_count;
            }

            public String getCat_name_path() {
                return cat_name_path;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public String getGoods_name() {
                return goods_name;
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

            public String getShop_price() {
                return shop_price;
            }

            public int getIs_nfc() {
                return is_nfc;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }

            public void setDeal_count(int deal_count) {
                this.deal_count = deal_count;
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

            public void setVintage(String vintage) {
                this.vintage = vintage;
            }

            public void setSpec_width(int spec_width) {
                this.spec_width = spec_width;
            }

            public void setSpec_length(int spec_length) {
                this.spec_length = spec_length;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public void setIs_nfc(int is_nfc) {
                this.is_nfc = is_nfc;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Stores the given state as is; toggling is left to the caller, for example
             * setSelect(!isSelect()).
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
