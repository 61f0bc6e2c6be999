/*
 * Title bar layout that inflates a fixed bar layout into itself and can inflate a second layout,
 * chosen in XML, into a view stub inside it. On API 28 and above, with an Activity context, it
 * then moves its top padding to follow the display cutout. The cutout step is posted to the decor
 * view so it runs later, once window insets can be read. That step also lets the window draw into
 * the short-edge cutout area.
 */
package com.quavimex.minejshop.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.StyleableAttrs;
import com.quavimex.minejshop.util.ScreenUtils;

import java.util.List;

public class FitNotchtopBar extends LinearLayout {
    private ViewStub viewStub;
    public FitNotchtopBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the fixed bar layout into this view first, so that the stub looked up below
        // already exists.
        LayoutInflater.from(context).inflate(R.layout.titlebar_view, this);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.FitNotchtopBar);
        // Attribute index 0 holds a layout resource; -1 means none was set, and the stub is then
        // left uninflated.
        int layoutId = a.getResourceId(0, -1);
        a.recycle();

        if (layoutId != -1) {
            viewStub = findViewById(R.id.view_stub);
            viewStub.setLayoutResource(layoutId);
            viewStub.inflate();
        }
        applyNotchPadding(context);
    }

    @TargetApi(28)
    private void applyNotchPadding(final Context context) {
       // Only an Activity context gives access to a window, so other contexts leave the padding
       // unchanged.
       if (Build.VERSION.SDK_INT >= 28 && context instanceof Activity) {
           Activity activity = (Activity) context;
           View decorView = ((Activity) context).getWindow().getDecorView();
           decorView.post(new Runnable() {
               @Override
               public void run() {
                   // Read inside the posted runnable because root window insets can only be read
                   // once the decor view is attached; a device without a cutout returns early.
                   DisplayCutout displayCutout = ((Activity) context).getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                   if (displayCutout == null) {
                       return;
                   }

                   List<Rect> cutoutRects = displayCutout.getBoundingRects();
                   if (cutoutRects == null || cutoutRects.size() < 0) {
                       return;
                   }

                   int padding = ScreenUtils.dp2px(context, 24.0f);
                   // Top padding is the cutout's safe inset minus 24dp. For example, a 120px inset
                   // at 3x density, where 24dp is 72px, gives 48px.
                   setPadding(0, displayCutout.getSafeInsetTop() - padding, 0, 0);

                   WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                   attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                   activity.getWindow().setAttributes(attributes);
               }
           });
       }
    }
}
