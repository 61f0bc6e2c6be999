/*
 * Confirm/cancel dialog that sends the user to phone binding or identity verification before a
 * gated feature. The constructor caches the verify status, user type and account from shared
 * preferences. The prompt methods refresh only the verify status, choose a message and show the
 * dialog. The confirm button then routes by the cached account and the current verifyStatus.
 */
package com.quavimex.minejshop.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quavimex.minejshop.activity.ApplyHintActivity;
import com.quavimex.minejshop.activity.BindWXActivity;
import com.quavimex.minejshop.activity.InterpriseRegisterStep01Activity;
import com.quavimex.minejshop.activity.UserAuthenticationActivity;
import com.quavimex.minejshop.util.IntentUtils;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

/**
 * 验证是否绑定手机
 * 是否认证通过操作
 */
public class VerifyDialog extends RxDialogSureCancel {

    /**
     * Read in the constructor and refreshed by each prompt; the confirm handler reads it at click
     * time, so it routes by the value from the last prompt.
     */
    private int verifyStatus;
    private int userType;
    /**
     * Empty means no phone is bound; it is read only in the constructor, so a binding made later
     * is not seen until a new dialog is built.
     */
    private String account;

    public VerifyDialog(Context context) {
        super(context);
        verifyStatus = RxSPTool.getInt(context, "verify");
        userType = RxSPTool.getInt(context, "user_type");
        account = RxSPTool.getString(context, "account");

        setTitle("提示");

        getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (!TextUtils.isEmpty(account)) {
                    // Status 1, or any value not listed, only closes the dialog.
                    switch (verifyStatus) {
                        // Status 2 opens the hint screen with FLAG 1 and a freshly read user type.
                        case 2: {
                            Bundle bundle = new Bundle();
                            bundle.putInt("FLAG", 1);
                            bundle.putInt("USER_TYPE", RxSPTool.getInt(mContext, "user_type"));
                            IntentUtils.startActivityWithExtras(mContext, ApplyHintActivity.class, bundle);
                            return;
                        }
                        case 3:
                            // User type 1 goes to personal authentication and any other type to
                            // enterprise registration; this case re-reads the type, while case 0
                            // uses the cached userType.
                            IntentUtils.startActivity(mContext, RxSPTool.getInt(mContext, "user_type") != 1 ? InterpriseRegisterStep01Activity.class : UserAuthenticationActivity.class);
                            return;
                        case 0:
                            IntentUtils.startActivity(mContext, userType != 1 ? InterpriseRegisterStep01Activity.class : UserAuthenticationActivity.class);
                            return;

                    }
                } else {
                    IntentUtils.startActivity(mContext, BindWXActivity.class);
                }
            }
        });
    }

    /**
     * 若没绑定手机号就去绑定手机号
     * 未实名认证就去实名认证
     * 审核未通过，就重新申请
     */
    public boolean promptVerify() {
        // Returns true whenever the dialog is shown and false only for a bound account with status
        // 1, which shows nothing; for example status 3 shows the re-apply text, while status 0 or
        // 2 shows the verify text.
        if (TextUtils.isEmpty(account)) setContent("您尚未绑定手机，立即绑定？");
        else {
            verifyStatus = RxSPTool.getInt(mContext, "verify");
            if (verifyStatus == 1) return false;
            if (verifyStatus == 3) setContent("您的认证审核未通过，是否重新申请？");
            else setContent("该功能需要实名认证，确认前去实名认证吗？");
        }
        show();
        return true;
    }

    /**
     * 若没绑定手机号就去绑定手机号
     * 未实名认证就去实名认证
     * 审核未通过，就重新申请
     */
    public boolean promptUnlockFeatures() {
        // Makes the same decision as promptVerify and differs only in the text for unverified
        // accounts.
        if (TextUtils.isEmpty(account)) setContent("您尚未绑定手机，立即绑定？");
        else {
            verifyStatus = RxSPTool.getInt(mContext, "verify");
            if (verifyStatus == 1) return false;
            if (verifyStatus == 3) setContent("您的认证审核未通过，是否重新申请？");
            else setContent("认证解锁更多功能,确认前往实名认证吗？");
        }
        show();
        return true;
    }

}
