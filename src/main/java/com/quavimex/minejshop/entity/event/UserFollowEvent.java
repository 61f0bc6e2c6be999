/*
 * Carries a user id and an is_follow value, both passed to the constructor in the order user_id,
 * is_follow and kept mutable through setters.
 */
package com.quavimex.minejshop.entity.event;

public class UserFollowEvent {
    private int user_id;
    private int is_follow;

    public UserFollowEvent(int user_id, int is_follow) {
        setIs_follow(is_follow);
        setUser_id(user_id);
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
