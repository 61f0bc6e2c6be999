/*
 * Lists VIP plans as selectable cards with single selection. onBindViewHolder shows the price, an
 * optional struck-through old price and the plan name, and checks the card at selectedPosition.
 * Tapping a card stores its position and refreshes the whole adapter, which clears the previous
 * check. Callers read the choice through getSelectedPosition.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.VipChoicesEntity;
import com.vondear.rxtools.RxTextTool;

public class VipChoicesAdapter extends VLayoutBaseAdapter<VipChoicesEntity.DataBean> {
    /**
     * -1 means no plan has been chosen yet; otherwise it is a position in data.
     */
    private int selectedPosition = -1;
    public int getSelectedPosition() {
        return selectedPosition;
    }
    public VipChoicesAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VipChoiceViewHolder viewHolder = (VipChoiceViewHolder) holder;
        VipChoicesEntity.DataBean dataBean = data.get(position);
        viewHolder.priceText.setText("￥"+dataBean.getPrice());
        // The old price shows only when it is non-empty. Otherwise it is hidden, so a reused card
        // keeps no earlier strikethrough.
        if(!TextUtils.isEmpty(dataBean.getOld_price())){
            viewHolder.oldPriceText.setVisibility(View.VISIBLE);
            RxTextTool.getBuilder("￥"+dataBean.getOld_price())
                    .setStrikethrough()
                    .into(viewHolder.oldPriceText);
        }else {
            viewHolder.oldPriceText.setVisibility(View.GONE);
        }
        String unitText=dataBean.getName();
        viewHolder.unitText.setText(unitText);
        // At most one card matches selectedPosition. For example, after tapping position 2 only
        // that card shows ic_checked.
        viewHolder.checkImage.setImageResource(selectedPosition==position?R.mipmap.ic_checked:R.drawable.unchecked_black);
        viewHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition=position;
                // A full refresh rather than notifyItemChanged, because the previously checked
                // card also needs a rebind to clear its icon.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipChoiceViewHolder(inflater.inflate(R.layout.items_vip_choices,parent,false));
    }

    class VipChoiceViewHolder extends RecyclerView.ViewHolder {
        TextView priceText,unitText,oldPriceText;
        ImageView checkImage;
        View cardLayout;
        public VipChoiceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            cardLayout=view.findViewById(R.id.card_layout);
            priceText= (TextView) view.findViewById(R.id.tv_vip_fee);
            unitText= (TextView) view.findViewById(R.id.tv_vip_unit);
            oldPriceText= (TextView) view.findViewById(R.id.tv_old_fee);
            checkImage= (ImageView) view.findViewById(R.id.cb_vip);
        }
    }
}
