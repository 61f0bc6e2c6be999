/*
 * Shows the account-security screen: a masked phone number and rows that lead to real-name
 * verification, the login password and payment management. onCreate binds the views and reads the
 * verification status and user type from shared preferences once. onStart rereads the password
 * flag each time the screen becomes visible, so the password row's label follows changes made on
 * screens this one starts. The click handler picks a destination from these cached values.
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
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxSPTool;

public class AccountSafeActivity extends BaseActivity {

  @BindView(R.id.toolbar_tvTitle) TextView mTvTitle;
  @BindView(R.id.tvPhone) TextView mTvPhone;
  @BindView(R.id.rlVertifyLayout) View vertifyView;
  @BindView(R.id.edit_pwd_tv) TextView editPwdTv;
  private Unbinder unbinder;
  /**
   * Read in onCreate only, so a change made elsewhere is not seen until the activity is recreated.
   */
  private int verifyStatus;
  private int userType;
  /**
   * A value of 1 means a login password exists; it is refreshed in onStart.
   */
  private int passwordSet;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account_safe);
    unbinder = ButterKnife.bind(this);
    verifyStatus = RxSPTool.getInt(this, "verify");
    userType = RxSPTool.getInt(AccountSafeActivity.this, "user_type");
    initView();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Detaches the bound views and listeners; the unbinder throws if this runs a second time.
    unbinder.unbind();
  }

  private void initView() {
    mTvTitle.setText("账号安全");
    String account = RxSPTool.getString(activityRef, "account");
    mTvPhone.setText(RxDataTool.hideMobilePhone4(account));
  }


  @OnClick({R.id.toolbar_ivBack, R.id.rlVertifyLayout, R.id.rlModifyPassword, R.id.rlPayManageRoot}) public void onViewClicked(View view) {
    Bundle bundle;
    BaseActivity activity;
    Class<?> aClass;
    switch (view.getId()) {
      case R.id.toolbar_ivBack:
        finish();
        break;
      case R.id.rlVertifyLayout:
        // Worked cases: status 2 with type 1 stops here with a toast; status 2 with any other type
        // opens the hint screen; status 3 shows a toast, then falls through to registration;
        // status 0, or status 1 with type 1, goes straight to registration; any other combination
        // does nothing.
        boolean isSale = verifyStatus == 2 && userType == 1;
        CommonUtils.showToastIfTrue(isSale, "请等待实名认证通过");
        if(isSale){
          return;
        }
        if (verifyStatus == 2) {
          bundle = new Bundle();
          bundle.putInt("FLAG", 1);
          bundle.putInt("USER_TYPE", RxSPTool.getInt(activityRef, "user_type"));
          IntentUtils.startActivityWithExtras(activityRef, ApplyHintActivity.class, bundle);
          return;
        }
        if (verifyStatus == 3) {
          showToast("您的认证审核未能通过，请重新填写");
        } else if (verifyStatus != 0 && !(userType == 1 && verifyStatus == 1)){
          return;
        }
        activity = this.activityRef;
        aClass = InterpriseRegisterStep01Activity.class;
        IntentUtils.startActivity(activity, aClass);
        break;
      case R.id.rlModifyPassword:
        // Any value other than 1 opens ForgetPasswordActivity with type 1 instead of the modify
        // screen.
        if (passwordSet == 1) {
          activity = this.activityRef;
          aClass = ModifyLoginPasswordActivity.class;
          IntentUtils.startActivity(activity, aClass);
        } else {
          bundle=new Bundle();
          bundle.putInt("type", 1);
          IntentUtils.startActivityWithExtras(this,ForgetPasswordActivity.class,bundle);
        }
        break;
      case R.id.rlPayManageRoot:
        activity = this.activityRef;
        aClass = PayManageActivity.class;
        IntentUtils.startActivity(activity, aClass);
        break;
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // Read here rather than in onCreate so the value is current after returning from a password
    // screen.
    passwordSet = RxSPTool.getInt(this, "is_set_password");
    refreshPasswordText();
  }

  private void refreshPasswordText() {
    editPwdTv.setText(passwordSet == 1 ? "修改登录密码" : "设置登录密码");
  }

}
