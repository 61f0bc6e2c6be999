/*
 * Lays text out in vertical columns, each character in a square cell one font spacing high and
 * wide. rows() derives the characters per column from the content height, and columns() counts
 * columns with the same break rule that onDraw applies, so the measured width matches the columns
 * drawn. With an unbounded height, the view asks for a single column holding the whole text.
 */
package com.quavimex.minejshop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Vertical text: characters run top to bottom in columns, the first column on the right, a new
 * column starting when the height is full or at a line break. Reads android:textSize and
 * android:textColor.
 */
public class PlumbTextView extends View {
    /**
     * Order matters: the constructor reads index 0 as the size and index 1 as the colour.
     */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public PlumbTextView(Context context) {
        this(context, null);
    }

    public PlumbTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // Falls back to 16sp when no size is given.
        paint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics())));
        paint.setColor(a.getColor(1, Color.BLACK));
        a.recycle();
        // Centre alignment makes each drawText x the middle of its column.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    private float cellSize() {
        return paint.getFontSpacing();
    }

    /** Characters per column for a content height; the whole text in one column when unbounded. */
    private int rows(int height) {
        // With a height of 100 and a spacing of 24, 4 characters fit per column; less than one
        // cell still gives 1.
        return height <= 0 ? Math.max(1, text.length()) : Math.max(1, (int) (height / cellSize()));
    }

    private int columns(int rows) {
        int columns = 1, used = 0;
        for (int i = 0; i < text.length(); i++) {
            // A column ends at a newline or when full, and a newline takes no cell: "ab\ncde" with
            // 2 rows gives a b | c d | e, so 3 columns.
            if (text.charAt(i) == '\n' || used == rows) {
                columns++;
                used = 0;
                if (text.charAt(i) == '\n') continue;
            }
            used++;
        }
        return columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padV = getPaddingTop() + getPaddingBottom();
        // UNSPECIFIED becomes 0, which rows() turns into one column for the whole text; EXACTLY
        // and AT_MOST give the padded-out size.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightMeasureSpec) - padV;
        int rows = rows(height);
        // Text shorter than a column asks for only its own length: 3 characters against 10 rows
        // give 3 cells of height.
        int wantH = (int) Math.ceil(Math.min(rows, text.length()) * cellSize()) + padV;
        int wantW = (int) Math.ceil(columns(rows) * cellSize()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellSize();
        // Recomputed from the final height, which the parent may have set differently from the
        // measured one.
        int rows = rows(getHeight() - getPaddingTop() - getPaddingBottom());
        // Centre of the rightmost column; each break moves x one cell left.
        float x = getWidth() - getPaddingRight() - cell / 2;
        int used = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || used == rows) {
                x -= cell;
                used = 0;
                if (c == '\n') continue;
            }
            // ascent is negative, so subtracting it puts the glyph's top at the cell's top.
            canvas.drawText(String.valueOf(c), x, getPaddingTop() + used * cell - paint.ascent(), paint);
            used++;
        }
    }
}
