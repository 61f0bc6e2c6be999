/*
 * Callback contract for showing a message and supplying an Android Context.
 */
package com.quavimex.minejshop.listener;

import android.content.Context;

public interface ContextMessageListener {
    void showMessage(String msg);

    Context getContext();
}
