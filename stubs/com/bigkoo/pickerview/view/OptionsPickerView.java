package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

import c.c.a.l.PickerViewData;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (the code also named it c.c.a.a_2 and
 * picker.widget.options.OptionsPicker): one to three linked wheels in a bottom dialog; the second
 * shows the list for the first wheel's item, the third the list for the first two. Submit hands
 * the chosen indexes to the listener. Items show getPickerViewText() when they are PickerViewData,
 * else their string form.
 */
public class OptionsPickerView {
    public final PickerDialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public OptionsPickerView(Context context, final OnOptionsSelectListener listener) {
        dialog = new PickerDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items1 != null && !items1.isEmpty()) {
                    listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
                }
            }
        });
        NumberPicker.OnValueChangeListener linker = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                update(picker == wheels[0] ? 1 : 2);
            }
        };
        for (int i = 0; i < 3; i++) {
            wheels[i] = dialog.addColumn();
            wheels[i].setOnValueChangedListener(linker);
        }
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        PickerDialog.fill(wheels[0], texts(items1));
        update(1);
    }

    public void show() {
        dialog.show();
    }

    /** Refills the wheels from the given one on, after a wheel before them changed. */
    private void update(int from) {
        int o1 = wheels[0].getValue();
        if (from <= 1) {
            PickerDialog.fill(wheels[1], texts(items2 != null && o1 < items2.size() ? items2.get(o1) : null));
        }
        int o2 = wheels[1].getValue();
        List<? extends List<?>> third = items3 != null && o1 < items3.size() ? items3.get(o1) : null;
        PickerDialog.fill(wheels[2], texts(third != null && o2 < third.size() ? third.get(o2) : null));
    }

    private static String[] texts(List<?> items) {
        if (items == null) return new String[0];
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof PickerViewData ? ((PickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }
}
