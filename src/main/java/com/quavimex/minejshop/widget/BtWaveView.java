/*
 * Draws a radar-style pulse: several equal ripple views stacked at the centre of this FrameLayout
 * grow and fade in an endless loop, each starting a little after the one before. The constructor
 * must build the paint before the ripples, since each WaterRipple is given that paint, and the
 * ripples before the animators, which target them. start and stop check the running flag, so
 * repeated calls do nothing extra. The pulse stops by itself when the window is hidden.
 */
package com.quavimex.minejshop.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * 扩散雷达动画
 */
public class BtWaveView extends FrameLayout {
    private int color = Color.parseColor("#fa766a");// 雷达波的颜色
    private int radius = 0;                     // 基础点的半径
    /**
     * Stagger between ripple starts; it has no value until initRipples sets it to 350 ms.
     */
    private long duration;                             // 波纹扩散的间隔
    private long animationDuration = 4000;      // 波波纹完成扩散的时间
    private int rippleCount = 3;                // 波纹数量
    private int maxScale = 5;                   // 最大的缩放倍数

    private Paint paint;
    private FrameLayout.LayoutParams layoutParams;
    private ArrayList<WaterRipple> ripples = new ArrayList<>();
    private boolean running = false;
    private AnimatorSet animatorSet;
    private ArrayList<Animator> animators;

    public BtWaveView(Context context) {
        this(context, null);
    }

    public BtWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BtWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        initRipples();
        initAnimators();
    }

    /**
     * 初始化波纹
     */
    private void initRipples() {
        // Fixed values set here: with radius 60 each ripple view is 120 by 120 px, centred by the
        // layout params.
        this.radius = 60;
        duration = 350;
        layoutParams = new LayoutParams(radius * 2, radius * 2);
        layoutParams.gravity = Gravity.CENTER;

        for (int i = 0; i < rippleCount; i++) {
            WaterRipple waterRipple = new WaterRipple(getContext(), paint);
            addView(waterRipple, layoutParams);
            ripples.add(waterRipple);
        }
    }

    /**
     * 初始化动画
     */
    private void initAnimators() {
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animators = new ArrayList<>();

        // Each ripple gets three animators (scale X, scale Y, alpha), so 3 ripples put 9 animators
        // into one set.
        for (int i = 0; i < ripples.size(); i++) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ripples.get(i), "ScaleX", 1.0f, maxScale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // Ripple i waits i * 350 ms, so it starts at 0, 350 or 700 ms. Over 4000 ms each one
            // grows from 1x to 5x, which is 120 to 600 px, while its alpha falls from 1 to 0.
            scaleXAnimator.setStartDelay(i * duration);
            scaleXAnimator.setDuration(animationDuration);
            animators.add(scaleXAnimator);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ripples.get(i), "ScaleY", 1.0f, maxScale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * duration);
            scaleYAnimator.setDuration(animationDuration);
            animators.add(scaleYAnimator);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ripples.get(i), "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * duration);
            alphaAnimator.setDuration(animationDuration);
            animators.add(alphaAnimator);
        }
        // Playing them together keeps each ripple's scale and alpha in step, while the start
        // delays keep the ripples apart.
        animatorSet.playTogether(animators);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (!isRunning()) {
            for (WaterRipple waterRipple : ripples) {
                waterRipple.setVisibility(View.VISIBLE);
            }
            // Ripples are made visible first because stop leaves them GONE.
            animatorSet.start();
            running = true;
        }
    }

    public void stop() {
        if (isRunning()) {
            // Cancel comes before hiding, so no running animator keeps changing views that are
            // already gone.
            animatorSet.cancel();
            for (WaterRipple waterRipple : ripples) {
                waterRipple.setVisibility(View.GONE);
            }
            running = false;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only hiding is handled: when the window becomes visible again the pulse does not restart
        // until start is called.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            stop();
        }
    }
}
