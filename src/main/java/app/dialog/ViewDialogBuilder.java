package app.dialog;

/**
 * 自定义视图，需要在对话框中显示自定义视图时使用，可以用来兼容提供的对话框不支持需求的时候
 */
@SuppressWarnings("unused")
public class ViewDialogBuilder extends ViewBuilder<ViewDialogBuilder> {

}
