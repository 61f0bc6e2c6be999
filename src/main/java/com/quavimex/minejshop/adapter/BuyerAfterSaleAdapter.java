/*
 * Binds a buyer's after-sale rows on top of AfterSaleBaseAdapter, choosing for each refund_status
 * which of the three flag buttons appear and what they do. The buttons lead to the buyer return
 * detail screen, a logistics screen, an evaluation dialog, a delete confirmation or the
 * confirm-receipt flow. Confirm receipt runs from the button either to a prompt to set a payment
 * password or to the PayPasswordDialog, and then to confirmReceipt, which posts the password with
 * the row's return id. The confirmation and password dialogs are created on first use and reused.
 * clearState disposes the pending request and drops those references.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.quavimex.minejshop.activity.LogisticsInfoActivity;
import com.quavimex.minejshop.activity.ReturnDetailBuyerActivity;
import com.quavimex.minejshop.activity.SetPayPasswordActivity;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.AfterSaleBean;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.widget.EvaluationDialog;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

/**
 * @describe 买家的售后列表
 */
public class BuyerAfterSaleAdapter extends AfterSaleBaseAdapter {

    /**
     * Built once in the constructor and shown from the evaluate button of status 4 rows whose
     * refund type is 3.
     */
    private EvaluationDialog evalDialog;
    /**
     * Disposable of the latest confirm-receipt call, kept so clearState can dispose it.
     */
    private io.reactivex.disposables.Disposable request;

    /**
     * Created on first use and reused for both the delete confirmation and the set-password
     * prompt; each showConfirmDialog call resets its content and button listeners.
     */
    private RxDialogSureCancel confirmDialog;

    /**
     * Created on first use by showPayPwdDialog, shown through fragmentManager, and dismissed and
     * dropped in clearState.
     */
    private PayPasswordDialog payPwdDialog;
    private android.support.v4.app.FragmentManager fragmentManager;

    public BuyerAfterSaleAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper,
            android.support.v4.app.FragmentManager fragmentManager) {
        super(context, layoutHelper);

        // loadingDialog and token come from the base class, which the super call above has already
        // initialized.
        evalDialog = new EvaluationDialog(context, loadingDialog, token);

        evalDialog.setSuccessListener(null);

        this.fragmentManager = fragmentManager;
    }

    /**
     * The click only opens a confirmation; deleteOrder(position, 1) runs only after the user
     * presses the sure button.
     */
    private void bindDeleteButton(StrokeColorText button, final int position) {
        button.setVisibility(View.VISIBLE);
        button.setText("删除记录");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog(1, position);
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(String pwd, int position) {
        // The request carries the token, return_id converted to a string, and the payment password
        // typed in the dialog.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("return_id", data.get(position).getReturn_id() + "");
        httpParams.put("pwd", pwd);
        loadingDialog.showLoading("确认收货中");
        // The returned disposable replaces request so clearState can cancel a pending call.
        request = ApiRequest.enqueueWithParams(request, new JsonCallback<BaseEntity>("store_confirm_goods_sales") {
            @Override
            public void logMessage(int code, String msg) {
                super.logMessage(code, msg);
                // Both callbacks close the loading dialog opened just above.
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity entity) {
                loadingDialog.dismiss();
                showToast(entity.getClientMessage());
                if (entity.getCode() != 8) {
                    showToast(entity.getClientMessage());
                }
            }
        }, httpParams);
    }

    /**
     * Type 1 asks whether to delete the row at position, and type 2 asks whether to go and set a
     * payment password. The listeners are replaced on every call, so the dialog always acts on the
     * most recent type and position.
     */
    private void showConfirmDialog(final int type, final int position) {
        if (confirmDialog == null) {
            confirmDialog = new RxDialogSureCancel(context);
        }
        confirmDialog.setTitle("提示");
        if (type == 1) {
            confirmDialog.setContent("确认删除该订单吗?");
        } else if (type == 2) {
            confirmDialog.setContent("您还没设置支付密码，确认前去设置密码吗？");
        }

        confirmDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before acting, so it is already gone when the delete or the
                // navigation starts.
                confirmDialog.cancel();
                if (type == 1) {
                    deleteOrder(position, 1);
                } else if (type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("FLAG", 1001);
                    RxActivityTool.skipActivity(context, SetPayPasswordActivity.class, bundle);
                }
            }
        });
        confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.cancel();
            }
        });
        confirmDialog.show();
    }

    /**
     * 查看物流
     */
    private void bindLogisticsButton(StrokeColorText view, final int position) {
        // The logistics record read at bind time decides visibility: with no record the button is
        // hidden and cannot be tapped.
        final AllOrderBean.DataBean.WuliuBean wl = data.get(position).getWuliu();
        view.setVisibility(wl == null ? View.GONE : View.VISIBLE);
        view.setColor(Color.parseColor("#121213"));
        view.setText("查看物流");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AfterSaleBean.DataBean dataBean = data.get(position);
                AllOrderBean.DataBean.WuliuBean wuliu = dataBean.getWuliu();
                // If the carrier name is empty, the click does nothing.
                if (TextUtils.isEmpty(wl.getShipping_name()))
                    return;

                Bundle bundle = new Bundle();
                // The extras are read at click time from the current item: cover, shipping code,
                // logistics number and carrier name, with GOODS_SIZE fixed at 1.
                bundle.putString("GOODS_COVER", dataBean.getGood().getGoods_cover());
                bundle.putString("TRACES_NO", wuliu.getShipping_code());
                bundle.putString("TRACES_TYPE", wuliu.getWuliu_sn());
                bundle.putString("TRACES_NAME", wuliu.getShipping_name());
                bundle.putInt("GOODS_SIZE", 1);
                IntentUtils.startActivityWithExtras(context, LogisticsInfoActivity.class, bundle);
            }
        });
    }

    /**
     * Reuses one PayPasswordDialog. Once the password input completes, the dialog closes and
     * confirmReceipt posts that password for the row at position.
     */
    private void showPayPwdDialog(final int position) {
        if (payPwdDialog == null) {
            payPwdDialog = new PayPasswordDialog();
        }
        payPwdDialog.showWithListener(fragmentManager, "", new PwdEditText.OnInputCompleteListener() {
            @Override
            public void onComplete(String pwd) {
                payPwdDialog.dismiss();
                confirmReceipt(pwd, position);
            }
        });
    }

    @Override
    public void clearState() {
        // Runs the base cleanup first, then cancels the pending confirm-receipt call and releases
        // the dialogs. A password dialog still on screen is dismissed before it is dropped.
        super.clearState();
        ApiRequest.dispose(request);
        loadingDialog = null;
        confirmDialog = null;
        if (payPwdDialog != null) {
            payPwdDialog.dismiss();
            payPwdDialog = null;
        }
    }

    /**
     * Turns the button into a highlighted link to the buyer return detail screen for the row's
     * return_id.
     */
    private void bindRefundDetailButton(StrokeColorText buildOderView, final int position) {

        buildOderView.setText("退款详情");
        buildOderView.setVisibility(View.VISIBLE);
        buildOderView.setColor(highlightColor);
        buildOderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the tapped position through setLayoutIndex before opening the detail
                // screen.
                setLayoutIndex(position);
                AfterSaleBean.DataBean dataBean = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("return_id", dataBean.getReturn_id());
                IntentUtils.startActivityWithExtras(context, ReturnDetailBuyerActivity.class, bundle);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        AfterSaleViewHolder holder = (AfterSaleViewHolder) viewHolder;
        final AfterSaleBean.DataBean dataBean = data.get(position);

        // For example, status 3 puts logistics on the second flag and refund detail on the third,
        // while status 5 puts logistics on the first, detail on the second and confirm receipt on
        // the third. Statuses with no case keep the buttons as the base bind left them.
        switch (dataBean.getRefund_status()) {
            case 1:
            case 2:
                bindRefundDetailButton(holder.mTvFlag03, position);
                break;
            case 3:
                bindLogisticsButton(holder.mTvFlag02, position);
                bindRefundDetailButton(holder.mTvFlag03, position);
                break;
            case 4:
                // Refund type 3 puts the evaluate button on the third flag and moves delete and
                // detail to the first and second flags. The break inside this block is what stops
                // the fall-through into cases 6 and 8.
                if (dataBean.getRefund_type() == 3) {
                    holder.mTvFlag03.setVisibility(View.VISIBLE);
                    // When is_promotion is 1, the evaluation shows as done: grey text with a
                    // prefix and no click listener, so a recycled view keeps no earlier action.
                    if (dataBean.getIs_promotion() == 1) {
                        holder.mTvFlag03.setColor(Color.GRAY);
                        holder.mTvFlag03.setText("已" + dataBean.getGood().getEvalName());
                        holder.mTvFlag03.setOnClickListener(null);
                    } else {
                        holder.mTvFlag03.setText(dataBean.getGood().getEvalName());
                        holder.mTvFlag03.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setLayoutIndex(position);
                                evalDialog.show(dataBean.getGood().getEvalName(),
                                        dataBean.getGood().getGoods_id(),
                                        dataBean.getSuppliers_id(), dataBean.getRec_id(), dataBean.getGood().getCate_id());
                            }
                        });
                    }
                    bindDeleteButton(holder.mTvFlag01, position);
                    bindRefundDetailButton(holder.mTvFlag02, position);
                    break;
                }
                // 其他退款类型与 6、8 相同处理
            case 6:
            case 8:
                bindDeleteButton(holder.mTvFlag02, position);
                bindRefundDetailButton(holder.mTvFlag03, position);
                break;
            case 5:
                bindLogisticsButton(holder.mTvFlag01, position);
                bindRefundDetailButton(holder.mTvFlag02, position);
                holder.mTvFlag03.setText("确认收货");
                holder.mTvFlag03.setVisibility(View.VISIBLE);
                holder.mTvFlag03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the stored set_payment_pwd flag is not set, the user is first asked
                        // to set a password. Otherwise the password dialog collects the password
                        // for confirmReceipt.
                        if (!RxSPTool.getBoolean(context, "set_payment_pwd")) {
                            showConfirmDialog(2, position);
                        } else {
                            showPayPwdDialog(position);
                        }
                    }
                });
                break;
            case 7:
            case 9:
                bindRefundDetailButton(holder.mTvFlag03, position);
                break;
        }
        // Tapping the row body opens the same buyer return detail screen as the detail button.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLayoutIndex(position);
                AfterSaleBean.DataBean dataBean = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("return_id", dataBean.getReturn_id());
                IntentUtils.startActivityWithExtras(context, ReturnDetailBuyerActivity.class, bundle);
            }
        });
    }

}
