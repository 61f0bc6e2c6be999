/*
 * Holds a user-profile reply: a status code, two messages and a DataBean with identity, counters,
 * flags and profile images. Both levels override toString for logging. Two int constants give
 * names to the values 1 and 2, and the sample's user_type is 1. Every field is a plain holder, so
 * zeros and nulls pass through unchanged.
 */
package com.quavimex.minejshop.entity.request;

public class UserInfoEntity {
    /**
     * Plain int constants, not an enum, so any int can be stored in user_type alongside them.
     */
    public static final int NORMAL_USER = 1;
    public static final int BUISNESS_USER = 2;

    /**
     * code : 0
     * clientMessage :
     * internalMessage :
     * data : {"client_user_id":1,"nickname":"用户昵称1","portrait":"http://xxxx","verify":0,"user_type":1,"info":"","my_attention_count":0,"attention_fans":1,"my_praise_count":0,"is_vip":0,"is_sign":0,"company":"","see_type":1}
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null until set; every DataBean read needs a null check first.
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
     * data is rendered through DataBean.toString, so the profile fields appear nested inside this
     * line.
     */
    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "code=" + code +
                ", clientMessage='" + clientMessage + '\'' +
                ", internalMessage='" + internalMessage + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Eighteen fields: thirteen from the sample payload plus account, poster_img, bgimg, signer
     * and is_attention, which the sample does not include.
     */
    public static class DataBean {
        /**
         * client_user_id : 1
         * nickname : 用户昵称1
         * portrait : http://xxxx
         * verify : 0
         * user_type : 1
         * info :
         * my_attention_count : 0
         * attention_fans : 1
         * my_praise_count : 0
         * is_vip : 0
         * is_sign : 0
         * company :
         * see_type : 1
         */

        private int client_user_id;
        private String nickname;
        private String portrait;
        /**
         * verify, is_vip, is_sign and see_type are raw ints; none is checked against a range here,
         * and an unset one reads 0.
         */
        private int verify;
        private int user_type;
        private String info;
        private int my_attention_count;
        /**
         * attention_fans holds 1 in the sample, while my_attention_count holds 0; each is its own
         * field with no link between them.
         */
        private int attention_fans;
        private int my_praise_count;
        private int is_vip;
        private int is_sign;
        /**
         * company and info are empty strings in the sample, which differ from the null an unset
         * String holds.
         */
        private String company;
        private int see_type;
        /**
         * These three Strings have no sample values, so they stay null unless set.
         */
        private String account;
        private String poster_img;
        private String bgimg;
        /**
         * Like the other flags, this int reads 0 when unset.
         */
        private int signer;//是否签约标识
        private int is_attention;//是否被自己关注


        public String getAccount() {
            return account;
        }

        public int getAttention_fans() {
            return attention_fans;
        }

        public String getBgimg() {
            return bgimg;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public String getCompany() {
            return company;
        }

        public String getInfo() {
            return info;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getMy_attention_count() {
            return my_attention_count;
        }

        public int getMy_praise_count() {
            return my_praise_count;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getPoster_img() {
            return poster_img;
        }

        public int getSee_type() {
            return see_type;
        }

        public int getSigner() {
            return signer;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getVerify() {
            return verify;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAttention_fans(int attention_fans) {
            this.attention_fans = attention_fans;
        }

        public void setBgimg(String bgimg) {
            this.bgimg = bgimg;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setMy_attention_count(int my_attention_count) {
            this.my_attention_count = my_attention_count;
        }

        public void setMy_praise_count(int my_praise_count) {
            this.my_praise_count = my_praise_count;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setPoster_img(String poster_img) {
            this.poster_img = poster_img;
        }

        public void setSee_type(int see_type) {
            this.see_type = see_type;
        }

        public void setSigner(int signer) {
            this.signer = signer;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setVerify(int verify) {
            this.verify = verify;
        }

        /**
         * Builds the text field by field in declaration order. Strings are wrapped in quotes, so a
         * null nickname prints as nickname='null', while ints print bare.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "client_user_id=" + client_user_id +
                    ", nickname='" + nickname + '\'' +
                    ", portrait='" + portrait + '\'' +
                    ", verify=" + verify +
                    ", user_type=" + user_type +
                    ", info='" + info + '\'' +
                    ", my_attention_count=" + my_attention_count +
                    ", attention_fans=" + attention_fans +
                    ", my_praise_count=" + my_praise_count +
                    ", is_vip=" + is_vip +
                    ", is_sign=" + is_sign +
                    ", company='" + company + '\'' +
                    ", see_type=" + see_type +
                    '}';
        }
    }
}
