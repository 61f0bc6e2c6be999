/*
 * Holds a result made of an int code, two message strings and a list of records, and each record
 * bundles three nested objects with five flat int fields. Every class here is a plain mutable
 * holder: each getter returns exactly what the matching setter last stored, with no validation,
 * copying or derived values. Until set, int fields read 0 and object, string and list fields read
 * null, so callers must null-check data and each nested bean before reaching into them. The nested
 * types are static, so a DataBean and its parts can be built or read without an outer instance.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

/**
 * The code sits beside data and the two messages, and nothing here links a code value to whether
 * data is filled, so callers must check both.
 */
public class MineCommentEntity {

    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * The list is stored by reference: setData keeps the caller's list and getData hands that same
     * instance back, so adding or removing items through either side changes what this object
     * holds. Null stays null, and an empty list stays empty.
     */
    private List<DataBean> data;

    public String getClientMessage() {
        return clientMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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
     * One entry of data, joining a goods part, a notes part and a PinglunzheArrBean part with five
     * flat int fields; any of the three parts may be null while the ints read 0.
     */
    public static class DataBean {

        private GoodsArrBean goodsArr;
        private NotesArrBean notesArr;
        private PinglunzheArrBean pinglunzheArr;
        /**
         * This client_user_id is independent of PinglunzheArrBean.client_user_id, and goods_id
         * below is independent of GoodsArrBean.goods_id; nothing keeps each pair equal, so code
         * that needs both must compare them itself.
         */
        private int client_user_id;
        /**
         * create_time is a 32-bit int, so values beyond 2147483647 cannot be held here, unlike the
         * long time fields in MineFablousEntity and MineNoticeEntity.
         */
        private int create_time;
        private int goods_id;
        private int supply_id;
        /**
         * type is a bare int with no constants or checks here; any value is accepted, and an unset
         * field cannot be told apart from one set to 0.
         */
        private int type;

        public GoodsArrBean getGoodsArr() {
            return goodsArr;
        }

        public void setGoodsArr(GoodsArrBean goodsArr) {
            this.goodsArr = goodsArr;
        }

        public NotesArrBean getNotesArr() {
            return notesArr;
        }

        public void setNotesArr(NotesArrBean notesArr) {
            this.notesArr = notesArr;
        }

        public PinglunzheArrBean getPinglunzheArr() {
            return pinglunzheArr;
        }

        public void setPinglunzheArr(PinglunzheArrBean pinglunzheArr) {
            this.pinglunzheArr = pinglunzheArr;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getSupply_id() {
            return supply_id;
        }

        public void setSupply_id(int supply_id) {
            this.supply_id = supply_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Goods part: a category path, a cover string, an id, a name, a message, two size ints and
         * a vintage string, all stored as given.
         */
        public static class GoodsArrBean {

            private String cat_name_path;
            private String goods_cover;
            private int goods_id;
            private String goods_name;
            private String message;
            /**
             * spec_length and spec_width are separate ints with no unit or range check; a product
             * of the two, e.g. 120 * 80 = 9600, is left to callers and can overflow int for very
             * large values.
             */
            private int spec_length;
            private int spec_width;
            private String vintage;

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

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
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

            public String getVintage() {
                return vintage;
            }

            public void setVintage(String vintage) {
                this.vintage = vintage;
            }
        }

        /**
         * Notes part: an id, a title, an int note_type and a message string, with no link to the
         * goods part beside it.
         */
        public static class NotesArrBean {

            private String message;
            private int note_id;
            private String note_title;
            private int note_type;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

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

            public int getNote_type() {
                return note_type;
            }

            public void setNote_type(int note_type) {
                this.note_type = note_type;
            }
        }

        /**
         * Person part: an id, a nickname, a portrait string and an int user_type, all stored and
         * returned unchanged.
         */
        public static class PinglunzheArrBean {

            private int client_user_id;
            private String nickname;
            private String portrait;
            private int user_type;

            public int getClient_user_id() {
                return client_user_id;
            }

            public void setClient_user_id(int client_user_id) {
                this.client_user_id = client_user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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
    }
}
