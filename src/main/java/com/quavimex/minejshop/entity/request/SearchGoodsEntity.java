/*
 * Holds a goods search result whose list entries are Android Parcelables. Each DataBean writes its
 * fields to a Parcel in a fixed order in writeToParcel, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Adding a field therefore means adding it at
 * the same position in both. The is_only_show flag is turned into 0 when null, both by its getter
 * and when parcelled, while width and height start at -1.
 */
package com.quavimex.minejshop.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 搜索商品
 */

public class SearchGoodsEntity {

    private String clientMessage;
    private int code;
    private String internalMessage;
    private List<DataBean> data;

    public String getClientMessage() {
        return clientMessage;
    }

    public int getCode() {
        return code;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String cosize;

        public String getCosize() {
            return cosize;
        }

        public void setCosize(String cosize) {
            this.cosize = cosize;
        }

        private String goods_cover;
        private int goods_id;
        private String goods_name;
        /**
         * Starts at -1 rather than Java's default 0, so an unset size can be told from a zero one;
         * the Parcel round trip keeps whatever value was written.
         */
        private int width = -1;
        private int height = -1;
        private String shop_price;
        //隐藏价格（0:不隐藏，1:隐藏）
        private Integer is_only_show;

        /**
         * Replaces null with 0 through the setter, so reading the flag also changes the bean;
         * after the first call it no longer returns null.
         */
        public Integer getIs_only_show() {
            if (is_only_show == null) {
                setIs_only_show(0);
            }
            return is_only_show;
        }

        public void setIs_only_show(Integer is_only_show) {
            this.is_only_show = is_only_show;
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

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        /**
         * Prints six fields; cosize and is_only_show are left out of the text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "goods_id=" + goods_id +
                    ", goods_cover='" + goods_cover + '\'' +
                    ", shop_price='" + shop_price + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are among the parcelled contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the reads in the Parcel constructor exactly: goods_id,
            // goods_cover, shop_price, goods_name, cosize, width, height, then is_only_show.
            dest.writeInt(this.goods_id);
            dest.writeString(this.goods_cover);
            dest.writeString(this.shop_price);
            dest.writeString(this.goods_name);
            dest.writeString(this.cosize);
            dest.writeInt(this.width);
            dest.writeInt(this.height);

            // A null flag is written as 0, so after a round trip it comes back as Integer 0, never
            // null.
            dest.writeInt(this.is_only_show == null ? 0 : this.is_only_show);
        }

        /**
         * Declaring this constructor removes the implicit no-argument one, so the Parcel
         * constructor is the only one DataBean has.
         */
        protected DataBean(Parcel in) {
            this.goods_id = in.readInt();
            this.goods_cover = in.readString();
            this.shop_price = in.readString();
            this.goods_name = in.readString();
            this.cosize = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.is_only_show = in.readInt();
        }

        /**
         * Android uses this static CREATOR to rebuild a DataBean from a Parcel and to allocate
         * arrays of them; it must stay public, static and named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
