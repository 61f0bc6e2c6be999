/*
 * Holds an int code, two message strings and one DataBean payload, which carries two int totals
 * and a list of ListBean rows describing users. All classes are plain mutable holders with direct
 * getters and setters; nothing validates, copies or computes, so unset ints read 0 and references
 * read null. The totals and the list are stored separately: nothing here makes total_user match
 * the list size, so a list of 20 rows may sit beside a total_user of 135.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class MineFansEntity {

    private int code;
    /**
     * data is a single object, not a list as in MineCommentEntity, so rows are reached through
     * getData().getList(), and either step may return null.
     */
    private DataBean data;
    private String clientMessage;
    private String internalMessage;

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

    public String getClientMessage() {
        return clientMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public static class DataBean {

        private int total_topic;
        private int total_user;
        /**
         * The list is kept by reference: the instance passed to setList is the one getList
         * returns, so changes through either side are shared.
         */
        private List<ListBean> list;

        public int getTotal_topic() {
            return total_topic;
        }

        public void setTotal_topic(int total_topic) {
            this.total_topic = total_topic;
        }

        public int getTotal_user() {
            return total_user;
        }

        public void setTotal_user(int total_user) {
            this.total_user = total_user;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row: three counts (cartwork_count, cattention_fans, cmy_notes), a nickname and
         * portrait string, two ids and four int flags.
         */
        public static class ListBean {

            private int cartwork_count;
            private int cattention_fans;
            /**
             * client_user_id and person_user_id are two separate ids stored side by side; no code
             * here relates them or requires them to differ.
             */
            private int client_user_id;
            private int cmy_notes;
            private String cnicakname;
            private String cportrait;
            private int cuser_type;
            private int person_user_id;
            /**
             * see_type, together, cuser_type and user_type are unchecked ints; a default of 0
             * cannot be told apart from an explicit 0.
             */
            private int see_type;
            private int together;
            private int user_type;

            public int getCartwork_count() {
                return cartwork_count;
            }

            public void setCartwork_count(int cartwork_count) {
                this.cartwork_count = cartwork_count;
            }

            public int getCattention_fans() {
                return cattention_fans;
            }

            public void setCattention_fans(int cattention_fans) {
                this.cattention_fans = cattention_fans;
            }

            public int getClient_user_id() {
                return client_user_id;
            }

            public void setClient_user_id(int client_user_id) {
                this.client_user_id = client_user_id;
            }

            public int getCmy_notes() {
                return cmy_notes;
            }

            public void setCmy_notes(int cmy_notes) {
                this.cmy_notes = cmy_notes;
            }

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

            public int getCuser_type() {
                return cuser_type;
            }

            public void setCuser_type(int cuser_type) {
                this.cuser_type = cuser_type;
            }

            public int getPerson_user_id() {
                return person_user_id;
            }

            public void setPerson_user_id(int person_user_id) {
                this.person_user_id = person_user_id;
            }

            public int getSee_type() {
                return see_type;
            }

            public void setSee_type(int see_type) {
                this.see_type = see_type;
            }

            public int getTogether() {
                return together;
            }

            public void setTogether(int together) {
                this.together = together;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }
        }
    }
}
