/*
 * Has the same outer shape as MineFansEntity, an int code, two messages and a DataBean with
 * total_topic, total_user and a list, but its ListBean rows describe topics. The classes share no
 * type with MineFansEntity, so a change to one leaves the other untouched. Every member is a plain
 * getter or setter that stores or returns the value as given, reading 0 or null until set.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class MineFollowTopicEntity {

    private int code;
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
         * The list is held by reference, and the two totals beside it are independent of its size;
         * nothing here recomputes them.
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
         * One topic row: topic_id, a title and cover string, two counts and two int flags, each
         * set on its own.
         */
        public static class ListBean {

            private String ncover;
            /**
             * nfans_count and nnotes_count are plain ints with no lower bound; a negative value
             * passes through unchanged.
             */
            private int nfans_count;
            private int nnotes_count;
            private String ntopic_title;
            /**
             * see_type and together are ints rather than booleans, so any value, not only 0 or 1,
             * is kept as given.
             */
            private int see_type;
            private int together;
            private int topic_id;

            public String getNcover() {
                return ncover;
            }

            public void setNcover(String ncover) {
                this.ncover = ncover;
            }

            public int getNfans_count() {
                return nfans_count;
            }

            public void setNfans_count(int nfans_count) {
                this.nfans_count = nfans_count;
            }

            public int getNnotes_count() {
                return nnotes_count;
            }

            public void setNnotes_count(int nnotes_count) {
                this.nnotes_count = nnotes_count;
            }

            public String getNtopic_title() {
                return ntopic_title;
            }

            public void setNtopic_title(String ntopic_title) {
                this.ntopic_title = ntopic_title;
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

            public int getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(int topic_id) {
                this.topic_id = topic_id;
            }
        }
    }
}
