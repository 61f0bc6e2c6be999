/*
 * Holds one goods specification (names, price, dimensions and stock) and lets it travel between
 * Android components through a Parcel. The protected Parcel constructor and writeToParcel must
 * handle the fields in the same order: string, double, three ints, then string. CREATOR is the
 * static entry point the platform uses to rebuild instances from that stream.
 */
package com.quavimex.minejshop.entity.others;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsSpecBean implements Parcelable {
    private String simple_name;
    private double shop_price;
    private int spec_length;
    private int spec_width;
    private int store_count;
    private String goods_name;

    public GoodsSpecBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping any two int reads
     * would silently put, for example, the width into spec_length, since the Parcel carries no
     * field names.
     */
    protected GoodsSpecBean(Parcel in) {
        simple_name = in.readString();
        shop_price = in.readDouble();
        spec_length = in.readInt();
        spec_width = in.readInt();
        store_count = in.readInt();
        goods_name = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR; without it unmarshalling fails
     * at runtime.
     */
    public static final Creator<GoodsSpecBean> CREATOR = new Creator<GoodsSpecBean>() {
        @Override
        public GoodsSpecBean createFromParcel(Parcel in) {
            return new GoodsSpecBean(in);
        }

        @Override
        public GoodsSpecBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the platform then fills.
            return new GoodsSpecBean[size];
        }
    };

    public String getGoods_name() {
        return goods_name;
    }

    public double getShop_price() {
        return shop_price;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public int getSpec_length() {
        return spec_length;
    }

    public int getSpec_width() {
        return spec_width;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setShop_price(double shop_price) {
        this.shop_price = shop_price;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public void setSpec_length(int spec_length) {
        this.spec_length = spec_length;
    }

    public void setSpec_width(int spec_width) {
        this.spec_width = spec_width;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    /**
     * Zero because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(simple_name);
        dest.writeDouble(shop_price);
        dest.writeInt(spec_length);
        dest.writeInt(spec_width);
        dest.writeInt(store_count);
        dest.writeString(goods_name);
    }
}
