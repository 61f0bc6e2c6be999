/*
 * Columns here are platform NumberPicker widgets inside a Dialog, so wrapping, text colour and
 * text size go through that widget's own setters, unlike Android-PickerView, which draws its
 * wheels with its own WheelView.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Part of the Android-PickerView stand-in (shared by OptionsPickerView and the time picker
 * c.c.a.i_2): a bottom dialog with a cancel button, a title and a submit button above a row of
 * wheel columns (NumberPickers).
 */
public class PickerDialog {
    public String title = "";
    public int titleColor = Color.BLACK;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int centerColor;
    public int titleSize = 18;
    public int contentSize;
    public boolean cyclic = true;
    public final Dialog dialog;
    public final TextView submit;
    private final TextView cancel;
    private final LinearLayout columns;
    private final TextView titleView;

    public PickerDialog(Context context, final View.OnClickListener onSubmit) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancel = button(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        submit = button(context, "确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit.onClick(v);
                dialog.dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        columns = new LinearLayout(context);
        root.addView(columns);
        dialog.setContentView(root);
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        int pad = (int) (context.getResources().getDisplayMetrics().density * 15);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    public NumberPicker addColumn() {
        NumberPicker column = new NumberPicker(dialog.getContext());
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    /** Shows the values in the column, or hides the column when there are none. */
    public static void fill(NumberPicker column, String[] values) {
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(Math.max(values.length - 1, 0));
        column.setDisplayedValues(values.length == 0 ? null : values);
        column.setVisibility(values.length == 0 ? View.GONE : View.VISIBLE);
    }

    public void show() {
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        submit.setTextColor(submitColor);
        cancel.setTextColor(cancelColor);
        for (int i = 0; i < columns.getChildCount(); i++) {
            NumberPicker column = (NumberPicker) columns.getChildAt(i);
            column.setWrapSelectorWheel(cyclic);
            // NumberPicker only gained setTextColor and setTextSize in API level 29, so on older
            // devices centerColor and contentSize change nothing here, unlike Android-PickerView,
            // whose wheels take them on every version.
            if (Build.VERSION.SDK_INT >= 29 && centerColor != 0) column.setTextColor(centerColor);
            if (Build.VERSION.SDK_INT >= 29 && contentSize > 0) {
                column.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSize,
                        dialog.getContext().getResources().getDisplayMetrics()));
            }
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
