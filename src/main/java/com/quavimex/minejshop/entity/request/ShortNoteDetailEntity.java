/*
 * Holds the reply for one note's detail page: a result code, two message strings and a single
 * DataBean rather than a list. The DataBean carries the note's text, red-pack amount and counts,
 * share link and totals, and the author's id, nickname, portrait and type. It also holds three
 * nested lists: LikeBean users, GoodsBean items and TopicBean topics. Gson's SerializedName
 * renames one field, and every other field name equals its JSON key. Two fields, images and
 * goods_ids, keep JSON text inside a String, so the caller has to parse them a second time.
 */
package com.quavimex.minejshop.entity.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShortNoteDetailEntity {
    /**
     * code :
     * clientMessage :
     * internalMessage :
     * data : {"note_id":1,"note_title":"","note_content":"洲际荣昌一次","redpack":0.8,"create_time":1581402963,"redpack_number":10,"images":"[{\"image_url\":\"Uploads/Notes/20200211/924e9e4311a1ad548640a5ab9d6a76e0.jpg\",\"image_height\":237,\"image_width\":474}]","type":1,"is_share_money":1,"goods_ids":"[{\"id\":14,\"rebate_amount\":10}]","share_link":"www.shop.example/shortnoteDetail?note_id=2","is_praise":0,"is_attention":0,"client_user_id":3,"nicakname":"","cportrait":"","cusertype":1,"praise_count":0,"cartwork_count":0,"cmy_notes":1,"cattention_fans":0,"content_count":2,"share_total":0,"residue_number":10,"count":3,"likes":[],"goods":[{"cat_name":"","goods_id":"14","goods_cover":"Uploads/Consignor/5c7178d9d4538.jpg","shop_price":1000,"rebate_amount":"10.00","praise_count":123456,"cat_name_path":"你知道0essay","is_on_sale":1}]}
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * A single object rather than a list. It stays null when the key is absent, so callers check
     * it before reading note fields.
     */
    private DataBean data;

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

    /**
     * One user in the likes list, with note_praise_id identifying that like. The sample's likes
     * array is empty, so an empty list is an ordinary reply.
     */
    public static class LikeBean {
        /**
         * client_user_id : 1
         * nickname :
         * note_praise_id : 13
         * portrait :
         * user_type : 1
         */

        private int client_user_id;
        private String nickname;
        private int note_praise_id;
        private String portrait;
        private int user_type;

        public int getClient_user_id() {
            return client_user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNote_praise_id() {
            return note_praise_id;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNote_praise_id(int note_praise_id) {
            this.note_praise_id = note_praise_id;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }
    }

    /**
     * The sample also carries cartwork_count, cmy_notes and cattention_fans, which have no
     * matching fields, so Gson drops them. topic has a field but no key in the sample, so it stays
     * null when the reply omits it.
     */
    public static class DataBean {
        /**
         * note_id : 1
         * note_title :
         * note_content : 洲际荣昌一次
         * redpack : 0.8
         * create_time : 1581402963
         * redpack_number : 10
         * images : [{"image_url":"Uploads/Notes/20200211/924e9e4311a1ad548640a5ab9d6a76e0.jpg","image_height":237,"image_width":474}]
         * type : 1
         * is_share_money : 1
         * goods_ids : [{"id":14,"rebate_amount":10}]
         * share_link : www.shop.example/shortnoteDetail?note_id=2
         * is_praise : 0
         * is_attention : 0
         * client_user_id : 3
         * nicakname :
         * cportrait :
         * cusertype : 1
         * praise_count : 0
         * content_count : 2
         * share_total : 0
         * residue_number : 10
         * count : 3
         * likes : []
         * goods : [{"cat_name":"","goods_id":"14","goods_cover":"Uploads/Consignor/5c7178d9d4538.jpg","shop_price":1000,"rebate_amount":"10.00","praise_count":123456,"cat_name_path":"你知道0essay","is_on_sale":1}]
         */

        private int note_id;
        private String note_title;
        private String note_content;
        /**
         * redpack and share_total are doubles, so fractional amounts such as the sample's 0.8 are
         * kept, while redpack_number and residue_number beside them are ints (10 and 10 in the
         * sample).
         */
        private double redpack;
        /**
         * Held as a long, unlike the other number fields, which are ints.
         */
        private long create_time;
        private int redpack_number;
        /**
         * In the sample this value is a quoted string holding an escaped JSON array of objects
         * with image_url, image_height and image_width. Because the field is a String, Gson stores
         * that text unchanged, and the caller parses it to reach each image's path and size.
         */
        private String images;
        private int type;
        private int is_share_money;
        /**
         * Also JSON text held in a String, e.g. [{"id":14,"rebate_amount":10}]. The parsed goods
         * list below carries the same id 14 as a GoodsBean, so this text needs its own parse only
         * when the raw pairs are wanted.
         */
        private String goods_ids;
        private String share_link;
        /**
         * is_praise and is_attention are ints (0 in the sample) rather than booleans, so callers
         * compare them with numbers.
         */
        private int is_praise;
        private int is_attention;
        private int client_user_id;
        /**
         * The reply's key has no c prefix (nicakname), unlike cportrait and cusertype beside it.
         */
        @SerializedName("nicakname")
        private String cnicakname;
        private String cportrait;
        private int cusertype;
        private int praise_count;
        private int content_count;
        private double share_total;
        private int residue_number;
        private int count;
        /**
         * likes and goods are null when their keys are absent and empty for empty arrays. The
         * sample sends an empty likes array.
         */
        private List<LikeBean> likes;
        private List<GoodsBean> goods;
        /**
         * Not in the sample reply, so it stays null unless the reply includes a topic array.
         */
        private List<TopicBean> topic;

        public int getNote_id() {
            return note_id;
        }

        public String getNote_title() {
            return note_title;
        }

        public String getNote_content() {
            return note_content;
        }

        public double getRedpack() {
            return redpack;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getRedpack_number() {
            return redpack_number;
        }

        public String getImages() {
            return images;
        }

        public int getType() {
            return type;
        }

        public int getIs_share_money() {
            return is_share_money;
        }

        public String getGoods_ids() {
            return goods_ids;
        }

        public String getShare_link() {
            return share_link;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public int getClient_user_id() {
            return client_user_id;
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

        public int getPraise_count() {
            return praise_count;
        }

        public int getContent_count() {
            return content_count;
        }

        public double getShare_total() {
            return share_total;
        }

        public int getResidue_number() {
            return residue_number;
        }

        public int getCount() {
            return count;
        }

        public List<LikeBean> getLikes() {
            return likes;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setNote_id(int note_id) {
            this.note_id = note_id;
        }

        public void setNote_title(String note_title) {
            this.note_title = note_title;
        }

        public void setNote_content(String note_content) {
            this.note_content = note_content;
        }

        public void setRedpack(double redpack) {
            this.redpack = redpack;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setRedpack_number(int redpack_number) {
            this.redpack_number = redpack_number;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setIs_share_money(int is_share_money) {
            this.is_share_money = is_share_money;
        }

        public void setGoods_ids(String goods_ids) {
            this.goods_ids = goods_ids;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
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

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public void setContent_count(int content_count) {
            this.content_count = content_count;
        }

        public void setShare_total(double share_total) {
            this.share_total = share_total;
        }

        public void setResidue_number(int residue_number) {
            this.residue_number = residue_number;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLikes(List<LikeBean> likes) {
            this.likes = likes;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<TopicBean> getTopic() {
            return topic;
        }

        public void setTopic(List<TopicBean> topic) {
            this.topic = topic;
        }

        /**
         * One topic attached to the note, e.g. topic_id 93 in the sample, with its title text.
         */
        public static class TopicBean {
            /**
             * topic_id : 93
             * topic_title : 专属话题
             */

            private int topic_id;
            private String topic_title;

            public int getTopic_id() {
                return topic_id;
            }

            public String getTopic_title() {
                return topic_title;
            }

            public void setTopic_id(int topic_id) {
                this.topic_id = topic_id;
            }

            public void setTopic_title(String topic_title) {
                this.topic_title = topic_title;
            }
        }

        /**
         * Differs from ShopCartEntity's GoodsBean. The sample's shop_price, praise_count and
         * cat_name keys have no field here and are dropped. goods_name, spec_length, spec_width
         * and vintage have fields but no sample key, so they read as null or 0 when absent.
         */
        public static class GoodsBean {
            /**
             * cat_name :
             * goods_id : 14
             * goods_cover : Uploads/Consignor/5c7178d9d4538.jpg
             * shop_price : 1000
             * rebate_amount : 10.00
             * praise_count : 123456
             * cat_name_path : 你知道0essay
             * is_on_sale : 1
             */

            private int goods_id;
            /**
             * A plain String path of category names, shown in the sample as one piece of text.
             */
            private String cat_name_path;
            private String goods_cover;
            private String goods_name;
            /**
             * An int flag, 1 in the sample, rather than a boolean.
             */
            private int is_on_sale;
            /**
             * The sample sends rebate_amount as the quoted string "10.00" and goods_id as "14".
             * Gson's number reading accepts a quoted numeral, so these land as 10.0 and 14. A
             * quoted value that isn't a number makes parsing fail instead.
             */
            private double rebate_amount;
            private int spec_length;
            private int spec_width;
            private String vintage;

            public String getCat_name_path() {
                return cat_name_path;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getIs_on_sale() {
                return is_on_sale;
            }

            public double getRebate_amount() {
                return rebate_amount;
            }

            public int getSpec_length() {
                return spec_length;
            }

            public int getSpec_width() {
                return spec_width;
            }

            public String getVintage() {
                return vintage;
            }

            public void setCat_name_path(String cat_name_path) {
                this.cat_name_path = cat_name_path;
            }

            public void setGoods_cover(String goods_cover) {
                this.goods_cover = goods_cover;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setIs_on_sale(int is_on_sale) {
                this.is_on_sale = is_on_sale;
            }

            public void setRebate_amount(double rebate_amount) {
                this.rebate_amount = rebate_amount;
            }

            public void setSpec_length(int spec_length) {
                this.spec_length = spec_length;
            }

            public void setSpec_width(int spec_width) {
                this.spec_width = spec_width;
            }

            public void setVintage(String vintage) {
                this.vintage = vintage;
            }
        }
    }
}
