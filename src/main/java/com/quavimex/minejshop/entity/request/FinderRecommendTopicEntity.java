/*
 * Holds a list response of topic entries, each DataBean being an id, a title and a cover string.
 * Both the wrapper and DataBean override toString, and the wrapper's output embeds the list's own
 * toString, which calls DataBean.toString for each entry.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class FinderRecommendTopicEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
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

    @Override
    public String toString() {
        // String concatenation prints a null clientMessage as 'null' inside the quotes and a null
        // list as data=null; with a standard list holding one entry of id 3 and null title and
        // cover, the tail reads data=[DataBean{topic_id=3, topic_title='null', cover='null'}].
        return "FinderRecommendTopicEntity{" +
                "code=" + code +
                ", clientMessage='" + clientMessage + '\'' +
                ", internalMessage='" + internalMessage + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private int topic_id;
        private String topic_title;
        private String cover;

        public int getTopic_id() {
            return topic_id;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public String getCover() {
            return cover;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and the int is not, so an unset id shows as
            // topic_id=0.
            return "DataBean{" +
                    "topic_id=" + topic_id +
                    ", topic_title='" + topic_title + '\'' +
                    ", cover='" + cover + '\'' +
                    '}';
        }
    }
}
