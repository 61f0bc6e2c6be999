/*
 * Models a response that carries a set of counters in one data object: comments, praises, system
 * messages, fans, follw and signed. Each counter is a plain int that reads 0 when absent. The
 * outer class holds the status code and the two message strings with ordinary void setters.
 * DataBean's setters instead return the same DataBean, so several counters can be set in one
 * chained expression.
 */
package com.quavimex.minejshop.entity.request;

public class MessageBean {
    /**
     * clientMessage : string
     * code : 0
     * data : {"commentCount":0,"praiseCount":0,"sysMesCount":0,"fans":0,"follw":0,"signed":0}
     * internalMessage : string
     */

    private String clientMessage;
    private int code;
    /**
     * Null until set; reading any counter needs this object first.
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

    public static class DataBean {
        /**
         * commentCount : 0
         * praiseCount : 0
         * sysMesCount : 0
         * fans : 0
         * follw : 0
         * signed : 0
         */

        private int commentCount;
        private int praiseCount;
        private int sysMesCount;
        private int fans;
        private int follw;
        /**
         * signed is an int like the other counters; this class attaches no meaning to its values.
         */
        private int signed;

        public int getCommentCount() {
            return commentCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getSysMesCount() {
            return sysMesCount;
        }

        public int getFans() {
            return fans;
        }

        public int getFollw() {
            return follw;
        }

        public int getSigned() {
            return signed;
        }

        /**
         * Returns this, not a copy. A chain such as new DataBean().setFans(2).setFollw(5) updates
         * one object and leaves it with fans 2 and follw 5, with every other counter at 0.
         */
        public DataBean setCommentCount(int commentCount) {
            this.commentCount = commentCount;
            return this;
        }

        public DataBean setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
            return this;
        }

        public DataBean setSysMesCount(int sysMesCount) {
            this.sysMesCount = sysMesCount;
            return this;
        }

        public DataBean setFans(int fans) {
            this.fans = fans;
            return this;
        }

        public DataBean setFollw(int follw) {
            this.follw = follw;
            return this;
        }

        public DataBean setSigned(int signed) {
            this.signed = signed;
            return this;
        }
    }
}
