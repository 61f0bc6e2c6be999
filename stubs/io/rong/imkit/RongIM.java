package io.rong.imkit;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Rong Cloud IM service (RongIM 2.x); there is no IM server or chat screen
 * here. connect reports success for a non-empty token and an error otherwise. Unread observers are
 * told the current unread count (0: no IM server sends messages here) when added, until they are
 * removed. The code opens conversations itself through an implicit intent.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private final List<IUnReadMessageObserver> observers = new ArrayList<>();
    private int unreadCount;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Reports success with the token as the user's IM id, or an error for an empty token. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onError(RongIMClient.ErrorCode.TOKEN_INCORRECT);
        } else {
            callback.onSuccess(token);
        }
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        observers.add(observer);
        observer.onCountChanged(unreadCount);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
    }
}
