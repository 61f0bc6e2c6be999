/*
 * Bottom-anchored dialog whose constructor inflates and binds its layout at once, so it is ready
 * to show as soon as it is built. The delete icon dismisses it, and the payment button only shows
 * a short toast.
 */
package com.quavimex.minejshop.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavimex.minejshop.R;
import com.vondear.rxtools.view.dialog.RxDialog;

public class DialogReward extends RxDialog {


    public DialogReward(Context mContext) {
        super(mContext);
        this.mContext =mContext;
        // Because binding happens in the constructor, the click handlers are live without any
        // further setup call.
        initView(mContext);
    }

    private void initView(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_reward, null);
        ButterKnife.bind(this, view);
        // The content view must be set before the gravity on the inherited layout params takes
        // effect on the window.
        setContentView(view);
        // 将属性设置给窗体
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    @OnClick({R.id.ivDelete, R.id.btnPayment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:
                dismiss();
                break;
            case R.id.btnPayment:
                Toast.makeText(mContext, "支付", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
