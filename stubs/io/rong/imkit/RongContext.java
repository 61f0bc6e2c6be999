package io.rong.imkit;

/**
 * Part of the plain stand-in for the Rong Cloud IM service (RongIM 2.x): the SDK's context, which
 * the code only checks for before it hands a conversation intent on. The stand-in always has one.
 */
public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    public static RongContext getInstance() {
        return INSTANCE;
    }
}
