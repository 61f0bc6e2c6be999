/*
 * Shows a translucent screen with today's date and two option views that fly out from a point near
 * the bottom centre of the screen, then fly back in when the screen is dismissed. onCreate hides
 * both option views, fills in the date texts and works out the start and end coordinates in
 * pixels. onResume starts the fly-out after a 100 ms delay. A click on either option or on the
 * background records a result code and calls animateOut, which reverses the motion and finishes
 * the activity 400 ms later. The animating flag lets only the first click start the exit sequence.
 */
package com.quavimex.minejshop.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.TranslucentActivity;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.view.StrokeColorText;
import com.vondear.rxtools.RxBarTool;
import com.vondear.rxtools.RxDeviceTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 主页号号弹窗
 **/
public class MainPostDialog extends TranslucentActivity {

    /**
     * Static, so it is shared by every instance; it runs only the delayed entry animation and the
     * delayed finish.
     */
    private static Handler handler = new Handler();
    @BindView(R.id.day_text)
    TextView dayText;
    @BindView(R.id.week_day_text)
    TextView weekDayText;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.postNoteTv)
    StrokeColorText postNoteTv;
    @BindView(R.id.postGoodsTv)
    StrokeColorText postGoodsTv;
    @BindView(R.id.close_btn)
    View closeBtn;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    private Unbinder unbinder;
    /**
     * These are the same views as postNoteTv and postGoodsTv, looked up again with findViewById;
     * all animations use these plain View references.
     */
    View postNoteView;
    View postGoodsView;

    /**
     * Collapsed position in pixels that both option views start from and return to; these are the
     * views' x/y values, which give the top-left corner rather than the middle of the view.
     */
    private float centerX;
    private float centerY;

    /**
     * Expanded position of the note option, in pixels.
     */
    private float noteExpandedX;
    private float noteExpandedY;

    /**
     * Expanded position of the goods option; its Y is always equal to noteExpandedY.
     */
    private float goodsExpandedX;
    private float goodsExpandedY;

    /**
     * Set once in animateOut and never cleared, because the activity finishes soon afterwards.
     */
    private boolean animating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_post);
        // The status bar calls run only on API 23 and later (SDK_INT > 22).
        if (Build.VERSION.SDK_INT > 22) {
            RxBarTool.StatusBarLightMode(this);
            RxBarTool.StatusBarLightMode(this, 1);
            RxBarTool.StatusBarLightMode(this, 2);
            RxBarTool.StatusBarLightMode(this, 3);
        }
        unbinder = ButterKnife.bind(this);

        postNoteView = findViewById(R.id.postNoteTv);
        postGoodsView = findViewById(R.id.postGoodsTv);
        // Both options stay hidden until the delayed entry animation, so they never show at their
        // layout position before they move.
        postNoteView.setVisibility(View.GONE);
        postGoodsView.setVisibility(View.GONE);

        Calendar calendar = Calendar.getInstance();
        Date date = new Date();

        // Month and year, with the month padded to two digits.
        SimpleDateFormat df = new SimpleDateFormat("MM/yyyy");
        dateText.setText(df.format(date));

        // Day of the month padded to two digits, so the 5th shows as "05".
        dayText.setText(String.format("%02d", calendar.get(Calendar.DATE)));

        // "EEEE" gives the full weekday name in the default locale.
        SimpleDateFormat weekDayFormat = new SimpleDateFormat("EEEE");
        weekDayText.setText(weekDayFormat.format(date));

        // Offsets are in dp and are turned into pixels with dp2px, so the positions scale with
        // screen density.
        int centerXOffsetDp = 40, noteOffsetYDp = 180, noteOffsetXDp = 105;
        int goodsOffsetXDp = 25;
        int width = RxDeviceTool.getScreenWidth(getActivity());
        int height = RxDeviceTool.getScreenHeight(getActivity());
        // Both options end on the same row, 180 dp above the bottom edge.
        noteExpandedY = height - ScreenUtils.dp2px(getActivity(), noteOffsetYDp);
        goodsExpandedY = noteExpandedY;

        // width / 2 uses integer division. With a width of 1080 it is 540, so the note option
        // lands 105 dp to the left of that and the goods option 25 dp to the right.
        noteExpandedX = width / 2 - ScreenUtils.dp2px(getActivity(), noteOffsetXDp);
        goodsExpandedX = width / 2 + ScreenUtils.dp2px(getActivity(), goodsOffsetXDp);

        // The same 40 dp offset is used on both axes: 40 dp left of the middle and 40 dp above the
        // bottom.
        centerX = width / 2 - ScreenUtils.dp2px(getActivity(), centerXOffsetDp);
        centerY = height - ScreenUtils.dp2px(getActivity(), centerXOffsetDp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
        unbinder = null;
    }

    @Override
    protected void onPause() {
        // Setting zero transitions before super.onPause turns off the window animation, so only
        // the view animations are seen.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the screen replays the fly-out; the 100 ms
        // delay comes before the views are made visible.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                postNoteView.setVisibility(View.VISIBLE);
                postGoodsView.setVisibility(View.VISIBLE);
                ObjectAnimator noteXAnim = ObjectAnimator.ofFloat(postNoteView, "x", centerX, noteExpandedX).setDuration(300);
                ObjectAnimator noteYAnim = ObjectAnimator.ofFloat(postNoteView, "y", centerY, noteExpandedY).setDuration(300);

                ObjectAnimator goodsXAnim = ObjectAnimator.ofFloat(postGoodsView, "x", centerX, goodsExpandedX).setDuration(300);
                ObjectAnimator goodsYAnim = ObjectAnimator.ofFloat(postGoodsView, "y", centerY, goodsExpandedY).setDuration(300);

                // The close button turns from -45 to 0 degrees over 200 ms, while the options move
                // for 300 ms; play().with() starts all of them together.
                ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(closeBtn, "rotation", -45, 0).setDuration(200);
                AnimatorSet set = new AnimatorSet();
                set.play(rotationAnim)
                        .with(noteXAnim)
                        .with(noteYAnim)
                        .with(goodsXAnim)
                        .with(goodsYAnim);
                set.start();
            }
        }, 100);
    }

    @OnClick({R.id.postNoteTv, R.id.postGoodsTv, R.id.root_view})
    public void onViewClicked(View view) {
        // Result codes: background 0, note 2, goods 1. Any other id returns without setting a
        // result or animating.
        int requestId = 0;
        switch (view.getId()) {
            case R.id.root_view:
                break;
            case R.id.postNoteTv:
                requestId = 2;
                break;
            case R.id.postGoodsTv:
                requestId = 1;
                break;
            default:
                return;
        }
        // The result is set before the exit animation, so it is already in place when finish runs
        // 400 ms later.
        setResult(requestId);
        animateOut();
    }

    private void animateOut() {
        // Repeat clicks during the exit are ignored, so the animation is never started twice.
        if (animating) {
            return;
        }
        animating = true;
        // Reverse of the entry rotation; when it ends, the close button is hidden for the last 100
        // ms of the 300 ms move.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(closeBtn, "rotation", 0, -45).setDuration(200);
        rotationAnim.addListener(new AnimatorListenerAdapter() {
                                     @Override
                                     public void onAnimationEnd(Animator animation) {
                                         super.onAnimationEnd(animation);
                                         closeBtn.setVisibility(View.GONE);
                                     }
                                 }
        );
        rotationAnim.start();
        // Four separate animators started back to back play the entry motion in reverse, from
        // expanded to centre.
        ObjectAnimator.ofFloat(postNoteView, "x", noteExpandedX, centerX).setDuration(300).start();
        ObjectAnimator.ofFloat(postNoteView, "y", noteExpandedY, centerY).setDuration(300).start();

        ObjectAnimator.ofFloat(postGoodsView, "x", goodsExpandedX, centerX).setDuration(300).start();
        ObjectAnimator.ofFloat(postGoodsView, "y", goodsExpandedY, centerY).setDuration(300).start();

        // The 400 ms delay is longer than the 300 ms move, so both options reach the centre before
        // the activity closes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 400);
    }

}
