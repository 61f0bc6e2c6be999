/*
 * Carries one user_poster string, stored as given to the constructor and replaceable through its
 * setter.
 */
package com.quavimex.minejshop.entity.event;

public class UserPosterEvent {
    private String user_poster;
    public UserPosterEvent( String user_poster) {
        this.user_poster = user_poster;
    }



    public String getUser_poster() {
        return user_poster;
    }

    public void setUser_poster(String user_poster) {
        this.user_poster = user_poster;
    }
}
