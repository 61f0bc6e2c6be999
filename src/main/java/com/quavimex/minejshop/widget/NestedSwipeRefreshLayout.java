/*
 * Stops a pull-to-refresh layout from claiming gestures that move mostly sideways, so horizontally
 * scrolling children keep them. A down event records the starting point. Each move then compares
 * the horizontal and vertical distance against the system touch slop. Once a gesture is judged
 * horizontal it stays so until the next down, up or cancel resets the flag.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class NestedSwipeRefreshLayout extends SwipeRefreshLayout {
    private float downX=0;
    private float downY=0;
    private int touchSlop;//系统默认滑动距离误差。超过这个距离认为是滑动
    private boolean isHorizontalDrag;
    public NestedSwipeRefreshLayout(Context context) {
        super(context);
    }

    public NestedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration=ViewConfiguration.get(context);
        touchSlop=viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX=event.getX();
                downY=event.getY();
                isHorizontalDrag=false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Skip the check for the rest of a horizontal gesture, so later moves stay with
                // the child even if they drift vertically.
                if (isHorizontalDrag){
                    return false;
                }
                float currentX=event.getX();
                float currentY=event.getY();
                float deltaX=Math.abs(currentX-downX);
                float deltaY=Math.abs(currentY-downY);

                // With a slop of 8, a move from (100,100) to (115,105) gives deltaX 15 > 8 and >
                // deltaY 5, so the child keeps the stream.
                if (deltaX > touchSlop&&deltaX>deltaY) {
                    isHorizontalDrag=true;
                    return false;
                }else {
                    isHorizontalDrag=false;
                }

                break;
            case MotionEvent.ACTION_UP:
                isHorizontalDrag=false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isHorizontalDrag=false;
                break;

        }
        // Downs, ups, cancels and non-horizontal moves go to the refresh layout's own
        // interception, which decides whether a pull starts.
        return super.onInterceptTouchEvent(event);
    }
}
