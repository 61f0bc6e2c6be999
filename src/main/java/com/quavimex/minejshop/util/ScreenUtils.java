package com.quavimex.minejshop.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.quavimex.minejshop.MyApplication;
import com.quavimex.minejshop.R;

/**
 * Screen sizes, dp conversion, status bar, toasts, bottom dialogs and bitmap scaling.
 */
public class ScreenUtils {
    /**
     * Toasts are posted through this main-thread handler, so showToast may be called from any
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds a non-negative result to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The size apps can use, without the system bars.
     */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * The whole display, system bars included.
     */
    public static Point getRealScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }

    /**
     * Dark status bar icons and text (for light screens) when dark is true, light ones otherwise.
     * Needs API 23; older systems keep their status bar as it is.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Shows a short toast from any thread; an empty message shows nothing.
     */
    public static void showToast(Context context, final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The post may run after the caller's activity is gone, so the toast holds the application
        // context instead.
        final Context app = context.getApplicationContext();
        MAIN.post(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
    }

    public static void showErrorToast(String message) {
        showToast(MyApplication.getInstance(), message);
    }

    /**
     * Scales the bitmap, keeping its proportions, to the largest size that fits maxWidth x maxHeight.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float maxWidth, float maxHeight) {
        // The smaller ratio keeps both sides inside the box. A 400x200 bitmap in a 100x100 box
        // gets scale 0.25, giving 100x50. A bitmap smaller than the box is enlarged.
        float scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        // createScaledBitmap rejects a zero width or height, and a very thin bitmap could round
        // down to 0.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * A dialog holding view across the bottom of the screen. It is not shown yet.
     */
    public static Dialog createBottomDialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity);
        // This must come before setContentView, which would otherwise make requestFeature throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // With a transparent window background, only the view's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.Dialog_Style);
        return dialog;
    }
}
