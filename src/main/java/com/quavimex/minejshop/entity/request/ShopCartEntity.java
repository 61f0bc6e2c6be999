/*
 * Models a cart reply as two levels: the outer list holds one DataBean per supplier (nickname, id
 * and type), and each supplier holds its GoodsBean lines. A GoodsBean carries the reply's fields,
 * such as quantity, stock, attributes, freight and category. It also has two fields the sample
 * reply never sends, isSelect and user_note, which hold per-line state on the client. childList
 * and parentBean let goods lines link to one another. Setters only store values, and no totals,
 * stock checks or link consistency are computed here.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class ShopCartEntity {
    /**
     * code :
     * clientMessage :
     * internalMessage :
     * data : [{"suppliers_nickname":"官方自营","suppliers_id":1,"suppliers_user_type":0,"goods":[{"goods_id":7,"goods_name":"的官方答复","goods_cover":"Uploads/Goods/cover/7/5c76a315a20b6.jpg","goods_number":1,"store_count":999999,"goods_attr":" ","suppliers_id":1,"suppliers_nickname":null,"suppliers_user_type":null,"cate_id":32,"childList":[],"parentBean":null,"freight":0,"from_type":0,"isShopitem":1,"goods_attr_id":""}]}]
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null when the reply has no data key, and an empty list for an empty array.
     */
    private List<DataBean> data;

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
     * Groups the goods of one supplier. suppliers_id appears again on each GoodsBean, and nothing
     * here checks that the two values agree.
     */
    public static class DataBean {
        /**
         * suppliers_nickname : 官方自营
         * suppliers_id : 1
         * suppliers_user_type : 0
         * goods : [{"goods_id":7,"goods_name":"的官方答复","goods_cover":"Uploads/Goods/cover/7/5c76a315a20b6.jpg","goods_number":1,"store_count":999999,"goods_attr":" ","suppliers_id":1,"suppliers_nickname":null,"suppliers_user_type":null,"cate_id":32,"childList":[],"parentBean":null,"freight":0,"from_type":0,"isShopitem":1,"goods_attr_id":""}]
         */

        private String suppliers_nickname;
        private int suppliers_id;
        private int suppliers_user_type;
        /**
         * Null if the key is absent, so callers check it before iterating.
         */
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public int getSuppliers_id() {
            return suppliers_id;
        }

        public String getSuppliers_nickname() {
            return suppliers_nickname;
        }

        public int getSuppliers_user_type() {
            return suppliers_user_type;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public void setSuppliers_id(int suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public void setSuppliers_nickname(String suppliers_nickname) {
            this.suppliers_nickname = suppliers_nickname;
        }

        public void setSuppliers_user_type(int suppliers_user_type) {
            this.suppliers_user_type = suppliers_user_type;
        }

        /**
         * Because it extends CartCheckoutBean.DataBean.DetailBean.InfoBean, each cart line is also
         * an instance of that type and can be passed wherever that type is expected.
         */
        public static class GoodsBean extends CartCheckoutBean.DataBean.DetailBean.InfoBean{
            /**
             * goods_id : 7
             * goods_name : 的官方答复
             * goods_cover : Uploads/Goods/cover/7/5c76a315a20b6.jpg
             * goods_number : 1
             * store_count : 999999
             * goods_attr :
             * suppliers_id : 1
             * suppliers_nickname : null
             * suppliers_user_type : null
             * cate_id : 32
             * childList : []
             * parentBean : null
             * freight : 0
             * from_type : 0
             * isShopitem : 1
             * goods_attr_id :
             */


            private int goods_id;
            private String goods_name;
            private String goods_cover;
            /**
             * goods_number is the quantity in the cart and store_count is the stock (1 and 999999
             * in the sample). Nothing here caps goods_number at store_count, so any limit is the
             * caller's job.
             */
            private int goods_number;
            private int store_count;
            /**
             * In the sample this is a single space, not an empty string, so a check that only
             * tests isEmpty treats it as present.
             */
            private String goods_attr;
            private int suppliers_id;
            /**
             * The sample sends null for suppliers_nickname and suppliers_user_type on each goods
             * line, while the DataBean one level up carries real values. The String then stays
             * null, and the int, which can't hold null, keeps 0 unless it is set.
             */
            private String suppliers_nickname;
            private int suppliers_user_type;
            private int cate_id;
            /**
             * childList and parentBean link goods lines into a tree: in the sample childList is
             * empty and parentBean is null. Nothing here keeps the two sides consistent, so
             * whoever links a child sets both of them.
             */
            private List<GoodsBean> childList;
            private GoodsBean parentBean;
            /**
             * Stored as a float; the sample sends 0.
             */
            private float freight;
            private int from_type;
            private int isShopitem;
            /**
             * Sent as a String and empty in the sample, unlike the int ids around it.
             */
            private String goods_attr_id;
            /**
             * Not part of the reply, so it starts false. The boolean getter and setter are named
             * isSelect and setSelect.
             */
            private boolean isSelect;
            /**
             * Starts as "" rather than null, so getUser_note on a line whose note was never set
             * returns "" and string calls on it don't fail.
             */
            private String user_note = "";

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

            public String getGoods_cover() {
                return goods_cover;
            }

            public void setGoods_cover(String goods_cover) {
                this.goods_cover = goods_cover;
            }

            public int getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(int goods_number) {
                this.goods_number = goods_number;
            }

            public int getStore_count() {
                return store_count;
            }

            public void setStore_count(int store_count) {
                this.store_count = store_count;
            }

            public String getGoods_attr() {
                return goods_attr;
            }

            public void setGoods_attr(String goods_attr) {
                this.goods_attr = goods_attr;
            }

            public int getSuppliers_id() {
                return suppliers_id;
            }

            public void setSuppliers_id(int suppliers_id) {
                this.suppliers_id = suppliers_id;
            }

            public String getSuppliers_nickname() {
                return suppliers_nickname;
            }

            public void setSuppliers_nickname(String suppliers_nickname) {
                this.suppliers_nickname = suppliers_nickname;
            }

            public int getSuppliers_user_type() {
                return suppliers_user_type;
            }

            public void setSuppliers_user_type(int suppliers_user_type) {
                this.suppliers_user_type = suppliers_user_type;
            }

            public int getCate_id() {
                return cate_id;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }


            public float getFreight() {
                return freight;
            }

            public void setFreight(float freight) {
                this.freight = freight;
            }

            public int getFrom_type() {
                return from_type;
            }

            public void setFrom_type(int from_type) {
                this.from_type = from_type;
            }

            public int getIsShopitem() {
                return isShopitem;
            }

            public void setIsShopitem(int isShopitem) {
                this.isShopitem = isShopitem;
            }

            public String getGoods_attr_id() {
                return goods_attr_id;
            }

            public void setGoods_attr_id(String goods_attr_id) {
                this.goods_attr_id = goods_attr_id;
            }

            public List<GoodsBean> getChildList() {
                return childList;
            }

            public void setChildList(List<GoodsBean> childList) {
                this.childList = childList;
            }

            public GoodsBean getParentBean() {
                return parentBean;
            }

            public void setParentBean(GoodsBean parentBean) {
                this.parentBean = parentBean;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getUser_note() {
                return user_note;
            }

            public void setUser_note(String user_note) {
                this.user_note = user_note;
            }
        }
    }
}
