/*
 * View that draws one circle with the given Paint and starts out invisible.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class WaterRipple extends View {

    private Paint paint;

    public WaterRipple(Context context) {
        super(context);
    }

    public WaterRipple(Context context, Paint paint) {
        super(context);
        // A null paint falls back to a default Paint.
        if (null == paint) {
            this.paint = new Paint();
        } else {
            this.paint = paint;
        }
        this.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The integer division happens before the float conversion: a 101×200 view gives a radius
        // of 50, and the circle sits in the view's top-left square.
        float radius = Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle(radius, radius, radius, paint);
    }
}
