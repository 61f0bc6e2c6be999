/*
 * Holds a reply listing users: a result code, two message strings and one DataBean per user with
 * id, nickname, portrait path, user type and three counts. Most user fields carry a c prefix, and
 * each name matches the sample's key exactly (cnicakname, cuser_type), so no renaming annotation
 * is needed here, unlike the nickname field in ShortNoteDetailEntity. The class only stores
 * values.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class SignPersonEntity {
    /**
     * code :
     * clientMessage :
     * internalMessage :
     * data : [{"client_user_id":1,"cnicakname":"","cportrait":"Uploads/Consignor/5cfde4d2c975e.jpg","cuser_type":1,"cmy_notes":3,"cartwork_count":15,"cattention_fans":2}]
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null when the reply has no data key, and empty for an empty array.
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

    /**
     * One user per entry. The three int counts default to 0 when a key is absent.
     */
    public static class DataBean {
        /**
         * client_user_id : 1
         * cnicakname :
         * cportrait : Uploads/Consignor/5cfde4d2c975e.jpg
         * cuser_type : 1
         * cmy_notes : 3
         * cartwork_count : 15
         * cattention_fans : 2
         */

        private int client_user_id;
        private String cnicakname;
        /**
         * A relative path like the sample's Uploads/Consignor/… value.
         */
        private String cportrait;
        /**
         * Spelled cuser_type with an underscore, which is the key this reply sends.
         * ShortNoteDetailEntity's cusertype has no underscore because its reply's key has none.
         */
        private int cuser_type;
        private int cmy_notes;
        private int cartwork_count;
        private int cattention_fans;

        public int getCartwork_count() {
            return cartwork_count;
        }

        public int getCattention_fans() {
            return cattention_fans;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public int getCmy_notes() {
            return cmy_notes;
        }

        public String getCnicakname() {
            return cnicakname;
        }

        public String getCportrait() {
            return cportrait;
        }

        public int getCuser_type() {
            return cuser_type;
        }

        public void setCartwork_count(int cartwork_count) {
            this.cartwork_count = cartwork_count;
        }

        public void setCattention_fans(int cattention_fans) {
            this.cattention_fans = cattention_fans;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public void setCmy_notes(int cmy_notes) {
            this.cmy_notes = cmy_notes;
        }

        public void setCnicakname(String cnicakname) {
            this.cnicakname = cnicakname;
        }

        public void setCportrait(String cportrait) {
            this.cportrait = cportrait;
        }

        public void setCuser_type(int cuser_type) {
            this.cuser_type = cuser_type;
        }
    }
}
