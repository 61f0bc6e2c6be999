/*
 * Builder subclass; its protected constructor hands BaseBuilder a null context and zero.
 */
package app.dialog;

import app.dialog.core.BaseBuilder;

/**
 * 自定义对话框构建器。
 */
@SuppressWarnings("unused")
public class CustomDialogBuilder extends BaseBuilder<CustomDialogBuilder> {

    protected CustomDialogBuilder() {
        super(null, 0);
    }

}
