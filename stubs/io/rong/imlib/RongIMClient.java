package io.rong.imlib;

/**
 * Part of the plain stand-in for the Rong Cloud IM service (RongIM 2.x): the connect callback and
 * its error code.
 */
public class RongIMClient {

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        TOKEN_INCORRECT
    }
}
