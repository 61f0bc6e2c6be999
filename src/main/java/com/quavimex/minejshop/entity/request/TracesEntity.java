/*
 * Holds a reply listing shipping carriers, where each DataBean has an int id, a name and a serial
 * string. Because DataBean implements PickerViewData, the list returned by getData can be handed
 * straight to a picker, which shows each entry's name.
 */
package com.quavimex.minejshop.entity.request;

import c.c.a.l.PickerViewData;

import java.util.List;

public class TracesEntity {


    /**
     * code : 0
     * clientMessage :
     * internalMessage :
     * data : [{"wuliu_id":1,"wuliu_name":"顺丰","wuliu_sn":"0123456789"}]
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Entries keep their order as set, so a picker's selected index maps back to the same
     * DataBean.
     */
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

    /**
     * Implements PickerViewData so a list of these can feed a picker directly.
     */
    public static class DataBean implements PickerViewData {
        /**
         * wuliu_id : 1
         * wuliu_name : 顺丰
         * wuliu_sn : 0123456789
         */

        private int wuliu_id;
        private String wuliu_name;
        /**
         * Kept as a String, so a leading zero survives: the sample value starts with 0, which an
         * int would drop.
         */
        private String wuliu_sn;

        /**
         * The picker label is the carrier name alone; a null name reaches the picker as null.
         */
        @Override
        public String getPickerViewText() {
            return wuliu_name;
        }

        public int getWuliu_id() {
            return wuliu_id;
        }

        public String getWuliu_name() {
            return wuliu_name;
        }

        public String getWuliu_sn() {
            return wuliu_sn;
        }

        public void setWuliu_id(int wuliu_id) {
            this.wuliu_id = wuliu_id;
        }

        public void setWuliu_name(String wuliu_name) {
            this.wuliu_name = wuliu_name;
        }

        public void setWuliu_sn(String wuliu_sn) {
            this.wuliu_sn = wuliu_sn;
        }
    }
}
