package io.rong.imlib.model;

import java.util.Locale;

/**
 * Part of the plain stand-in for the Rong Cloud IM service (RongIM 2.x): the kinds of
 * conversation; getName() is the name used in conversation URIs.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE, DISCUSSION, CHATROOM, SYSTEM;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
