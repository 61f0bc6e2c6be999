/*
 * Dialog with two clickable rows, a person row and an enterprise row. The generated
 * DialogChooseRegist_ViewBinding sends clicks on both rows to onViewClicked, which branches on the
 * clicked view's id.
 */
package com.quavimex.minejshop.view.dialog;

import android.view.View;

import butterknife.OnClick;

import com.quavimex.minejshop.R;
import com.vondear.rxtools.view.dialog.RxDialog;

public class DialogChooseRegist extends RxDialog {
    @OnClick({R.id.dialog_regist_llPerson, R.id.dialog_regist_llEnterprise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_regist_llPerson:
                break;
            case R.id.dialog_regist_llEnterprise:
                break;
        }
    }

    protected DialogChooseRegist() {
        super(null);
    }
}
