/*
 * Logging calls that accept a tag and message but discard both.
 */
package com.quavimex.minejshop.util;

public class DebugLog2 {
    public static void log(String message) {
        // No-op.
    }

    public static void logWithTag(String tag, String message) {
        // No-op.
    }
}
