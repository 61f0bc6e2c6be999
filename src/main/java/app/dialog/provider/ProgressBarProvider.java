/*
 * Builds a determinate progress dialog in ProgressDialog's default spinner style. The loading
 * string is used as the message when the builder has none.
 */
package app.dialog.provider;

import android.app.Dialog;
import android.app.ProgressDialog;

import app.StringIds;
import app.dialog.InputDialogBuilder;
import app.dialog.core.BaseProvider;

public class ProgressBarProvider extends BaseProvider<InputDialogBuilder> {

    @Override
    public Dialog buildDialog(InputDialogBuilder builder) {

        ProgressDialog dialog = new ProgressDialog(builder.getContext());

        dialog.setIndeterminate(false);
        dialog.setMessage(builder.getMessage() != null
                ? builder.getMessage() : builder.getContext().getString(StringIds.loading));

        return dialog;
    }
}
