/*
 * Holds a reply whose data is a single DataBean record rather than a list, with fields such as
 * age, location strings, several int flags and a long end_time. Fields are reached only by getter
 * and setter pairs that store and return values unchanged. Only the nested DataBean implements
 * Serializable; the outer class does not, so Java serialization works for a DataBean on its own
 * but throws on an instance of this class.
 */
package com.quavimex.minejshop.entity.request;

import java.io.Serializable;

public class MyAbstractEntity {

    private String clientMessage;
    private int code;
    /**
     * A single object, not a list; getData returns null until setData is called, so callers must
     * check before reading its fields.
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

    /**
     * Being Serializable, an instance can go through Java serialization without the reply that
     * carried it.
     */
    public static class DataBean implements Serializable{

        /**
         * age, sex and the other int fields default to 0 and take any value, negatives included,
         * since no setter checks ranges.
         */
        private int age;
        private String city;
        private int client_user_id;
        /**
         * A long, so it holds values beyond the int range; this class fixes no unit, and it reads
         * 0 when never set.
         */
        private long end_time;
        private String info;
        /**
         * is_vip, save_qiye, see_type and verify are ints, not booleans, so code reading them
         * compares numbers; nothing here limits them to 0 and 1.
         */
        private int is_vip;
        private String nickname;
        private String portrait;
        private String poster_img;
        private String province;
        private String qiye_name;
        private int save_qiye;
        private int see_type;
        private int sex;
        /**
         * url and the image strings are stored as given, with no format check, and stay null when
         * absent.
         */
        private String url;
        private int user_type;
        private int verify;

        public int getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getInfo() {
            return info;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getPoster_img() {
            return poster_img;
        }

        public String getProvince() {
            return province;
        }

        public String getQiye_name() {
            return qiye_name;
        }

        public int getSave_qiye() {
            return save_qiye;
        }

        public int getSee_type() {
            return see_type;
        }

        public int getSex() {
            return sex;
        }

        public String getUrl() {
            return url;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getVerify() {
            return verify;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setPoster_img(String poster_img) {
            this.poster_img = poster_img;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setQiye_name(String qiye_name) {
            this.qiye_name = qiye_name;
        }

        public void setSave_qiye(int save_qiye) {
            this.save_qiye = save_qiye;
        }

        public void setSee_type(int see_type) {
            this.see_type = see_type;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setVerify(int verify) {
            this.verify = verify;
        }
    }
}
