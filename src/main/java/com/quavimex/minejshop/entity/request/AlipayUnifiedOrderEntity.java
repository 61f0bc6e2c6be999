/*
 * A reply envelope whose data field is typed as Object. Whatever structure the reply holds is
 * stored untyped, so callers must check or cast it themselves before use.
 */
package com.quavimex.minejshop.entity.request;

/**
 * Reply of the Alipay branch of pay_gateway; its data is kept as sent.
 */
public class AlipayUnifiedOrderEntity {

    private String clientMessage;
    private int code;
    /**
     * Because this is an Object, nothing here checks the shape of the data; that is left to the
     * code that reads getData.
     */
    private Object data;
    private String internalMessage;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }
}
