/*
 * Binds a seller's after-sale rows on top of AfterSaleBaseAdapter, with a fixed seller head icon
 * and buttons chosen by refund_status. Statuses 1 to 9 all put the 退款审核 button on the third flag,
 * and that button leads to the seller return detail screen. Statuses 4, 6 and 8 add a delete
 * button. The other statuses add a logistics button, shown only when a logistics record exists.
 * Delete goes through a confirmation dialog, created on first use and reused, before deleteOrder
 * runs with 2 as its second argument.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ReturnDetailSellerActivity;
import com.quavimex.minejshop.entity.request.AfterSaleBean;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.view.StrokeColorText;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

/**
 * @describe 卖家的售后列表
 */
public class SellerAfterSaleAdapter extends AfterSaleBaseAdapter {

    /**
     * Created on the first delete and reused afterwards; clearState drops it.
     */
    private RxDialogSureCancel dialog;
    private io.reactivex.disposables.Disposable request;

    public SellerAfterSaleAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    /**
     * The click only opens the confirmation; the deletion waits for the sure button.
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
     * Only type 1 sets content and an action: the sure button closes the dialog and then deletes
     * the row at position. The listeners are reset on each call, so they act on the latest
     * position.
     */
    private void showConfirmDialog(final int type, final int position) {
        if (dialog == null) {
            dialog = new RxDialogSureCancel(context);
        }
        dialog.setTitle("提示");
        if (type == 1) {
            dialog.setContent("确认删除该订单吗?");
        }

        dialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if (type == 1) {
                    deleteOrder(position, 2);
                }
            }
        });
        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * 查看物流
     */
    private void bindLogisticsButton(StrokeColorText view, final int position) {
        // The button is hidden when the row has no logistics record.
        AllOrderBean.DataBean.WuliuBean wuliu = data.get(position).getWuliu();
        view.setVisibility(wuliu == null ? View.GONE : View.VISIBLE);
        view.setColor(Color.parseColor("#121213"));
        view.setText("查看物流");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Highlights the button and makes it open the seller return detail screen for the row's
     * return_id, recording the position through setLayoutIndex first.
     */
    private void bindAuditButton(StrokeColorText view, final int position) {

        view.setText("退款审核");
        view.setVisibility(View.VISIBLE);
        view.setColor(highlightColor);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLayoutIndex(position);
                AfterSaleBean.DataBean dataBean = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("return_id", dataBean.getReturn_id());
                IntentUtils.startActivityWithExtras(context, ReturnDetailSellerActivity.class, bundle);
            }
        });
    }

    @Override
    public void clearState() {
        // Disposes the stored request and releases the loading and confirmation dialogs; a later
        // delete builds a new confirmation dialog.
        ApiRequest.dispose(request);
        loadingDialog = null;
        dialog = null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        final AfterSaleViewHolder holder = (AfterSaleViewHolder) viewHolder;

        // Set on every bind, whatever the status.
        holder.mIvHead.setImageResource(R.drawable.mysale_head_icon);
        final AfterSaleBean.DataBean bean = data.get(position);
        // Statuses outside 1 to 9 skip the switch and keep the buttons as the base bind left them.
        switch (bean.getRefund_status()) {
            case 4:
                bindDeleteButton(holder.mTvFlag02, position);
                bindAuditButton(holder.mTvFlag03, position);
                // Replaces the text that bindAuditButton has just set, so this line must stay
                // after that call; the click still opens the detail screen.
                holder.mTvFlag03.setText("退款完成");
                break;
            case 6:
            case 8:
                bindDeleteButton(holder.mTvFlag02, position);
                bindAuditButton(holder.mTvFlag03, position);
                break;
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 9:
                bindLogisticsButton(holder.mTvFlag02, position);
                bindAuditButton(holder.mTvFlag03, position);
                break;
        }

        // The row body opens the same seller return detail screen but does not call
        // setLayoutIndex.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AfterSaleBean.DataBean dataBean = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("return_id", dataBean.getReturn_id());
                IntentUtils.startActivityWithExtras(context, ReturnDetailSellerActivity.class, bundle);
            }
        });
    }

}
