/*
 * Callbacks for a plain action and for a returned text result.
 */
package com.quavimex.minejshop.listener;

public interface OnActionListener {

    void onAction();

    void onTextResult(String text);

}
