/*
 * Carries a nickname and a headurl string exactly as given to the constructor, which takes
 * nickname first; either may be null, since nothing checks them.
 */
package com.quavimex.minejshop.entity.event;

public class UserInfoEvent {
    private String nickname;
    private String headurl;
    public UserInfoEvent( String nickname, String headurl) {
        this.nickname= nickname;
        this.headurl = headurl;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
