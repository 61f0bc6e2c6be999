/*
 * Dialog holding an image view and its root layout. Clicks on the root reach onViewClicked through
 * DialogSingleImge_ViewBinding, which also fills both fields.
 */
package com.quavimex.minejshop.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavimex.minejshop.R;
import com.vondear.rxtools.view.dialog.RxDialog;

public class DialogSingleImge extends RxDialog {
    /**
     * Null until the binder assigns it, and set back to null by unbind.
     */
    @BindView(R.id.ivImage)
    ImageView mIvImage;
    @BindView(R.id.llImageRoot)
    LinearLayout mLlImageRoot;

    @OnClick({R.id.llImageRoot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llImageRoot:
                break;
        }
    }

    protected DialogSingleImge(Context context) {
        super(context);
    }
}
