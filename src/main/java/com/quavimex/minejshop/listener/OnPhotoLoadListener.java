/*
 * Callback receiving an image URL together with a PhotoView.
 */
package com.quavimex.minejshop.listener;

import com.bm.library.PhotoView;

public interface OnPhotoLoadListener {

    void onPhotoLoad(String url, PhotoView photoView);

}
