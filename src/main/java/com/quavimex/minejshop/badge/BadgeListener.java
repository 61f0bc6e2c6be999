/*
 * Callback through which a listener receives the shared badge state after each change, and once
 * when it registers.
 */
package com.quavimex.minejshop.badge;

public interface BadgeListener {
    void onBadgeChanged(BadgeState state);
}
