/*
 * Replaces RatingBar's drawing with Path-drawn stars and keeps its rating state. onMeasure makes
 * each star cell as tall as an exact height, or 16dp otherwise. onDraw rebuilds one shared Path
 * per star through buildStar, clips the gold fill to the rated fraction of that star's width, and
 * strokes the grey outline on top.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * RatingBar that draws its own five-pointed stars: grey outlines, filled in gold up to the rating
 * (half stars included). Touch handling and the change listener are RatingBar's.
 */
public class FlexibleRatingBar extends AppCompatRatingBar {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * 16dp in pixels; the star edge used when the height is not exact.
     */
    private int defaultSize;

    public FlexibleRatingBar(Context context) {
        super(context);
        init();
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        defaultSize = (int) (16 * getResources().getDisplayMetrics().density);
        fillPaint.setColor(Color.parseColor("#FFC107"));
        strokePaint.setColor(Color.parseColor("#BDBDBD"));
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline is 1dp wide.
        strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With density 2 and a wrap_content height, size is 32, so 5 stars with no padding ask for
        // 160 by 32; resolveSize may cut this to the parent's limit.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : defaultSize;
        setMeasuredDimension(resolveSize(getNumStars() * size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int count = getNumStars();
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
        // The smaller of cell width and content height, so every star fits both ways.
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        float rating = getRating();
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            buildStar(cx, getPaddingTop() + size / 2, size / 2);
            // Fraction of star i to fill: with rating 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float filled = Math.max(0, Math.min(1, rating - i));
            if (filled > 0) {
                canvas.save();
                // Clips from the star's left edge across filled × size, over the full height, so
                // only the width is cut.
                canvas.clipRect(cx - size / 2, 0, cx - size / 2 + size * filled, getHeight());
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
            // Drawn after the fill so the outline stays on top of the gold.
            canvas.drawPath(star, strokePaint);
        }
    }

    /** A five-pointed star of outer radius r around (cx, cy), inner radius r * 0.4. */
    private void buildStar(float cx, float cy, float r) {
        star.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36° apart starting straight up at -90°: even indices are the outer tips,
            // odd ones the inner corners.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }
}
