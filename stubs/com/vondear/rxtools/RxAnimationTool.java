package com.vondear.rxtools;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for RxTools' RxAnimationTool: shrinks a view towards its bottom centre while moving it
 * up (the keyboard opens), and back (it closes).
 */
public class RxAnimationTool {
    public static void zoomIn(View view, float scale, float dist) {
        play(view, 1f, scale, 0f, -dist);
    }

    public static void zoomOut(View view, float scale) {
        play(view, scale, 1f, view.getTranslationY(), 0f);
    }

    private static void play(View view, float fromScale, float toScale, float fromY, float toY) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale),
                ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale),
                ObjectAnimator.ofFloat(view, "translationY", fromY, toY));
        set.setDuration(300);
        set.start();
    }
}
