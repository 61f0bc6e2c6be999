/*
 * Builds a single-button alert that shows the title and the HTML-parsed message. The button text
 * defaults to the okay string when none is set.
 */
package app.dialog.provider;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;

import app.dialog.ProgressDialogBuilder;
import app.dialog.core.BaseProvider;

public class MessageProvider extends BaseProvider<ProgressDialogBuilder> {

    @Override
    public Dialog buildDialog(ProgressDialogBuilder builder) {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(builder.getContext());

        alertBuilder.setTitle(builder.getTitle());
        alertBuilder.setMessage(builder.getMessage());
        alertBuilder.setPositiveButton(builder.getPositiveText(), builder.getPositiveListener());

        return alertBuilder.create();
    }
}
