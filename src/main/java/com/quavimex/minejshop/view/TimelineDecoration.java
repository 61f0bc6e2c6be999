/*
 * Draws a vertical timeline in a left margin beside each RecyclerView item. getItemOffsets shifts
 * every item right by dotOffsetX + lineOffsetX, and onDraw paints a node for each attached child
 * plus line segments above and below it. Adapter position 0 gets firstItemDrawable, or else an
 * activeColor dot with a translucent ring; other positions get itemDrawable or a plain dot.
 * Paints, radii and the item offset are computed once in the constructor. onDraw still reads the
 * builder's offsets, alignment and drawables directly.
 */
package com.quavimex.minejshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vondear.rxtools.RxImageTool;

public class TimelineDecoration extends RecyclerView.ItemDecoration {

    private TimelineBuilder builder;

    private Paint dotPaint;
    private Paint activeDotPaint;
    private Paint linePaint;
    private Paint ringPaint;

    private int dotRadius;
    /**
     * Radius of the translucent ring drawn around the first item's dot.
     */
    private int ringRadius;
    private int itemOffset;
    /**
     * Space left between a node and the ends of its connecting lines.
     */
    private int lineGap;

    private TimelineDecoration(TimelineBuilder builder) {
        this.builder = builder;
        initPaints();
    }

    private int withAlpha(float alpha, int color) {
        // alpha 0.3 gives (int) 76.5 = 76, clamped to 0..255 and shifted into the top byte over
        // the color's RGB. So 0xFF336699 becomes 0x4C336699.
        int alphaByte = (int) (alpha * 255);
        return (Math.min(255, Math.max(0, alphaByte)) << 24)
                + (color & 0x00ffffff);
    }

    /***
     * 创建画笔
     */
    private void initPaints() {
        //左侧偏移量为圆点偏移加上线的偏移
        itemOffset = builder.dotOffsetX + builder.lineOffsetX;

        dotRadius = builder.dotRadius;
        // The ring sits 2dp outside the dot, and lines stop 4dp short of each node.
        ringRadius = dotRadius + RxImageTool.dp2px(2);
        lineGap = RxImageTool.dp2px(4);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(builder.lineColor);
        linePaint.setStrokeWidth(builder.lineWidth);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(builder.dotColor);

        activeDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeDotPaint.setStyle(Paint.Style.FILL);
        activeDotPaint.setColor(builder.activeColor);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(5.0F);
        // Stroke width 5 is in pixels, not converted from dp.
        ringPaint.setColor(withAlpha(0.3F, builder.activeColor));
    }

    /**
     * 在每个item左侧留出时间轴的位置
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a left offset is reserved, so items never overlap the timeline strip.
        outRect.set(itemOffset, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 圆点中心x坐标
            final int centerX = child.getLeft() - params.leftMargin - builder.lineOffsetX;
            // 上方连线的起点y坐标
            final int centerYPrevious = child.getTop() - lineGap;
            // 下方连线的终点y坐标
            final int centerYNext = child.getBottom() - params.bottomMargin;
            // 圆点中心y坐标
            int cy = centerYNext - child.getHeight() / 2;
            // alignment starts at 0, so unless setAlignment gives another value the node sits a
            // third of the way down. Example: bottom 300, no margin, height 90 give 90/3*2 = 60,
            // so cy = 240, which is 30 below the top at 210.
            if (builder.alignment == 0) {
                cy = centerYNext - child.getHeight() / 3 * 2;
            }
            // First and last handling uses the adapter position, not the child's index on screen.
            final int position = parent.getChildAdapterPosition(child);
            // 圆点或图标高度的一半
            int center;
            //第一个position 特殊化 通常都发现第一个节点有形态的变化
            if (position == 0) {
                //是否是Drawable
                if (builder.firstItemDrawable != null) {
                    int left = builder.dotOffsetX - builder.firstItemDrawable.getIntrinsicWidth() / 2;
                    int top = cy - builder.firstItemDrawable.getIntrinsicHeight() / 2;
                    builder.firstItemDrawable.setBounds(left, top, left + builder.firstItemDrawable.getIntrinsicWidth(), top + builder.firstItemDrawable.getIntrinsicHeight());
                    builder.firstItemDrawable.draw(c);
                    // center holds half the node's height, so each line stops lineGap beyond the
                    // node's edge.
                    center = builder.firstItemDrawable.getIntrinsicHeight() / 2;
                } else {
                    c.drawCircle(centerX, cy, dotRadius, activeDotPaint);
                    c.drawCircle(centerX, cy, ringRadius, ringPaint);
                    center = ringRadius;
                }
            } else {
                if (builder.itemDrawable != null) {
                    center = builder.itemDrawable.getIntrinsicHeight() / 2;//高度的一半
                    int left = builder.dotOffsetX - builder.itemDrawable.getIntrinsicWidth() / 2;
                    int top = cy - builder.itemDrawable.getIntrinsicHeight() / 2;
                    builder.itemDrawable.setBounds(left, top, left + builder.itemDrawable.getIntrinsicWidth(), top + builder.itemDrawable.getIntrinsicHeight());
                    builder.itemDrawable.draw(c);
                } else {
                    c.drawCircle(centerX, cy, dotRadius, dotPaint);
                    center = dotRadius;
                }
            }

            // 第一个节点上面不需要画线
            if (position > 0) {
                // The upper segment runs from lineGap above the child's top down to lineGap above
                // the node. For example, cy 240, center 10 and lineGap 8 end it at 222.
                c.drawLine(centerX, centerYPrevious, centerX, cy - center - lineGap, linePaint);
            }
            // 最后一个节点 下面不需要再画线了
            if (position < parent.getAdapter().getItemCount() - 1) {
                // The last adapter item gets no lower segment. This reads parent.getAdapter() for
                // every child drawn.
                c.drawLine(centerX, cy + center + lineGap, centerX, centerYNext, linePaint);
            }
        }
        c.restore();
    }


    /**
     * Fields default to 0 or null, and a color of 0 is fully transparent. The Context argument is
     * not stored.
     */
    public static class TimelineBuilder {
        private int dotColor;
        private int dotRadius;
        private int activeColor;
        private int lineWidth;
        private int lineColor;
        private int lineOffsetX;
        private int dotOffsetX;

        /**
         * 0 places nodes a third of the way down each item; any other value centers them.
         */
        private int alignment;

        private Drawable itemDrawable;
        private Drawable firstItemDrawable;

        public TimelineBuilder(Context context) {
        }

        public TimelineBuilder setDotRadius(int dotRadius) {
            this.dotRadius = dotRadius;
            return this;
        }

        public TimelineBuilder setItemDrawable(Drawable itemDrawable) {
            this.itemDrawable = itemDrawable;
            return this;
        }

        public TimelineBuilder setFirstItemDrawable(Drawable firstItemDrawable) {
            this.firstItemDrawable = firstItemDrawable;
            return this;
        }

        public TimelineBuilder setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public TimelineBuilder setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public TimelineBuilder setDotColor(int dotColor) {
            this.dotColor = dotColor;
            return this;
        }

        public TimelineBuilder setActiveColor(int activeColor) {
            this.activeColor = activeColor;
            return this;
        }

        public TimelineBuilder setAlignment(int alignment) {
            this.alignment = alignment;
            return this;
        }

        public TimelineBuilder setLineOffsetX(int lineOffsetX) {
            this.lineOffsetX = lineOffsetX;
            return this;
        }

        public TimelineBuilder setDotOffsetX(int dotOffsetX) {
            this.dotOffsetX = dotOffsetX;
            return this;
        }

        public TimelineDecoration build() {
            return new TimelineDecoration(this);
        }
    }
}
