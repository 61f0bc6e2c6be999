/*
 * Dialog with a single delete icon whose click, wired by DialogComment_ViewBinding, reaches
 * onViewClicked and is matched there by id.
 */
package com.quavimex.minejshop.view.dialog;

import android.view.View;

import butterknife.OnClick;

import com.quavimex.minejshop.R;
import com.vondear.rxtools.view.dialog.RxDialog;

public class DialogComment extends RxDialog {

    @OnClick(R.id.ivDelete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:
                break;
        }
    }

    protected DialogComment() {
        super(null);
    }
}
