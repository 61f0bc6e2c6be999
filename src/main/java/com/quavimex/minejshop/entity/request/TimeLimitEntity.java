/*
 * Holds a timed-offer reply: a result code, two message strings and a list of DataBean offers.
 * Each offer ties a goods id to a start and end time, an offer price, an activity id, a status and
 * a praise flag. It also nests a GoodsBean with the item's own price, cover, cover size, name and
 * praise count. The outer class and GoodsBean override toString for printing, and DataBean does
 * not. Nothing here compares the times with each other or with the clock, or compares the two
 * prices.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class TimeLimitEntity {
    /**
     * code :
     * clientMessage :
     * internalMessage :
     * data : [{"goods_id":1,"end_time":1583423135,"start_time":1582359960,"new_price":5000,"activity_id":1,"status":1,"is_praise":0,"goods":{"goods_id":1,"shop_price":5000,"goods_cover":"Uploads/Goods/cover/1/5c7157adc2cda.jpg","praise_count":1}}]
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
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

    @Override
    public String toString() {
        // Joining data with + calls List.toString and then each DataBean's toString. DataBean
        // doesn't override it, so entries print as class name and hash, and GoodsBean's toString
        // is not reached from here. A null list prints as data=null.
        return "TimeLimitEntity{" +
                "code=" + code +
                ", clientMessage='" + clientMessage + '\'' +
                ", internalMessage='" + internalMessage + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One offer per entry. goods_id appears both here and inside goods, and nothing checks that
     * the two agree.
     */
    public static class DataBean {
        /**
         * goods_id : 1
         * end_time : 1583423135
         * start_time : 1582359960
         * new_price : 5000
         * activity_id : 1
         * status : 1
         * is_praise : 0
         * goods : {"goods_id":1,"shop_price":5000,"goods_cover":"Uploads/Goods/cover/1/5c7157adc2cda.jpg","praise_count":1}
         */

        private int goods_id;
        /**
         * start_time and end_time are longs (1582359960 and 1583423135 in the sample, start before
         * end). Nothing here checks their order or compares them with the current time.
         */
        private long end_time;
        private long start_time;
        /**
         * The offer price is a double (5000 in the sample), while GoodsBean.shop_price for the
         * same item is a String.
         */
        private double new_price;
        private int activity_id;
        /**
         * An int status, 1 in the sample. It reads as 0 when the key is absent.
         */
        private int status;
        private int is_praise;
        private GoodsBean goods;

        public int getActivity_id() {
            return activity_id;
        }

        public long getEnd_time() {
            return end_time;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public double getNew_price() {
            return new_price;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public void setNew_price(double new_price) {
            this.new_price = new_price;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The sample sends only goods_id, shop_price, goods_cover and praise_count.
         * goods_cover_width, goods_cover_height and goods_name then read as 0 or null.
         */
        public static class GoodsBean {
            /**
             * goods_id : 1
             * shop_price : 5000
             * goods_cover : Uploads/Goods/cover/1/5c7157adc2cda.jpg
             * praise_count : 1
             */

            private int goods_id;
            /**
             * A String although the sample sends 5000 as a bare number, so callers get text and
             * parse it before any arithmetic or comparison with new_price.
             */
            private String shop_price;
            private String goods_cover;
            private int praise_count;
            /**
             * The cover width and height are 0 when the reply omits them, so a caller that
             * computes an aspect ratio from them guards against dividing by zero.
             */
            private int goods_cover_width;
            private int goods_cover_height;
            private String goods_name;

            public String getGoods_cover() {
                return goods_cover;
            }

            public int getGoods_cover_height() {
                return goods_cover_height;
            }

            public int getGoods_cover_width() {
                return goods_cover_width;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getPraise_count() {
                return praise_count;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setGoods_cover(String goods_cover) {
                this.goods_cover = goods_cover;
            }

            public void setGoods_cover_height(int goods_cover_height) {
                this.goods_cover_height = goods_cover_height;
            }

            public void setGoods_cover_width(int goods_cover_width) {
                this.goods_cover_width = goods_cover_width;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setPraise_count(int praise_count) {
                this.praise_count = praise_count;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            @Override
            public String toString() {
                // Prints five fields and leaves out goods_cover_width and goods_cover_height.
                return "GoodsBean{" +
                        "goods_id=" + goods_id +
                        ", goods_cover='" + goods_cover + '\'' +
                        ", shop_price='" + shop_price + '\'' +
                        ", goods_name='" + goods_name + '\'' +
                        ", praise_count=" + praise_count +
                        '}';
            }
        }
    }
}
