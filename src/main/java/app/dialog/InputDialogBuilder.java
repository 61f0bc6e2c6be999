/*
 * Builder subclass whose protected constructor gives BaseBuilder a null context and zero.
 */
package app.dialog;

import app.dialog.core.BaseBuilder;

/**
 * 输入选项对话框构建器，用于输入型对话框
 */
@SuppressWarnings("unused")
public class InputDialogBuilder extends BaseBuilder<InputDialogBuilder> {

    protected InputDialogBuilder() {
        super(null, 0);
    }
}
