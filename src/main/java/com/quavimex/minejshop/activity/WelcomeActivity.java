/*
 * Shows a start page with the app's version name, then after one second opens MainActivity and
 * closes itself. The layout's ViewStub is inflated before any lookups. Two animators are set up to
 * scale the root view up and fade it out when run. The delayed task finishes this activity with no
 * exit animation.
 */
package com.quavimex.minejshop.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.util.IntentUtils;
import com.vondear.rxtools.RxAppTool;

public class WelcomeActivity extends BaseActivity {

    /**
     * Set once in onCreate after the stub is inflated; both animator listeners write to it on each
     * frame.
     */
    private View rootView;
    /**
     * When run, it scales from 1 to 1.5 times the view's size on both axes.
     */
    private ValueAnimator scaleAnimator;
    /**
     * When run, it takes the view's alpha from 1, fully visible, to 0, transparent.
     */
    private ValueAnimator alphaAnimator;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start_page);

        ViewStub welcomeStub1 = findViewById(R.id.welcome_stub_1);
        // A ViewStub adds no content until inflated, so this runs before the findViewById calls
        // below.
        welcomeStub1.inflate();

        rootView = findViewById(R.id.root_view);

        scaleAnimator = ValueAnimator.ofFloat(1, 1.5f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat produces boxed Float values, so the cast is needed before the primitive
                // setters.
                rootView.setScaleX((Float) animation.getAnimatedValue());
                rootView.setScaleY((Float) animation.getAnimatedValue());
                // Asks for a new layout pass on every frame after the scale changes.
                rootView.requestLayout();
            }
        });

        alphaAnimator = ValueAnimator.ofFloat(1, 0);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rootView.setAlpha((Float) animation.getAnimatedValue());
            }
        });

        TextView versionTv = findViewById(R.id.version_tv);
        versionTv.setText(RxAppTool.getAppVersionName(this));

        // The Handler is tied to the main thread's looper, so the task runs on the UI thread after
        // 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IntentUtils.startActivity(activityRef, MainActivity.class);

                finish();
                // Called right after finish so the no_anim resources replace the default exit and
                // enter transition.
                overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
            }
        }, 1000);
    }
}
