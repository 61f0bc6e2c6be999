/*
 * Screen where the user sets up a paid red packet for a goods item by entering a number of days
 * and an amount, then choosing a payment method. The days can be stepped with minus and plus or
 * typed directly. The set button checks that the amount is 1 to 200 and the days 1 to 15, then
 * opens the payment dialog. The first payment option goes through a payment-password step, and any
 * other option submits with an empty password. submitRedpkg posts the form together with the token
 * and goodsId, and a response code of 8 returns RESULT_OK and closes the screen.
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
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.view.FitNotchtopBar;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

public class SetCommentRedpkgActivity extends BaseActivity {

    @BindView(R.id.m_title_bar)
    FitNotchtopBar mTitleBar;
    @BindView(R.id.minus_view)
    TextView minusView;
    @BindView(R.id.count_tv)
    EditText countTv;
    @BindView(R.id.add_view)
    TextView addView;
    @BindView(R.id.edit_amount)
    EditText editAmount;
    private Unbinder unbinder;
    private PaymentDialog paymentDialog;
    private PayPasswordDialog pwdDialog;
    /**
     * The 1-based index of the chosen payment option. The payment dialog sets it before any
     * submit, and it is sent as pay_type.
     */
    private int payType;
    private int goodsId;
    /**
     * Handle of the latest request, passed back into ApiRequest.enqueueWithParams each time a new
     * request is made.
     */
    private io.reactivex.disposables.Disposable subscription;

    private void submitRedpkg(String pwd) {
        // An empty day count is replaced with 1 before it is read, so end_days is never sent
        // empty.
        if (TextUtils.isEmpty(countTv.getText().toString()))
            countTv.setText("1");
        HttpParams params = new HttpParams();
        // token is not declared here, so it comes from BaseActivity.
        params.put("token", token);
        params.put("goods_id", String.valueOf(goodsId));
        params.put("end_days", countTv.getText().toString().trim());
        params.put("pwd",pwd);
        params.put("pay_type", String.valueOf(payType));
        params.put("pkg_amount", editAmount.getText().toString().trim());
        // Only response code 8 closes the screen with RESULT_OK. Any other code just shows the
        // server message and leaves the form open, so the user can try again.
        subscription = ApiRequest.enqueueWithParams(subscription, new JsonCallback<BaseEntity>("user_made_comment_redpkg") {
            @Override
            public void onSuccess(BaseEntity entity) {
                showToast(entity.getClientMessage());
                if (entity.getCode() == 8) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, params);
    }

    private void showPaymentDialog() {
        // The payment dialog is created on first use and reused on later calls.
        if (paymentDialog == null)
            paymentDialog = new PaymentDialog(this, R.layout.dialog_select_payment);
        paymentDialog.showPayment(new PaymentDialog.PaymentListener() {
            @Override
            public void onPaymentSelected(int position) {
                paymentDialog.dismiss();
                // The pre-increment turns the dialog's 0-based position into a 1-based pay type.
                // For example, tapping the first item gives position 0, so position and payType
                // both become 1 and the password path runs.
                payType = ++position;
                if (position == 1) {
                    // If the set_payment_pwd preference is false, the user is asked to create a
                    // password first and nothing is submitted. If it is true, the password entry
                    // dialog opens.
                    if (!RxSPTool.getBoolean(activityRef, "set_payment_pwd"))
                        showSetPasswordDialog();
                    else
                        showPwdDialog();
                } else {
                    // Every other payment option submits at once with an empty password.
                    submitRedpkg("");
                }
            }

            @Override
            public void cancel() {
                paymentDialog.dismiss();
            }
        });
    }

    private void showPwdDialog() {
        if (pwdDialog == null)
            pwdDialog = new PayPasswordDialog();
        pwdDialog.showWithListener(getSupportFragmentManager(), PayPasswordDialog.class.getName(), new PwdEditText.OnInputCompleteListener() {
            @Override
            public void onComplete(String pwd) {
                // onComplete fires once the password input is complete. The dialog is dismissed
                // before the request is sent.
                pwdDialog.dismiss();
                submitRedpkg(pwd);
            }
        });
    }

    private RxDialogSureCancel setPwdDialog;

    private void showSetPasswordDialog() {
        // A new dialog is built on every call, so the listeners below always dismiss the instance
        // that is being shown.
        setPwdDialog = null;
        setPwdDialog = new RxDialogSureCancel(activityRef);
        setPwdDialog.setTitle("提示");
        setPwdDialog.setContent("您还没设置支付密码，是否前去立即设置？");
        setPwdDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPwdDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("FLAG", 1001);
                RxActivityTool.skipActivity(activityRef, SetPayPasswordActivity.class, bundle);
            }
        });
        setPwdDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPwdDialog.dismiss();
            }
        });
        setPwdDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_comment_redpack);
        // If the extra is missing, goodsId becomes -1 and is sent as goods_id unchanged.
        goodsId = getIntent().getIntExtra("goods_id", -1);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.minus_view, R.id.add_view, R.id.set_btn, R.id.toolbar_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.minus_view:
                // The count field is editable and may be empty. An empty value is reset to 1 and
                // no step is taken.
                String days = countTv.getText().toString();
                if (TextUtils.isEmpty(days)) {
                    countTv.setText("1");
                    return;
                }
                // Minus stops at 0. For example, from "0" the result is -1, so the toast shows and
                // the field keeps 0.
                int dayNum = Integer.parseInt(days) - 1;
                CommonUtils.showToastIfTrue(dayNum < 0, "不能再少了");
                if (dayNum < 0) return;
                countTv.setText(String.valueOf(dayNum));
                break;
            case R.id.add_view:
                days = countTv.getText().toString();
                if (TextUtils.isEmpty(days)) {
                    countTv.setText("1");
                    return;
                }
                // Plus stops at 15. For example, from "15" the result is 16, so the toast shows
                // and the field keeps 15.
                dayNum = Integer.parseInt(days) + 1;
                CommonUtils.showToastIfTrue(dayNum > 15, "最多可以选择15天");
                if (dayNum > 15) return;
                countTv.setText(String.valueOf(dayNum));
                break;
            case R.id.set_btn:
                // The checks run in order and return at the first failure: days present, amount
                // present, amount within 1 to 200, then days within 1 to 15. For example, an
                // amount of 201 stops at the upper amount check, and the days are never examined.
                // The days are range-checked here as well because they can be typed directly.
                if (CommonUtils.isEmptyWithMessage(countTv.getText().toString(), "请填写红包金额"))
                    return;
                if (CommonUtils.isEmptyWithMessage(editAmount.getText().toString(), "请填写红包金额"))
                    return;
                CommonUtils.showToastIfTrue(Integer.parseInt(editAmount.getText().toString()) <= 0, "红包金额必须1元以上");
                if (Integer.parseInt(editAmount.getText().toString()) <= 0) return;
                CommonUtils.showToastIfTrue(Integer.parseInt(editAmount.getText().toString()) > 200, "红包金额必须200元以内");
                if (Integer.parseInt(editAmount.getText().toString()) > 200) return;
                CommonUtils.showToastIfTrue(Integer.parseInt(countTv.getText().toString()) > 15, "结束时间在15天内");
                if (Integer.parseInt(countTv.getText().toString()) > 15) return;
                CommonUtils.showToastIfTrue(Integer.parseInt(countTv.getText().toString()) <= 0, "结束时间1天起");
                if (Integer.parseInt(countTv.getText().toString()) <= 0) return;
                showPaymentDialog();
                break;
            case R.id.toolbar_ivBack:
                finish();
                break;
        }
    }
}
