/*
 * Holds the reply after a design item is published: a status code, two messages and a DataBean
 * with the new goods id and cover URL. Both levels override toString, so logging the outer object
 * prints every field in one line.
 */
package com.quavimex.minejshop.entity.request;

public class UpWorksSuccessEntity {

    /**
     * code : 0
     * clientMessage :
     * internalMessage :
     * data : {"goods_id":"发布的设计商品id","goods_cover":"商品封面URL"}
     */

    private int code;
    private String clientMessage;
    private String internalMessage;
    /**
     * Null until set, and toString then prints data=null.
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

    /**
     * data is printed through DataBean.toString, so the output nests. With code 0, goods_id "7"
     * and no cover, it gives UpWorksSuccessEntity{code=0, clientMessage='null',
     * internalMessage='null', data=DataBean{goods_id='7', goods_cover='null'}}.
     */
    @Override
    public String toString() {
        return "UpWorksSuccessEntity{" +
                "code=" + code +
                ", clientMessage='" + clientMessage + '\'' +
                ", internalMessage='" + internalMessage + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        /**
         * goods_id : 发布的设计商品id
         * goods_cover : 商品封面URL
         */

        private String goods_id;
        /**
         * The goods id is typed String, not int, so it is kept verbatim with no numeric parsing.
         */
        private String goods_cover;

        public String getGoods_cover() {
            return goods_cover;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "goods_id='" + goods_id + '\'' +
                    ", goods_cover='" + goods_cover + '\'' +
                    '}';
        }
    }
}
