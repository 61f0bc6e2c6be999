/*
 * Shows a seller's unpaid orders as one flat list in which each order is a header row for the
 * buyer, one row per goods item, and a footer row with the total and action buttons. All three row
 * kinds share one layout, and onBindViewHolder switches on the bean's view type to show the
 * matching section. Footer buttons open the order detail, the transfer screen, or a reused confirm
 * dialog. Confirming a delete calls the API and removes the order's whole run of rows. clearState
 * releases the ButterKnife binding, the pending requests and the dialog.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.OrderDetailSellerActivity;
import com.quavimex.minejshop.activity.ScanCodeActivity;
import com.quavimex.minejshop.activity.ShipGoodsActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.BaseOrderBean;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.view.StrokeColorText;
import com.vondear.rxtools.RxTextTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SoldWaitForPayAdaper extends VLayoutBaseAdapter<BaseOrderBean> {

    /**
     * One holder type serves header, goods and footer rows; binding decides which of headerView,
     * contentView and footerView is visible.
     */
    class SoldViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvBoughtStatus) TextView mTvSoldStatus;
        @BindView(R.id.items_bought_order_tvFlag01) StrokeColorText mTvFlag01;
        @BindView(R.id.items_bought_order_tvFlag02) StrokeColorText mTvFlag02;
        @BindView(R.id.itmes_bought_order_tvFlag03) StrokeColorText mTvFlag03;
        @BindView(R.id.tvNickname) TextView mTvNickName;
        @BindView(R.id.tvContactSeller) TextView mTvContachtSeller;
        @BindView(R.id.ivGoodsCover) ImageView mIvGoodsCover;
        @BindView(R.id.tvGoodsName) TextView mTvGoodsName;
        @BindView(R.id.tvGoodsContent) TextView mTvGoodsContent;
        @BindView(R.id.tvGoodsPrice) TextView mTvGoodsPrice;
        @BindView(R.id.tvTotalFee) TextView mTvTotalFee;
        @BindView(R.id.tvApplyRefund) TextView mTvApplyRefund;
        @BindView(R.id.view_divide_top) View vDivideTop;
        @BindView(R.id.view_divide_bottom) View vDivideBottom;

        @BindView(R.id.layout_header) View headerView;
        @BindView(R.id.layout_footer) View footerView;
        @BindView(R.id.items_bought_order_llGoodsInfoRoot) View contentView;
        @BindView(R.id.ivHead) ImageView headView;
        @BindView(R.id.eval_btn) StrokeColorText editPrice;
        @BindView(R.id.bind_nfc_btn) StrokeColorText bindNfcBtn;

        public SoldViewHolder(View itemView) {
            super(itemView);
            // Writes the adapter-wide binder field, so each new holder replaces the previous one
            // and clearState unbinds only the most recently created holder.
            binder = ButterKnife.bind(this, itemView);

            // Hidden once at creation; the footer case hides the flags again on every bind because
            // recycled holders may still show buttons from another order.
            mTvApplyRefund.setVisibility(View.GONE);
            mTvFlag01.setVisibility(View.GONE);
            mTvFlag02.setVisibility(View.GONE);
            mTvFlag03.setVisibility(View.GONE);
            // Styling is applied only here, not per bind; binding only ever hides this button, for
            // paid goods rows.
            editPrice.setText("修改价格");
            editPrice.setTextColor(Color.parseColor("#121213"));
            editPrice.setBackColor(Color.WHITE);
            editPrice.setColor(Color.parseColor("#121213"));
        }
    }

    /**
     * Status code shown in header rows whose pay status is not 2; nothing in this adapter changes
     * it from 1.
     */
    private int defaultStatus = 1;
    private Unbinder binder;

    private Disposable cancelSubscription;
    /**
     * Previous delete request is handed to ApiRequest.deleteContent and replaced by the new one;
     * clearState disposes whatever is current.
     */
    private Disposable deleteSubscription;

    /**
     * Created lazily and reused for every prompt, so each showConfirmDialog call must reset title,
     * content, cancel visibility and both listeners.
     */
    private RxDialogSureCancel confirmDialog;

    public SoldWaitForPayAdaper(Context activity, LayoutHelper layoutHelper) {
        super(activity, layoutHelper);
        new PaymentDialog(activity);
    }


    /**
     * position must be a footer row, since it is cast to OrderBean.DataBean on success; only
     * response code 8 is treated as success, and any other code shows the server's client message.
     */
    private void deleteOrder(final int orderId, final int position) {
        deleteSubscription = ApiRequest.deleteContent(deleteSubscription, token, new JsonCallback<BaseEntity>("store_del_order") {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (baseEntity.getCode() == 8) {
                    OrderBean.DataBean dataBean = (OrderBean.DataBean) data.get(position);
                    // the order's rows: header, its goods, and the footer at position
                    int start = position - dataBean.getGoods().size() - 1;
                    List<BaseOrderBean> temp = new ArrayList<>();
                    for (int i = start; i <= position; i++) {
                        temp.add(data.get(i));
                    }
                    // Collected first and removed in one pass, because removing by index inside
                    // the loop would shift the remaining positions.
                    data.removeAll(temp);
                    // A full refresh rebinds every row, so click listeners that captured positions
                    // are replaced with the shifted ones.
                    notifyDataSetChanged();
                } else {
                    showToast(baseEntity.getClientMessage());
                }
            }
        }, String.valueOf(orderId), 1, 2);
    }

    /**
     * type 1 asks to cancel, 2 asks to delete, 3 shows the NFC notice with a purchase link; only
     * type 2 does anything when confirmed.
     */
    private void showConfirmDialog(final int orderId, final int type, final int position) {
        if (confirmDialog == null)
            confirmDialog = new RxDialogSureCancel(context);
        confirmDialog.setTitle("提示");
        // Restored on every call because a type 3 prompt hides the cancel button on the shared
        // dialog.
        confirmDialog.getCancelView().setVisibility(View.VISIBLE);

        if (type == 1)
            confirmDialog.setContent("确认取消该订单吗?");
        else if (type == 2)
            confirmDialog.setContent("确认删除该订单吗?");
        else if (type == 3) {
            // LinkMovementMethod is what lets the ClickableSpan below receive taps; without it the
            // text is inert.
            confirmDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
            confirmDialog.getCancelView().setVisibility(View.GONE);
            RxTextTool.getBuilder("需要关联NFC才能发货\n")
                    .setForegroundColor(Color.parseColor("#000000"))
                    .append("点击购买NFC溯源芯片")
                    .setClickSpan(new ClickableSpan(){
                        @Override public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            // Opens the goods detail screen for a fixed goods id with TYPE 1.
                            bundle.putInt("GOODS_ID", 495);
                            bundle.putInt("TYPE", 1);
                            IntentUtils.startActivityWithExtras(context, GoodsDetailActivity.class, bundle);
                        }
                        @Override public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#ea5749"));
                            ds.setUnderlineText(false);    //去除超链接的下划线
                            ds.clearShadowLayer();
                        }
                    }).into(confirmDialog.getContentView());
        }

        // Replaced on each show so the click acts on this call's orderId, type and position, not
        // those of an earlier prompt.
        confirmDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.cancel();
                if (type == 2)
                    deleteOrder(orderId, position);
            }
        });
        confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.cancel();
            }
        });
        confirmDialog.show();
    }

    /**
     * The footer's third flag view doubles as the delete button; its text and listener overwrite
     * the detail-button setup a recycled holder may carry.
     */
    private void bindDeleteButton(final int orderId, StrokeColorText deleteBtn, final int position) {
        deleteBtn.setText("删除订单");
        deleteBtn.setVisibility(View.VISIBLE);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showConfirmDialog(orderId, 2, position);
            }
        });
    }

    @Override
    public void clearState() {
        // Base state is cleared first, then the binding, both requests and the dialog.
        super.clearState();
        if (binder != null)
            binder.unbind();
        ApiRequest.dispose(cancelSubscription);
        ApiRequest.dispose(deleteSubscription);

        if (confirmDialog != null) {
            confirmDialog.dismiss();
            // Nulled so the next showConfirmDialog builds a fresh dialog rather than reusing a
            // dismissed one.
            confirmDialog = null;
        }
    }

    /**
     * position is captured as final by the click listeners; they stay correct because a deletion
     * triggers a full rebind.
     */
    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SoldViewHolder viewHolder = (SoldViewHolder) holder;

        // Top divider shows only above the first row; the bottom divider is hidden only on the
        // last row, for example row 9 of 10.
        View divideView = viewHolder.vDivideTop;
        if (position == 0)
            divideView.setVisibility(View.VISIBLE);
        else
            divideView.setVisibility(View.GONE);

        if (position == data.size() - 1) {
            divideView = viewHolder.vDivideBottom;
            divideView.setVisibility(View.GONE);
        } else
            viewHolder.vDivideBottom.setVisibility(View.VISIBLE);

        viewHolder.headView.setImageResource(R.drawable.mysale_head_icon);

        BaseOrderBean entity = data.get(position);
        // View type 1 is a buyer header, 0 a goods item, 2 an order footer; the casts below depend
        // on the bean class matching its type.
        switch (entity.getViewType()) {
            case 1:
                AllOrderBean.DataBean.UserBean userBean = (AllOrderBean.DataBean.UserBean) entity;
                // Pay status 2 gets trade status text 11; every other value falls back to
                // defaultStatus.
                if (userBean.getPay_status() == 2)
                    viewHolder.mTvSoldStatus.setText(CommonUtils.getTradeStatusText(11));
                else
                    viewHolder.mTvSoldStatus.setText(CommonUtils.getTradeStatusText(defaultStatus));
                viewHolder.contentView.setVisibility(View.GONE);
                viewHolder.footerView.setVisibility(View.GONE);
                viewHolder.headerView.setVisibility(View.VISIBLE);

                if (userBean != null) {
                    viewHolder.mTvNickName.setText(userBean.getNickname());
                }

                // Reads the bean again from data at click time and launches the buyer's profile
                // with its user id and user type.
                viewHolder.headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();

                        AllOrderBean.DataBean.UserBean userBean1 = (AllOrderBean.DataBean.UserBean) data.get(position);
                        if (userBean1 == null) {
                            return;
                        }

                        bundle.putInt("PERSON_ID", userBean1.getClient_user_id());
                        bundle.putInt("USER_TYPE", userBean1.getUser_type());

                        IntentUtils.startActivityWithExtras(context, LookOthersInfoActivity.class, bundle);
                    }
                });
                break;

            case 0:
                final OrderBean.DataBean.GoodsBean goodsBean = (OrderBean.DataBean.GoodsBean) entity;
                viewHolder.contentView.setVisibility(View.VISIBLE);
                viewHolder.footerView.setVisibility(View.GONE);
                viewHolder.headerView.setVisibility(View.GONE);

                String goodsCover = goodsBean.getGoods_cover();
                ImageLoader.loadImageWithFade(context, goodsCover, viewHolder.mIvGoodsCover);
                String goodsName = goodsBean.getGoods_name();
                viewHolder.mTvGoodsName.setText(goodsName);

                String goodsAttr = goodsBean.getGoods_attr();
                viewHolder.mTvGoodsContent.setText(goodsAttr);

                /*单价*/
                String shopPrice = goodsBean.getShop_price() + "元";
                String goodsNumber = "x" + goodsBean.getGoods_number();
                // For example, shop price 12.5 and quantity 2 give "￥12.5元  x2".
                viewHolder.mTvGoodsPrice.setText("￥" + shopPrice + "  " + goodsNumber);
                viewHolder.mTvApplyRefund.setVisibility(View.GONE);

                // Paid goods hide both buttons; otherwise the NFC bind button appears only when
                // the category is not 4 and the item is not yet NFC-linked.
                if (goodsBean.getPay_status() == 2) {
                    viewHolder.editPrice.setVisibility(View.GONE);
                    viewHolder.bindNfcBtn.setVisibility(View.GONE);
                } else {
                    viewHolder.bindNfcBtn.setVisibility(goodsBean.getCate_id() != 4 && goodsBean.getIs_nfc() != 1 ? View.VISIBLE : View.GONE);
                    viewHolder.bindNfcBtn.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // Sends the scanner screen flag 6002 plus the goods id, name and cover
                            // for the item being linked.
                            bundle.putInt("FLAG", 6002);
                            bundle.putInt("GOODS_ID", goodsBean.getGoods_id());
                            bundle.putString("GOODS_NAME", goodsBean.getGoods_name());
                            bundle.putString("GOODS_COVER", goodsBean.getGoods_cover());
                            IntentUtils.startActivityWithExtras(context, ScanCodeActivity.class, bundle);
                        }
                    });
                }
                break;

            case 2:
                final OrderBean.DataBean dataBean = (OrderBean.DataBean) entity;
                viewHolder.footerView.setVisibility(View.VISIBLE);
                viewHolder.headerView.setVisibility(View.GONE);
                viewHolder.contentView.setVisibility(View.GONE);
                viewHolder.mTvFlag01.setVisibility(View.GONE);
                viewHolder.mTvFlag02.setVisibility(View.GONE);
                viewHolder.mTvFlag03.setVisibility(View.GONE);

                // Colors are reset on every bind, with the third flag in red, so recycled holders
                // do not carry another order's styling.
                viewHolder.mTvFlag01.setColor(Color.parseColor("#121213"));
                viewHolder.mTvFlag02.setColor(Color.parseColor("#121213"));
                viewHolder.mTvFlag03.setColor(Color.parseColor("#EA5749"));

                String total = "共计：" + dataBean.getTotal_amount() + "元";
                viewHolder.mTvTotalFee.setText(total);

                // Paid orders, or order status 2, get only the delete button; all other orders get
                // transfer and detail buttons.
                if (dataBean.getPay_status() == 2 || dataBean.getOrder_status() == 2) {
                    bindDeleteButton(dataBean.getOrder_id(), viewHolder.mTvFlag03, position);
                } else {
                    // The transfer button shows only when is_send_to_friend is 1.
                    viewHolder.mTvFlag02.setVisibility(dataBean.getIs_send_to_friend() == 1 ? View.VISIBLE : View.GONE);
                    viewHolder.mTvFlag03.setVisibility(View.VISIBLE);
                    viewHolder.mTvFlag02.setText("赠与过户");
                    viewHolder.mTvFlag03.setText("查看详情");

                    viewHolder.mTvFlag02.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Transfer is allowed only when every goods item has is_nfc 1; the
                            // loop stops at the first that does not, and an empty goods list
                            // counts as all linked.
                            boolean isAllNfc = true;
                            for (OrderBean.DataBean.GoodsBean goodsBean : dataBean.getGoods()) {
                                if (goodsBean.getIs_nfc() != 1) {
                                    isAllNfc = false;
                                    break;
                                }
                            }

                            if (isAllNfc) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 3);
                                bundle.putInt("order_id", dataBean.getOrder_id());
                                IntentUtils.startActivityWithExtras(context, ShipGoodsActivity.class, bundle);
                            } else {
                                // Ids of -1 are harmless, since a type 3 prompt ignores its ids
                                // when confirmed.
                                showConfirmDialog(-1, 3, -1);
                            }

                        }
                    });

                    viewHolder.mTvFlag03.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Looks up the bean at click time and opens seller order detail with
                            // request code 100, using order status 1.
                            BaseOrderBean entity = data.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_id", entity.getOrder_id());
                            bundle.putInt("order_status", 1);
                            IntentUtils.startActivityWithExtrasForResult(context, OrderDetailSellerActivity.class, bundle, 100);
                        }
                    });
                }

                break;
        }

        // Set on every row type and replaced on each bind; taps landing on a child that has its
        // own listener, such as headerView or the flags, go to that child instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                BaseOrderBean entity = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", entity.getOrder_id());
                bundle.putInt("order_status", 1);
                IntentUtils.startActivityWithExtrasForResult(context, OrderDetailSellerActivity.class, bundle, 100);
            }
        });
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, since every row kind inflates the same layout and binding toggles
        // its sections.
        View itemView = inflater.inflate(R.layout.items_bought_order, parent, false);
        return new SoldViewHolder(itemView);
    }
}
