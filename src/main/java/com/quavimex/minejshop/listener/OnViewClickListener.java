/*
 * Callback for a view click, passing the view and a position.
 */
package com.quavimex.minejshop.listener;

import android.view.View;

public interface OnViewClickListener {

    void onViewClick(View view, int position);

}
