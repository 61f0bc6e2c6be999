/*
 * Draws a rounded rectangle, outlined or filled in backColor, with one line of text centered
 * inside it. The three-argument constructor reads styled attributes by index into the fields and
 * sets up the text paint. onMeasure sizes the view to its text when the width is not exact, and
 * onDraw paints the rectangle first, then the text. The setters change a stored value or the text
 * paint, then request both a redraw and a new layout.
 */
package com.quavimex.minejshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.StyleableAttrs;
import com.quavimex.minejshop.util.ScreenUtils;

/*自定义组件 图标背景
 *每个组件只需要实现三个方法就足够了：
 *1.构造函数  2.绘制  3.测量大小
 */
public class StrokeColorText extends View {
    private Paint paint;
    private float textSize;
    private float radius;
    private int textColor;
    /**
     * The constructor replaces this default with the styled text, which may be null. Drawing and
     * measuring then substitute "" or two spaces.
     */
    private String text = "青琳";
    private int backColor;
    /**
     * Pulls the rectangle 3px in from each edge of the measured size.
     */
    private int inset = 3;
    private boolean filled;
    private int strokeWidth = 2;

    public StrokeColorText(Context context) {
        this(context, null);
    }

    public StrokeColorText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeColorText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.StrokeColorText);
        // Text color falls back to backColor, so without that attribute the text and the border
        // share one color.
        backColor = mTypedArray.getColor(6, getResources().getColor(R.color.colorPrimary));
        textColor = mTypedArray.getColor(5, backColor);
        text = mTypedArray.getString(3);
        filled = mTypedArray.getBoolean(0, false);
        textSize = mTypedArray.getDimension(4, ScreenUtils.dp2px(getContext(), 16f));
        // The radius default of 6 is raw pixels, unlike the 16dp default for textSize.
        radius = mTypedArray.getDimension(1, 6f);
        // Read as a plain integer and used as a stroke width in pixels.
        strokeWidth = mTypedArray.getInt(2, 2);
        mTypedArray.recycle();

        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
    }

    private void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // The baseline centers the font's full top-to-bottom box. With height 100, top -30 and
        // bottom 8 (total 38): 100 - (100 - 38)/2 - 8 = 61.
        float y = getMeasuredHeight() - (getMeasuredHeight() - fontTotalHeight) / 2 - fontMetrics.bottom;
        float textWidth = paint.measureText(text);
        canvas.drawText(text, (getMeasuredWidth() - textWidth) / 2, y, paint);
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A separate Paint holds the background color and style, so the text paint is left
        // untouched.
        Paint p = new Paint();
        p.setColor(backColor); //设置颜色
        p.setStrokeWidth(strokeWidth); //设置线条（文字笔画）的宽度
        p.setAntiAlias(true); //抗锯齿
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);

        RectF ovel = new RectF(0 + inset, 0 + inset,
                getMeasuredWidth() - inset, getMeasuredHeight() - inset);
        canvas.drawRoundRect(ovel, radius, radius, p);

        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // In the non-exact branch, width is the text width (at least getMinimumWidth) plus
        // horizontal padding. Height is the font spacing plus vertical padding, passed through
        // resolveSize against heightMeasureSpec.
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an exact width the sizes from super stand; otherwise both are computed here.
        if (mWidthMode == MeasureSpec.EXACTLY) { //如果match_parent或者具体的值 直接跳出

        } else { //如果是wrap_content
            if (text == null || TextUtils.isEmpty(text)) {
                // Two spaces give an empty label some measurable width.
                text = "  ";
            }
            //计算控件宽度=自身宽度+左右边距
            float textWidth = paint.measureText(text);
            //实际开发过程中建议不要这么使用 因为这种方式只考虑了正常情况，并不具有通用性
            float mWidth = textWidth < getMinimumWidth() ? getMinimumWidth() : textWidth;
            //控件高度=文字行高+上下边距，不超出父布局给的上限
            int mHeight = resolveSize((int) paint.getFontSpacing() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
            setMeasuredDimension((int) (getPaddingLeft() + getPaddingRight() + mWidth), mHeight);
        }
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
        requestLayout();
    }

    /**
     * Unlike setBackColor, this recolors both the rectangle and the text.
     */
    public void setColor(int color) {
        this.backColor = color;
        paint.setColor(color);
        invalidate();
        requestLayout();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
        requestLayout();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
        requestLayout();
    }

    /**
     * Changes only the text paint; the rectangle keeps backColor.
     */
    public void setTextColor(int textColor) {
        paint.setColor(textColor);
        invalidate();
        requestLayout();
    }
}
