/*
 * A handle returned to callers so they can show a dialog built by a provider.
 */
package app.dialog.core;

public interface DialogHandle {

    DialogHandle show();
}
