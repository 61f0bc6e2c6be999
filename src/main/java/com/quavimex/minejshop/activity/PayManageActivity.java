/*
 * Shows the payment-management screen and marks the payment password as set. It does this when a
 * stored boolean under "set_payment_pwd" is true at start, or when the set-password screen returns
 * RESULT_OK for request 2002. Modify and forget open their screens directly. Set opens
 * SetPayPasswordActivity for a result only while the stored flag is false. A FLAG extra of 1002 or
 * 1001 tells that screen which of the two actions started it.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;

public class PayManageActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvIfSetPassword)
    TextView mTvIfSetPassword;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_manage);
        unbinder = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTvTitle.setText("支付管理");

        // RxSPTool reads the flag from shared preferences. This class only reads the flag and
        // never writes it.
        if (RxSPTool.getBoolean(activityRef, "set_payment_pwd")) {
            mTvIfSetPassword.setText("已设置");
            mTvIfSetPassword.setTextColor(getResources().getColor(R.color._9));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2002 matches the request code passed to skipActivityForResult for the set action, and
        // other results are ignored.
        if (requestCode == 2002 && resultCode == RESULT_OK) {
            mTvIfSetPassword.setText("已设置");
            mTvIfSetPassword.setTextColor(getResources().getColor(R.color._9));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.rlModifyPayPassword, R.id.llSetPayPassword, R.id.rlForgetPayPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.rlModifyPayPassword:
                Bundle bundle = new Bundle();
                // 1002 marks the modify action; the set action below sends 1001.
                bundle.putInt("FLAG", 1002);
                RxActivityTool.skipActivity(activityRef, SetPayPasswordActivity.class, bundle);
                break;
            case R.id.llSetPayPassword:

                // Once the flag is stored, tapping set does nothing.
                if (RxSPTool.getBoolean(activityRef, "set_payment_pwd"))
                    break;

                Bundle bundle1 = new Bundle();
                bundle1.putInt("FLAG", 1001);
                RxActivityTool.skipActivityForResult(activityRef, SetPayPasswordActivity.class, bundle1, 2002);
                break;
            case R.id.rlForgetPayPassword:
                RxActivityTool.skipActivity(activityRef, ForgetPayPasswordActivity.class);
                break;
        }
    }
}
