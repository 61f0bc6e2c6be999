/*
 * Builds a standard alert from the builder's title, HTML-parsed message and two buttons. Button
 * texts come from the builder getters, so unset texts show the okay and cancel strings. A button
 * with a null listener still closes the dialog.
 */
package app.dialog.provider;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;

import app.dialog.CustomDialogBuilder;
import app.dialog.core.BaseProvider;

public class AlertProvider extends BaseProvider<CustomDialogBuilder> {

    @Override
    public Dialog buildDialog(CustomDialogBuilder builder) {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(builder.getContext());

        alertBuilder.setTitle(builder.getTitle());
        alertBuilder.setMessage(builder.getMessage());
        alertBuilder.setNegativeButton(builder.getNegativeText(), builder.getNegativeListener());
        alertBuilder.setPositiveButton(builder.getPositiveText(), builder.getPositiveListener());

        return alertBuilder.create();
    }
}
