/*
 * Shows the clear button while a watched view has focus and hides it otherwise; a click on the
 * button empties the EditText this listener remembered.
 */
package com.quavimex.minejshop.view.input;

import android.view.View;
import android.widget.EditText;

/**
 * 输入框焦点事件
 * 控制一键清空按钮显示/隐藏
 */
public class ClearButtonFocusListener implements View.OnFocusChangeListener {

    private View clearButton;
    private EditText focusedText;

    public ClearButtonFocusListener(View clearButton) {
        this.clearButton = clearButton;
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != focusedText) focusedText.setText("");
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        clearButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        // Only the first EditText to report a focus change is kept, so a listener shared by
        // several fields always clears that first one.
        if(null == focusedText && v instanceof EditText) focusedText = (EditText) v;
    }
}
