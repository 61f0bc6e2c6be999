/*
 * Builds a horizontal progress dialog scaled from 0 to 100, so progress values set later read as
 * percentages.
 */
package app.dialog.provider;

import android.app.Dialog;
import android.app.ProgressDialog;

import app.StringIds;
import app.dialog.SimpleDialogBuilder;
import app.dialog.core.BaseProvider;

/**<pre>
 *     desc  : 水平样式
 * </pre>
 */

public class HorizontalProgressProvider extends BaseProvider<SimpleDialogBuilder> {

    @Override
    public Dialog buildDialog(SimpleDialogBuilder builder) {

        ProgressDialog dialog = new ProgressDialog(builder.getContext());

        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A null message falls back to the loading string.
        dialog.setMessage(builder.getMessage() != null
                ? builder.getMessage() : builder.getContext().getString(StringIds.loading));

        // Replaces any callback already set on the builder with an empty one.
        builder.setCallback(new SimpleDialogBuilder.Callback() {
            
        });

        return dialog;
    }
}
