/*
 * Callback reporting the position of a newly selected tab.
 */
package com.quavimex.minejshop.listener;

public interface OnTabSelectListener {

    void onTabSelected(int position);

}
