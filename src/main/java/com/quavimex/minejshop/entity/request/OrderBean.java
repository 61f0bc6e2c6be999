/*
 * Holds a response with a status code, two message strings and a list of order entries, each entry
 * carrying its goods lines, a goods count, price and total text and a shop user reused from
 * AllOrderBean. Values go in and out only through plain getters and setters, with no checks or
 * conversion. GoodsBean alone can also travel in an Android Parcel, and OrderDetailEntity reuses
 * it for its goods list and builds one in getNormalGoods.
 */
package com.quavimex.minejshop.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderBean {

    private String clientMessage;
    private int code;
    /**
     * Null until setData runs; getData does not substitute an empty list.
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
     * One order entry. It extends BaseOrderBean but is not Parcelable itself, so only its
     * GoodsBean items can be put into a Parcel on their own.
     */
    public static class DataBean extends BaseOrderBean {

        private List<GoodsBean> goods;
        private int goods_num;
        /**
         * Kept as text, unlike GoodsBean's Double prices, so any arithmetic on it needs parsing by
         * the caller.
         */
        private String goods_price;
        private int is_send_to_friend;
        /**
         * Reuses the user type nested in AllOrderBean.DataBean for the shop.
         */
        private AllOrderBean.DataBean.UserBean shop;

        private int suppliers_id;
        /**
         * Text like goods_price; nothing here checks that it matches the goods lines.
         */
        private String total_amount;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getIs_send_to_friend() {
            return is_send_to_friend;
        }

        public AllOrderBean.DataBean.UserBean getShop() {
            return shop;
        }

        public int getSuppliers_id() {
            return suppliers_id;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setIs_send_to_friend(int is_send_to_friend) {
            this.is_send_to_friend = is_send_to_friend;
        }

        public void setShop(AllOrderBean.DataBean.UserBean shop) {
            this.shop = shop;
        }

        public void setSuppliers_id(int suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        /**
         * Also Parcelable; every field declared in this class crosses a parcel.
         */
        public static class GoodsBean extends BaseOrderBean implements Parcelable {

            private String goods_name;
            private int goods_id;
            private String goods_cover;
            private int goods_number;
            /**
             * Boxed Double so an absent price stays null; writeValue and readValue carry that null
             * through a parcel, which writeDouble could not.
             */
            private Double shop_price;
            private String goods_attr;
            private int cate_id;
            private int is_nfc;
            private int from_type;
            private int rec_id;
            private int is_send_to_friend;
            private Double rebate_amount;

            /**
             * Used by getNormalGoods in OrderDetailEntity. Declaring the Parcel constructor below
             * removes Java's implicit no-argument constructor, so this explicit one is what keeps
             * new GoodsBean() compiling.
             */
            public GoodsBean() {
            }

            public String getEvalName() {
                // cate_id 4 selects "点评"; every other value, including the default 0, selects
                // "题跋".
                return cate_id == 4 ? "点评":"题跋";
            }

            public int getFrom_type() {
                return from_type;
            }

            public String getGoods_attr() {
                return goods_attr;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public int getGoods_number() {
                return goods_number;
            }

            public Double getShop_price() {
                return shop_price;
            }


            public void setFrom_type(int from_type) {
                this.from_type = from_type;
            }

            public void setGoods_cover(String goods_cover) {
                this.goods_cover = goods_cover;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_attr(String goods_attr) {
                this.goods_attr = goods_attr;
            }

            public void setGoods_number(int goods_number) {
                this.goods_number = goods_number;
            }

            /**
             * Returns this so calls can be chained; every other setter here returns void.
             */
            public GoodsBean setShop_price(Double shop_price) {
                this.shop_price = shop_price;
                return this;
            }

            public int getIs_nfc() {
                return is_nfc;
            }

            public void setIs_nfc(int is_nfc) {
                this.is_nfc = is_nfc;
            }

            public int getCate_id() {
                return cate_id;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }

            public int getRec_id() {
                return rec_id;
            }

            public void setRec_id(int rec_id) {
                this.rec_id = rec_id;
            }

            public int getIs_send_to_friend() {
                return is_send_to_friend;
            }

            public void setIs_send_to_friend(int is_send_to_friend) {
                this.is_send_to_friend = is_send_to_friend;
            }

            public Double getRebate_amount() {
                return rebate_amount;
            }

            public void setRebate_amount(Double rebate_amount) {
                this.rebate_amount = rebate_amount;
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so no content flags are reported.
                return 0;
            }

            /**
             * Required by the Parcelable contract; each item is rebuilt through the protected
             * Parcel constructor.
             */
            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };

            /**
             * Reads fields in exactly the order writeToParcel writes them: name, id, cover, attr,
             * number, price, from_type, cate_id, is_nfc, rec_id, is_send_to_friend, rebate. That
             * order differs from the declaration order, and a field added or moved in only one of
             * the two methods shifts every later value.
             */
            protected GoodsBean(Parcel in) {
                this.goods_name = in.readString();
                this.goods_id = in.readInt();
                this.goods_cover = in.readString();
                this.goods_attr = in.readString();
                this.goods_number = in.readInt();
                // readValue gives back null when null was written, and the cast passes it through.
                this.shop_price = (Double) in.readValue(Double.class.getClassLoader());
                this.from_type = in.readInt();
                this.cate_id = in.readInt();
                this.is_nfc = in.readInt();
                this.rec_id = in.readInt();
                this.is_send_to_friend = in.readInt();
                this.rebate_amount = (Double) in.readValue(Double.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Mirror of the Parcel constructor; the two sequences must stay identical.
                dest.writeString(this.goods_name);
                dest.writeInt(this.goods_id);
                dest.writeString(this.goods_cover);
                dest.writeString(this.goods_attr);
                dest.writeInt(this.goods_number);
                dest.writeValue(this.shop_price);
                dest.writeInt(this.from_type);
                dest.writeInt(this.cate_id);
                dest.writeInt(this.is_nfc);
                dest.writeInt(this.rec_id);
                dest.writeInt(this.is_send_to_friend);
                dest.writeValue(this.rebate_amount);
            }
        }
    }
}
