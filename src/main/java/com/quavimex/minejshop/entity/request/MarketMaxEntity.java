/*
 * Models a response whose data is a list of goods rows for a market listing. Each DataBean mirrors
 * the keys of the sample JSON and adds fields of its own: a cover Bitmap, a width and height that
 * start at -1, cover_width, cover_height, cosize and is_only_show. DataBean implements Parcelable
 * so rows can be flattened into an Android Parcel and rebuilt from one. writeToParcel and the
 * Parcel constructor must list fields in the same order with the same types, because a Parcel is
 * read back by position. cover_width and cover_height are not written, so a rebuilt row has them
 * at 0.
 */
package com.quavimex.minejshop.entity.request;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MarketMaxEntity {
    /**
     * clientMessage : string
     * code : 0
     * data : [{"suppliers_id":0,"nfc_count":0,"deal_count":0,"shop_price":"string","goods_id":0,"cat_name_path":"string","goods_name":"string","comment_count":0,"praise_count":0,"goods_cover":"string","spec_length":0,"spec_width":0,"vintage":"string","cnicakname":"string","is_praise":0}]
     * internalMessage : string
     */

    private String clientMessage;
    private int code;
    private String internalMessage;
    /**
     * Null until set; stored and returned by reference, so edits through getData() change this
     * response.
     */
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

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public void setCode(int code) {
        this.code = code;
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

    public static class DataBean implements Parcelable {
        /**
         * suppliers_id : 0
         * nfc_count : 0
         * deal_count : 0
         * shop_price : string
         * goods_id : 0
         * cat_name_path : string
         * goods_name : string
         * comment_count : 0
         * praise_count : 0
         * goods_cover : string
         * spec_length : 0
         * spec_width : 0
         * vintage : string
         * cnicakname : string
         * is_praise : 0
         */

        private int suppliers_id;
        private int nfc_count;
        private int deal_count;
        private String shop_price;
        private int goods_id;
        private String cat_name_path;
        private String goods_name;
        private int comment_count;
        private int praise_count;
        private String goods_cover;
        private int spec_length;
        private int spec_width;
        private String vintage;
        private String cnicakname;
        private int is_praise;
        /**
         * Boxed so that absence shows as null; getIs_only_show and writeToParcel both turn null
         * into 0.
         */
        private Integer is_only_show;
        /**
         * Held in memory and also written into the parcel, so the bitmap travels with the row when
         * it is parcelled.
         */
        private Bitmap coverBitmap;
        /**
         * width and height start at -1 rather than 0 until setWidth or setHeight runs. The parcel
         * carries whatever value they hold, -1 included.
         */
        private int width = -1;
        private int height = -1;
        /**
         * Kept only in memory: writeToParcel skips cover_width and cover_height, so after a parcel
         * round trip both read 0.
         */
        private int cover_width;
        private int cover_height;

        /**
         * cosize is written and read as a string just before is_only_show in the parcel order.
         */
        private String cosize;

        public int getCover_width() {
            return cover_width;
        }

        public void setCover_width(int cover_width) {
            this.cover_width = cover_width;
        }

        public int getCover_height() {
            return cover_height;
        }

        public void setCover_height(int cover_height) {
            this.cover_height = cover_height;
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

        public Bitmap getCoverBitmap(){
            return coverBitmap;
        }

        public void setCoverBitmap(Bitmap bitmap){
            this.coverBitmap = bitmap;
        }

        public int getSuppliers_id() {
            return suppliers_id;
        }

        public int getNfc_count() {
            return nfc_count;
        }

        public int getDeal_count() {
            return deal_count;
        }

        public String getShop_price() {
            return shop_price;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getCat_name_path() {
            return cat_name_path;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public String getGoods_cover() {
            return goods_cover;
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

        public String getCnicakname() {
            return cnicakname;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setSuppliers_id(int suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public void setNfc_count(int nfc_count) {
            this.nfc_count = nfc_count;
        }

        public void setDeal_count(int deal_count) {
            this.deal_count = deal_count;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setCat_name_path(String cat_name_path) {
            this.cat_name_path = cat_name_path;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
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

        public void setCnicakname(String cnicakname) {
            this.cnicakname = cnicakname;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        /**
         * Never returns null. A null field is replaced by 0 through the setter before returning,
         * so the first read also changes the stored value.
         */
        public Integer getIs_only_show() {
            if (is_only_show == null) {
                this.setIs_only_show(0);
            }
            return is_only_show;
        }

        public void setIs_only_show(Integer is_only_show) {
            this.is_only_show = is_only_show;
        }

        public String getCosize() {
            return cosize;
        }

        public void setCosize(String cosize) {
            this.cosize = cosize;
        }

        /**
         * Returns 0, declaring that the flattened form holds no special contents such as file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in a fixed order that the Parcel constructor reads back one by one.
         * Adding, removing or reordering a line here needs the same change there, or every later
         * field is read from the wrong position. Example: writing cosize before height would make
         * the reader take the string's bytes as height.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.suppliers_id);
            dest.writeInt(this.nfc_count);
            dest.writeInt(this.deal_count);
            dest.writeString(this.shop_price);
            dest.writeInt(this.goods_id);
            dest.writeString(this.cat_name_path);
            dest.writeString(this.goods_name);
            dest.writeInt(this.comment_count);
            dest.writeInt(this.praise_count);
            dest.writeString(this.goods_cover);
            dest.writeInt(this.spec_length);
            dest.writeInt(this.spec_width);
            dest.writeString(this.vintage);
            dest.writeString(this.cnicakname);
            dest.writeInt(this.is_praise);
            // writeParcelable records the Bitmap's class along with its data, and the reader
            // supplies Bitmap's class loader to rebuild it; a null bitmap is written as null and
            // read back as null.
            dest.writeParcelable(this.coverBitmap, flags);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.cosize);
            // A null is written as 0: the ternary unboxes is_only_show only when it is non-null,
            // so writeInt always gets a number and the reader never sees a null here.
            dest.writeInt(this.is_only_show == null ? 0 : this.is_only_show);
        }

        /**
         * Rebuilds a row from a Parcel in exactly the order writeToParcel wrote it. Declaring this
         * constructor removes Java's implicit no-argument constructor, so this is the only
         * constructor DataBean has.
         */
        protected DataBean(Parcel in) {
            this.suppliers_id = in.readInt();
            this.nfc_count = in.readInt();
            this.deal_count = in.readInt();
            this.shop_price = in.readString();
            this.goods_id = in.readInt();
            this.cat_name_path = in.readString();
            this.goods_name = in.readString();
            this.comment_count = in.readInt();
            this.praise_count = in.readInt();
            this.goods_cover = in.readString();
            this.spec_length = in.readInt();
            this.spec_width = in.readInt();
            this.vintage = in.readString();
            this.cnicakname = in.readString();
            this.is_praise = in.readInt();
            // The class loader lets the Parcel find the Bitmap type while unparcelling.
            this.coverBitmap = in.readParcelable(Bitmap.class.getClassLoader());
            this.width = in.readInt();
            this.height = in.readInt();
            this.cosize = in.readString();
            // readInt yields an int that autoboxes into the Integer field, so after a round trip
            // this is 0 or the sent value, never null.
            this.is_only_show = in.readInt();
        }

        /**
         * Android looks up a public static CREATOR on a Parcelable class to rebuild it.
         * createFromParcel delegates to the Parcel constructor, and newArray returns a typed array
         * of the given size; newArray(3), for example, gives three null slots.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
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
