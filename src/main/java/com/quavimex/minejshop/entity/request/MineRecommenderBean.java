/*
 * Holds an int code, two message strings and one DataBean that combines four float amounts, a
 * single UserBean and a list of MaxUserBean rows. Every class is a plain mutable holder: getters
 * return what setters stored, nothing is computed, and unset numbers read 0 while user and
 * max_user read null. The amounts and the list are independent, so nothing here keeps
 * min_total_price at or below max_total_price or ties either amount to the rows in max_user.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class MineRecommenderBean {

    private int code;
    /**
     * data is a single object; callers reach the amounts, user and max_user through it, and it
     * stays null until setData is called.
     */
    private DataBean data;
    private String clientMessage;
    private String internalMessage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    public static class DataBean {

        /**
         * The four amounts are float, which keeps about seven significant digits: between 8388608
         * and 16777216 floats step by 1, so 12345678.9f is stored as 12345679.0, and sums built
         * from these can drift from the exact decimal.
         */
        private float actual_price;
        private float max_total_price;
        private float min_total_price;
        private float my_price;
        /**
         * user is a single object separate from max_user; the code neither requires it to appear
         * among those rows nor to differ from them.
         */
        private UserBean user;
        /**
         * The list is kept by reference: setMax_user stores the caller's instance and getMax_user
         * returns it unchanged, so later edits to that list are shared.
         */
        private List<MaxUserBean> max_user;

        public float getActual_price() {
            return actual_price;
        }

        public void setActual_price(float actual_price) {
            this.actual_price = actual_price;
        }

        public float getMax_total_price() {
            return max_total_price;
        }

        public void setMax_total_price(float max_total_price) {
            this.max_total_price = max_total_price;
        }

        public float getMin_total_price() {
            return min_total_price;
        }

        public void setMin_total_price(float min_total_price) {
            this.min_total_price = min_total_price;
        }

        public float getMy_price() {
            return my_price;
        }

        public void setMy_price(float my_price) {
            this.my_price = my_price;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<MaxUserBean> getMax_user() {
            return max_user;
        }

        public void setMax_user(List<MaxUserBean> max_user) {
            this.max_user = max_user;
        }

        /**
         * One user: an id, a nickname, a portrait string and four int fields, all stored as given.
         */
        public static class UserBean {

            private int client_user_id;
            /**
             * is_recommend is an int, not a boolean, so values other than 0 and 1 are kept
             * unchanged.
             */
            private int is_recommend;
            private String nickname;
            private String portrait;
            /**
             * recommend_fid and recommend_level are plain ints; no code here follows recommend_fid
             * to another user or limits recommend_level to any range.
             */
            private int recommend_fid;
            private int recommend_level;
            private int user_type;

            public int getClient_user_id() {
                return client_user_id;
            }

            public void setClient_user_id(int client_user_id) {
                this.client_user_id = client_user_id;
            }

            public int getIs_recommend() {
                return is_recommend;
            }

            public void setIs_recommend(int is_recommend) {
                this.is_recommend = is_recommend;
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

            public int getRecommend_fid() {
                return recommend_fid;
            }

            public void setRecommend_fid(int recommend_fid) {
                this.recommend_fid = recommend_fid;
            }

            public int getRecommend_level() {
                return recommend_level;
            }

            public void setRecommend_level(int recommend_level) {
                this.recommend_level = recommend_level;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }
        }

        /**
         * One row of max_user: the same user fields as UserBean plus goods and total figures; the
         * two classes share no parent, so a field added to one is not added to the other.
         */
        public static class MaxUserBean {

            private int client_user_id;
            /**
             * goods_total and min_goods_total are separate ints, and nothing checks goods_total
             * against min_goods_total.
             */
            private int goods_total;
            private int is_recommend;
            /**
             * max_user_total and min_goods_price are double, unlike the float amounts in DataBean;
             * copying one into a float field narrows it, e.g. 12345678.9 becomes 12345679.0.
             */
            private double max_user_total;
            private double min_goods_price;
            private int min_goods_total;
            /**
             * min_user is an int beside min_goods_total; both read 0 when unset, which cannot be
             * told apart from an explicit 0.
             */
            private int min_user;
            private String nickname;
            private String portrait;
            private int recommend_fid;
            private int recommend_level;
            private int user_type;

            public int getClient_user_id() {
                return client_user_id;
            }

            public void setClient_user_id(int client_user_id) {
                this.client_user_id = client_user_id;
            }

            public int getGoods_total() {
                return goods_total;
            }

            public void setGoods_total(int goods_total) {
                this.goods_total = goods_total;
            }

            public int getIs_recommend() {
                return is_recommend;
            }

            public void setIs_recommend(int is_recommend) {
                this.is_recommend = is_recommend;
            }

            public double getMax_user_total() {
                return max_user_total;
            }

            public void setMax_user_total(double max_user_total) {
                this.max_user_total = max_user_total;
            }

            public double getMin_goods_price() {
                return min_goods_price;
            }

            public void setMin_goods_price(double min_goods_price) {
                this.min_goods_price = min_goods_price;
            }

            public int getMin_goods_total() {
                return min_goods_total;
            }

            public void setMin_goods_total(int min_goods_total) {
                this.min_goods_total = min_goods_total;
            }

            public int getMin_user() {
                return min_user;
            }

            public void setMin_user(int min_user) {
                this.min_user = min_user;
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

            public int getRecommend_fid() {
                return recommend_fid;
            }

            public void setRecommend_fid(int recommend_fid) {
                this.recommend_fid = recommend_fid;
            }

            public int getRecommend_level() {
                return recommend_level;
            }

            public void setRecommend_level(int recommend_level) {
                this.recommend_level = recommend_level;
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
