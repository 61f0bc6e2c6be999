/*
 * Holds a goods-comment response: a code, two messages and one DataBean with the comment's ids,
 * text, child-comment data, counts, time, author fields and an is_collector flag. Both classes
 * override toString, and the outer one embeds data's toString in its own, so printing the envelope
 * prints every comment field. All other methods are plain getters and setters.
 */
package com.quavimex.minejshop.entity.request;

public class CommentToGoodsEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getClientMessage() {
        return clientMessage;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Builds a one-line dump of the envelope. String concatenation renders a null message or null
     * data as the text null, so this does not throw on unset fields.
     */
    @Override
    public String toString() {
        return "CommentToGoodsEntity{" +
                "code=" + code +
                ", clientMessage='" + clientMessage + '\'' +
                ", internalMessage='" + internalMessage + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String goods_comment_id;
        private String goods_id;
        private int client_user_id;
        private String comment_desc;
        /**
         * children_comment_content is an Object and keeps whatever the setter receives. Check its
         * runtime type with instanceof before casting, or a ClassCastException follows.
         */
        private Object children_comment_content;
        private int children_comment_count;
        private int comment_praise;
        /**
         * create_time is a long, matching the note-comment entity rather than the int used in
         * CommentRedpackRecordBean.
         */
        private long create_time;
        private String cnicakname;
        private String cportrait;
        private int cusertype;
        /**
         * is_collector is an int with no range check, and it reads 0 when never set.
         */
        private int is_collector;

        public String getGoods_comment_id() {
            return goods_comment_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public String getComment_desc() {
            return comment_desc;
        }

        public Object getChildren_comment_content() {
            return children_comment_content;
        }

        public int getChildren_comment_count() {
            return children_comment_count;
        }

        public int getComment_praise() {
            return comment_praise;
        }

        public long getCreate_time() {
            return create_time;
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

        public int getIs_collector() {
            return is_collector;
        }

        public void setGoods_comment_id(String goods_comment_id) {
            this.goods_comment_id = goods_comment_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setComment_desc(String comment_desc) {
            this.comment_desc = comment_desc;
        }

        public void setChildren_comment_content(Object children_comment_content) {
            this.children_comment_content = children_comment_content;
        }

        public void setChildren_comment_count(int children_comment_count) {
            this.children_comment_count = children_comment_count;
        }

        public void setComment_praise(int comment_praise) {
            this.comment_praise = comment_praise;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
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

        public void setIs_collector(int is_collector) {
            this.is_collector = is_collector;
        }

        /**
         * Prints all twelve fields, but comment_praise and children_comment_count come before
         * client_user_id, so the output order differs from the declaration order.
         * children_comment_content is printed through its own toString, which depends on its
         * runtime type.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "goods_comment_id='" + goods_comment_id + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", comment_praise=" + comment_praise +
                    ", children_comment_count=" + children_comment_count +
                    ", client_user_id=" + client_user_id +
                    ", comment_desc='" + comment_desc + '\'' +
                    ", children_comment_content=" + children_comment_content +
                    ", create_time=" + create_time +
                    ", cnicakname='" + cnicakname + '\'' +
                    ", cportrait='" + cportrait + '\'' +
                    ", cusertype=" + cusertype +
                    ", is_collector=" + is_collector +
                    '}';
        }
    }
}
