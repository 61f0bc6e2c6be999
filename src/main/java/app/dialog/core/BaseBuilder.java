/*
 * Collects the settings of one dialog through chained setters and turns them into a shown dialog.
 * show() calls createHandle(), which passes the builder to DialogFactory. The factory picks a
 * provider by getTheme(), and that provider reads the getters back to build the Android dialog.
 * Button texts are resolved through the stored context, so the context must be set before any text
 * setter or text getter runs.
 */
package app.dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.TextUtils;

import app.StringIds;
import app.dialog.ListDialogBuilder;

/**
 * T is the concrete subclass, so every setter can return (T) this and a chain of calls keeps the
 * subclass type.
 */
public class BaseBuilder<T extends BaseBuilder<T>> {

    // 上下文
    private Context context;

    // 主题类型
    private int theme;

    // 标题
    private String title;

    // 消息
    private String message;

    // 是否可点击外部区域取消
    private boolean cancelable;

    // OK 按钮文本
    private String positiveText;

    // Cancel 按钮文本
    private String negativeText;

    // OK 按钮回调
    private DialogInterface.OnClickListener positiveListener;

    // Cancel 按钮回调
    private DialogInterface.OnClickListener negativeListener;

    // Dialog回调
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * Like cancelListener, these are attached to the dialog by BaseProvider when it is built; a
     * null value attaches no listener.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    /**
     * Every builder starts out cancelable, and the theme given here decides which provider
     * DialogFactory uses.
     */
    public BaseBuilder(Context context, int theme) {
        setContext(context);
        setCancelableOnTouchOutside(true);
        setCancelable(true);
        setTheme(theme);
    }

    /**
     * 创建列表对话框的Builder
     */
    public static ListDialogBuilder newChoiceBuilder(Context context) {
        return new ListDialogBuilder(context);
    }

    @SuppressWarnings("unchecked")
    public T setTheme(int theme) {
        this.theme = theme;
        self();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setContext(Context context) {
        this.context = context;
        self();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        self();
        return (T) this;
    }

    /**
     * 参数未使用，点击外部区域取消由 setCancelable 决定
     */
    @SuppressWarnings("unchecked")
    public T setCancelableOnTouchOutside(final boolean cancelableOnTouchOutside) {
        self();
        return (T) this;
    }

    /**
     * 创建句柄
     */
    @SuppressWarnings("unchecked")
    public final DialogHandle createHandle() {
        return DialogFactory.createHandle((T) this);
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public T setNegativeText(@StringRes int text) {
        // A resource id of 0 clears the text, which makes getNegativeText() fall back to the
        // cancel string; any other id is resolved at once through the context.
        this.negativeText = text == 0 ? null : context.getString(text);
        self();
        return (T) this;
    }

    /**
     * 设置是否可以被点击外部区域取消
     */
    @SuppressWarnings("unchecked")
    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        self();
        return (T) this;
    }

    public final int getTheme() {
        return theme;
    }

    @SuppressWarnings("unchecked")
    public T setPositiveText(@StringRes int text) {
        this.positiveText = text == 0 ? null : context.getString(text);
        self();
        return (T) this;
    }

    /**
     * A non-empty message is parsed as HTML, so markup such as <b> is rendered; a null or empty
     * message is returned unchanged.
     */
    public CharSequence getMessage() {
        if (!TextUtils.isEmpty(message)) {
            return Html.fromHtml(message);
        }
        return message;
    }

    public String getNegativeText() {
        // When no text is set, the cancel string is stored on the first read and returned from
        // then on.
        if (TextUtils.isEmpty(negativeText)) {
            setNegativeText(StringIds.cancel);
        }
        return negativeText;
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public DialogInterface.OnClickListener getNegativeListener() {
        return negativeListener;
    }

    public DialogInterface.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public DialogInterface.OnShowListener getShowListener() {
        return showListener;
    }

    public String getPositiveText() {
        // Same lazy default as getNegativeText(), using the okay string.
        if (TextUtils.isEmpty(positiveText)) {
            setPositiveText(StringIds.okay);
        }
        return positiveText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /**
     * Each call builds a new dialog through the factory; the returned handle lets the caller show
     * that same dialog again later.
     */
    public final DialogHandle show() {
        DialogHandle handle = createHandle();
        handle.show();
        return handle;
    }
}
