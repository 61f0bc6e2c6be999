/*
 * Does the shared second half of dialog creation. A subclass builds the dialog from the builder,
 * then createHandle attaches the builder's cancel, dismiss and show listeners and the
 * outside-touch setting, and wraps the dialog in a handle.
 */
package app.dialog.core;

import android.app.Dialog;

public abstract class BaseProvider<T extends BaseBuilder<T>> implements DialogProvider<T> {

    @Override
    public final DialogHandle createHandle(T builder) {

        Dialog dialog = buildDialog(builder);

        // 回调
        dialog.setOnCancelListener(builder.getCancelListener());
        dialog.setOnDismissListener(builder.getDismissListener());
        dialog.setOnShowListener(builder.getShowListener());

        dialog.setCanceledOnTouchOutside(builder.isCancelable());

        return new DialogHandleImpl(builder, dialog);
    }


    /**
     * 创建并配置Dialog
     */
    public abstract Dialog buildDialog(T builder);
}
