/*
 * Models a response whose data object carries two counts, onsaleNum and outsaleNum, and a list of
 * per-category entries, each with an id, a name and a count. Every level implements Serializable:
 * the response, DataBean and InformationBean. So the whole tree can go through Java serialization,
 * as long as the list it holds is serializable too. InformationBean also implements PickerViewData
 * by returning its category name, so a list of these entries can be handed to code that asks each
 * item for its picker text.
 */
package com.quavimex.minejshop.entity.request;

import c.c.a.l.PickerViewData;

import java.io.Serializable;
import java.util.List;

public class GoodsManageOnSaleEntity implements Serializable{
    /**
     * clientMessage : string
     * code : 0
     * data : {"outsaleNum":0,"information":[{"cate_id":0,"cate_name":"string","cateNum":0}],"onsaleNum":0}
     * internalMessage : string
     */

    private String clientMessage;
    private int code;
    /**
     * Null when no data object was set; reading either count or the list needs a null check on
     * this first.
     */
    private DataBean data;
    private String internalMessage;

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

    public static class DataBean implements Serializable{
        /**
         * outsaleNum : 0
         * information : [{"cate_id":0,"cate_name":"string","cateNum":0}]
         * onsaleNum : 0
         */

        private int outsaleNum;
        private int onsaleNum;
        /**
         * Null until set; the list is stored by reference, and each entry's cate_id and cateNum
         * sit alongside the name that getPickerViewText returns.
         */
        private List<InformationBean> information;

        public int getOutsaleNum() {
            return outsaleNum;
        }

        public int getOnsaleNum() {
            return onsaleNum;
        }

        public List<InformationBean> getInformation() {
            return information;
        }

        public void setOutsaleNum(int outsaleNum) {
            this.outsaleNum = outsaleNum;
        }

        public void setOnsaleNum(int onsaleNum) {
            this.onsaleNum = onsaleNum;
        }

        public void setInformation(List<InformationBean> information) {
            this.information = information;
        }

        public static class InformationBean implements Serializable,PickerViewData {
            /**
             * cate_id : 0
             * cate_name : string
             * cateNum : 0
             */

            private int cate_id;
            private String cate_name;
            private int cateNum;

            public int getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public int getCateNum() {
                return cateNum;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public void setCateNum(int cateNum) {
                this.cateNum = cateNum;
            }

            /**
             * Returns cate_name unchanged, so a null name gives null picker text; cate_id and
             * cateNum never appear in it.
             */
            @Override
            public String getPickerViewText() {
                return cate_name;
            }
        }
    }
}
