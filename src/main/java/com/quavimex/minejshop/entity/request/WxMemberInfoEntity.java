/*
 * Plain holder for only the openid and unionid fields of the user-info reply, with a getter and
 * setter for each; other reply fields are not kept.
 */
package com.quavimex.minejshop.entity.request;

/**
 * WeChat sns/userinfo reply.
 */
public class WxMemberInfoEntity {

    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
