/*
 * Carries one detailed record: the usual code and message fields plus a DataBean holding text,
 * image, location, time and author-side fields. Every member is a plain get or set with no checks,
 * so unset numbers read 0 and unset strings read null. Compared with the list entries elsewhere in
 * this package, this DataBean keeps tickets as a double and its three time fields as long.
 */
package com.quavimex.minejshop.entity.request;

public class ExhibitionDetailEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null until setData runs; nothing in this class creates a DataBean on its own.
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

    public static class DataBean {

        /**
         * A double, unlike the int tickets field in ExhibitonManageEntity.DataBean, so a value
         * such as 12.5 is kept here but could not be stored in that int field without a cast.
         */
        private double tickets;
        private int is_free;
        private String title;
        private String cover;
        private int is_hot;
        private int together;
        private String content;
        private String content_imgs;
        private String address;
        private String hotline;
        /**
         * Longitude and latitude are stored exactly as given; no range check stops a latitude of
         * 200.0 from being set.
         */
        private double longitude;
        private double latitude;
        /**
         * begin_time, end_time and create_time are long, so a value past the int limit of
         * 2147483647, such as 1700000000000, is held without overflow; nothing checks that
         * begin_time comes before end_time.
         */
        private long begin_time;
        private long end_time;
        private int art_exhibition_id;
        private int client_user_id;
        private long create_time;
        private String cnicakname;
        private String cportrait;

        public String getCnicakname() {
            return cnicakname;
        }

        public void setCnicakname(String cnicakname) {
            this.cnicakname = cnicakname;
        }

        public String getCportrait() {
            return cportrait;
        }

        public void setCportrait(String cportrait) {
            this.cportrait = cportrait;
        }

        /**
         * Reads the user_type field declared after this accessor pair; Java lets methods use a
         * field declared later in the class, so the order has no effect, and the value is 0 until
         * setUser_type is called.
         */
        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        private int user_type;

        public double getTickets() {
            return tickets;
        }

        public void setTickets(double tickets) {
            this.tickets = tickets;
        }

        /**
         * is_free, is_hot and together are ints with no restriction to 0 or 1; any int passed to
         * their setters is stored as is.
         */
        public int getIs_free() {
            return is_free;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public int getTogether() {
            return together;
        }

        public String getContent() {
            return content;
        }

        public String getContent_imgs() {
            return content_imgs;
        }

        public String getAddress() {
            return address;
        }

        public String getHotline() {
            return hotline;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getArt_exhibition_id() {
            return art_exhibition_id;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public void setTogether(int together) {
            this.together = together;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent_imgs(String content_imgs) {
            this.content_imgs = content_imgs;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setHotline(String hotline) {
            this.hotline = hotline;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setArt_exhibition_id(int art_exhibition_id) {
            this.art_exhibition_id = art_exhibition_id;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
