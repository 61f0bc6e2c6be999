/*
 * Holds a balance payment response: a code, clientMessage and internalMessage envelope with one
 * DataBean that holds a total acture_amount and a list of per-order DetailBean entries. The total
 * is a double, while each detail keeps acture_amount and order_id as Strings, so callers must
 * parse them before doing arithmetic or matching them against int order ids.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class BalancePayBean {

    private String clientMessage;
    private int code;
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

    public static class DataBean {

        private double acture_amount;
        /**
         * Null until set; each entry pairs one order_id with its own acture_amount.
         */
        private List<DetailBean> detail;

        public double getActure_amount() {
            return acture_amount;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setActure_amount(double acture_amount) {
            this.acture_amount = acture_amount;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Both fields are Strings, so a missing value reads null rather than 0, and
         * Integer.parseInt or Double.parseDouble throws on null or malformed text.
         */
        public static class DetailBean {

            private String acture_amount;
            private String order_id;

            public String getActure_amount() {
                return acture_amount;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setActure_amount(String acture_amount) {
                this.acture_amount = acture_amount;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }
    }
}
