/*
 * Offers a single row of three payment choices: balance, Alipay and WeChat. The row exists only
 * after setHasItems(true) and a refresh by the caller. selectedType records the choice as 1 for
 * balance, 2 for Alipay and 3 for WeChat, or -1 when nothing is chosen, and getSelectedType reads
 * it. Each tap sets the value and notifies the adapter, so the row rebinds and redraws every check
 * icon.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;

public class PayTypeAdapter extends VLayoutBaseAdapter {
    /**
     * Controls whether the single row exists. setHasItems does not notify, so the caller must
     * refresh after calling it.
     */
    private boolean hasItems=false;
    private int selectedType=-1;
    public void setHasItems(boolean hasItems) {
        this.hasItems = hasItems;
    }
    public int getSelectedType() {
        return selectedType;
    }
    public PayTypeAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }
    @Override
    public int getItemCount() {
        // The count is either zero or one.
        return hasItems?1:0;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayTypeViewHolder viewHolder= (PayTypeViewHolder) holder;
        // Icon index i stands for type i + 1, following the icons array order. With selectedType
        // 2, only icons[1], the Alipay icon, gets the checked image.
        for (int i=0,len=viewHolder.icons.length;i<len;i++){
            int type=i+1;
            viewHolder.icons[i].setImageResource(selectedType==type?R.mipmap.ic_checked:R.drawable.unchecked_black);
        }
        viewHolder.alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType=2;
                notifyDataSetChanged();
            }
        });
        viewHolder.balanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType=1;
                notifyDataSetChanged();
            }
        });
        viewHolder.wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType=3;
                notifyDataSetChanged();
            }
        });
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayTypeViewHolder(inflater.inflate(R.layout.items_pay_types,parent,false));
    }
    class PayTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView[] icons;
        ImageView alipayIcon;
        ImageView wechatIcon;
        ImageView balanceIcon;
        View alipayLayout;
        View wechatLayout;
        View balanceLayout;
        public PayTypeViewHolder(View view) {
            super(view);
            alipayIcon= (ImageView) view.findViewById(R.id.ck_alipay);
            wechatIcon= (ImageView) view.findViewById(R.id.ck_wechat);
            balanceIcon= (ImageView) view.findViewById(R.id.ck_balance);
            alipayLayout=view.findViewById(R.id.alipay_layout);
            wechatLayout=view.findViewById(R.id.wechat_layout);
            balanceLayout=view.findViewById(R.id.balance_layout);
            // This order fixes the type numbering used in onBindViewHolder: balance is 1, Alipay 2
            // and WeChat 3.
            icons=new ImageView[]{balanceIcon,alipayIcon,wechatIcon};
        }
    }
}
