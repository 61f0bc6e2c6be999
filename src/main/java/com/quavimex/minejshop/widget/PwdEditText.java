/*
 * Shows a boxed PIN-style entry: a bordered row of equal boxes with one dot per typed character
 * instead of the text itself. Attributes are read into fields first, and initView then builds the
 * paints, the length filter and a text watcher. The watcher forwards every change to
 * textChangeListener, caches the length for drawing and fires completeListener when the input
 * fills. onSizeChanged derives the box width, and onDraw uses it to draw the border, the dividers
 * and the dots.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;

import com.quavimex.minejshop.StyleableAttrs;

public class PwdEditText extends android.support.v7.widget.AppCompatEditText {

    //默认的圆角
    private final float default_corner_radius = dpToPx(6);
    //默认边框宽度
    private final float default_border_width = dpToPx(1);
    //边框宽度
    private float borderWidth;
    //边框颜色
    private int borderColor;
    //边框圆角
    private float cornerRadius;
    //默认边框颜色
    private final int default_border_color = Color.parseColor("#d8d8d8");
    //默认的黑点半径
    private final float default_dot_radius = dpToPx(4);
    //密码框大小
    private int maxLength;
    //输入框框线风格：0表框，1为圆角框
    private int boxStyle;
    //边框画笔
    private Paint borderPaint;
    //密码点画笔
    private Paint dotPaint;
    //每个密码框的宽度
    private float boxWidth;
    //边框坐标的计算偏移量
    private float boxInset;
    //黑点的颜色
    private int dotColor;
    //黑点的半径
    private float dotRadius;
    //自定义控件的宽度
    private int viewWidth;
    //自定义控件的高度
    private int viewHeight;

    private OnInputCompleteListener completeListener;

    private TextChangeListener textChangeListener;

    /**
     * The character count from the last onTextChanged, read by drawDots; it is 0 until the first
     * change.
     */
    private int textLength;


    public PwdEditText(Context context) {
        this(context, null);
    }

    /**
     * Attributes must be read before initView, because the paints, boxInset and the length filter
     * are built from them.
     */
    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    /**
     * 单位转换
     */
    private float dpToPx(int dps) {
        // The conversion scales by screen density, so 6 dp becomes 12 px at density 2.0. Field
        // initialisers call it after the super constructor has run, so the defaults exist before
        // readAttributes uses them.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
    }

    private void initView() {
        //初始化边框画笔
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置边框颜色
        borderPaint.setColor(borderColor);
        //设置边框宽度
        borderPaint.setStrokeWidth(borderWidth);
        //设置边画笔的样式
        borderPaint.setStyle(Paint.Style.STROKE);
        //初始化黑点画笔
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置画笔样式
        dotPaint.setStyle(Paint.Style.FILL);
        //设置画笔颜色
        dotPaint.setColor(dotColor);

        // Strokes are centred on their path, so insetting by half the width keeps the outer border
        // inside the view; a 2 px border gives an inset of 1.
        boxInset = borderWidth / 2;
        //关闭光标
        setCursorVisible(false);
        //设置最大的字符长度
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setBackgroundColor(Color.WHITE);
        setMaxLines(1);
        setFocusable(false);
        // The text is cleared before the watcher is added, so this triggers no callbacks.
        setText("");

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
                // 当输入字符个数达到最大长度时，执行输入完成回调
                textLength = s.toString().length();
                // The LengthFilter caps input at maxLength, so this fires when the last box fills;
                // with a length of 6, the sixth character sends all six.
                if (textLength == maxLength) {
                    if (completeListener != null) {
                        completeListener.onComplete(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        //借助TypedArray获取配置的属性
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.PwdEditText);
        // Defaults: style 0 (square), 6 boxes, a grey border, a black dot, and dp-based widths and
        // radii.
        boxStyle = typedArray.getInt(2, 0);
        maxLength = typedArray.getInt(3, 6);
        borderColor = typedArray.getColor(4, default_border_color);
        borderWidth = typedArray.getDimension(6, default_border_width);
        cornerRadius = typedArray.getDimension(5, default_corner_radius);
        dotColor = typedArray.getColor(0, Color.BLACK);
        dotRadius = typedArray.getDimension(1, default_dot_radius);
        typedArray.recycle();
    }

    /**
     * 更具输入的字符数来决定绘制黑点的个数
     */
    private void drawDots(Canvas canvas) {
        float centerY = viewHeight / 2;

        for (int i = 1; i <= textLength; i++) {
            // Width 302 with a 2 px border gives boxWidth (302-2)/6 = 50 and inset 1, so the dots
            // sit at x = 26, 76, 126 and so on.
            float centerX = boxWidth * (i - 1) + boxWidth / 2 + boxInset;
            canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
        }
    }

    /**
     * 画外边框
     */
    private void drawBorder(Canvas canvas) {
        // 0 gives square corners; any other value gives rounded ones.
        if (boxStyle == 0) {
            //画方形边框
            canvas.drawRect(boxInset, boxInset, viewWidth - boxInset, viewHeight - boxInset, borderPaint);
        } else {
            //画圆角边框
            RectF rectF = new RectF(boxInset, boxInset, viewWidth - boxInset, viewHeight - boxInset);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint);
        }
    }

    /**
     * 在边框内部画线
     */
    private void drawDividers(Canvas canvas) {
        if (maxLength == 1) return;
        // Dividers sit on the box boundaries; six boxes give five lines at x = 51, 101, 151, 201
        // and 251 in the example above.
        for (int i = 1; i < maxLength; i++) {
            canvas.drawLine(boxWidth * i + boxInset, boxInset, boxWidth * i + boxInset, viewHeight - boxInset, borderPaint);
        }
    }

    /**
     * super.onDraw is not called, so the typed characters never show; only the border, the
     * dividers and the dots are drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //画外边框
        drawBorder(canvas);
        //画内部分割线
        drawDividers(canvas);
        //画密码点
        drawDots(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter is reported as unhandled and bypasses the EditText's own key handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The border width is taken off before dividing, so the boxes fit between the outer
        // strokes.
        boxWidth = (viewWidth - borderWidth) / maxLength;
    }

    //文本内容发生变化的接口
    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    //输入完成的接口
    public interface OnInputCompleteListener {
        void onComplete(String data);
    }

    /**
     * 设置输入完成事件的监听
     */
    public void setOnTextInputListener(OnInputCompleteListener onTextInputListener) {
        // This replaces any earlier listener; passing null stops the completion callbacks, since
        // the watcher checks for null.
        this.completeListener = onTextInputListener;
    }
}
