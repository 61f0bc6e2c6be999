/*
 * Draws a full grey ring, then one coloured arc per entry of percents, stacked clockwise from
 * twelve o'clock so that each arc begins where the previous one ended. The ring is the largest
 * circle centred in the padded content area, inset by half the stroke so the 16dp stroke stays
 * inside. Arc colours cycle through four, and the centre text is placed by font metrics.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart: one arc per percentage (0 to 100 each, drawn clockwise from the top in turn) over a
 * grey ring, with a text in the centre.
 */
public class RingChartView extends View {
    /**
     * Picked by entry index modulo 4, so a fifth entry reuses the first colour.
     */
    private static final int[] COLORS = {Color.parseColor("#FA766A"), Color.parseColor("#FFC107"), Color.parseColor("#4FC3F7"), Color.parseColor("#81C784")};
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float[] percents = new float[0];
    private String centerStr = "";

    public RingChartView(Context context) {
        this(context, null);
    }

    public RingChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(16 * density);
        textPaint.setColor(Color.parseColor("#121213"));
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCenterStr(String centerStr) {
        this.centerStr = centerStr == null ? "" : centerStr;
        invalidate();
    }

    public void setPercentList(float[] percents) {
        // The array is kept, not copied, so later changes to it show at the next draw.
        this.percents = percents == null ? new float[0] : percents;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Inset by half the stroke so the thick stroke is not clipped at the edges.
        oval.set(left + half, top + half, left + size - half, top + size - half);
        ringPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // -90° is the top of the circle in Canvas angles.
        float start = -90;
        for (int i = 0; i < percents.length; i++) {
            // NaN or negative parts draw nothing.
            float sweep = percents[i] > 0 ? Math.min(percents[i], 100) * 3.6f : 0;
            if (sweep > 0) {
                // Colour follows the entry's index, so a skipped entry still uses up its colour.
                ringPaint.setColor(COLORS[i % COLORS.length]);
                canvas.drawArc(oval, start, sweep, false, ringPaint);
                start += sweep;
            }
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting half their sum puts the text's
        // visual middle on the centre.
        canvas.drawText(centerStr, oval.centerX(), oval.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
