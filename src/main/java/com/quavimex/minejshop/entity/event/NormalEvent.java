package com.quavimex.minejshop.entity.event;

/**
 * Marker event: a login or registration step finished, so the screens waiting on it close.
 */
public class NormalEvent {
}
