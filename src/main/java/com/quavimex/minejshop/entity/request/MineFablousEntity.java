/*
 * Holds an int code, two message strings and a flat list of DataBean records, and each record
 * carries goods, note and user fields side by side at one level rather than in nested objects. The
 * classes are plain mutable holders: each getter returns what its setter last stored, nothing is
 * checked or derived, and unset fields read 0, 0L or null. setData keeps the caller's list
 * instance, so later changes to that list show through getData, and a null list stays null.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class MineFablousEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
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
     * One flat record; its fields are set and read independently, and no member here ties note_id,
     * goods_id and client_user_id to one another.
     */
    public static class DataBean {
        private int note_id;
        private String cat_name_path;
        private int client_user_id;
        private String cportrait;
        /**
         * createtime, ncreate_time and note_time are long, so values above the int limit of
         * 2147483647 fit here, whereas MineCommentEntity.DataBean.create_time is an int and would
         * not hold them.
         */
        private long createtime;
        private String goods_cover;
        private int goods_id;
        private String goods_name;
        private String ncontent;
        private long ncreate_time;
        /**
         * nicakname is spelled as it stands; getNicakname and setNicakname repeat that spelling,
         * so renaming the field means renaming both accessors with it.
         */
        private String nicakname;

        private long note_time;
        private String ntitle;

        /**
         * ntype, type and user_type are three separate ints with no constants or range checks; 0
         * is both the default and an accepted value, so an unset field cannot be told apart from
         * one set to 0.
         */
        private int ntype;
        /**
         * spec_length and spec_width are plain ints with no unit or check; any area, e.g. 60 * 40
         * = 2400, must be computed by callers.
         */
        private int spec_length;
        private int spec_width;
        private int type;
        private int user_type;
        private String vintage;

        public int getNote_id() {
            return note_id;
        }

        public void setNote_id(int note_id) {
            this.note_id = note_id;
        }

        public String getCat_name_path() {
            return cat_name_path;
        }

        public void setCat_name_path(String cat_name_path) {
            this.cat_name_path = cat_name_path;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public String getCportrait() {
            return cportrait;
        }

        public void setCportrait(String cportrait) {
            this.cportrait = cportrait;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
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

        public String getNcontent() {
            return ncontent;
        }

        public void setNcontent(String ncontent) {
            this.ncontent = ncontent;
        }

        public long getNcreate_time() {
            return ncreate_time;
        }

        public void setNcreate_time(long ncreate_time) {
            this.ncreate_time = ncreate_time;
        }

        public String getNicakname() {
            return nicakname;
        }

        public void setNicakname(String nicakname) {
            this.nicakname = nicakname;
        }

        public long getNote_time() {
            return note_time;
        }

        public void setNote_time(long note_time) {
            this.note_time = note_time;
        }

        public String getNtitle() {
            return ntitle;
        }

        public void setNtitle(String ntitle) {
            this.ntitle = ntitle;
        }

        public int getNtype() {
            return ntype;
        }

        public void setNtype(int ntype) {
            this.ntype = ntype;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getVintage() {
            return vintage;
        }

        public void setVintage(String vintage) {
            this.vintage = vintage;
        }
    }
}
