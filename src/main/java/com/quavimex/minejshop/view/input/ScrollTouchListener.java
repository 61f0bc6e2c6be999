/*
 * Lets a scrollable EditText inside a scrolling parent keep vertical drags for itself instead of
 * losing them to the parent.
 */
package com.quavimex.minejshop.view.input;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 输入框滚动事件监听
 */
public class ScrollTouchListener implements View.OnTouchListener {

    private EditText editText;

    public ScrollTouchListener(EditText editText) {
        this.editText = editText;
    }

    /**
     * 判断是否可以滚动
     */
    private boolean isScrollable(EditText editText) {
        // -1 tests upward and 1 tests downward, so text that can scroll either way counts.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == editText.getId() && isScrollable(editText)) {
            // Blocks parent interception for the gesture and releases it again on ACTION_UP.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves normal EditText touch handling in place.
        return false;
    }
}
