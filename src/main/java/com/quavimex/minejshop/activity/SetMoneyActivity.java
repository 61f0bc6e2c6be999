/*
 * Screen for entering a share amount with at most two decimal places and returning it to the
 * caller as the SET_MONEY extra with RESULT_OK. It starts from the SET_MONEY value it was given,
 * if there is one. It uses the PRICE extra both for a hint of half the price and as an upper limit
 * on the amount. The done title checks the amount and returns it, while the back icon just
 * finishes the screen without setting a result here.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.view.DecimalInputWatcher;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;

public class SetMoneyActivity extends BaseActivity {
    private Unbinder unbinder;
    /**
     * Price from the PRICE extra. When it is empty or null, there is no hint, no upper limit and
     * no default amount.
     */
    private String price = "";
    @BindView(R.id.etSetMoney)
    EditText mEtSetMoney;

    @BindView(R.id.toolbar_rightTitle)
    TextView rightTitle;
    @BindView(R.id.toolbar_tvTitle)
    TextView titleTv;

    private void initView() {
        //设置显示保留2位小数
        DecimalInputWatcher watcher = new DecimalInputWatcher(mEtSetMoney);
        watcher.setDecimalDigits(2);
        mEtSetMoney.addTextChangedListener(watcher);
        titleTv.setText("设置分成");
        rightTitle.setText("完成");
        String money = getIntent().getStringExtra("SET_MONEY");
        price = getIntent().getStringExtra("PRICE");
        if (!TextUtils.isEmpty(price))
            mEtSetMoney.setHint("建议输入" + Double.parseDouble(price) * 0.5);
        if (!TextUtils.isEmpty(money)) {
            mEtSetMoney.setText(money);
            // Moves the cursor to the end of the prefilled amount.
            mEtSetMoney.setSelection(money.length());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_money);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.toolbar_rightTitle})
    public void onViewClicked(View view) {
        // The keyboard is hidden for both buttons before the screen is left.
        RxKeyboardTool.hideSoftInput(activityRef);
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.toolbar_rightTitle:
                // An empty entry falls back to half the price, so PRICE "30" returns "15.0". If
                // both the entry and the price are empty, the empty string is returned.
                String money = mEtSetMoney.getText().toString().trim();
                if (!TextUtils.isEmpty(money)) {
                    // An amount above the price is refused with a toast and the screen stays open.
                    // An equal amount is allowed, so a price of 30 accepts 30 but not 30.01.
                    CommonUtils.showToastIfTrue(!TextUtils.isEmpty(price) && Double.parseDouble(price)<Double.parseDouble(money),"分成不能大于商品价格");
                    if (!TextUtils.isEmpty(price) && Double.parseDouble(price)<Double.parseDouble(money)) return;
                } else if (!TextUtils.isEmpty(price))
                    money = String.valueOf(Double.parseDouble(price) * 0.5);

                //返回上一页码
                Bundle bundle = new Bundle();
                bundle.putString("SET_MONEY", money);
                RxActivityTool.skipActivityAndFinish(activityRef,bundle,RESULT_OK);
                break;
        }
    }
}
