/*
 * Holds a response with a code, two messages and a DataBean of three Strings: redpack_order_sn,
 * redpack_order_id and share_total. Both classes override toString, and the outer one embeds
 * data's output, so logging the envelope shows all three values.
 */
package com.quavimex.minejshop.entity.request;

public class CreateShareOrederEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getClientMessage() {
        return clientMessage;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Concatenation renders a null data or message as the text null, so this works on a partly
     * filled object.
     */
    @Override
    public String toString() {
        return "CreateShareOrederEntity{" +
                "code=" + code +
                ", clientMessage='" + clientMessage + '\'' +
                ", internalMessage='" + internalMessage + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String redpack_order_sn;
        private String redpack_order_id;
        /**
         * share_total is a String, so any sum or comparison needs parsing first; for example, new
         * BigDecimal(share_total) throws NumberFormatException on non-numeric text.
         */
        private String share_total;

        public String getRedpack_order_sn() {
            return redpack_order_sn;
        }

        public String getRedpack_order_id() {
            return redpack_order_id;
        }

        public String getShare_total() {
            return share_total;
        }

        public void setRedpack_order_sn(String redpack_order_sn) {
            this.redpack_order_sn = redpack_order_sn;
        }

        public void setRedpack_order_id(String redpack_order_id) {
            this.redpack_order_id = redpack_order_id;
        }

        public void setShare_total(String share_total) {
            this.share_total = share_total;
        }

        /**
         * Prints redpack_order_id before redpack_order_sn, the reverse of their declaration order,
         * and wraps all three values in single quotes.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "redpack_order_id='" + redpack_order_id + '\'' +
                    ", redpack_order_sn='" + redpack_order_sn + '\'' +
                    ", share_total='" + share_total + '\'' +
                    '}';
        }
    }
}
