/*
 * Carries either one badge update or the merged badge: a type naming which part it holds, plus a
 * chat count, app message data and a total. publish passes the object to the shared manager, which
 * copies only the typed part into its own state.
 */
package com.quavimex.minejshop.badge;

import com.quavimex.minejshop.entity.request.MessageBean;

public class BadgeState {
    private BadgeType type;
    private int count;
    /**
     * Starts as an empty bean, so getData is non-null unless setData is given null.
     */
    private MessageBean.DataBean data = new MessageBean.DataBean();
    private int total;


    public BadgeState() {
    }

    public BadgeState(BadgeType type) {
        this.type = type;
    }

    public BadgeState setCount(int count) {
        this.count = count;
        return this;
    }

    public BadgeState setData(MessageBean.DataBean data) {
        this.data = data;
        return this;
    }

    public MessageBean.DataBean getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public BadgeType getType() {
        return type;
    }

    public void publish() {
        BadgeManager.getInstance().updateBadge(this);
    }

    public enum BadgeType {
        CHAT_TYPE,
        APP_TYPE,
        ALL
    }
}
