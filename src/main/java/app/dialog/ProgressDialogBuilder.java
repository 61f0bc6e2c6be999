/*
 * Builder subclass; its protected constructor passes BaseBuilder a null context and zero.
 */
package app.dialog;

import app.dialog.core.BaseBuilder;

/**
 * 加载对话框构建器，用于任务时的加载状态显示
 */
@SuppressWarnings("unused")
public class ProgressDialogBuilder extends BaseBuilder<ProgressDialogBuilder> {

    protected ProgressDialogBuilder() {
        super(null, 0);
    }

}
