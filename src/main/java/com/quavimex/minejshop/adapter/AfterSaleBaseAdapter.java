/*
 * Shows after-sale records in a vlayout list, one row for each entry of data, with the refund
 * status, buyer nickname, goods details and total. Rows are inflated from items_bought_order, and
 * the holder constructor binds their views with ButterKnife and stores the unbinder in the
 * adapter. deleteOrder sends a delete request for one row and removes it from data when the
 * response code matches. The request's Disposable is kept so that clearState can cancel it and
 * also unbind.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.AfterSaleBean;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.view.StrokeColorText;

public class AfterSaleBaseAdapter extends VLayoutBaseAdapter<AfterSaleBean.DataBean> {
    /**
     * Each new holder sets this, so it holds the binding of the row created most recently.
     */
    private Unbinder unbinder;

    public AfterSaleBaseAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
        // The colors are parsed once here and reused for the flags on every bind.
        loadingDialog = new PaymentDialog(context);
        highlightColor = Color.parseColor("#ff0006");
        textColor = Color.parseColor("#121213");
    }

    protected int textColor;
    protected int highlightColor;
    protected PaymentDialog loadingDialog;
    private io.reactivex.disposables.Disposable requestDisposable;

    /**
     * position indexes data and must still point at the same entry when the response arrives,
     * because the success path removes that index.
     */
    protected void deleteOrder(final int position, final int type) {
        final AfterSaleBean.DataBean orderBean = data.get(position);
        // The previous Disposable is passed in and the returned one is kept, so clearState cancels
        // the current request. The call sends the return id, the constant 3 and type.
        requestDisposable = ApiRequest.deleteContent(requestDisposable, token,
                new JsonCallback<BaseEntity>("store_del_order") {
                    @Override
                    public void onSuccess(BaseEntity response) {
                        // Only a response code of 8 removes the row and refreshes the list, and
                        // any other code shows the server's client message.
                        if (response.getCode() == 8) {
                            data.remove(position);
                            notifyDataSetChanged();
                        } else {
                            showToast(response.getClientMessage());
                        }
                    }
                }, String.valueOf(orderBean.getReturn_id()), 3, type);
    }

    @Override
    public void clearState() {
        // Cancels a pending delete so that its callback does not change the list after teardown.
        ApiRequest.dispose(requestDisposable);
        loadingDialog = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AfterSaleViewHolder afterSaleViewHolder = (AfterSaleViewHolder) holder;
        View vDivideTop = afterSaleViewHolder.vDivideTop;
        // The top divider shows only on the first row and the bottom one is hidden only on the
        // last. With three items, row 0 shows both, row 1 shows only the bottom and row 2 shows
        // neither.
        if (position == 0) {
            vDivideTop.setVisibility(View.VISIBLE);
        } else {
            vDivideTop.setVisibility(View.GONE);
        }

        if (position == data.size() - 1) {
            afterSaleViewHolder.vDivideBottom.setVisibility(View.GONE);
        } else {
            afterSaleViewHolder.vDivideBottom.setVisibility(View.VISIBLE);
        }

        final AfterSaleBean.DataBean afterSaleBean = data.get(position);

        // The status text comes from the refund status of the after-sale entry.
        String status = CommonUtils.getOrderStatusText(afterSaleBean.getRefund_status());
        afterSaleViewHolder.mTvSaleStatus.setText(status);
        AllOrderBean.DataBean.UserBean user = afterSaleBean.getUser();
        if (user != null) {
            afterSaleViewHolder.mTvNickName.setText(user.getNickname());
            // Tapping the header opens LookOthersInfoActivity with the buyer's id and user type as
            // PERSON_ID and USER_TYPE.
            afterSaleViewHolder.headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putInt("PERSON_ID", afterSaleBean.getUser().getClient_user_id());
                    data.putInt("USER_TYPE", afterSaleBean.getUser().getUser_type());
                    Intent intent = new Intent(context, LookOthersInfoActivity.class);
                    intent.putExtras(data);
                    context.startActivity(intent);
                }
            });
        } else {
            afterSaleViewHolder.mTvNickName.setText("该用户不存在");
            // Holders are reused, so without this reset a row once bound to a real user would
            // still open that user's page.
            afterSaleViewHolder.headerView.setOnClickListener(null);
        }

        OrderBean.DataBean.GoodsBean goods = afterSaleBean.getGood();//商品信息
        if (goods != null) {
            ImageLoader.loadImageWithFade(context, goods.getGoods_cover(), afterSaleViewHolder.mIvGoodsCover);
            afterSaleViewHolder.mTvGoodsName.setText(goods.getGoods_name());
            String goodsContent = goods.getGoods_attr();
            afterSaleViewHolder.mTvGoodsContent.setText(goodsContent);
            // Shows unit price and quantity, so a price of 12.5 with 2 items gives ￥12.5元 x2.
            afterSaleViewHolder.mTvGoodsPrice.setText("￥" + goods.getShop_price() + "元" +
                    " x" + goods.getGoods_number());
            String shippingMethodName = CommonUtils.getShippingMethodName(goods.getFrom_type(), false);
            // The total comes from the after-sale entry, while the shipping method name is looked
            // up from the goods' from_type.
            afterSaleViewHolder.mTvTotalFee.setText("共计：" + afterSaleBean.getTotal_amount() + "元" + "  (" + shippingMethodName + ")");
        } else {
            // Without goods, the goods views are cleared and a placeholder name is shown.
            afterSaleViewHolder.mIvGoodsCover.setImageDrawable(null);
            afterSaleViewHolder.mTvGoodsName.setText("商品不存在");
            afterSaleViewHolder.mTvGoodsContent.setText("");
            afterSaleViewHolder.mTvGoodsPrice.setText("");
            afterSaleViewHolder.mTvTotalFee.setText("");
        }

        //init标签
        afterSaleViewHolder.mTvFlag01.setVisibility(View.GONE);
        // All three flags are hidden on every bind, so a recycled row keeps no flags from an
        // earlier item.
        afterSaleViewHolder.mTvFlag02.setVisibility(View.GONE);
        afterSaleViewHolder.mTvFlag03.setVisibility(View.GONE);

        // Flags 01 and 02 take the normal text color and flag 03 takes the highlight color.
        afterSaleViewHolder.mTvFlag01.setColor(textColor);
        afterSaleViewHolder.mTvFlag02.setColor(textColor);
        //颜色替换
        afterSaleViewHolder.mTvFlag03.setColor(highlightColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout, and the RecyclerView attaches it to the
        // parent.
        return new AfterSaleViewHolder(inflater.inflate(R.layout.items_bought_order, parent, false));
    }

    class AfterSaleViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.layout_header)
        View headerView;
        @BindView(R.id.layout_footer)
        View footerView;

        @BindView(R.id.items_bought_order_llGoodsInfoRoot)
        LinearLayout contentView;
        @BindView(R.id.view_divide_top)
        View vDivideTop;
        @BindView(R.id.view_divide_bottom)
        View vDivideBottom;

        public AfterSaleViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields below and replaces the adapter's unbinder with this row's
            // unbinder.
            unbinder = ButterKnife.bind(this, itemView);
        }
    }
}
