/*
 * Holds a list response where each DataBean is one entry with title, cover, address, province,
 * times, a distance and a nested ClientArrBean describing the related client user. Data moves only
 * through get and set pairs; the outer object, each DataBean and its ClientArrBean are separate
 * objects linked by reference, so a change made through a shared reference is seen by every
 * holder. client_user_id appears on both DataBean and ClientArrBean, and nothing keeps the two
 * equal.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class ExhibitionEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * setData stores the passed list itself, so later changes to that list show through getData.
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

    public static class DataBean {

        private String title;
        private String cover;
        private String address;
        private int art_exhibition_id;
        private long begin_time;
        private long end_time;
        private String province;
        /**
         * An int, so a fractional distance cannot be stored here; this code fixes no unit for it.
         */
        private int distance;
        private int client_user_id;
        /**
         * Null until setClientArr is called; getClientArr().getNickname() on an entry without it
         * throws NullPointerException.
         */
        private ClientArrBean clientArr;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getArt_exhibition_id() {
            return art_exhibition_id;
        }

        public void setArt_exhibition_id(int art_exhibition_id) {
            this.art_exhibition_id = art_exhibition_id;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public ClientArrBean getClientArr() {
            return clientArr;
        }

        public void setClientArr(ClientArrBean clientArr) {
            this.clientArr = clientArr;
        }

        /**
         * Static nested, so it holds no link to an enclosing DataBean and can be created alone
         * with new ExhibitionEntity.DataBean.ClientArrBean().
         */
        public static class ClientArrBean {

            private String nickname;
            private String portrait;
            private int user_type;
            /**
             * Separate from DataBean.client_user_id; setting one leaves the other unchanged, so an
             * entry with 5 on itself and 0 on its ClientArrBean is possible.
             */
            private int client_user_id;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public int getClient_user_id() {
                return client_user_id;
            }

            public void setClient_user_id(int client_user_id) {
                this.client_user_id = client_user_id;
            }
        }
    }
}
