/*
 * Holds a goods-management reply: a status code, two messages and a DataBean with two int counts,
 * onsaleNum and outsaleNum, plus a list of InformationBean style rows. Callers go through getData
 * for the counts and then getInformation for the rows. Nothing here ties either count to the
 * list's length, so they can disagree.
 */
package com.quavimex.minejshop.entity.request;

import java.io.Serializable;
import java.util.List;

public class VnGoodsManageOnSaleEntity implements Serializable {


    /**
     * code : 0
     * clientMessage :
     * internalMessage :
     * data : {"onsaleNum":1,"outsaleNum":1,"information":[{"style_id":1,"style_name":"名称","style_desc":"描述","status":1,"user_id":1}]}
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null until set; read the counts only after a null check.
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
     * Groups the two counts with the row list that goes with them.
     */
    public static class DataBean {
        /**
         * onsaleNum : 1
         * outsaleNum : 1
         * information : [{"style_id":1,"style_name":"名称","style_desc":"描述","status":1,"user_id":1}]
         */

        private int onsaleNum;
        /**
         * In the sample, onsaleNum and outsaleNum are both 1 while information holds one row,
         * which shows the counts are not derived from the list.
         */
        private int outsaleNum;
        /**
         * Null and empty are separate cases. The row order is kept as set, so an adapter index
         * maps directly to a row.
         */
        private List<InformationBean> information;

        public List<InformationBean> getInformation() {
            return information;
        }

        public int getOnsaleNum() {
            return onsaleNum;
        }

        public int getOutsaleNum() {
            return outsaleNum;
        }

        public void setInformation(List<InformationBean> information) {
            this.information = information;
        }

        public void setOnsaleNum(int onsaleNum) {
            this.onsaleNum = onsaleNum;
        }

        public void setOutsaleNum(int outsaleNum) {
            this.outsaleNum = outsaleNum;
        }

        /**
         * One style row with id, name, description, status and owning user id.
         */
        public static class InformationBean {
            /**
             * style_id : 1
             * style_name : 名称
             * style_desc : 描述
             * status : 1
             * user_id : 1
             */

            private int style_id;
            private String style_name;
            private String style_desc;
            /**
             * status is a raw int; the sample row holds 1, and an unset field reads 0.
             */
            private int status;
            /**
             * user_id is a plain int copied from the payload; nothing here compares it with the
             * current user.
             */
            private int user_id;

            public int getStatus() {
                return status;
            }

            public String getStyle_desc() {
                return style_desc;
            }

            public int getStyle_id() {
                return style_id;
            }

            public String getStyle_name() {
                return style_name;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStyle_desc(String style_desc) {
                this.style_desc = style_desc;
            }

            public void setStyle_id(int style_id) {
                this.style_id = style_id;
            }

            public void setStyle_name(String style_name) {
                this.style_name = style_name;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }

}
