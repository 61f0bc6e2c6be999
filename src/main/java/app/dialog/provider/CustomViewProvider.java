/*
 * Builds an alert with a title, message and both buttons, and places the builder's custom view
 * under the message. The view is either inflated from the builder's layout id or taken as set. It
 * is wrapped in a FrameLayout and passed to the view callback before the dialog is created.
 */
package app.dialog.provider;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import app.dialog.ViewBuilder;
import app.dialog.core.BaseProvider;

public class CustomViewProvider<T extends ViewBuilder<T>> extends BaseProvider<T> {

    @Override
    public Dialog buildDialog(T builder) {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(builder.getContext());

        alertBuilder.setTitle(builder.getTitle());
        alertBuilder.setMessage(builder.getMessage());
        alertBuilder.setNegativeButton(builder.getNegativeText(), builder.getNegativeListener());
        alertBuilder.setPositiveButton(builder.getPositiveText(), builder.getPositiveListener());

        FrameLayout viewLayout = new FrameLayout(builder.getContext());
        viewLayout.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        // A non-zero layout id wins over a view set directly, because the inflated view replaces
        // it in the builder.
        if (builder.getViewFlags() != 0) {
            builder.setView(View.inflate(builder.getContext(), builder.getViewFlags(), null));
        }
        if (builder.getView() != null) {
            FrameLayout.LayoutParams params = builder.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            }
            viewLayout.addView(builder.getView(), params);
        }
        // The callback runs after the view is attached to the wrapper, so it can look up child
        // views before the dialog exists.
        final ViewBuilder.ViewCallback callback = builder.getViewCallback();
        if (callback != null) {
            callback.onViewReady(viewLayout);
        }


        alertBuilder.setView(viewLayout);
        return alertBuilder.create();
    }
}
