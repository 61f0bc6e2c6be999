package com.quavimex.minejshop.view.dialog;

import android.content.Context;

import butterknife.ButterKnife;

import com.quavimex.minejshop.R;
import com.vondear.rxtools.view.dialog.RxDialog;

/**
 * Tells what an ID-card upload needs; the delete icon closes it.
 */
public class DialogUploadIdcardNecessary extends RxDialog {

    public DialogUploadIdcardNecessary(Context context) {
        super(context);
        setContentView(R.layout.dialog_upload_idcard_necessary);
        // Binding has to follow setContentView, since it looks up views in that content.
        ButterKnife.bind(this);
    }

    /**
     * This only dismisses; nothing is reported to the caller.
     */
    public void onViewClicked() {
        dismiss();
    }
}
