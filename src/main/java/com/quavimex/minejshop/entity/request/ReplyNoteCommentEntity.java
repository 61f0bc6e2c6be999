/*
 * Wraps a code, two message strings and a DataBean holding one child comment content string, with
 * a toString on both levels. The outer toString concatenates data, which calls DataBean.toString,
 * so the printout nests as ReplyNoteCommentEntity{...,
 * data=DataBean{children_comment_content='...'}}.
 */
package com.quavimex.minejshop.entity.request;

/**
 * 笔记评论回复实体类
 */
public class ReplyNoteCommentEntity {

    private int code;
    private String clientMessage;
    private String internalMessage;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    @Override
    public String toString() {
        // Strings are single-quoted and numbers are not; with nothing set it renders code=0,
        // clientMessage='null', internalMessage='null', data=null.
        return "ReplyNoteCommentEntity{" +
                "code=" + code +
                ", clientMessage='" + clientMessage + '\'' +
                ", internalMessage='" + internalMessage + '\'' +
                ", data=" + data +
                '}';
    }


    /**
     * Carries only the one content string; no ids are kept at this level.
     */
    public static class DataBean {
        private String children_comment_content;

        public String getChildren_comment_content() {
            return children_comment_content;
        }

        public void setChildren_comment_content(String children_comment_content) {
            this.children_comment_content = children_comment_content;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "children_comment_content='" + children_comment_content + '\'' +
                    '}';
        }
    }
}
