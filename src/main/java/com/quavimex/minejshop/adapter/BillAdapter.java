/*
 * Shows a list of BillEntity.DataBean records as RecyclerView rows inside a vlayout layout, using
 * the data list and inflater held by VLayoutBaseAdapter. onCreateViewHolder inflates items_bill
 * and binds its views through ButterKnife. onBindViewHolder then sets divider visibility from the
 * row position and fills the icon, type, date and amount from the record at that position.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.BillEntity;
import com.quavimex.minejshop.util.DateFormatter;

public class BillAdapter extends VLayoutBaseAdapter<BillEntity.DataBean> {

    class BillViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.view_divide)
        View vDivide;
        @BindView(R.id.view_divide_bottom)
        View vDivideBottom;
        @BindView(R.id.ivHead)
        ImageView mIvHead;
        @BindView(R.id.tvType)
        TextView mTvType;
        @BindView(R.id.tvDate)
        TextView mTvDate;
        @BindView(R.id.tvMoney)
        TextView mTvMoney;

        public BillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    public BillAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillViewHolder billHolder = (BillViewHolder) holder;
        View vDivide = billHolder.vDivide;
        // The top divider shows only on the first row and the bottom divider is hidden only on the
        // last. With three rows, row 0 shows both, row 1 shows only the bottom one and row 2 shows
        // neither. A single row shows only the top divider.
        if(position == 0){
            vDivide.setVisibility(View.VISIBLE);
        } else {
            vDivide.setVisibility(View.GONE);
        }

        if(position == data.size()-1){
            billHolder.vDivideBottom.setVisibility(View.GONE);
        } else {
            billHolder.vDivideBottom.setVisibility(View.VISIBLE);
        }
        BillEntity.DataBean bean = data.get(position);
        bean.getStatus();
        String type = bean.getType();
        // Only a type exactly equal to this literal gets the outgoing icon. Any other value,
        // including null, gets the incoming one.
        if(TextUtils.equals(type, "支出")){
            billHolder.mIvHead.setImageResource(R.mipmap.ic_account_out);
        } else {
            billHolder.mIvHead.setImageResource(R.mipmap.ic_account_enter);
        }
        billHolder.mTvType.setText(type);
        billHolder.mTvDate.setText(DateFormatter.formatDateTime(bean.getChange_time()));
        billHolder.mTvMoney.setText(bean.getPrice());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false lets RecyclerView attach the row itself, while parent still supplies the
        // layout params.
        return new BillViewHolder(inflater.inflate(R.layout.items_bill, parent, false));
    }
}
