/*
 * The contract each dialog provider implements. DialogFactory calls it with a builder whose theme
 * it was registered under, on the UI thread.
 */
package app.dialog.core;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

public interface DialogProvider<T extends BaseBuilder<T>> {

    /**
     * 创建DialogHandle
     *
     * @param builder BaseBuilder
     * @return DialogHandle
     */
    @UiThread
    DialogHandle createHandle(@NonNull T builder);
}
