/*
 * Builds its children in code: rebuild() clears the layout and adds one vertical row per item,
 * each holding a content TextView and a time TextView, then passes both and the item to the
 * BindViewListener. Both setters call rebuild, so calling them in either order ends with bound
 * rows. onDraw reads the row tops after layout to draw connecting lines and dots in the rows' 32dp
 * left padding.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical timeline: one row per data item with two texts (content and time) that the
 * BindViewListener fills, and a dot per row on a line drawn at the left. The first row's dot is
 * highlighted.
 */
public class StepView extends LinearLayout {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<?> datas = new ArrayList<>();
    private BindViewListener bindViewListener;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // LinearLayout skips onDraw by default; without this the line and dots would not be drawn.
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#D9D9D9"));
        linePaint.setStrokeWidth(density);
    }

    public void setDatas(List<?> datas) {
        // The list is held by reference; later changes to it appear only after another setDatas.
        this.datas = datas == null ? new ArrayList<>() : datas;
        rebuild();
    }

    public void setBindViewListener(BindViewListener bindViewListener) {
        this.bindViewListener = bindViewListener;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        int pad = (int) (8 * density);
        for (Object data : datas) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(VERTICAL);
            // 32dp of left padding leaves room for the line and dots at x = 16dp.
            row.setPadding((int) (32 * density), pad, pad, pad);
            TextView content = new TextView(getContext());
            content.setTextColor(Color.parseColor("#121213"));
            TextView time = new TextView(getContext());
            time.setTextColor(Color.parseColor("#999999"));
            row.addView(content);
            row.addView(time);
            addView(row);
            if (bindViewListener != null) bindViewListener.onBindView(content, time, data);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 16 * density;
        float dotY = 16 * density; // the row padding plus half a line of text
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            float y = row.getTop() + dotY;
            // Joins this row's dot to the next row's dot; the last row gets no line.
            if (i < getChildCount() - 1) canvas.drawLine(x, y, x, getChildAt(i + 1).getTop() + dotY, linePaint);
            dotPaint.setColor(i == 0 ? Color.parseColor("#FA766A") : Color.parseColor("#D9D9D9"));
            // The first dot is 5dp and the rest 4dp, and each is drawn after the line that ends at
            // it, so the dot covers the line's end.
            canvas.drawCircle(x, y, (i == 0 ? 5 : 4) * density, dotPaint);
        }
    }

    /** Fills one row: name shows the item's content, report its time. */
    public interface BindViewListener {
        void onBindView(TextView name, TextView report, Object data);
    }
}
