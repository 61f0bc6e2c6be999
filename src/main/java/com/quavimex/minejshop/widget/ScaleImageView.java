/*
 * ImageView whose measured height follows the aspect ratio passed to setInitSize; without a
 * positive size on both sides it measures like a normal ImageView.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 支持根据初始图片固定比例来缩放的ImageView
 */
public class ScaleImageView extends AppCompatImageView {

    private int initWidth;
    private int initHeight;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (initWidth > 0 && initHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            // For example, an initial size of 400×300 and a width of 1080 give a scale of 0.75 and
            // a height of 810. With a width of 0, the height from the spec is used unchanged.
            float scale = (float) initHeight / initWidth;
            if (width > 0) {
                height = (int) (width * scale);
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * No relayout is requested here, so the ratio applies from the next measure pass.
     */
    public void setInitSize(int w, int h) {
        initWidth = w;
        initHeight = h;
    }
}
