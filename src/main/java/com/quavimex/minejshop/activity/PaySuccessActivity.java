/*
 * Confirms a payment. It shows the fee string from the "PAY_FEE" extra and keeps the "ORDER_ID"
 * extra for the look-order button. That button passes the order id and a fixed status of 1 to
 * IntentUtils.startActivityWithExtrasAndFinish, targeting OrderDetailBuyerActivity.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.util.IntentUtils;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tvPayFee)
    TextView mTvPayFee;

    /**
     * Stays 0 when the "ORDER_ID" extra is missing, and that 0 is then sent on as the order id.
     */
    private int orderId = 0;
    private String payFee = "";

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        unbinder = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        orderId = getIntent().getIntExtra("ORDER_ID", 0);
        // getStringExtra returns null for a missing key, which replaces the empty-string default.
        payFee = getIntent().getStringExtra("PAY_FEE");
        mTvPayFee.setText(payFee);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.btnLookOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.btnLookOrder:
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", orderId);
                // The status is always 1 here, whatever the order's real state.
                bundle.putInt("order_status", 1);
                IntentUtils.startActivityWithExtrasAndFinish(activityRef, OrderDetailBuyerActivity.class, bundle);
                break;
        }
    }
}
