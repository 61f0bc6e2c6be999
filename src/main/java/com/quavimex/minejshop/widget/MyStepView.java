/*
 * Draws a fixed three-step progress bar: three circles spread across the width, a title under
 * each, and lines joining them. onDraw splits the width into thirds and calls the three
 * step-drawing methods in order. Each of them first restyles the shared paints through
 * updateStepColors, so paint state carries over from one step to the next. A flagged step gets a
 * black filled circle with a white number; an unflagged one gets a grey outline. The first two
 * steps show a check bitmap instead of their number once any later step is flagged, and each
 * setter changes one flag and requests a redraw.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.StyleableAttrs;

public class MyStepView extends View {



    /**
     * The paints are created once in initPaints and restyled for each step, rather than built on
     * every draw.
     */
    private Paint ringPaint;
    private Paint circlePaint;
    private Paint numberPaint;
    private Paint labelPaint;
    private Paint linePaint;
    private int numberTextSize;
    private int labelTextSize;
    private int circleRadius;
    /**
     * All flags start false, so all three steps first appear as grey outlined circles with their
     * numbers.
     */
    private boolean firstStep=false;
    private boolean secondStep=false;
    private boolean thirdStep=false;
    /**
     * The three draw methods read these by index 0, 1 and 2.
     */
    private String[] stepNumbers={"1","2","3"};
    private String[] stepTitles={"基本信息","管理员认证","企业认证"};
    /**
     * labelOffset is extra space between the circle bottom and the title baseline; innerMargin
     * keeps the circle stroke off the top and left edges.
     */
    private int labelOffset=5;
    private int innerMargin=2;
    /**
     * Decoded once in initPaints and drawn centred in the circle of an earlier step once a later
     * step is flagged.
     */
    private Bitmap checkBitmap=null;
    public MyStepView(Context context) {
        this(context,null);
    }

    public MyStepView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public MyStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The defaults are raw pixels, not dp: 15 px number and label text and a 16 px radius.
        TypedArray attributes= context.obtainStyledAttributes(attrs, StyleableAttrs.MyStepView);
        numberTextSize=attributes.getDimensionPixelSize(0,15);
        labelTextSize=attributes.getDimensionPixelSize(2,15);
        circleRadius=attributes.getDimensionPixelSize(1,16);
        attributes.recycle();
        // This runs after the sizes are read, because the text sizes are copied into the paints.
        initPaints();
    }
    private void initPaints()
    {
        checkBitmap=BitmapFactory.decodeResource(getResources(), R.mipmap.ic_success_small);
        ringPaint=new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.GRAY);
        ringPaint.setStrokeWidth(2);
        ringPaint.setAlpha(150);
        ringPaint.setStyle(Paint.Style.STROKE);
        circlePaint=new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#d9d9d9"));
        circlePaint.setStrokeWidth(2);
        circlePaint.setStyle(Paint.Style.STROKE);

        numberPaint=new Paint();
        numberPaint.setAntiAlias(true);
        numberPaint.setColor(Color.BLACK);
        numberPaint.setStrokeWidth(5);
        numberPaint.setTextSize(numberTextSize);
        numberPaint.setStyle(Paint.Style.FILL);

        labelPaint=new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setStrokeWidth(5);
        labelPaint.setAlpha(150);
        labelPaint.setStyle(Paint.Style.FILL);


        linePaint=new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#d9d9d9"));
        linePaint.setStrokeWidth(1.5f);
        linePaint.setStyle(Paint.Style.FILL);

    }

    private void drawFirstStep(int stepPartWidth,Canvas canvas)
    {
            // The centre lies radius plus margin from the top-left corner; with the defaults 16
            // and 2 that is (18, 18), before the left padding is added to x.
            int calculateCenterX=circleRadius+innerMargin;
            int calculateCenterY=circleRadius+innerMargin;
            int calculateRadius=circleRadius;
            // This must come before any drawing, because circlePaint and numberPaint still hold
            // whatever style the previous step left.
            updateStepColors(firstStep);
            canvas.drawCircle(calculateCenterX+ getPaddingLeft(),calculateCenterY,calculateRadius,circlePaint);
            // The check replaces the number as soon as either later step is flagged, whatever
            // firstStep is.
            if (!secondStep&&!thirdStep)
            {
                //圆圈内部数字

                canvas.drawText(stepNumbers[0],calculateCenterX-numberTextSize/3+ getPaddingLeft(),calculateCenterY+numberTextSize/3,numberPaint);
            }else {
                //显示勾
                canvas.drawBitmap(checkBitmap,calculateCenterX-checkBitmap.getWidth()/2+ getPaddingLeft(),calculateCenterY-checkBitmap.getHeight()/2,numberPaint);
            }
            // Baseline y = 2r + margin + labelTextSize + labelOffset, so the defaults give
            // 32+2+15+5 = 54. The two lines after it fill the left padding and run to
            // 1.5*stepPartWidth - r, near the second circle's left edge.
            canvas.drawText(stepTitles[0],calculateCenterX-labelPaint.measureText(stepTitles[0])/2+ getPaddingLeft(),2*calculateRadius+innerMargin+labelTextSize+labelOffset,labelPaint);
            //开始和圆圈之间的线
            canvas.drawLine(0,calculateCenterY,getPaddingLeft(),calculateCenterY,linePaint);
            //终点
            canvas.drawLine(2*calculateRadius+ getPaddingLeft(),calculateCenterY+calculateRadius-calculateRadius,stepPartWidth+stepPartWidth/2-calculateRadius,calculateCenterY,linePaint);
    }
    private void updateStepColors(boolean style)
    {
        // true gives a black filled circle, a white number and a fully opaque title; false gives a
        // grey outline, a black number and a title at alpha 150.
        ringPaint.setAlpha(style?255:150);
        ringPaint.setColor(style?Color.BLACK:Color.GRAY);
        circlePaint.setColor(style?Color.BLACK:Color.parseColor("#d9d9d9"));
        circlePaint.setStyle(style ?Paint.Style.FILL:Paint.Style.STROKE);
        numberPaint.setColor(style?Color.WHITE:Color.BLACK);
        labelPaint.setAlpha(style?255:150);
    }
    private void drawSecondStep(int stepPartWidth,Canvas canvas)
    {
            updateStepColors(secondStep);
            // Sits mid-width and ignores padding; a width of 300 gives stepPartWidth 100 and x =
            // 100+50+2 = 152.
            int calculateCenterX=stepPartWidth+stepPartWidth/2+innerMargin;
            int calculateCenterY=circleRadius+innerMargin;
            int calculateRadius=circleRadius;
            canvas.drawCircle(calculateCenterX,calculateCenterY,calculateRadius,circlePaint);

            // The second step shows the check only when the third is flagged.
            if (thirdStep)
            {
                canvas.drawBitmap(checkBitmap,calculateCenterX-checkBitmap.getWidth()/2,calculateCenterY-checkBitmap.getHeight()/2,numberPaint);

            }else {
                // The text starts a third of the text size left of centre, with its baseline the
                // same distance below; at 15 px that is 5 px each way, roughly centring one digit.
                canvas.drawText(stepNumbers[1],calculateCenterX-numberTextSize/3,calculateCenterY+numberTextSize/3,numberPaint);
            }
            canvas.drawText(stepTitles[1],calculateCenterX-labelPaint.measureText(stepTitles[1])/2,calculateRadius*2+innerMargin+labelTextSize+labelOffset,labelPaint);
            // Ends at the third circle's left edge, 3*stepPartWidth - 2r - margin - paddingRight;
            // with width 300, r 16 and no padding that is 266, which is 282 - 16.
            canvas.drawLine(calculateCenterX+calculateRadius,calculateCenterY+calculateRadius-calculateRadius,3*stepPartWidth-2*calculateRadius-innerMargin-getPaddingRight(),calculateCenterY+calculateRadius-calculateRadius,linePaint);

    }
    private void drawThirdStep(int stepPartWidth,Canvas canvas)
    {
            updateStepColors(thirdStep);
            // Measured in from the end of the third slice (300-16-2 = 282), then shifted left by
            // paddingRight at each draw call.
            int calculateCenterX=3*stepPartWidth-circleRadius-innerMargin;
            int calculateCenterY=circleRadius+innerMargin;
            int calculateRadius=circleRadius;
            canvas.drawCircle(calculateCenterX-getPaddingRight(),calculateCenterY,calculateRadius,circlePaint);
            // The third step never shows the check bitmap; it always draws its number.
            canvas.drawText(stepNumbers[2],calculateCenterX-numberTextSize/3-getPaddingRight(),calculateCenterY+numberTextSize/3,numberPaint);
            canvas.drawText(stepTitles[2],calculateCenterX-labelPaint.measureText(stepTitles[2])/2-getPaddingRight(),2*calculateRadius+innerMargin+labelTextSize+labelOffset,labelPaint);
            Log.i("FAN","canvasThridStep: :  "+getPaddingRight());
            // Spans only the right padding, from width - paddingRight to width.
            canvas.drawLine(getWidth()-getPaddingRight(),calculateCenterY+calculateRadius-calculateRadius,getWidth(),calculateCenterY+calculateRadius-calculateRadius,linePaint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int stepPartWith=getWidth()/3;
        //绘制第一步
        drawFirstStep(stepPartWith,canvas);
        //绘制第二步
        drawSecondStep(stepPartWith,canvas);
        //绘制第三步

        drawThirdStep(stepPartWith,canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
    }

    /**
     * postInvalidate only queues a redraw and may be called off the UI thread; onDraw then reads
     * all three flags together.
     */
    public void setFirstStep(boolean firstStep) {
        this.firstStep = firstStep;
        postInvalidate();
    }

    public void setSecondStep(boolean secondStep) {
        this.secondStep = secondStep;
        postInvalidate();
    }

    public void setThridStep(boolean thridStep) {
        this.thirdStep = thridStep;
        postInvalidate();
    }
}
