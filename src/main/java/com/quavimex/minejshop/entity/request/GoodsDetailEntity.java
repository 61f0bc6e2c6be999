/*
 * Holds one goods-detail result: an outer envelope with a status code, a user-facing message, an
 * internal message and one DataBean. DataBean carries the item's scalar fields, single supplier
 * and original-author objects, and lists of comments, likes, recommendations, attributes and
 * notes. Every type here is a mutable bean whose getters and setters only read and write their own
 * field. The two is_only_show getters are the exception: they replace a null with 0. Callers read
 * the envelope first and then walk into getData(). Nothing is validated, so any field may hold its
 * type's default.
 */
package com.quavimex.minejshop.entity.request;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, as does every nested class declared in this file. Whether a whole
 * instance serializes also depends on GoodsCommentEntity.DataBean, the element type of the
 * comments and tiba lists.
 */
public class GoodsDetailEntity implements Serializable {

    /**
     * A primitive int, so it reads 0 when never set, and 0 cannot be told apart from an unset
     * code.
     */
    private int code;
    /**
     * clientMessage and internalMessage are independent strings that stay null until set. Neither
     * is derived from code.
     */
    private String clientMessage;
    private String internalMessage;
    /**
     * A single detail object, not a list. It is null until set, so callers must check it before
     * calling DataBean methods on getData().
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Built by plain concatenation, so a null message prints as the text null inside its quotes.
     * DataBean does not override toString, so data prints through Object.toString (class name and
     * hash code) and nested fields never appear. Example: code 200 with nothing else set gives
     * GoodsDetailEntity{code=200, clientMessage='null', internalMessage='null', data=null}.
     */
    @Override
    public String toString() {
        return "GoodsDetailEntity{" +
                "code=" + code +
                ", clientMessage='" + clientMessage + '\'' +
                ", internalMessage='" + internalMessage + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * The item detail payload. Primitive fields read 0 and object fields read null whenever a
     * value is never set, so 0 stands for both absent and zero in every int and double field.
     * is_only_show is the one boxed field, so only it can tell absent (null) from 0, and only
     * until its getter runs.
     */
    public static class DataBean implements Serializable{

        private int goods_id;
        private String goods_name;
        private int deal_count;
        /**
         * shop_price, newprice and commission are Strings, not numbers, so any arithmetic on them
         * needs parsing by the caller, and a malformed or null value fails only there. freight, by
         * contrast, is a double.
         */
        private String shop_price;
        private String newprice;
        private String commission;
        private String vintage;
        private int store_count;
        private String cosize;
        private String orsize;
        private String nfcsize;
        private int comment_pkg_amount;
        private int comment_count;
        private String goods_content;
        /**
         * is_hot, is_new, is_recommend, is_on_sale and the other is_ fields are plain ints with no
         * range check, so nothing here restricts them to 0 and 1.
         */
        private int is_hot;
        private int is_new;
        private int is_recommend;
        private int is_on_sale;
        private int sales_sum;
        private String goods_sn;
        private double freight;
        private int is_real;
        private int goods_cate_type;
        private int share_count;
        private int praise_count;
        private int fabulous_count;
        /**
         * createtime and last_update are held as given, with no conversion or ordering check
         * between them.
         */
        private int createtime;
        private int last_update;
        private int suppliers_id;
        private String goods_cover;
        private String original_img;
        private String nfc_img;
        private String nfc_uuid;
        private String nfc_content;
        /**
         * suppliers and original have nearly the same shape (nickname, ids, counts, portrait), and
         * SuppliersBean adds account. Both are null until set.
         */
        private SuppliersBean suppliers;
        private OriginalBean original;
        private String cat_name_path;
        private int is_reason;
        private int cate_id;
        private int spec_length;
        private int spec_width;
        private int original_user_id;
        private int is_mount;
        private String collect_course;
        private String marks;//备注
        private int is_praise;
        /**
         * comments and tiba share the element type GoodsCommentEntity.DataBean, so the same record
         * type can sit in either list; they differ only by which list holds it.
         */
        private List<GoodsCommentEntity.DataBean> comments;
        private List<GoodsCommentEntity.DataBean> tiba;
        private List<FabulousBean> fabulous;
        private List<RecommendBean> recommend;
        private List<AttrBean> attr;
        private List<NotesBean> notes;
        private int original_client_user_id;
        private int from_type;
        private int on_time;
        private int individual_cate_path;
        /**
         * Boxed so a missing value can stay null; the getter below turns that null into 0.
         */
        private Integer is_only_show;
        private int locking;

        // Defaults to 0 when the field was absent from the response
        public Integer getIs_only_show() {
            // The check writes back through the setter, so after the first read the field itself
            // holds 0 and no longer shows that the value was absent. The returned Integer is never
            // null, so callers may unbox it directly. Example: a null field becomes 0 and 0 is
            // returned; a field holding 1 returns 1 unchanged.
            if (is_only_show == null) {
                setIs_only_show(0);
            }
            return is_only_show;
        }

        public void setIs_only_show(Integer is_only_show) {
            this.is_only_show = is_only_show;
        }

        public int getLocking() {
            return locking;
        }

        public void setLocking(int locking) {
            this.locking = locking;
        }

        public int getIndividual_cate_path() {
            return individual_cate_path;
        }

        public void setIndividual_cate_path(int individual_cate_path) {
            this.individual_cate_path = individual_cate_path;
        }

        public int getOn_time() {
            return on_time;
        }

        public void setOn_time(int on_time) {
            this.on_time = on_time;
        }

        public int getFrom_type() {
            return from_type;
        }

        public void setFrom_type(int from_type) {
            this.from_type = from_type;
        }

        public int getIs_nfc() {
            return is_nfc;
        }

        public void setIs_nfc(int is_nfc) {
            this.is_nfc = is_nfc;
        }

        /**
         * Declared after the methods that use them. Member order in a class body does not affect
         * access, so moving these lines changes nothing at run time.
         */
        private int is_nfc;
        private int nfc_count;

        public int getNfc_count() {
            return nfc_count;
        }

        public void setNfc_count(int nfc_count) {
            this.nfc_count = nfc_count;
        }

        public String getMarks() {
            return marks;
        }

        public void setMarks(String marks) {
            this.marks = marks;
        }

        public String getCollect_course() {
            return collect_course;
        }

        public void setCollect_course(String collect_course) {
            this.collect_course = collect_course;
        }

        public int getOriginal_client_user_id() {
            return original_client_user_id;
        }

        public void setOriginal_client_user_id(int original_client_user_id) {
            this.original_client_user_id = original_client_user_id;
        }

        public int getIs_mount() {
            return is_mount;
        }

        public void setIs_mount(int is_mount) {
            this.is_mount = is_mount;
        }

        /**
         * Returns the stored list itself or null, not an empty list, so callers that iterate must
         * handle null.
         */
        public List<NotesBean> getNotes() {
            return notes;
        }

        /**
         * Stores the list reference as given, without copying, so later changes made through the
         * caller's list show up here. Every list setter in this file behaves the same way.
         */
        public void setNotes(List<NotesBean> notes) {
            this.notes = notes;
        }

        public int getOriginal_user_id() {
            return original_user_id;
        }

        public void setOriginal_user_id(int original_user_id) {
            this.original_user_id = original_user_id;
        }

        public int getIs_reason() {
            return is_reason;
        }

        public void setIs_reason(int is_reason) {
            this.is_reason = is_reason;
        }

        /**
         * A single String, stored unparsed; any splitting into category levels happens outside
         * this class.
         */
        public String getCat_name_path() {
            return cat_name_path;
        }

        public void setCat_name_path(String cat_name_path) {
            this.cat_name_path = cat_name_path;
        }

        public int getIs_recommend_user() {
            return is_recommend_user;
        }

        public void setIs_recommend_user(int is_recommend_user) {
            this.is_recommend_user = is_recommend_user;
        }

        /**
         * Like is_nfc, this field sits between methods; its getter above reads it with no ordering
         * issue.
         */
        private int is_recommend_user;
        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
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

        /**
         * May return null even when suppliers_id is non-zero. The object and the id are separate
         * fields that nothing here keeps in step.
         */
        public SuppliersBean getSuppliers() {
            return suppliers;
        }

        public void setSuppliers(SuppliersBean suppliers) {
            this.suppliers = suppliers;
        }

        /**
         * Likewise, original, original_user_id and original_client_user_id are separate fields,
         * and setting one does not update the others.
         */
        public OriginalBean getOriginal() {
            return original;
        }

        public void setOriginal(OriginalBean original) {
            this.original = original;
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

        public int getDeal_count() {
            return deal_count;
        }

        public void setDeal_count(int deal_count) {
            this.deal_count = deal_count;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getNewprice() {
            return newprice;
        }

        public void setNewprice(String newprice) {
            this.newprice = newprice;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getVintage() {
            return vintage;
        }

        public void setVintage(String vintage) {
            this.vintage = vintage;
        }

        /**
         * store_count, deal_count and sales_sum are independent counters. Nothing here adjusts one
         * when another changes.
         */
        public int getStore_count() {
            return store_count;
        }

        public void setStore_count(int store_count) {
            this.store_count = store_count;
        }

        public String getCosize() {
            return cosize;
        }

        public void setCosize(String cosize) {
            this.cosize = cosize;
        }

        public String getOrsize() {
            return orsize;
        }

        public void setOrsize(String orsize) {
            this.orsize = orsize;
        }

        public String getNfcsize() {
            return nfcsize;
        }

        public void setNfcsize(String nfcsize) {
            this.nfcsize = nfcsize;
        }

        public int getComment_pkg_amount() {
            return comment_pkg_amount;
        }

        public void setComment_pkg_amount(int comment_pkg_amount) {
            this.comment_pkg_amount = comment_pkg_amount;
        }

        /**
         * comment_count is a separate int from the comments list, so getComments().size() can
         * differ from it; nothing links them.
         */
        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public void setGoods_content(String goods_content) {
            this.goods_content = goods_content;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public int getIs_on_sale() {
            return is_on_sale;
        }

        public void setIs_on_sale(int is_on_sale) {
            this.is_on_sale = is_on_sale;
        }

        public int getSales_sum() {
            return sales_sum;
        }

        public void setSales_sum(int sales_sum) {
            this.sales_sum = sales_sum;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        /**
         * Stored as a binary double, so a value such as 0.1 is held only approximately. Exact sums
         * need care in the caller.
         */
        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public int getIs_real() {
            return is_real;
        }

        public void setIs_real(int is_real) {
            this.is_real = is_real;
        }

        public int getGoods_cate_type() {
            return goods_cate_type;
        }

        public void setGoods_cate_type(int goods_cate_type) {
            this.goods_cate_type = goods_cate_type;
        }


        public int getShare_count() {
            return share_count;
        }

        public void setShare_count(int share_count) {
            this.share_count = share_count;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        /**
         * fabulous_count is independent of the fabulous list's size, just as praise_count is
         * independent of is_praise.
         */
        public int getFabulous_count() {
            return fabulous_count;
        }

        public void setFabulous_count(int fabulous_count) {
            this.fabulous_count = fabulous_count;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public int getLast_update() {
            return last_update;
        }

        public void setLast_update(int last_update) {
            this.last_update = last_update;
        }

        public int getSuppliers_id() {
            return suppliers_id;
        }

        public void setSuppliers_id(int suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public String getNfc_img() {
            return nfc_img;
        }

        public void setNfc_img(String nfc_img) {
            this.nfc_img = nfc_img;
        }

        public String getNfc_uuid() {
            return nfc_uuid;
        }

        public void setNfc_uuid(String nfc_uuid) {
            this.nfc_uuid = nfc_uuid;
        }

        public String getNfc_content() {
            return nfc_content;
        }

        public void setNfc_content(String nfc_content) {
            this.nfc_content = nfc_content;
        }

        /**
         * An int flag kept apart from praise_count; setting either leaves the other unchanged.
         */
        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        /**
         * Null when never set, not an empty list.
         */
        public List<GoodsCommentEntity.DataBean> getComments() {
            return comments;
        }

        public void setComments(List<GoodsCommentEntity.DataBean> comments) {
            this.comments = comments;
        }

        public List<GoodsCommentEntity.DataBean> getTiba() {
            return tiba;
        }

        public void setTiba(List<GoodsCommentEntity.DataBean> tiba) {
            this.tiba = tiba;
        }

        public List<FabulousBean> getFabulous() {
            return fabulous;
        }

        public void setFabulous(List<FabulousBean> fabulous) {
            this.fabulous = fabulous;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        /**
         * Each AttrBean carries its own goods_id, which nothing checks against this bean's
         * goods_id.
         */
        public List<AttrBean> getAttr() {
            return attr;
        }

        public void setAttr(List<AttrBean> attr) {
            this.attr = attr;
        }


        /**
         * One entry of the fabulous list, holding only a user id, a user type int and a portrait
         * string.
         */
        public static class FabulousBean implements Serializable{

            private int client_user_id;
            private int user_type;
            private String portrait;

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

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }
        }

        /**
         * A trimmed item record used as an element of the recommend list. Its goods_id is
         * independent of the parent's, and it has its own boxed is_only_show.
         */
        public static class RecommendBean implements Serializable{

            private int goods_id;
            private String goods_name;
            private String goods_cover;
            private String shop_price;
            private String cosize;
            private Integer is_only_show;

            // Defaults to 0 when the field was absent from the response
            public Integer getIs_only_show() {
                // Same write-back as the outer getter: the first read stores 0 into this bean's
                // field when it is null, so later reads see 0 rather than null.
                if (is_only_show == null) {
                    setIs_only_show(0);
                }
                return is_only_show;
            }

            public void setIs_only_show(Integer is_only_show) {
                this.is_only_show = is_only_show;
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

            public String getGoods_cover() {
                return goods_cover;
            }

            public void setGoods_cover(String goods_cover) {
                this.goods_cover = goods_cover;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getCosize() {
                return cosize;
            }

            public void setCosize(String cosize) {
                this.cosize = cosize;
            }
        }

        /**
         * One attribute entry: attr_value is a free String keyed by goods_attr_id and goods_id.
         * Nothing here checks for duplicates.
         */
        public static class AttrBean implements Serializable{

            private int goods_attr_id;
            private int goods_id;
            private String attr_value;

            public int getGoods_attr_id() {
                return goods_attr_id;
            }

            public void setGoods_attr_id(int goods_attr_id) {
                this.goods_attr_id = goods_attr_id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }
        }

        /**
         * Author profile attached to the detail. The counts and is_attention are plain ints with
         * no range check, and they read 0 when unset.
         */
        public static class OriginalBean implements Serializable{

            private String nickname;
            private int client_user_id;
            private int artwork_count;
            private int attention_fans;
            private int my_notes;
            private int is_attention;
            private int user_type;

            private String portrait;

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

            public int getArtwork_count() {
                return artwork_count;
            }

            public void setArtwork_count(int artwork_count) {
                this.artwork_count = artwork_count;
            }

            public int getAttention_fans() {
                return attention_fans;
            }

            public void setAttention_fans(int attention_fans) {
                this.attention_fans = attention_fans;
            }

            public int getMy_notes() {
                return my_notes;
            }

            public void setMy_notes(int my_notes) {
                this.my_notes = my_notes;
            }

            public int getIs_attention() {
                return is_attention;
            }

            public void setIs_attention(int is_attention) {
                this.is_attention = is_attention;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }
        }

        /**
         * Has the same fields as OriginalBean plus account. The two classes share no supertype, so
         * code handling both must treat them separately.
         */
        public static class SuppliersBean implements Serializable{

            private String nickname;
            private int client_user_id;
            private String account;
            private int artwork_count;
            private int attention_fans;
            private int my_notes;
            private int is_attention;
            private int user_type;

            private String portrait;

            /**
             * account is declared among the other fields, but its accessors come first; the order
             * has no effect.
             */
            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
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

            public int getArtwork_count() {
                return artwork_count;
            }

            public void setArtwork_count(int artwork_count) {
                this.artwork_count = artwork_count;
            }

            public int getAttention_fans() {
                return attention_fans;
            }

            public void setAttention_fans(int attention_fans) {
                this.attention_fans = attention_fans;
            }

            public int getMy_notes() {
                return my_notes;
            }

            public void setMy_notes(int my_notes) {
                this.my_notes = my_notes;
            }

            public int getIs_attention() {
                return is_attention;
            }

            public void setIs_attention(int is_attention) {
                this.is_attention = is_attention;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }
        }

        /**
         * One note entry. type is an int with no range check, and note_content is stored exactly
         * as given.
         */
        public static class NotesBean implements Serializable{

            private int note_id;
            private String note_title;
            private String cover;
            private String note_content;
            private int type;

            public int getNote_id() {
                return note_id;
            }

            public void setNote_id(int note_id) {
                this.note_id = note_id;
            }

            public String getNote_title() {
                return note_title;
            }

            public void setNote_title(String note_title) {
                this.note_title = note_title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getNote_content() {
                return note_content;
            }

            public void setNote_content(String note_content) {
                this.note_content = note_content;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
