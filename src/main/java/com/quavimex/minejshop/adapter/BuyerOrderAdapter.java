/*
 * Fills each row of the buyer's order list for one order status and wires the row's buttons to
 * follow-up actions: order detail, shipment tracking, refund, confirming receipt, deleting and
 * reviewing. setOrderStatus chooses which buttons onBindViewHolder shows, and for status 4 it also
 * builds the review dialog those rows open. Confirming receipt runs through showConfirmDialog, a
 * payment-password check, showPayPasswordDialog and confirmGoods. Deletion runs through
 * showConfirmDialog and deleteOrder. Both remove the row from data when the server answers with
 * code 8. clearState releases the requests, dialogs and view bindings the adapter holds.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LogisticsInfoActivity;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.OrderDetailBuyerActivity;
import com.quavimex.minejshop.activity.OrderGoodsReturnActivity;
import com.quavimex.minejshop.activity.SetPayPasswordActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.widget.EvaluationDialog;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

public class BuyerOrderAdapter extends VLayoutBaseAdapter<AllOrderBean.DataBean> {
    /**
     * Created on first use in showPayPasswordDialog and reused after that.
     */
    private PayPasswordDialog payPasswordDialog;
    private FragmentManager fragmentManager;
    /**
     * Set through setOrderStatus. It decides the status text and which buttons each row shows, and
     * it is passed to the detail and refund screens.
     */
    private int orderStatus;
    /**
     * Each request handle is passed back into ApiRequest on the next request of the same kind, so
     * each field tracks the latest delete or confirm request.
     */
    private Disposable deleteSubscription;
    private Disposable confirmSubscription;
    /**
     * Only created when the status is 4; the review button built in onBindViewHolder for that
     * status relies on it.
     */
    private EvaluationDialog evalDialog;
    /**
     * One dialog reused for the delete, confirm-receipt and set-password prompts; each
     * showConfirmDialog call rewrites its text and listeners.
     */
    private RxDialogSureCancel sureCancelDialog;
    /**
     * Assigned in every OrderViewHolder constructor, so it holds the binding of the most recently
     * created row.
     */
    private Unbinder unbinder;
    /**
     * Handed to the review dialog in setOrderStatus, which is why it is built in the constructor.
     */
    private PaymentDialog apiHelper;

    public BuyerOrderAdapter(Context context, LayoutHelper layoutHelper, FragmentManager fragmentManager) {
        super(context, layoutHelper);
        apiHelper = new PaymentDialog(context);
        this.fragmentManager = fragmentManager;
    }

    /**
     * 删除订单
     */
    private void deleteOrder(int recId, final int position) {
        // The previous deleteSubscription is passed in along with the new request. The server's
        // code 8 means success; any other code shows the server's message.
        deleteSubscription = ApiRequest.deleteContent(deleteSubscription, token, new JsonCallback<BaseEntity>("store_del_order") {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity.getCode() == 8) {
                    // notifyDataSetChanged rebinds the rows, so their click listeners capture the
                    // shifted positions after the removal.
                    data.remove(position);
                    notifyDataSetChanged();
                } else {
                    showToast(entity.getClientMessage());
                }
            }
        }, String.valueOf(recId), 2, 1);
    }

    /**
     * 确认提示Dialog
     * type: 3删除订单 4确认收货Dialog 2显示设置支付密码Dialog
     */
    private void showConfirmDialog(final int recId, final int type, final int position) {
        // Built once and reused. A type other than 2, 3 or 4 leaves the previous content text in
        // place.
        if (sureCancelDialog == null) {
            sureCancelDialog = new RxDialogSureCancel(context);
        }
        sureCancelDialog.setTitle("提示");
        if (type == 3) {
            sureCancelDialog.setContent("确认删除该订单吗?");
        } else if (type == 4) {
            sureCancelDialog.setContent("确认收货吗?");
        } else if (type == 2) {
            sureCancelDialog.setContent("您还没设置支付密码，确认前去设置密码吗？");
        }
        // Listeners are replaced on every call, so the Sure button acts on this call's recId, type
        // and position.
        sureCancelDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancelDialog.cancel();
                if (type == 3) {
                    deleteOrder(recId, position);
                } else if (type == 4) {  //确认收货
                    // When no payment password is recorded as set, Sure does not ask for the
                    // password. It re-opens this same dialog as type 2, whose Sure button leads to
                    // the password setup screen.
                    boolean setPayPassword = RxSPTool.getBoolean(context, "set_payment_pwd");
                    if (!setPayPassword) {    //如果没有设置支付密码, 则先提示设置支付密码
                        // The order id is not used by the type 2 prompt, so 0 is passed.
                        showConfirmDialog(0, 2, position);
                    } else {
                        showPayPasswordDialog(recId, position);
                    }
                } else if (type == 2) {
                    Bundle extras = new Bundle();
                    extras.putInt("FLAG", 1001);
                    RxActivityTool.skipActivity(context, SetPayPasswordActivity.class, extras);
                }
            }
        });
        sureCancelDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancelDialog.cancel();
            }
        });
        sureCancelDialog.show();
    }

    /**
     * 输入支付密码确认收货
     */
    private void confirmGoods(int recId, String pwd, final int position) {
        // The password typed into the dialog is sent with the token and order id. Code 8 means
        // receipt was confirmed and the order leaves this list.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("rec_id", String.valueOf(recId));
        params.put("pwd", pwd);
        confirmSubscription = ApiRequest.enqueueWithParams(confirmSubscription, new JsonCallback<BaseEntity>("store_confirm_goods") {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity.getCode() == 8) {  //确认收货成功, 应该将该条目删除
                    data.remove(position);
                    notifyDataSetChanged();
                } else {
                    showToast(entity.getClientMessage());
                }
            }
        }, params);
    }

    /**
     * 填充intent参数
     */
    private void fillIntentExtras(AllOrderBean.DataBean dataBean, Intent intent, String from) {
        AllOrderBean.DataBean.UserBean userBean = dataBean.getUser();
        intent.putExtra("from", from);
        // A missing user still produces a usable intent, with supplier id 0 and a placeholder
        // nickname.
        intent.putExtra("supply_id", userBean == null ? 0 : userBean.getClient_user_id());
        intent.putExtra("nick_name", userBean == null ? "用户不存在" : userBean.getNickname());
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("rec_id", dataBean.getRec_id());
        intent.putExtra("total_price", dataBean.getTotal_amount());
        // The shipping price is always sent as 0.
        intent.putExtra("shipping_price", 0);
        intent.putExtra("from_type", dataBean.getFrom_type());
        intent.putParcelableArrayListExtra("data", dataBean.getCustomGoodsList());
    }

    /**
     * 设置删除订单按钮
     */
    private void setDeleteButton(StrokeColorText textView, final int position) {
        textView.setVisibility(View.VISIBLE);
        textView.setText("删除订单");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is read from data at click time, using the position captured when
                // the row was bound.
                showConfirmDialog(data.get(position).getRec_id(), 3, position);
            }
        });
    }

    /**
     * 设置售后/申请退款
     */
    private void setAfterSaleButton(StrokeColorText textView, final int position, boolean buyClick) {
        final AllOrderBean.DataBean dataBean = data.get(position);
        View.OnClickListener listener;
        // A positive id means an after-sale record already exists, so the button opens the detail
        // screen instead of starting a new refund.
        int recommendId = dataBean.getRecommend_id();
        //有退款售后记录, 应显示查看详情
        if (recommendId > 0) {
            // Shown only while the list status is 2. For example, in status 3 an order with an
            // existing record hides flag 01.
            textView.setVisibility(orderStatus == 2 ? View.VISIBLE : View.GONE);
            textView.setColor(Color.RED);
            textView.setText("查看详情");
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLayoutIndex(position);
                    Intent intent = new Intent(context, OrderDetailBuyerActivity.class);
                    intent.putExtra("order_status", orderStatus);
                    intent.putExtra("order_id", data.get(position).getRec_id());
                    context.startActivity(intent);
                }
            };
        } else {
            // Orders sent to a friend get no refund button.
            if (dataBean.getIs_send_to_friend() == 1) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
            textView.setColor(Color.RED);
            // Both callers in this adapter pass false, so the label shown is 申请退款.
            textView.setText(buyClick ? "申请售后" : "申请退款");
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLayoutIndex(position);
                    AllOrderBean.DataBean item = data.get(position);
                    Intent intent = new Intent(context, OrderGoodsReturnActivity.class);
                    fillIntentExtras(item, intent, "BuyerOrderAdapter");
                    context.startActivity(intent);
                }
            };
        }
        textView.setOnClickListener(listener);
    }

    /**
     * 显示支付密码Dialog
     */
    private void showPayPasswordDialog(final int recId, final int position) {
        // Created once; each show call attaches a new completion listener that carries this
        // order's id and position.
        if (payPasswordDialog == null) {
            payPasswordDialog = new PayPasswordDialog();
        }
        payPasswordDialog.showWithListener(fragmentManager, PayPasswordDialog.class.getName(), new PwdEditText.OnInputCompleteListener() {
            @Override
            public void onComplete(String pwd) {
                // The dialog is dismissed first, so it does not stay open while confirmGoods sends
                // the request.
                payPasswordDialog.dismiss();
                confirmGoods(recId, pwd, position);
            }
        });
    }

    /**
     * 设置物流跟踪查询按钮
     */
    private void setLogisticsButton(StrokeColorText textView, final int position) {
        textView.setVisibility(View.VISIBLE);
        textView.setColor(Color.parseColor("#121213"));
        final AllOrderBean.DataBean.WuliuBean wuliuBean = data.get(position).getWuliu();
        // An empty shipping name marks an order with no courier. The label then reads 无需物流.
        textView.setText(TextUtils.isEmpty(wuliuBean.getShipping_name()) ? "无需物流" : "查看物流");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOrderBean.DataBean dataBean = data.get(position);
                AllOrderBean.DataBean.WuliuBean wuliu = dataBean.getWuliu();
                // The same empty check as the label, so a tap on a no-courier order opens nothing.
                if (TextUtils.isEmpty(wuliuBean.getShipping_name())) {
                    return;
                }
                Bundle extras = new Bundle();
                extras.putString("GOODS_COVER", dataBean.getGoods_cover());
                extras.putString("TRACES_NO", wuliu.getShipping_code());
                extras.putString("TRACES_TYPE", wuliu.getWuliu_sn());
                extras.putString("TRACES_NAME", wuliu.getShipping_name());
                extras.putInt("GOODS_SIZE", 1);
                IntentUtils.startActivityWithExtras(context, LogisticsInfoActivity.class, extras);
            }
        });
    }

    @Override
    public void clearState() {
        // Disposes the pending delete request, drops the dialog and helper references, undoes the
        // stored view binding and releases the review dialog if one was made.
        ApiRequest.dispose(deleteSubscription);
        apiHelper = null;
        sureCancelDialog = null;
        if (unbinder != null) {
            // unbind throws if this binding was already cleared.
            unbinder.unbind();
        }
        if (evalDialog != null) {
            // evalDialog exists only after setOrderStatus has been called with 4.
            evalDialog.release();
        }
    }

    /**
     * 设置订单状态
     */
    public BuyerOrderAdapter setOrderStatus(int mOrderStatus) {
        // Returns this so the call can be chained after the constructor. Rows bound before it see
        // status 0, which matches no case in onBindViewHolder, so they show no action buttons.
        this.orderStatus = mOrderStatus;
        if (mOrderStatus == 4) {
            // Statuses other than 4 keep any review dialog made earlier.
            EvaluationDialog evaluationDialog = new EvaluationDialog(context, apiHelper, token);
            // The success callback is empty, so posting a review does not change the list.
            evaluationDialog.setSuccessListener(new EvaluationDialog.SuccessListener() {
                @Override
                public void onSuccess() {
                }
            });
            evalDialog = evaluationDialog;   //创建评论Dialog
        }
        return this;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        View topView = viewHolder.vDivideTop;
        // The top divider appears only above the first row, and the bottom one is hidden only
        // below the last. For example, with 3 orders row 0 shows the top divider and row 2 hides
        // the bottom one.
        if (position == 0) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
        if (position == data.size() - 1) {
            viewHolder.vDivideBottom.setVisibility(View.GONE);
        } else {
            viewHolder.vDivideBottom.setVisibility(View.VISIBLE);
        }

        final AllOrderBean.DataBean dataBean = data.get(position);
        viewHolder.mTvSaleStatus.setText(CommonUtils.getTradeStatusText(orderStatus));

        AllOrderBean.DataBean.UserBean userBean = dataBean.getUser();
        // Without a user, the nickname view keeps whatever text it already had.
        if (userBean != null) {
            viewHolder.mTvNickName.setText(userBean.getNickname());
        }

        ImageLoader.loadImageWithFade(context, dataBean.getGoods_cover(), viewHolder.mIvGoodsCover);
        viewHolder.mTvGoodsName.setText(dataBean.getGoods_name());
        String goodsAttr = dataBean.getGoods_attr();
        viewHolder.mTvGoodsContent.setText(goodsAttr);
        // For example, a shop price of 12.5 and a goods number of 2 give ￥12.5元 x2.
        viewHolder.mTvGoodsPrice.setText("￥" + dataBean.getShop_price() + "元 x" + dataBean.getGoods_number());

        // Holders are recycled, so all three buttons are first hidden and given default colors.
        // Each case below turns on only the ones it uses, and statuses other than 2, 3 and 4 show
        // none.
        viewHolder.mTvFlag01.setVisibility(View.GONE);
        viewHolder.mTvFlag02.setVisibility(View.GONE);
        viewHolder.mTvFlag03.setVisibility(View.GONE);

        viewHolder.mTvFlag01.setColor(Color.parseColor("#121213"));
        viewHolder.mTvFlag02.setColor(Color.parseColor("#121213"));
        viewHolder.mTvFlag03.setColor(Color.parseColor("#ff0006"));

        //订单逻辑
        String fromTypeName = CommonUtils.getShippingMethodName(dataBean.getFrom_type(), false);
        // The shown total is amount minus rebate to two decimals. For example, 100 - 12.5 gives
        // 共计：87.50元 followed by the shipping method name in brackets.
        double itemPrice = dataBean.getTotal_amount() - dataBean.getRebate_amount();
        viewHolder.mTvTotalFee.setText("共计：" + String.format("%.2f", itemPrice) + "元 " + " (" + fromTypeName + ")");
        switch (orderStatus) {
            //已付款 -- 申请退款
            case 2:
                // Sent-to-friend orders show a grey 确认收货 with its listener cleared, so tapping it
                // does nothing.
                if (dataBean.getIs_send_to_friend() == 1) {
                    viewHolder.mTvFlag03.setVisibility(View.VISIBLE);
                    viewHolder.mTvFlag03.setColor(Color.GRAY);
                    viewHolder.mTvFlag03.setText("确认收货");
                    viewHolder.mTvFlag03.setOnClickListener(null);
                } else {
                    setAfterSaleButton(viewHolder.mTvFlag03, position, false);
                }
                break;
            //待收货 -- 申请退款/查看物流/确认收货
            case 3:
                viewHolder.mTvFlag03.setVisibility(View.VISIBLE);
                // Flag 02 becomes the logistics button, and flag 01 the refund or detail button.
                setLogisticsButton(viewHolder.mTvFlag02, position);
                viewHolder.mTvFlag03.setText("确认收货");
                viewHolder.mTvFlag03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Like the delete flow, this asks for confirmation first; the type 4 flow
                        // then checks whether a payment password has been set.
                        showConfirmDialog(dataBean.getRec_id(), 4, position);
                    }
                });
                setAfterSaleButton(viewHolder.mTvFlag01, position, false);
                break;
            //已完成 -- 删除订单/评价
            case 4:
                setDeleteButton(viewHolder.mTvFlag02, position);
                viewHolder.mTvFlag03.setVisibility(View.VISIBLE);
                // A promotion value of 1 shows a grey label with no action. Category 4 reads 已点评;
                // any other category reads 已题跋.
                if (dataBean.getIs_promotion() == 1) {
                    viewHolder.mTvFlag03.setColor(Color.GRAY);
                    viewHolder.mTvFlag03.setOnClickListener(null);
                    viewHolder.mTvFlag03.setText(dataBean.getCate_id() == 4 ? "已点评" : "已题跋");
                } else {  //显示评论入口
                    viewHolder.mTvFlag03.setText(dataBean.getEvalName());
                    viewHolder.mTvFlag03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setLayoutIndex(position);
                            // evalDialog was built by setOrderStatus(4), the only status that
                            // reaches this branch.
                            evalDialog.show(dataBean.getEvalName(),
                                    dataBean.getGoods_id(),
                                    dataBean.getSupp_id(),
                                    dataBean.getRec_id(),
                                    dataBean.getCate_id());
                        }
                    });
                }
                break;
        }

        //内容栏点击事件
        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the goods area opens the same order detail screen as 查看详情, with the
                // current status and order id.
                setLayoutIndex(position);
                Intent intent = new Intent(context, OrderDetailBuyerActivity.class);
                intent.putExtra("order_status", orderStatus);
                intent.putExtra("order_id", dataBean.getRec_id());
                context.startActivity(intent);
            }
        });

        //跳转卖家详情页面
        viewHolder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user there is no profile to open, so the tap is ignored.
                if (dataBean.getUser() == null) {
                    return;
                }
                Bundle extras = new Bundle();
                extras.putInt("PERSON_ID", dataBean.getUser().getClient_user_id());
                extras.putInt("USER_TYPE", dataBean.getUser().getUser_type());
                Intent intent = new Intent(context, LookOthersInfoActivity.class);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row view to its parent itself.
        return new OrderViewHolder(inflater.inflate(R.layout.items_bought_order, parent, false));
    }

    /**
     * A non-static inner class, so its constructor can store its binding in the adapter's unbinder
     * field.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvBoughtStatus)
        TextView mTvSaleStatus;
        @BindView(R.id.items_bought_order_tvFlag01)
        StrokeColorText mTvFlag01;
        @BindView(R.id.items_bought_order_tvFlag02)
        StrokeColorText mTvFlag02;
        @BindView(R.id.itmes_bought_order_tvFlag03)
        StrokeColorText mTvFlag03;
        @BindView(R.id.ivHead)
        ImageView mIvHead;
        @BindView(R.id.tvNickname)
        TextView mTvNickName;
        @BindView(R.id.ivGoodsCover)
        ImageView mIvGoodsCover;
        @BindView(R.id.tvGoodsContent)
        TextView mTvGoodsContent;
        @BindView(R.id.tvGoodsName)
        TextView mTvGoodsName;
        @BindView(R.id.tvGoodsPrice)
        TextView mTvGoodsPrice;
        @BindView(R.id.tvTotalFee)
        TextView mTvTotalFee;
        @BindView(R.id.tvApplyRefund)
        TextView mTvApplyRefund;
        @BindView(R.id.tvContactSeller)
        TextView mTvContactSeller;
        @BindView(R.id.items_bought_order_llGoodsInfoRoot)
        LinearLayout contentView;
        @BindView(R.id.view_divide_top)
        View vDivideTop;
        @BindView(R.id.view_divide_bottom)
        View vDivideBottom;
        @BindView(R.id.layout_header)
        View headerView;
        @BindView(R.id.layout_footer)
        View footerView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from views inside this row; a missing id throws at this
            // point.
            unbinder = ButterKnife.bind(this, itemView);
        }
    }
}
