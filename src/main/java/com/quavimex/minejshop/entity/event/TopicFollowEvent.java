/*
 * Carries a topic id and a follow value, both passed to the constructor in the order topic_id,
 * follow and kept mutable through setters.
 */
package com.quavimex.minejshop.entity.event;

public class TopicFollowEvent {
    private int topic_id;
    private int follow;

    public TopicFollowEvent(int topic_id, int follow) {
        setFollow(follow);
        setTopic_id(topic_id);
    }

    public int getFollow() {
        return follow;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }
}
