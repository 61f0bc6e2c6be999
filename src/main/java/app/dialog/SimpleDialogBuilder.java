package app.dialog;

import app.dialog.core.BaseBuilder;

/**
 * 消息对话框构建器
 */
@SuppressWarnings("unused")
public class SimpleDialogBuilder extends BaseBuilder<SimpleDialogBuilder> {

    /**
     * 回调接口
     */
    public interface Callback {

    }

    /**
     * 设置回调；传入的回调不会被保存，仅通知构建器已变更
     *
     * @param callback 回调方法
     */
    public SimpleDialogBuilder setCallback(Callback callback) {
        // The callback argument is dropped.
        self();
        return this;
    }

    protected SimpleDialogBuilder() {
        super(null, 0);
    }

}
