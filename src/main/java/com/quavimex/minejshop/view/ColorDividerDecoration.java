/*
 * Draws solid-color dividers between RecyclerView items. getItemOffsets reserves builder.size
 * pixels below each item, or to its right when not vertical, and onDraw paints a ColorDrawable
 * into that reserved strip. Both methods read the same builder, which ColorDividerBuilder fills
 * and build() passes in. With includeLast off, getItemOffsets skips the final adapter item, while
 * onDraw skips the last attached child.
 */
package com.quavimex.minejshop.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vondear.rxtools.RxImageTool;

/*
 * 颜色分割线
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration
{
    private  ColorDividerBuilder builder;
    /**
     * Starts gray, but the constructor recolors it with builder.color, so the builder's color is
     * what gets drawn.
     */
    private ColorDrawable divider = new ColorDrawable(Color.GRAY);
    //核心代码就是设置一个偏移量，这个偏移量用于在每个item Rect的某个方向上画线的
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Compared with itemCount - 1, so with includeLast off the final adapter item gets no gap
        // at all.
        int itemIndex = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        if (!builder.includeLast && itemIndex==(itemCount-1)){
            return ;
        }
        // Any orientation other than LinearLayoutManager.VERTICAL is laid out as horizontal.
        if (builder.orientation == LinearLayoutManager.VERTICAL)
            outRect.set(0, 0, 0, builder.size);//利用偏移量画 item rect的最下面  宽为builder.size
        else
            outRect.set(0, 0, builder.size, 0);//利用偏移量画 item rect的最右边
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        final int childCount =parent.getChildCount();
        // With includeLast off, the loop leaves out the last child currently attached. That is the
        // last adapter item only when it is on screen.
        int fakeChildCount = childCount;
        if (!builder.includeLast){
            fakeChildCount--;
        }
        for (int i = 0; i < fakeChildCount; i++) {
            final View child = parent.getChildAt(i); // 每个item view
            final int translationX = (int) ViewCompat.getTranslationX(child); //获取 translationX 每个 item view x轴方向年的偏移量
            final int translationY =(int) ViewCompat.getTranslationY(child);//获取 translationY 每个 item view y轴方向年的偏移量

            //获取view的Rect
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left;
            final int right;
            final int top;
            final int bottom;
            if (builder.orientation == LinearLayoutManager.VERTICAL) {
                // Spans the child's width including its margins, narrowed by leftPadding and
                // rightPadding converted from dp. Example: size 2, child bottom 100 and bottom
                // margin 8 give a strip from y 108 to 110, and translationY shifts only the bottom
                // edge.
                left = child.getLeft() - params.leftMargin + translationX + RxImageTool.dp2px(builder.leftPadding);
                top = child.getBottom() + params.bottomMargin;
                right = child.getRight() + params.rightMargin - RxImageTool.dp2px(builder.rightPadding);
                bottom = top + builder.size+ translationY;
            }  else{
                // Horizontal mode puts the strip right of the child's right margin, size pixels
                // wide, and trims top and bottom by the dp paddings.
                top = child.getTop() - params.topMargin + RxImageTool.dp2px(builder.topPadding);
                bottom = child.getBottom() + params.bottomMargin + translationY - RxImageTool.dp2px(builder.bottomPadding);
                left = child.getRight() + params.rightMargin + translationX;
                right = left + builder.size;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);//绘制分割线
        }
        c.restore();
    }

    private ColorDividerDecoration(ColorDividerBuilder builder) {
        divider.setColor(builder.color);
        this.builder = builder;
    }

    /**
     * Holds the divider settings. size is raw pixels, while the four paddings are treated as dp
     * when drawing.
     */
    public static class ColorDividerBuilder {
        private int size = 1;//默认分割线宽度为1px
        private int color = Color.GRAY;//默认颜色
        private int orientation = LinearLayoutManager.VERTICAL;//默认item为纵向布局的
        private boolean includeLast = true;//最后一个item是否有尾部的分割线
        private  int  leftPadding; //左边距
        private  int  rightPadding;//右边距
        private  int  topPadding;//上边距
        private  int  bottomPadding;//下边距

        public ColorDividerBuilder setColor(int color) {
            this.color = color;
            return this;
        }
        public ColorDividerBuilder setIncludeLast(boolean includeLast) {
            this.includeLast = includeLast;
            return this;
        }

        public ColorDividerDecoration build() {
            return new ColorDividerDecoration(this);
        }

        public ColorDividerBuilder setSize(int size) {
            this.size = size;
            return this;
        }

        public ColorDividerBuilder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

    }

}
