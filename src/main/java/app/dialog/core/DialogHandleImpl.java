/*
 * Wraps one built dialog and shows it on request.
 */
package app.dialog.core;

import android.app.Dialog;

class DialogHandleImpl<T extends BaseBuilder<T>> implements DialogHandle {

    private Dialog dialog;

    DialogHandleImpl(BaseBuilder<T> builder, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public DialogHandle show() {
        // Skipping a dialog that is already visible makes repeated show() calls harmless.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }
}
