/*
 * Builds a loading dialog from a fixed layout and ignores the builder's title, message and
 * buttons.
 */
package app.dialog.provider;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;

import app.LayoutIds;
import app.dialog.InputDialogBuilder;
import app.dialog.core.BaseProvider;

public class LoadingProvider extends BaseProvider<InputDialogBuilder> {

    @Override
    public Dialog buildDialog(InputDialogBuilder builder) {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(builder.getContext());

        alertBuilder.setView(LayoutIds.comm_dialog_loading);

        AlertDialog dialog = alertBuilder.create();

        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }
}
