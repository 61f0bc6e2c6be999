/*
 * Shows the builder's custom view in a bottom sheet, without a title, message or buttons. The view
 * sits inside a full-size FrameLayout that becomes the sheet's content.
 */
package app.dialog.provider;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.FrameLayout;

import app.dialog.ViewDialogBuilder;
import app.dialog.core.BaseProvider;

public class BottomSheetProvider extends BaseProvider<ViewDialogBuilder> {

    @Override
    public Dialog buildDialog(ViewDialogBuilder builder) {

        BottomSheetDialog dialog = new BottomSheetDialog(builder.getContext());

        FrameLayout viewLayout = new FrameLayout(builder.getContext());
        viewLayout.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        // A non-zero layout id is inflated and written back with setView, replacing any view set
        // directly, so each build gets a freshly inflated view.
        if (builder.getViewFlags() != 0) {
            builder.setView(View.inflate(builder.getContext(), builder.getViewFlags(), null));
        }
        if (builder.getView() != null) {
            FrameLayout.LayoutParams params = builder.getLayoutParams();
            // Without explicit params the view fills the width and wraps its height.
            if (params == null) {
                params = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            }
            viewLayout.addView(builder.getView(), params);
        }

        dialog.setContentView(viewLayout);
        return dialog;
    }

}
