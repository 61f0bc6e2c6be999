package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Stand-in for Android-PickerView's OptionsPickerBuilder (the code also named it c.c.a.a_2.a_3
 * and picker.widget.options.OptionsPicker.Builder): sets the look of an options picker and builds
 * it. The wheels have no line spacing to set, so setLineSpacingMultiplier changes nothing.
 */
public class OptionsPickerBuilder {
    private final OptionsPickerView picker;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        picker = new OptionsPickerView(context, listener);
    }

    public OptionsPickerBuilder setTitleText(String title) {
        picker.dialog.title = title;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        picker.dialog.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        picker.dialog.centerColor = color;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        picker.dialog.contentSize = size;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        picker.dialog.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        picker.dialog.cancelColor = color;
        return this;
    }

    public OptionsPickerView build() {
        // Each call returns this same picker, while Android-PickerView's builder makes a new view
        // per build.
        return picker;
    }
}
