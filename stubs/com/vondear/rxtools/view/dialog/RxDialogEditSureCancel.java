package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the RxDialogEditSureCancel of the app's RxTools copy: a title, a text field and the
 * buttons "取消" (closes) and "确定" (hands the text to the OnSureClickListener), built in code.
 */
public class RxDialogEditSureCancel extends RxDialog {
    private final TextView titleView;
    private final EditText editText;
    private OnSureClickListener sureListener;

    public interface OnSureClickListener {
        void onSure(String text);
    }

    public RxDialogEditSureCancel(Context context) {
        super(context);
        LinearLayout root = box(context, LinearLayout.VERTICAL);
        titleView = add(root, new TextView(context), "", 18);
        editText = add(root, new EditText(context), "", 15);
        LinearLayout buttons = add(root, box(context, LinearLayout.HORIZONTAL));
        add(buttons, new TextView(context), "取消", 16).setOnClickListener(v -> dismiss());
        add(buttons, new TextView(context), "确定", 16).setOnClickListener(v -> {
            if (sureListener != null) sureListener.onSure(editText.getText().toString());
        });
        setContentView(root);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        sureListener = listener;
    }
}
