/*
 * Holds a response with a status code, two messages and a list of DataBean goods entries. DataBean
 * is Parcelable, so one entry can be handed between Android components; its Parcel constructor and
 * writeToParcel move all nineteen fields in the same order. Two fields get defaults other than
 * Java's own: width and height start at -1 when field initializers run, and a null is_only_show is
 * read as 0 by its getter and written as 0 into a parcel.
 */
package com.quavimex.minejshop.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PersonShopEntity {

    private String clientMessage;
    private int code;
    /**
     * Null until setData runs.
     */
    private List<DataBean> data;
    private String internalMessage;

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

    /**
     * Fields are declared in two places, the block at the top and is_praise, width, height, cosize
     * and is_only_show after the setters; all of them cross the parcel.
     */
    public static class DataBean implements Parcelable{

        private int suppliers_id;
        private int goods_id;
        private String cat_name_path;
        private String goods_name;
        private int comment_count;
        private int praise_count;
        private String goods_cover;
        private int on_time;
        private int spec_length;
        private int spec_width;
        private String vintage;
        private int cusertype;
        private String cnicakname;
        private String cportrait;

        public String getCat_name_path() {
            return cat_name_path;
        }

        public String getCnicakname() {
            return cnicakname;
        }

        public int getComment_count() {
            return comment_count;
        }

        public String getCosize() {
            return cosize;
        }

        public String getCportrait() {
            return cportrait;
        }

        public int getCusertype() {
            return cusertype;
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

        public int getHeight() {
            return height;
        }

        public Integer getIs_only_show() {
            // Stores 0 when the value is null, so the first read can change the object and the
            // getter never returns null.
            if (is_only_show==null){
                setIs_only_show(0);
            }
            return is_only_show;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public int getOn_time() {
            return on_time;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public int getSpec_length() {
            return spec_length;
        }

        public int getSpec_width() {
            return spec_width;
        }

        public int getSuppliers_id() {
            return suppliers_id;
        }

        public String getVintage() {
            return vintage;
        }

        public int getWidth() {
            return width;
        }

        public void setCat_name_path(String cat_name_path) {
            this.cat_name_path = cat_name_path;
        }

        public void setCnicakname(String cnicakname) {
            this.cnicakname = cnicakname;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setCosize(String cosize) {
            this.cosize = cosize;
        }

        public void setCportrait(String cportrait) {
            this.cportrait = cportrait;
        }

        public void setCusertype(int cusertype) {
            this.cusertype = cusertype;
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

        public void setHeight(int height) {
            this.height = height;
        }

        public void setIs_only_show(Integer is_only_show) {
            this.is_only_show = is_only_show;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public void setOn_time(int on_time) {
            this.on_time = on_time;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public void setSpec_length(int spec_length) {
            this.spec_length = spec_length;
        }

        public void setSpec_width(int spec_width) {
            this.spec_width = spec_width;
        }

        public void setSuppliers_id(int suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public void setVintage(String vintage) {
            this.vintage = vintage;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        private int is_praise;

        /**
         * Starts at -1 instead of 0 whenever field initializers run; the Parcel constructor then
         * overwrites it with the parcelled value, so a rebuilt copy holds whatever was written, -1
         * included.
         */
        private int width=-1;
        private int height=-1;
        private String cosize;
        /**
         * Boxed so an absent value can be null; both the getter and writeToParcel turn null into
         * 0.
         */
        private Integer is_only_show;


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

        /**
         * With this constructor declared the class has no no-argument constructor. Values are read
         * in the order writeToParcel writes them, and moving or adding a field in only one of the
         * two shifts every later value.
         */
        protected DataBean(Parcel in) {
            this.suppliers_id = in.readInt();
            this.goods_id = in.readInt();
            this.cat_name_path = in.readString();
            this.goods_name = in.readString();
            this.comment_count = in.readInt();
            this.praise_count = in.readInt();
            this.goods_cover = in.readString();
            this.on_time = in.readInt();
            this.spec_length = in.readInt();
            this.spec_width = in.readInt();
            this.vintage = in.readString();
            this.cusertype = in.readInt();
            this.cnicakname = in.readString();
            this.cportrait = in.readString();
            this.is_praise = in.readInt();
            this.width = in.readInt();
            this.height = in.readInt();
            this.cosize = in.readString();
            // Reads back the plain int written below; auto-boxing makes it non-null, so a rebuilt
            // copy has 0 where the original had null.
            this.is_only_show = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.suppliers_id);
            dest.writeInt(this.goods_id);
            dest.writeString(this.cat_name_path);
            dest.writeString(this.goods_name);
            dest.writeInt(this.comment_count);
            dest.writeInt(this.praise_count);
            dest.writeString(this.goods_cover);
            dest.writeInt(this.on_time);
            dest.writeInt(this.spec_length);
            dest.writeInt(this.spec_width);
            dest.writeString(this.vintage);
            dest.writeInt(this.cusertype);
            dest.writeString(this.cnicakname);
            dest.writeString(this.cportrait);
            dest.writeInt(this.is_praise);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.cosize);
            // writeInt cannot take null, so a null value is sent as 0.
            dest.writeInt(this.is_only_show == null ? 0 : this.is_only_show);
        }

    }
}
