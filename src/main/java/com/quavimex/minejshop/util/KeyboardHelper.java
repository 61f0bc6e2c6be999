/*
 * Watches the height of the window's visible area on every global layout of the decor view and
 * reports large jumps to a callback. The first measurement only sets the baseline. After that, a
 * change of more than 200 pixels calls onKeyboardHidden when the area shrinks and onKeyboardShown
 * when it grows, passing the size of the change, and the new height becomes the baseline. attach
 * pairs a new helper with its listener.
 */
package com.quavimex.minejshop.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘监听器
 */

public class KeyboardHelper {
    private View rootView;
    private KeyboardCallback listener;    //监听回调接口

    public KeyboardHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();   // this is the top view of the screen.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);  // r will be populated with the coordinates of your view that area still visible.
                int h = r.height();
                System.out.println(""+h);
                // lastHeight is 0 only before the first layout, so that pass just records the
                // height without firing anything.
                if (lastHeight == 0) {
                    lastHeight = h;
                    return;
                } else if (lastHeight == h) {
                    return;
                }
                // Smaller changes leave the baseline unchanged, so several small ones add up:
                // starting from 1800, heights of 1700 and then 1550 fire on the second step with
                // 250.
                if (lastHeight - h > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(lastHeight - h);
                    }
                    lastHeight = h;
                } else if (h - lastHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(h - lastHeight);
                    }
                    lastHeight = h;
                }
            }
        });
    }

    public interface KeyboardCallback {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public static void attach(Activity activity, KeyboardCallback listener) {
        // The caller keeps no reference, but the registered layout listener holds the helper, so
        // it stays active for as long as the decor view's observer keeps that listener.
        KeyboardHelper helper = new KeyboardHelper(activity);
        helper.setListener(listener);
    }

    private void setListener(KeyboardCallback listener) {
        this.listener = listener;
    }

    int lastHeight;
}
