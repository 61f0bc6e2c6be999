/*
 * Collects settings for a list dialog: item data, an optional item layout id, click listeners and
 * typed callbacks. Values are set through chained setters, and each setter calls self() and
 * returns this builder. Getters return the stored values unchanged. Fields that were never given a
 * value read back as null, or as 0 for ints. The constructor passes the context and 3 to
 * BaseBuilder.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

import app.dialog.core.BaseBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选项对话框构建器
 */
@SuppressWarnings("unused")
public class ListDialogBuilder extends BaseBuilder<ListDialogBuilder> {

    private ListAdapter adapter;
    private List<Object> items;

    /**
     * Stays zero until setItemLayout is called, so getItemLayout returns 0 when no custom layout
     * was set.
     */
    private int itemLayout = 0;
    private int checkedItem;
    private int[] checkedItems;

    private DialogInterface.OnClickListener clickListener;
    private ItemCallback itemCallback;

    private DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    private MultiChoiceCallback multiCallback;

    /**
     * 获取自定义的列表布局
     */
    public int getItemLayout() {
        return itemLayout;
    }

    /**
     * 获取列表适配器
     */
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * 初始化构造器
     */
    public ListDialogBuilder(Context context) {
        super(context, 3);
    }

    /**
     * 自定义列表布局
     *
     * @param layoutId 布局的ID
     */
    public ListDialogBuilder setItemLayout(int layoutId) {
        itemLayout = layoutId;
        self();
        return this;
    }

    /**
     * 获取条目列表
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * 获取条目被点击的监听器
     */
    public DialogInterface.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * 设置列表条目数据
     *
     * @param items 条目实体列表
     */
    public ListDialogBuilder setItems(List<?> items) {
        // Copies the items into a fresh ArrayList, so later changes to the caller's list are not
        // seen. A null list throws NullPointerException at the loop, and null elements are kept.
        this.items = new ArrayList<>();
        for (Object item : items) {
            this.items.add(item);
        }
        self();
        return this;
    }

    /**
     * 设置列表数据
     *
     * @param items 实体列表
     */
    public <T> ListDialogBuilder setItemsArray(T... items) {
        // Makes the same copy for varargs: a call with no arguments gives an empty list, and
        // setItemsArray("a", "b") stores a list of two.
        this.items = new ArrayList<>();
        for (T item : items) {
            this.items.add(item);
        }
        self();
        return this;
    }

    /**
     * 设置列表项被选择时回调
     *
     * @param listener 点击监听器
     */
    public ListDialogBuilder setClickListener(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
        self();
        return this;
    }

    /**
     * 设置条目被选择时的回调
     *
     * @param itemCallback 条目被选择时的回调实例
     */
    public <T> ListDialogBuilder setItemCallback(ItemCallback<T> itemCallback) {
        // Stores the callback raw, so its type argument is not checked against the element type of
        // the items.
        this.itemCallback = itemCallback;
        self();
        return this;
    }

    /**
     * 获取条目被选择时的回调
     */
    public <T> ItemCallback<T> getItemCallback() {
        // Returns the stored callback through an unchecked conversion, so T is whatever the caller
        // asks for.
        return itemCallback;
    }

    /**
     * 获取多选状态被改变时的监听器
     */
    public DialogInterface.OnMultiChoiceClickListener getMultiChoiceListener() {
        return multiChoiceListener;
    }

    /**
     * 获取多选被改变时的回调监听器
     */
    public <T> MultiChoiceCallback<T> getMultiCallback() {
        return multiCallback;
    }

    /**
     * 获取当前被选中的条目
     */
    public int getCheckedItem() {
        return checkedItem;
    }

    /**
     * 获取被多选选择的条目组
     */
    public int[] getCheckedItems() {
        return checkedItems;
    }

    /**
     * 条目选择的回调
     */
    public interface ItemCallback<T> {
        /**
         * 条目被选择时返回数据
         *
         * @param position 选择项的index索引
         * @param data     选择项的数据
         */
        void onItemSelected(int position, T data); // 返回条目的索引和对应的数据
    }

    /**
     * 项目被多选改变时回调
     */
    public interface MultiChoiceCallback<T> {
        /**
         * 项目被多选选择时的回调
         *
         * @param position 选择项的索引
         * @param data     数据列表
         */
        void onMultiChoice(List<Integer> position, T[] data);
    }

}
