/*
 * Holds a list response whose DataBean entries carry full record details: ticket count, text,
 * images, address, hotline, coordinates, times, province and ids. Every member is a plain get or
 * set with no checks, so unset numbers read 0 and unset strings read null. Unlike
 * ExhibitionDetailEntity.DataBean, tickets and the three time fields here are int, which limits
 * the values they can hold.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class ExhibitonManageEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null until setData is called; the list passed in is stored, not copied.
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

        /**
         * An int, so a value like 12.5 has no place here; a caller copying from
         * ExhibitionDetailEntity, where tickets is a double, must round or cast before calling
         * setTickets.
         */
        private int tickets;
        private String title;
        private String cover;
        /**
         * An unrestricted int; any value passed in is stored as is, not only 0 or 1.
         */
        private int is_hot;
        private String content;
        private String content_imgs;
        private String address;
        private String hotline;
        /**
         * Coordinates are doubles stored as given; this class does not check their range.
         */
        private double longitude;
        private double latitude;
        /**
         * begin_time, end_time and create_time are int, so they hold at most 2147483647; a long
         * such as 1700000000000 can only reach these setters through a narrowing cast, which
         * changes the value.
         */
        private int begin_time;
        private int end_time;
        private String province;
        /**
         * Reads 0 when never set, the same value a real id of 0 would give.
         */
        private int art_exhibition_id;
        private int client_user_id;
        private int create_time;

        public int getTickets() {
            return tickets;
        }

        public void setTickets(int tickets) {
            this.tickets = tickets;
        }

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

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent_imgs() {
            return content_imgs;
        }

        public void setContent_imgs(String content_imgs) {
            this.content_imgs = content_imgs;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHotline() {
            return hotline;
        }

        public void setHotline(String hotline) {
            this.hotline = hotline;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public int getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(int begin_time) {
            this.begin_time = begin_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getArt_exhibition_id() {
            return art_exhibition_id;
        }

        public void setArt_exhibition_id(int art_exhibition_id) {
            this.art_exhibition_id = art_exhibition_id;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }
    }
}
