/*
 * A custom View that draws the hours, minutes and seconds left until a deadline on the
 * elapsedRealtime clock. setTime stores the time left and calls start, which sets the deadline and
 * posts tick. tick recomputes remaining from the deadline, redraws, and reposts itself until it
 * reaches zero. remaining and running carry the count across detach and attach, and
 * CountDownListener hears each start, stop, error and finish.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * Countdown shown as HH : MM : SS, each pair in a dark box, ticking once a second on the view's
 * handler. setTime starts it; it pauses while the view is detached and resumes on attach.
 */
public class EasyCountDownTextureView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private CountDownListener listener;
    private long remaining;
    private long deadline;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Reading the clock on each tick, rather than subtracting 1000, keeps late handler
            // runs from adding drift.
            remaining = Math.max(0, deadline - SystemClock.elapsedRealtime());
            invalidate();
            if (remaining > 0) {
                // The last delay is cut to what is left, so the finish lands on the deadline. With
                // 2500 ms left, ticks run at about 2500, 1500, 500 and 0 ms remaining.
                postDelayed(this, Math.min(1000, remaining));
            } else {
                running = false;
                if (listener != null) listener.onCountDownFinish();
            }
        }
    };

    public EasyCountDownTextureView(Context context) {
        this(context, null);
    }

    public EasyCountDownTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setColor(Color.parseColor("#121213"));
    }

    public void setEasyCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    /** Counts down from millis; a negative time is reported as an error. */
    public void setTime(long millis) {
        // Dropping the pending tick and clearing running lets start accept the new time. A
        // negative value also stops any count in progress and leaves the shown time unchanged.
        removeCallbacks(tick);
        running = false;
        if (millis < 0) {
            if (listener != null) listener.onCountDownError();
            return;
        }
        remaining = millis;
        start();
        invalidate();
    }

    private void start() {
        // A count of zero never starts, so setTime(0) draws 00:00:00 without onCountDownFinish.
        // While the view is detached, the stored time waits for onAttachedToWindow.
        if (running || remaining <= 0 || !isAttachedToWindow()) return;
        running = true;
        deadline = SystemClock.elapsedRealtime() + remaining;
        if (listener != null) listener.onCountDownStart();
        post(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // remaining is saved from the deadline, so a later attach resumes from here with a fresh
        // deadline and another onCountDownStart.
        if (!running) return;
        removeCallbacks(tick);
        running = false;
        remaining = Math.max(0, deadline - SystemClock.elapsedRealtime());
        if (listener != null) listener.onCountDownStop(remaining);
    }

    private String[] parts() {
        // Whole seconds are rounded up, so 2500 ms shows 00:00:03 and only 0 shows 00:00:00; hours
        // are not wrapped at 24.
        long seconds = (remaining + 999) / 1000;
        return new String[]{String.format(Locale.US, "%02d", seconds / 3600),
                String.format(Locale.US, "%02d", seconds / 60 % 60), String.format(Locale.US, "%02d", seconds % 60)};
    }

    private float cellWidth() {
        return textPaint.measureText("00") + textPaint.getTextSize() / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is three number cells plus two " : " separators wide, and 1.4 times the font
        // spacing tall.
        int width = (int) (cellWidth() * 3 + textPaint.measureText(" : ") * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (textPaint.getFontSpacing() * 1.4f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth(), colon = textPaint.measureText(" : ");
        float x = getPaddingLeft(), top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        // Subtracting half of ascent plus descent centres the glyphs vertically between the padded
        // top and bottom.
        float baseline = (top + bottom) / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        String[] parts = parts();
        for (int i = 0; i < parts.length; i++) {
            box.set(x, top, x + cell, bottom);
            canvas.drawRoundRect(box, 4, 4, boxPaint);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(parts[i], box.centerX(), baseline, textPaint);
            x += cell;
            if (i < parts.length - 1) {
                // textPaint is shared, so the colon takes the box colour and each number resets it
                // to white before drawing.
                textPaint.setColor(boxPaint.getColor());
                canvas.drawText(":", x + colon / 2, baseline, textPaint);
                x += colon;
            }
        }
    }

    public interface CountDownListener {
        void onCountDownStart();

        void onCountDownStop(long timerMillis);

        void onCountDownError();

        void onCountDownFinish();
    }
}
