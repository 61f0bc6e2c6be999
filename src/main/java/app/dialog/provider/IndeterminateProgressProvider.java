/*
 * Builds a horizontal bar that animates without a known amount of work, using the loading string
 * when the builder has no message.
 */
package app.dialog.provider;

import android.app.Dialog;
import android.app.ProgressDialog;

import app.StringIds;
import app.dialog.InputDialogBuilder;
import app.dialog.core.BaseProvider;

public class IndeterminateProgressProvider extends BaseProvider<InputDialogBuilder> {

    @Override
    public Dialog buildDialog(InputDialogBuilder builder) {

        ProgressDialog dialog = new ProgressDialog(builder.getContext());

        dialog.setIndeterminate(true);
        // Null formats hide the number and percent labels, which would mean nothing without a
        // progress value.
        dialog.setProgressNumberFormat(null);
        dialog.setProgressPercentFormat(null);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(builder.getMessage() != null
                ? builder.getMessage() : builder.getContext().getString(StringIds.loading));

        return dialog;
    }
}
