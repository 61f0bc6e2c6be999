package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's OnOptionsSelectListener (the code also named it c.c.a.a_2.b_2
 * and picker.widget.options.OptionsPicker.OnOptionsSelectListener): the chosen index of each
 * column, and the submit button.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
