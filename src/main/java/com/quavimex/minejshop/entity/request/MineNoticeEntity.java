/*
 * Holds an int code, two message strings and a list of DataBean rows, each with ids, a long
 * createtime, several int codes and two text strings. All members are direct getters and setters
 * with no checks; unset fields read 0, 0L or null, and the list given to setData is the same one
 * getData returns.
 */
package com.quavimex.minejshop.entity.request;

import java.util.List;

public class MineNoticeEntity {

    private String clientMessage;
    private int code;
    private String internalMessage;
    private List<DataBean> data;

    public String getClientMessage() {
        return clientMessage;
    }

    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row; every field is set independently, and nothing here ties message_id to
     * client_user_id or promulgator.
     */
    public static class DataBean {
        /**
         * btn_group, status and style_type are bare ints; no constants here give them meaning, and
         * any int, including negatives, is accepted.
         */
        private int btn_group;
        private int client_user_id;
        /**
         * createtime is long, so it holds values past 2147483647 that an int field would not.
         */
        private long createtime;
        private int message_id;
        /**
         * promulgator is an int kept next to client_user_id; nothing here compares the two or
         * requires them to differ.
         */
        private int promulgator;
        private int status;
        private int style_type;
        /**
         * text and word_content are two separate strings, and either may be null while the other
         * is set.
         */
        private String text;
        private int user_type;
        private String word_content;

        public int getBtn_group() {
            return btn_group;
        }

        public void setBtn_group(int btn_group) {
            this.btn_group = btn_group;
        }

        public int getClient_user_id() {
            return client_user_id;
        }

        public void setClient_user_id(int client_user_id) {
            this.client_user_id = client_user_id;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getMessage_id() {
            return message_id;
        }

        public void setMessage_id(int message_id) {
            this.message_id = message_id;
        }

        public int getPromulgator() {
            return promulgator;
        }

        public void setPromulgator(int promulgator) {
            this.promulgator = promulgator;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStyle_type() {
            return style_type;
        }

        public void setStyle_type(int style_type) {
            this.style_type = style_type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getWord_content() {
            return word_content;
        }

        public void setWord_content(String word_content) {
            this.word_content = word_content;
        }
    }
}
