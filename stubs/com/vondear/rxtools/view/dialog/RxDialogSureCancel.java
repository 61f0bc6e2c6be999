package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for RxTools' RxDialogSureCancel: a title, a message and the buttons "取消" and "确定"
 * (each closes the dialog until the caller sets its own listener), built in code.
 */
public class RxDialogSureCancel extends RxDialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView cancelView;
    private final TextView sureView;

    public RxDialogSureCancel(Context context) {
        super(context);
        LinearLayout root = box(context, LinearLayout.VERTICAL);
        titleView = add(root, new TextView(context), "", 18);
        contentView = add(root, new TextView(context), "", 15);
        LinearLayout buttons = add(root, box(context, LinearLayout.HORIZONTAL));
        cancelView = add(buttons, new TextView(context), "取消", 16);
        sureView = add(buttons, new TextView(context), "确定", 16);
        cancelView.setOnClickListener(v -> dismiss());
        sureView.setOnClickListener(v -> dismiss());
        setContentView(root);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getSureView() {
        return sureView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public void setSureListener(View.OnClickListener listener) {
        sureView.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }
}
