package io.rong.imkit.manager;

/**
 * Part of the plain stand-in for the Rong Cloud IM service (RongIM 2.x): hears the number of
 * unread messages.
 */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
