/*
 * Draws a watermark bitmap over this layout's children through a Matrix and lets the user move,
 * rotate and scale it by touch. setWaterMark stores the bitmap, its corner and center points and a
 * starting matrix. Each dispatchDraw maps those points through the matrix into mappedPoints and
 * mappedRect, and touch handling hit-tests against that last drawn state. Touch moves change the
 * matrix and copy the same offset, rotation and scale onto two child views found by id in
 * onMeasure. Icons are decoded at construction and on attach; they are recycled on detach,
 * together with the watermark.
 */
package com.quavimex.minejshop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.util.ScreenUtils;

/**
 * 画图View
 */
public class ImagePrintLayout extends RelativeLayout {
    /**
     * Corners and center after the matrix, as x,y pairs: top-left (0,1), top-right (2,3),
     * bottom-right (4,5), bottom-left (6,7) and center (8,9). Refreshed only in dispatchDraw.
     */
    private float[] mappedPoints;
    private float[] boundsPoints;
    /**
     * This view's bounds, built on the first handled touch from the measured size and kept after
     * that; a dragged center must stay inside it.
     */
    private RectF viewRect;
    private RectF mappedRect;
    private RectF bitmapRect;
    private Bitmap rotateIcon;
    private float iconWidth;
    private float iconHeight;
    private Bitmap deleteIcon;
    private float deleteIconWidth;
    private float deleteIconHeight;
    private Bitmap bitmap;
    private Paint borderPaint;
    private Paint iconPaint;
    private Matrix matrix;
    /**
     * Sum of all rotation steps in degrees, copied onto the two child views.
     */
    private float rotation;
    private Bitmap spareBitmap;
    private boolean rotating;
    private boolean translating;
    private boolean show = true;
    private boolean showDrawController = true;
    /**
     * Scale relative to the last setWaterMark call, kept between 0.2 and 3.2. totalScale is
     * multiplied by the same ratios but setWaterMark does not reset it.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private boolean deleteTouched = false;
    /**
     * Sum of drag offsets, used as the child views' x and y; setTransX and setTransY set its
     * starting value.
     */
    private float transX;
    private float transY;
    private float totalScale = 1f;
    /**
     * Set by any move event; an ACTION_UP without it counts as a tap.
     */
    private boolean moved;
    private View bgColorView;
    private View borderImageView;


    public ImagePrintLayout(Context context) {
        this(context, null);
    }

    public ImagePrintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePrintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    //距离中心点距离
    private float distanceToCenter(float x, float y) {
        final float dx = x - mappedPoints[8];
        final float dy = y - mappedPoints[9];
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private float angleDelta(MotionEvent event){
        // Angle from the center to the previous touch and to the current touch, both from angleOf.
        // For example, 10 degrees to 40 degrees gives 30.
        final float oa = angleOf(lastX, lastY);
        final float na = angleOf(event.getX(), event.getY());
        return na - oa;
    }

    private void initPaints() {
        setWillNotDraw(false);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setFilterBitmap(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(Color.WHITE);

        // Takes the stroke settings of borderPaint, then changes the color and adds a 2dp shadow.
        iconPaint = new Paint(borderPaint);
        iconPaint.setColor(Color.parseColor("#B2ffffff"));
        iconPaint.setShadowLayer(ScreenUtils.dp2px(getContext(),2.0f),0,0,Color.parseColor("#33000000"));

        iconWidth = ScreenUtils.dp2px(getContext(),36.0f);
        iconHeight = ScreenUtils.dp2px(getContext(),36.0f);
        // Must run before the delete icon's size is read below, because that size sets the delete
        // hit area.
        loadIcons();
        deleteIconWidth = deleteIcon.getWidth();
        deleteIconHeight = deleteIcon.getHeight();
    }


    private float angleOf(float x, float y){
        final float dx = x - mappedPoints[8];
        final float dy = y - mappedPoints[9];
        // atan2 of the offset from the center, in screen coordinates where y grows downward,
        // giving -180 to 180 degrees.
        float rad = (float) Math.atan2(dy, dx);
        return (float) Math.toDegrees(rad);
    }

    private boolean isInsideView(float dx, float dy) {
        // Tests where the center would land after moving by dx,dy, not where the finger is.
        float x = mappedPoints[8] + dx;
        float y = mappedPoints[9] + dy;
        if (viewRect.contains(x, y)) {
            return true;
        }
        return false;

    }


    private boolean isOnRotateIcon(float x, float y) {
        // The rotate handle sits on the mapped bottom-right corner, with a 36dp square hit area
        // that matches the drawn icon.
        float cx = mappedPoints[4];
        float cy = mappedPoints[5];
        RectF rotateIconRect = new RectF(cx - iconWidth / 2, cy - iconHeight / 2, cx + iconWidth / 2, cy + iconHeight / 2);
        return rotateIconRect.contains(x, y);
    }

    private boolean isOnDeleteIcon(float x, float y) {
        // This hit area is centered on the mapped top-left corner and sized by the delete icon's
        // own pixel size.
        float cx = mappedPoints[0];
        float cy = mappedPoints[1];
        RectF deleteIconRect = new RectF(cx - deleteIconWidth / 2, cy - deleteIconHeight / 2, cx + deleteIconWidth / 2, cy + deleteIconHeight / 2);
        return deleteIconRect.contains(x, y);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No watermark has been set, or detach cleared it, so only the children are drawn.
        if (bitmap == null) {
            return;
        }

        if (matrix == null) {
            return;
        }
        // Refreshes the points and rect that touch handling reads, so hit tests use the positions
        // from the last draw.
        matrix.mapPoints(mappedPoints, boundsPoints);
        matrix.mapRect(mappedRect, bitmapRect);
        canvas.drawBitmap(bitmap, matrix, borderPaint);
        // The rotate handle is drawn only when all three conditions hold; the hit test for it
        // checks none of them.
        if (showDrawController && isFocusable() && show) {
            canvas.drawBitmap(rotateIcon, mappedPoints[4] - iconWidth / 2, mappedPoints[5] - iconHeight / 2, iconPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // A non-focusable view passes events on as usual. Otherwise every event is handled here
        // and true is returned, so the children receive none.
        if (!isFocusable()) {
            return super.dispatchTouchEvent(event);
        }

        if (viewRect == null) {
            viewRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hit tests run in this order: the rotate handle takes priority over the delete
                // area, and both over the bitmap body.
                if (isOnRotateIcon(x, y)) {
                    rotating = true;
                    lastX = x;
                    lastY = y;
                } else if (isOnDeleteIcon(x, y)) {
                    deleteTouched = true;
                } else if (mappedRect.contains(x, y)) {
                    lastX = x;
                    lastY = y;
                    translating = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                if (rotating) {
                    // Rotates around the mapped center by the angle change since the last event.
                    // angleDelta is computed a second time for the stored rotation and returns the
                    // same value, because lastX, lastY and mappedPoints do not change in between.
                    matrix.postRotate(angleDelta(event), mappedPoints[8], mappedPoints[9]);
                    this.rotation = this.rotation + angleDelta(event);
                    borderImageView.setRotation(rotation);
                    bgColorView.setRotation(rotation);

                    // Scale follows the ratio of the finger's distance from the center to the
                    // top-left corner's distance. For example, r1 100 and r2 120 give a ratio of
                    // 1.2; at scale 1 the result 1.2 lies in 0.2..3.2 and is applied. At scale 3
                    // the result 3.6 is rejected, so only the rotation happens.
                    float r1 = distanceToCenter(mappedPoints[0], mappedPoints[1]);
                    float r2 = distanceToCenter(event.getX(), event.getY());
                    float diff = r1 - r2;
                    float ratio;
                    if (Math.sqrt(diff * diff) > 0) {
                        ratio = r2 / r1;
                        float tryScale = scale * ratio;
                        if (tryScale >= 0.2f && tryScale <= 3.2f) {
                            matrix.postScale(ratio, ratio, mappedPoints[8], mappedPoints[9]);
                            totalScale = totalScale*ratio;
                            borderImageView.setScaleX(totalScale);
                            borderImageView.setScaleY(totalScale);
                            bgColorView.setScaleX(totalScale);
                            bgColorView.setScaleY(totalScale);
                            scale = tryScale;
                        }
                    }
                    invalidate();
                    // Updated whether or not the scale step was accepted.
                    lastX = x;
                    lastY = y;
                    float[] values = new float[9];
                    matrix.getValues(values);
                } else if (translating) {
                    // Offset from the last accepted position. lastX and lastY only move when a
                    // step is applied, so small moves add up until they pass 2px; for example, dx
                    // 3 and dy 4 give 5.
                    float dx = x - lastX;
                    float dy = y - lastY;
                    rotating = false;
                    double mval = Math.sqrt(dx * dx + dy * dy);
                    if (mval > 2 && isInsideView(dx, dy)) {
                        matrix.postTranslate(dx, dy);
                        transX += dx;
                        transY += dy;
                        borderImageView.setX(transX);
                        borderImageView.setY(transY);
                        bgColorView.setX(transX);
                        bgColorView.setY(transY);
                        postInvalidate();
                        lastX = x;
                        lastY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A press without any move toggles whether the handle is shown.
                if (!moved){
                    setShow();
                }
                moved = false;
                // Releasing on the delete area after pressing it skips the reset below, so
                // deleteTouched and the other flags stay set.
                if (isOnDeleteIcon(x, y) && deleteTouched){
                    break;
                }
                // fall through to reset the touch state
            case MotionEvent.ACTION_CANCEL:
                // Clears all gesture state, so the next press starts a new hit test.
                lastX = 0;
                lastY = 0;
                rotating = false;
                translating = false;
                deleteTouched = false;
                break;
        }

        return true;
    }


    public Bitmap getmBitmap() {
        return bitmap;
    }



    // Decodes the icons that are missing: at construction, and again after a detach recycled them.
    private void loadIcons() {
        //旋转图标
        if (rotateIcon == null) {
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.image_rotate);
            Matrix rm = new Matrix();
            rm.postScale(iconWidth / icon.getWidth(), iconHeight / icon.getHeight());
            rotateIcon = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), rm, true);
        }
        //删除按钮图标
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_delete);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Brings back any icons recycled by an earlier detach.
        loadIcons();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycles every bitmap held here, including the watermark passed to setWaterMark.
        // Clearing bitmap makes dispatchDraw skip the watermark until setWaterMark is called
        // again.
        if (spareBitmap != null && !spareBitmap.isRecycled()) {
            spareBitmap.recycle();
            spareBitmap = null;
        }
        if (rotateIcon != null && !rotateIcon.isRecycled()) {
            rotateIcon.recycle();
            rotateIcon = null;
        }
        if (deleteIcon != null && !deleteIcon.isRecycled()) {
            deleteIcon.recycle();
            deleteIcon = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The two mirrored child views are looked up on every measure; touch moves depend on them
        // being present once a measure has run.
        bgColorView = this.findViewById(R.id.bg_color_view);
        borderImageView = this.findViewById(R.id.border_image);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // Redraws because focusability decides whether dispatchDraw shows the rotate handle.
        postInvalidate();
    }

    //设置是否显示图像X，Y转换，以及缩放控制点
    public void setShow() {
        // Toggles the visibility of the handle; a tap in dispatchTouchEvent calls this.
        this.show = !show;
        postInvalidate();
    }

    public void setShow(boolean show) {
        this.show = show;
        postInvalidate();
    }

    //设置是否显示画图控制点（置false，收起控制点）
    public void setShowDrawController(boolean showDrawController) {
        // Does not redraw; the change appears at the next draw.
        this.showDrawController = showDrawController;
    }


    //设置默认x,y坐标
    public void setTransX(float transX){
        this.transX = transX;
    }

    public void setTransY(float transY){
        this.transY = transY;
    }


    //设置要添加的水印图片
    public void setWaterMark(Bitmap waterMarker, boolean isSquare) {
        // Only scale is reset; rotation, totalScale, transX and transY keep their values.
        bitmap = waterMarker;
        scale = 1f;
        setFocusable(true);
        try {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            // The four corners clockwise from top-left, then the center, in the index order the
            // hit tests use.
            boundsPoints = new float[]{0, 0,width, 0,width, height, 0, height,width / 2, height / 2
            };
            bitmapRect = new RectF(0, 0, width, height);
            mappedPoints = new float[10];
            mappedRect = new RectF();
            matrix = new Matrix();
            // Centers the bitmap horizontally on the real screen width. Square mode also centers
            // it vertically on the screen height; otherwise it is centered on a width*4/3 tall
            // area. For example, a 1080px-wide screen and a 200px bitmap give dx 440 and dy 1440/2
            // - 100 = 620.
            float dx = ScreenUtils.getRealScreenSize(getContext()).x / 2.0f - bitmap.getWidth()/2.0f;
            float dy;
            if (isSquare){
                dy = ScreenUtils.getRealScreenSize(getContext()).y/2.0f - bitmap.getHeight()/2.0f;
            }else{
                dy = (int) (ScreenUtils.getRealScreenSize(getContext()).x / 3.0f * 4)/2.0f - bitmap.getHeight()/2.0f;
            }
            matrix.postTranslate(dx, dy);
        } catch (Exception e) {
            // A null bitmap throws at getWidth and the exception is only printed; dispatchDraw
            // then skips drawing because bitmap is null.
            e.printStackTrace();
        }

        postInvalidate();
    }



}
