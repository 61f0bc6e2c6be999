package app.dialog;

import android.view.View;
import android.widget.FrameLayout;

import app.dialog.core.BaseBuilder;

/**
 * 自定义视图，需要在对话框中显示自定义视图时使用，可以用来兼容提供的对话框不支持需求的时候
 */
@SuppressWarnings("unused")
public class ViewBuilder<T extends ViewBuilder<T>> extends BaseBuilder<T> {

    private View view;
    /**
     * Never set in this class, so it stays 0 here.
     */
    private int viewFlags;
    /**
     * Stays null unless set elsewhere; callers must supply their own default.
     */
    private FrameLayout.LayoutParams layoutParams;
    private ViewCallback viewCallback;

    /**
     * 设置自定义视图
     *
     * @param view 视图实例
     */
    @SuppressWarnings("unchecked")
    public T setView(View view) {
        this.view = view;
        self();
        // The unchecked cast is sound only when T is the concrete subclass, as in
        // ViewDialogBuilder.
        return (T) this;
    }

    /**
     * 获取自定义视图
     */
    public View getView() {
        return view;
    }

    public int getViewFlags() {
        return viewFlags;
    }

    /**
     * 获取自定义视图布局参数
     */
    public FrameLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * 视图创建时的回调
     */
    public interface ViewCallback {
        /**
         * 在视图创建时回调
         *
         * @param view 视图实例
         */
        void onViewReady(View view);
    }

    /**
     * 获取视图创建时的回调
     */
    public ViewCallback getViewCallback() {
        return viewCallback;
    }

    /**
     * Passes no context and type -1, the custom view dialog, to the base builder.
     */
    protected ViewBuilder() {
        super(null, -1);
    }

}
