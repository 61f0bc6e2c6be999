/*
 * A TextView that counts a number up from 0 to a target. A Handler posts a message to itself every
 * 30 ms and writes each step with two decimals, then finishes by showing the exact end value.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.DecimalFormat;

public class CountText extends AppCompatTextView {

    private int currentValue;
    private double endValue;
    private double increment, targetValue;
    private boolean counting;
    private int multiplier = 1;

    public CountText(Context context) {
        super(context);
    }

    public CountText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    {
        new DecimalFormat("0");
    }
    private String decimalPt = "0.00";
    public void startCount(double value){
        currentValue = 0;
        //要显示的value
        endValue = isShown() ? value : 0;
        //原value，用于计算增量
        this.targetValue = value;
        // The step is one twentieth of the target and at least 1: a target of 500 steps by 25,
        // about 20 frames, and a target of 10 steps by 1, 10 frames.
        increment = this.targetValue / 20;
        if(increment < 1) increment = 1;

        Message msg = handler.obtainMessage();
        msg.what = MSG;
        handler.sendMessage(msg);
    }

    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if(msg.what == MSG){
                if(currentValue * multiplier < endValue){
                    counting = true;
                    setText(new DecimalFormat(decimalPt).format(currentValue));
                    // The int cast truncates each step: with a step of 12.5 the values go 0, 12,
                    // 24, so the count can take a few more frames than 20.
                    currentValue = (int)(currentValue + increment * multiplier);
                    handler.sendEmptyMessageDelayed(MSG, 30);
                }else{
                    counting = false;
                    // The final frame shows endValue, not the truncated counter, so the exact
                    // target always ends the count.
                    setText(new DecimalFormat(decimalPt).format(endValue));
                }
            }
        }
    };
    private static final int MSG = 1;

    public void setLocHeight(int pos){
    }
}
