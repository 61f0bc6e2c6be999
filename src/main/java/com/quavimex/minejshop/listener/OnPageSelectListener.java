/*
 * Callback reporting the position of a newly selected page.
 */
package com.quavimex.minejshop.listener;

public interface OnPageSelectListener {

    void onPageSelected(int position);

}
