/*
 * Draws three dots in a row across the view's centre and animates them while the view is on
 * screen. The visibility and attach callbacks drive pulse(), which creates one ValueAnimator
 * sweeping phase from 0 to 3 every 900 ms, without end, and redraws on each frame. Hiding or
 * detaching cancels it and sets phase back to -1, which onDraw reads as the resting state. Colour
 * setters take effect at the next draw.
 */
package com.quavimex.minejshop.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 上拉加载的底部视图: three dots, set as a TwinklingRefreshLayout's bottom view. While the view
 * is shown they pulse one after another in the animating colour; otherwise they rest in the
 * normal colour.
 */
public class FootView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 4dp; dot centres are 3 radii apart and the view asks for 12 radii of height.
     */
    private final float radius;
    private int normalColor = Color.GRAY;
    private int animatingColor = Color.GRAY;
    private ValueAnimator animator;
    /** From 0 to 3 while pulsing: the dot under it is the largest. -1 at rest. */
    private float phase = -1;

    public FootView(Context context) {
        super(context);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setAnimatingColor(int color) {
        animatingColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 12), heightMeasureSpec));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks ancestors, so hiding a parent stops the pulse too.
        pulse(isShown());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        pulse(isShown());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before detaching, so the endless animator no longer invalidates a view that has
        // left the window.
        pulse(false);
        super.onDetachedFromWindow();
    }

    private void pulse(boolean on) {
        // The null checks make repeated calls harmless: a second "on" keeps the running animator
        // and a second "off" does nothing.
        if (on && animator == null) {
            animator = ValueAnimator.ofFloat(0, 3);
            animator.setDuration(900);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else if (!on && animator != null) {
            animator.cancel();
            animator = null;
            phase = -1;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(phase < 0 ? normalColor : animatingColor);
        for (int i = 0; i < 3; i++) {
            // Dot i peaks when phase is i + 0.5 and shrinks to 0.6 at half a unit away: at phase
            // 1.5, dot 1 has scale 1 and dots 0 and 2 have 0.6; at 1.25, dot 1 has 0.8.
            float scale = phase < 0 ? 1 : 0.6f + 0.4f * Math.max(0, 1 - 2 * Math.abs(phase - i - 0.5f));
            // x offsets are -3, 0 and +3 radii from the centre, so the middle dot stays centred.
            canvas.drawCircle(getWidth() / 2f + (i - 1) * radius * 3, getHeight() / 2f, radius * scale, paint);
        }
    }
}
