package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for RxTools' RxDialog: a dialog without a title bar whose window attributes
 * (mLayoutParams, e.g. the gravity) subclasses set before show. Also holds the helpers that build
 * the views of the RxDialog* classes in code.
 */
public class RxDialog extends Dialog {
    protected Context mContext;
    protected WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context) {
        super(context);
        init(context);
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLayoutParams = getWindow().getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
    }

    /** The dialog spans the screen's width. */
    public void setFullScreenWidth() {
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(mLayoutParams);
    }

    protected void showText(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /** A white box: the root and the button row of the code-built dialogs. */
    static LinearLayout box(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    /** Adds view to parent, sharing the parent's width with its siblings. */
    static <T extends View> T add(ViewGroup parent, T view) {
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /** Adds a centred text of size sp to parent. */
    static <T extends TextView> T add(ViewGroup parent, T view, String text, float sp) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, view.getResources().getDisplayMetrics());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(0xff333333);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return add(parent, view);
    }
}
