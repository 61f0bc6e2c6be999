/*
 * Builds a 4 × 3 grid of TextView keys in code: KEYS is walked in order, a new row starts at every
 * third key, and each key takes an equal weighted share of its row. Keys with a label share one
 * click handler, which reads the label back and passes it on, so each label is both what is shown
 * and the value reported. The 1dp margins over a grey background draw the grid lines.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Numeric keypad for the payment password: rows 1-2-3, 4-5-6, 7-8-9 and an empty key, 0 and a
 * delete key. Each tap is reported to the OnKeyboardListener.
 */
public class PwdKeyboardView extends LinearLayout implements View.OnClickListener {
    private static final String DELETE = "删除";
    /**
     * Index i lands in row i / 3, column i % 3; the empty string at index 9 is the blank
     * bottom-left key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
    private OnKeyboardListener listener;

    public PwdKeyboardView(Context context) {
        this(context, null);
    }

    public PwdKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D1D5DB"));
        // 1dp gap, at least as used here, on each side of every key.
        int gap = (int) getResources().getDisplayMetrics().density;
        int height = (int) (52 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            TextView key = new TextView(context);
            key.setText(KEYS[i]);
            key.setTextSize(DELETE.equals(KEYS[i]) ? 16 : 22);
            key.setTextColor(Color.BLACK);
            key.setGravity(Gravity.CENTER);
            // The blank key gets neither a background nor a listener, so it shows the grey and
            // ignores taps.
            if (KEYS[i].length() > 0) {
                key.setBackgroundColor(Color.WHITE);
                key.setOnClickListener(this);
            }
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(gap, gap, gap, gap);
            row.addView(key, lp);
        }
    }

    /**
     * Its parameter type differs from View's setOnKeyListener, so this is an overload that leaves
     * View's key listener alone.
     */
    public void setOnKeyListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        // Delete is recognised by its label, which no digit label can equal.
        String key = ((TextView) v).getText().toString();
        if (DELETE.equals(key)) listener.onDelete();
        else listener.onInput(key);
    }

    public interface OnKeyboardListener {
        void onDelete();

        void onInput(String inputStr);
    }
}
