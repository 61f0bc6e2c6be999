/*
 * Keeps an EditText's text a well-formed decimal while the user types. onTextChanged trims the
 * integer part to integerDigits when a limit is set, and trims the fraction to decimalDigits. It
 * also turns a lone "." into "0." and cuts a leading 0 that is not followed by "." down to "0".
 * Each correction calls setText on the watched field, which notifies this watcher again. Checks
 * therefore repeat on the corrected text before the listener receives the field's content.
 */
package com.quavimex.minejshop.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 小数点输入
 * */
public class DecimalInputWatcher implements TextWatcher {

    private int decimalDigits = 2;// 小数点位数
    /**
     * -1 means no limit on integer digits.
     */
    private int integerDigits = -1;// 整数位数
    private EditText editText;
    private OnInputChangedListener listener;

    public DecimalInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String source = s.toString();

        if (integerDigits != -1 && !TextUtils.isEmpty(source)) {
            if (s.toString().contains(".")) {
                String integerValue = source.substring(0, source.indexOf("."));
                if (integerValue.length() > integerDigits) {
                    // With integerDigits 3, "12345.6" becomes "123.6", keeping the dot and the
                    // fraction.
                    source = integerValue.substring(0, integerDigits) + source.substring(source.indexOf("."));
                    editText.setText(source);
                    editText.setSelection(source.length());
                }
            } else {
                if (source.length() > integerDigits) {
                    source = source.substring(0, integerDigits);
                    editText.setText(source);
                    editText.setSelection(source.length());
                }
            }
        }

        // 判断小数点后的位数不超过设定值
        if (source.toString().contains(".")) {
            // Counts the characters after the dot. With decimalDigits 2, "3.14159" has 5 of them,
            // so it is cut to "3.14".
            if ((source.length() - 1 - s.toString().indexOf(".")) > decimalDigits) {
                source = source.toString().substring(0, s.toString().indexOf(".") + decimalDigits + 1);
                editText.setText(source);
                editText.setSelection(source.length());
            }
        }
        // 如果第一个字符是.则前面加上0
        if (source.trim().substring(0).equals(".")) {
            source = "0" + s;
            editText.setText(source);
            editText.setSelection(2);
        }

        // 如果第一个字符为0且长度大于1,若第二个字符不为小数点则只保留0
        if (source.startsWith("0") && source.trim().length() > 1) {
            // For "05" only "0" is kept. This call returns before the listener; the listener is
            // reached from the nested call that setText triggers.
            if (!source.substring(1, 2).equals(".")) {
                editText.setText(source.substring(0, 1));
                editText.setSelection(1);
                return;
            }
        }

        if (listener != null) {
            // The listener gets the text currently shown in the field.
            listener.onInputChanged(String.valueOf(editText.getText()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // 设置小数位数，默认2位
    public DecimalInputWatcher setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        return this;
    }

    // 设置整数位数
    public DecimalInputWatcher setIntegerDigits(int digits) {
        this.integerDigits = digits;

        return this;
    }

    public void setListener(OnInputChangedListener listener) {
        this.listener = listener;
    }

    public interface OnInputChangedListener {
        void onInputChanged(String input);
    }
}
