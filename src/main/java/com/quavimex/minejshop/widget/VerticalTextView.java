/*
 * TextView that stacks its text one character per line.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null or empty text returns without calling super, so the text shown before stays.
        if (!"".equals(text) && null != text && text.length() != 0) {
            int len = text.length();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < len; i++) {
                // For example, "AB" becomes "A\nB\n", with a newline after the last character as
                // well.
                sb.append(text.toString().subSequence(i, i + 1) + "\n");
            }
            super.setText(sb, type);
        }
    }
}
