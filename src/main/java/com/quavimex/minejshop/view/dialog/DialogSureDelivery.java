/*
 * Dialog with two text fields for a traces name and number, plus confirm and cancel buttons. The
 * binder fills the fields and sends both clicks to onViewClicked, which branches by id.
 */
package com.quavimex.minejshop.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavimex.minejshop.R;
import com.vondear.rxtools.view.dialog.RxDialog;

public class DialogSureDelivery extends RxDialog {
    /**
     * Null until DialogSureDelivery_ViewBinding assigns it.
     */
    @BindView(R.id.tvTracesName)
    TextView mTvTracesName;
    @BindView(R.id.tvTracesNo)
    TextView mTvTracesNo;


    @OnClick({R.id.tvConfirm, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                break;
            case R.id.tvCancel:
                break;
        }
    }

    protected DialogSureDelivery(Context context) {
        super(context);
    }
}
