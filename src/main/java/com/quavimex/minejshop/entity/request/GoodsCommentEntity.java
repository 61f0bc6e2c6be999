/*
 * Holds a list response of comment entries: each DataBean records ids, counts, text, a creation
 * time, author-side fields and several int flags. Only DataBean implements Serializable, so one
 * entry can go through Java serialization while the wrapper cannot; every DataBean field is a
 * primitive or String, so serializing an entry needs nothing more. The wrapper's toString calls
 * the list's toString, which in turn calls DataBean.toString for each entry.
 */
package com.quavimex.minejshop.entity.request;

import java.io.Serializable;
import java.util.List;

public class GoodsCommentEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null until setData is called; the list passed in is stored itself, so a caller that later
     * clears it empties this response too.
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
     * A null data list prints as data=null, and a null message prints as 'null' in quotes, since
     * concatenation turns null into that text.
     */
    @Override
    public String toString() {
        return "GoodsCommentEntity{" +
                "code=" + code +
                ", clientMessage='" + clientMessage + '\'' +
                ", internalMessage='" + internalMessage + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested and Serializable on its own, so an entry can be serialized without the outer
     * response, which is not Serializable.
     */
    public static class DataBean implements Serializable{

        private int goods_comment_id;
        private int goods_id;
        private int comment_praise;
        /**
         * children_comment_count and children_comment_content are independent fields; nothing
         * checks that a count of 2 matches any content string.
         */
        private int children_comment_count;
        private int client_user_id;
        private String comment_desc;
        private String children_comment_content;
        /**
         * A long, so values past 2147483647 are held exactly.
         */
        private long create_time;
        private int is_collector;
        private String cnicakname;
        private String cportrait;
        private int cusertype;
        /**
         * An int with no range check, so any int, negative values included, is stored.
         */
        private int star;
        private int suppliers_id;
        private int comment_pkg_amount;
        /**
         * is_top, is_praise, is_accept and is_collector are plain ints; nothing limits them to 0
         * or 1.
         */
        private int is_top;
        private int is_praise;
        private int is_accept;

        public int getGoods_comment_id() {
            return goods_comment_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getComment_praise() {
            return comment_praise;
        }

        public int getChildren_comment_count() {
            return children_comment_count;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public String getComment_desc() {
            return comment_desc;
        }

        public String getChildren_comment_content() {
            return children_comment_content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getIs_collector() {
            return is_collector;
        }

        public String getCnicakname() {
            return cnicakname;
        }

        public String getCportrait() {
            return cportrait;
        }

        public int getCusertype() {
            return cusertype;
        }

        public int getStar() {
            return star;
        }

        public int getSuppliers_id() {
            return suppliers_id;
        }

        public int getComment_pkg_amount() {
            return comment_pkg_amount;
        }

        public int getIs_top() {
            return is_top;
        }

        /**
         * Returns the stored value unchanged; it is never derived from comment_praise or any other
         * field in this class.
         */
        public int getIs_praise() {
            return is_praise;
        }

        public int getIs_accept() {
            return is_accept;
        }

        public void setGoods_comment_id(int goods_comment_id) {
            this.goods_comment_id = goods_comment_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setComment_praise(int comment_praise) {
            this.comment_praise = comment_praise;
        }

        public void setChildren_comment_count(int children_comment_count) {
            this.children_comment_count = children_comment_count;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setComment_desc(String comment_desc) {
            this.comment_desc = comment_desc;
        }

        public void setChildren_comment_content(String children_comment_content) {
            this.children_comment_content = children_comment_content;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setIs_collector(int is_collector) {
            this.is_collector = is_collector;
        }

        public void setCnicakname(String cnicakname) {
            this.cnicakname = cnicakname;
        }

        public void setCportrait(String cportrait) {
            this.cportrait = cportrait;
        }

        public void setCusertype(int cusertype) {
            this.cusertype = cusertype;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setSuppliers_id(int suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public void setComment_pkg_amount(int comment_pkg_amount) {
            this.comment_pkg_amount = comment_pkg_amount;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public void setIs_accept(int is_accept) {
            this.is_accept = is_accept;
        }

        @Override
        public String toString() {
            // Prints only the first twelve fields, through cusertype; star, suppliers_id,
            // comment_pkg_amount, is_top, is_praise and is_accept never appear, so two entries
            // that differ only in those fields give the same text. For example, goods_comment_id 7
            // with a null comment_desc prints DataBean{goods_comment_id=7, ...
            // comment_desc='null', ...}.
            return "DataBean{" +
                    "goods_comment_id=" + goods_comment_id +
                    ", goods_id=" + goods_id +
                    ", comment_praise=" + comment_praise +
                    ", children_comment_count=" + children_comment_count +
                    ", client_user_id=" + client_user_id +
                    ", comment_desc='" + comment_desc + '\'' +
                    ", children_comment_content='" + children_comment_content + '\'' +
                    ", create_time=" + create_time +
                    ", is_collector=" + is_collector +
                    ", cnicakname='" + cnicakname + '\'' +
                    ", cportrait='" + cportrait + '\'' +
                    ", cusertype=" + cusertype +
                    '}';
        }
    }
}
