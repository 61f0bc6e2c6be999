package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for RxTools' RxDialogSure: a title, a message and one button ("确定", closes the
 * dialog until the caller sets its own listener), built in code.
 */
public class RxDialogSure extends RxDialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView sureView;

    public RxDialogSure(Context context) {
        super(context);
        LinearLayout root = box(context, LinearLayout.VERTICAL);
        titleView = add(root, new TextView(context), "", 18);
        contentView = add(root, new TextView(context), "", 15);
        sureView = add(root, new TextView(context), "确定", 16);
        sureView.setOnClickListener(v -> dismiss());
        setContentView(root);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public TextView getSureView() {
        return sureView;
    }
}
