/*
 * Builds a list alert in one of three modes chosen by getItemLayout(): 0 is a plain list, 1 is
 * single choice and 2 is multiple choice. Any other value gives a dialog with only the title.
 * Items come either from getItems(), shown by their toString() text, or from an adapter when no
 * item list is set. Listeners and callbacks are read from the builder once. The click handlers
 * share small mutable holders that carry the current selection to the positive button.
 */
package app.dialog.provider;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ListDialogBuilder;
import app.dialog.core.BaseProvider;

public class ChoiceProvider extends BaseProvider<ListDialogBuilder> {

    @Override
    public Dialog buildDialog(final ListDialogBuilder builder) {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(builder.getContext());

        alertBuilder.setTitle(builder.getTitle());

        // These are captured here, so changing them on the builder after the dialog is built has
        // no effect.
        final OnClickListener clickListener = builder.getClickListener();
        final ListDialogBuilder.ItemCallback itemCallback = builder.getItemCallback();
        final OnClickListener positiveListener = builder.getPositiveListener();
        final OnMultiChoiceClickListener multiChoiceListener = builder.getMultiChoiceListener();
        final ListDialogBuilder.MultiChoiceCallback multiCallback = builder.getMultiCallback();

        // With an adapter list this copy stays empty; the callbacks report the original objects,
        // not these strings.
        final List<String> cache = new ArrayList<>();
        if (builder.getItems() != null) {
            for (Object o : builder.getItems()) {
                cache.add(o.toString());
            }
        }

        final String[] stringItems = cache.toArray(new String[cache.size()]);

        if (builder.getItemLayout() == 0) { // 常规

            // As usual for an AlertDialog item list, a tap closes the dialog. clickListener sees
            // the position first, then itemCallback gets the position together with the original
            // item.
            if (builder.getItems() != null) {
                // 内联列表
                alertBuilder.setItems(stringItems, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (clickListener != null) {
                            clickListener.onClick(dialog, which);
                        }
                        if (itemCallback != null) {
                            itemCallback.onItemSelected(which, builder.getItems().get(which));
                        }
                    }
                });
            } else if (builder.getAdapter() != null) {
                // 自定义列表
                alertBuilder.setAdapter(builder.getAdapter(), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (clickListener != null) {
                            clickListener.onClick(dialog, which);
                        }
                        if (itemCallback != null) {
                            // Here the reported item is whatever the adapter returns for that
                            // position.
                            itemCallback.onItemSelected(which, builder.getAdapter().getItem(which));
                        }
                    }
                });
            }

        } else if (builder.getItemLayout() == 1) { // 单选

            // A one-element array lets the click handlers update it. A checked item of -1, meaning
            // none, starts the selection at 0; a checked item of 2 starts it at 2.
            final int[] selectedIndex = new int[]{Math.max(builder.getCheckedItem(), 0)};
            if (builder.getItems() != null) {
                // 内联列表
                alertBuilder.setSingleChoiceItems(stringItems, builder.getCheckedItem(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (clickListener != null) {
                            clickListener.onClick(dialog, which);
                        }
                        // Taps only record the choice. The dialog stays open until a button is
                        // pressed, and itemCallback waits for the positive button.
                        selectedIndex[0] = which;
                    }
                });
            } else if (builder.getAdapter() != null) {
                // 自定义列表
                alertBuilder.setSingleChoiceItems(builder.getAdapter(), builder.getCheckedItem(), new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (clickListener != null) {
                            clickListener.onClick(dialog, which);
                        }
                        selectedIndex[0] = which;
                    }
                });
            }
            // 添加底部按钮
            alertBuilder.setPositiveButton(builder.getPositiveText(), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The choice is reported first, so the positive listener acts on it.
                    if (itemCallback != null) {
                        if (builder.getItems() != null) {
                            // If nothing was tapped the initially checked item is reported,
                            // or the first item when none is checked.
                            itemCallback.onItemSelected(selectedIndex[0], builder.getItems().get(selectedIndex[0]));
                        } else if (builder.getAdapter() != null) {
                            itemCallback.onItemSelected(selectedIndex[0], builder.getAdapter().getItem(selectedIndex[0]));
                        }
                    }
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, which);
                    }
                }
            });
            alertBuilder.setNegativeButton(builder.getNegativeText(), builder.getNegativeListener());
        } else if (builder.getItemLayout() == 2) { // 多选

            // Multiple choice works only with getItems(); an adapter alone gives no list.
            if (builder.getItems() != null) {

                // selectedIndices keeps the order of the initial checks followed by later taps.
                // checkedState mirrors the boxes and is the same array handed to the dialog.
                final List<Integer> selectedIndices = new ArrayList<>();
                final boolean[] checkedState = new boolean[builder.getItems().size()];

                for (int i = 0; i < checkedState.length; i++) { // 遍历
                    checkedState[i] = false;
                    // Because of the break, each position is marked once even if getCheckedItems()
                    // lists it twice, and ids outside 0..size-1 never match. For checked items {2,
                    // 2, 9} with three items, only index 2 is checked and added once.
                    for (int j = 0; j < builder.getCheckedItems().length; j++) { // 初始化选中状态
                        if (i == builder.getCheckedItems()[j]) {
                            checkedState[i] = true;
                            selectedIndices.add(i);
                            break;
                        }
                    }
                }

                // 内联列表
                alertBuilder.setMultiChoiceItems(stringItems, checkedState, new OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checkedState[which] = isChecked;
                        if (isChecked) {
                            selectedIndices.add(which);
                        } else {
                            // indexOf finds the boxed index value and remove then drops it by
                            // position; passing the int directly would remove by position instead.
                            selectedIndices.remove(selectedIndices.indexOf(which));
                        }
                        if (multiChoiceListener != null) {
                            multiChoiceListener.onClick(dialog, which, isChecked);
                        }
                    }
                });

                // 添加底部按钮
                alertBuilder.setPositiveButton(builder.getPositiveText(), new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike single choice, positiveListener runs before the selection is
                        // reported.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, which);
                        }
                        // Items are gathered in index order, while selectedIndices is in check
                        // order. With 2 checked at the start and 0 tapped, the callback gets
                        // indices [2, 0] and items [item0, item2].
                        List<Object> selectedItem = new ArrayList<>();
                        for (int i = 0; i < checkedState.length; i++) {
                            if (checkedState[i]) {
                                selectedItem.add(builder.getItems().get(i));
                            }
                        }
                        if (multiCallback != null) {
                            multiCallback.onMultiChoice(selectedIndices, selectedItem.toArray());
                        }
                    }
                });
            }

            // The negative button is added for multiple choice even with no item list, and it
            // reports no selection.
            alertBuilder.setNegativeButton(builder.getNegativeText(), builder.getNegativeListener());
        }

        return alertBuilder.create();
    }
}
