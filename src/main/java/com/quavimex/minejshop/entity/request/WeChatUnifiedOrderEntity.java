/*
 * Holds the reply to a WeChat pay order request: a status code, two messages, and a DataBean with
 * a notify URL and an AppResponseBean carrying the fields a client payment call needs. The JSON
 * key package is a Java reserved word, so Gson's @SerializedName maps it onto packageX. The outer
 * class and DataBean override toString for logging, while AppResponseBean does not.
 */
package com.quavimex.minejshop.entity.request;

import com.google.gson.annotations.SerializedName;

public class WeChatUnifiedOrderEntity {


    /**
     * code : 0
     * clientMessage :
     * internalMessage :
     * data : {"notify_url":"http://…/notify/1","app_response":{"timestamp":1510649869,"partnerid":"支付请求商id","prepayid":"微信生成的预支付回话标识","package":"Sign=WXPay","acture_amount":"10.00","noncestr":"随机字符串","order_id":"0","appid":"YOUR_APP_ID","sign":"签名"}}
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null until set; getData().getApp_response() needs two null checks.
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
     * data prints through DataBean.toString, which in turn prints app_response in Object's default
     * class-name-and-hash form, since AppResponseBean has no toString of its own.
     */
    @Override
    public String toString() {
        return "WeChatUnifiedOrderEntity{" +
                "code=" + code +
                ", clientMessage='" + clientMessage + '\'' +
                ", internalMessage='" + internalMessage + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Pairs the server-side notify URL with the client payment fields.
     */
    public static class DataBean {
        /**
         * notify_url : http://…/notify/1
         * app_response : {"timestamp":1510649869,"partnerid":"支付请求商id","prepayid":"微信生成的预支付回话标识","package":"Sign=WXPay","acture_amount":"10.00","noncestr":"随机字符串","order_id":"0","appid":"YOUR_APP_ID","sign":"签名"}
         */

        private String notify_url;
        /**
         * Null when the reply carries no app_response object.
         */
        private AppResponseBean app_response;

        public AppResponseBean getApp_response() {
            return app_response;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public void setApp_response(AppResponseBean app_response) {
            this.app_response = app_response;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "notify_url='" + notify_url + '\'' +
                    ", app_response=" + app_response +
                    '}';
        }

        /**
         * Fields sit side by side with no cross-checks, so each one must be read and passed on
         * individually.
         */
        public static class AppResponseBean {
            /**
             * timestamp : 1510649869
             * partnerid : 支付请求商id
             * prepayid : 微信生成的预支付回话标识
             * package : Sign=WXPay
             * acture_amount : 10.00
             * noncestr : 随机字符串
             * order_id : 0
             * appid : YOUR_APP_ID
             * sign : 签名
             */

            private int timestamp;
            /**
             * timestamp is an int; the sample value 1510649869 fits within int range.
             */
            private String partnerid;
            private String prepayid;
            /**
             * The annotation lets Gson bind the JSON key package, which cannot be a Java field
             * name, to packageX. The sample value is Sign=WXPay.
             */
            @SerializedName("package")
            private String packageX;
            /**
             * acture_amount is kept as text, so 10.00 keeps both decimal places, which a double
             * would print as 10.0.
             */
            private String acture_amount;
            private String noncestr;
            private int order_id;
            private String appid;
            private String sign;
            private String packagestr;

            public String getActure_amount() {
                return acture_amount;
            }

            public String getAppid() {
                return appid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public int getOrder_id() {
                return order_id;
            }

            /**
             * Returns the value bound from the JSON key package, not packagestr.
             */
            public String getPackageX() {
                return packageX;
            }

            public String getPackagestr() {
                return packagestr;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getSign() {
                return sign;
            }

            public int getTimestamp() {
                return timestamp;
            }

            public void setActure_amount(String acture_amount) {
                this.acture_amount = acture_amount;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public void setPackagestr(String packagestr) {
                this.packagestr = packagestr;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setTimestamp(int timestamp) {
                this.timestamp = timestamp;
            }
        }
    }
}
