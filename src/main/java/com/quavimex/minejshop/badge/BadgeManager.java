/*
 * Keeps one process-wide badge state, merges each published update into it, recomputes the total
 * and pushes the result to the registered listeners. updateBadge copies the part named by the
 * update's type, sums the counts, then calls every listener in registration order. Every listener
 * receives the same shared BadgeState object, so a change one listener makes to it is seen by all
 * of them.
 */
package com.quavimex.minejshop.badge;

import android.text.TextUtils;

import com.quavimex.minejshop.entity.request.MessageBean;
import com.quavimex.minejshop.util.ApiRequest;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BadgeManager implements BadgeSource {
    private static final BadgeManager instance = new BadgeManager();

    private BadgeState badge = new BadgeState();

    private long lastUpdate;

    private List<BadgeListener> listeners = new ArrayList<>();

    public static BadgeManager getInstance() {
        return instance;
    }

    public BadgeState getBadge() {
        return badge;
    }

    /**
     * Returns early with null when called within 2000 ms of lastUpdate or with an empty token;
     * otherwise it builds the token params and disposes the earlier request.
     */
    public Disposable attachToken(Disposable disposable, String token) {
        long now = System.currentTimeMillis();
        if (now - lastUpdate < 2 * 1000) {
            return null;
        }
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        HttpParams params = new HttpParams();
        params.put("token", token);
        // 释放上一次的请求
        ApiRequest.dispose(disposable);
        return null;
    }

    public void updateBadge(BadgeState state) {
        // APP_TYPE replaces only the app data and CHAT_TYPE only the chat count; ALL changes
        // neither but still recomputes the total and notifies.
        switch (state.getType()) {
            case APP_TYPE:
                badge.setData(state.getData());
                break;
            case CHAT_TYPE:
                badge.setCount(state.getCount());
                break;
            case ALL:
                break;
        }
        MessageBean.DataBean app = badge.getData();
        if (null == app) {
            app = new MessageBean.DataBean();
            badge.setData(app);
        }

        // For example, a chat count of 3 with 2 comments, 1 praise and 4 system messages gives a
        // total of 10.
        int total = badge.getCount()
                + app.getCommentCount()
                + app.getPraiseCount()
                + app.getSysMesCount();
        badge.setTotal(total);
        notifyListeners();
    }

    public void addListener(BadgeListener listener) {
        listeners.add(listener);
        // A new listener gets the current state at once instead of waiting for the next update.
        listener.onBadgeChanged(badge);
    }

    public void notifyListeners() {
        for (BadgeListener listener : listeners) {
            listener.onBadgeChanged(badge);
        }
    }

    public void removeListener(BadgeListener listener) {
        if (!listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }


}
