/*
 * Holds a server response envelope: an integer code, two message strings and a nested DataBean of
 * user account fields such as account, nickname, portrait, numeric attributes and two tokens. Both
 * classes are plain mutable holders with no validation. Unset ints read as 0, and unset strings
 * and data read as null.
 */
package com.quavimex.minejshop.entity.base;

public class BaseEntity {

    /**
     * Reads 0 until setCode is called; this class gives no code value any meaning.
     */
    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Stays null until setData is called, so callers reading user fields must check it first.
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

    @Override
    public String toString() {
        return "BaseEntity{" +
                "code=" + code +
                ", clientMessage='" + clientMessage + '\'' +
                ", internalMessage='" + internalMessage + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * A nested user record: each getter returns its field as stored, and each setter overwrites it
     * without checks.
     */
    public static class DataBean {

        private String account;
        /**
         * Numeric user id; 0 when never set.
         */
        private int client_user_id;

        /**
         * These attributes are stored as int rather than boolean, so any integer value, not just 0
         * or 1, is kept unchanged.
         */
        private int is_set_password;
        private int is_tester;
        private int management;
        private String nickname;
        private String portrait;
        private int qiye;
        private int user_type;
        private int set_payword;
        private int is_recommend;
        private int is_vip;
        private int verify;
        /**
         * rongyunToken and token are separate strings; setting one leaves the other untouched.
         */
        private String rongyunToken;
        private String token;

        public String getAccount() {
            return account;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public int getIs_set_password() {
            return is_set_password;
        }

        public int getIs_tester() {
            return is_tester;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getManagement() {
            return management;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getQiye() {
            return qiye;
        }

        public String getRongyunToken() {
            return rongyunToken;
        }

        public int getSet_payword() {
            return set_payword;
        }

        public String getToken() {
            return token;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getVerify() {
            return verify;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setIs_set_password(int is_set_password) {
            this.is_set_password = is_set_password;
        }

        public void setIs_tester(int is_tester) {
            this.is_tester = is_tester;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setManagement(int management) {
            this.management = management;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setQiye(int qiye) {
            this.qiye = qiye;
        }

        public void setRongyunToken(String rongyunToken) {
            this.rongyunToken = rongyunToken;
        }

        public void setSet_payword(int set_payword) {
            this.set_payword = set_payword;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setVerify(int verify) {
            this.verify = verify;
        }
    }
}
