/*
 * Holds one response made of a status code, an internal message and a single DataBean with four
 * strings: an access key id, an access key secret, a security token and an expiration. The outer
 * toString embeds the DataBean's own toString, so one call prints the whole response including all
 * credential fields.
 */
package com.quavimex.minejshop.entity.sts;

public class STSEntity {

    private String internalMessage;
    private int code;
    /**
     * Null until setData is called, in which case toString prints data=null.
     */
    private DataBean data;

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "STSEntity{" +
                "internalMessage='" + internalMessage + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * Field names start with a capital letter, matching their accessor suffixes; the setters
         * assign the value without changing or checking it.
         */
        private String AccessKeySecret;
        private String AccessKeyId;
        /**
         * Kept as the raw string, so any comparison with the current time has to parse it first.
         */
        private String Expiration;
        private String SecurityToken;

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }

        /**
         * Writes all four values verbatim, the secret and the token included.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "AccessKeySecret='" + AccessKeySecret + '\'' +
                    ", AccessKeyId='" + AccessKeyId + '\'' +
                    ", Expiration='" + Expiration + '\'' +
                    ", SecurityToken='" + SecurityToken + '\'' +
                    '}';
        }
    }
}
