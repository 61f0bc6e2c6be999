/*
 * Shows receiving addresses as rows with name, phone, address and a check box, and forwards check,
 * click and long-click events to listeners by row position. onBindViewHolder sets each box from
 * the item's is_one flag while the shared ignoreCheckChange flag is raised, so state restored
 * during binding does not reach the check-change listener. It also records a row with flag 1 in
 * checkedPosition. Item clicks are wired only if setClickEnabled(true) came first, and editMode
 * hides the boxes. Both settings apply to rows bound after they change.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.ReceivingAddressEntity;
import com.quavimex.minejshop.listener.OnCancelListener;
import com.quavimex.minejshop.listener.OnIndexChangedListener;
import com.quavimex.minejshop.listener.OnRetryListener;

public class ReceivingAddressAdapter extends VLayoutBaseAdapter<ReceivingAddressEntity.DataBean> {
    private boolean ignoreCheckChange;
    /**
     * Stays at -1 until some bound row has is_one of 1. It is assigned nowhere else, so it keeps
     * the last such row that was bound.
     */
    private int checkedPosition = -1;
    private boolean clickEnabled = false;
    private OnIndexChangedListener checkChangeListener;
    private OnCancelListener clickListener;
    private OnRetryListener longClickListener;
    private boolean editMode;

    public ReceivingAddressAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setCheckChangeListener(OnIndexChangedListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public void setClickListener(OnCancelListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnRetryListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setClickEnabled(boolean clickEnabled){
        this.clickEnabled = clickEnabled;
    }

    public void setEditMode(boolean editMode){
        this.editMode = editMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AddressViewHolder viewHolder = (AddressViewHolder) holder;
        ReceivingAddressEntity.DataBean addressBean = data.get(position);
        viewHolder.mTvName.setText(addressBean.getConsignee());
        viewHolder.mTvPhone.setText(addressBean.getMobile());
        viewHolder.mTvAddress.setText(addressBean.getAddress());
        // The checkbox is hidden in edit mode and shown otherwise.
        if (editMode){
            viewHolder.mCheckBox.setVisibility(View.GONE);
        } else {
            viewHolder.mCheckBox.setVisibility(View.VISIBLE);
        }
        int type = addressBean.getIs_one();
        // Raised around setChecked because a recycled holder still carries the listener from its
        // previous row, and that listener would otherwise fire for this rebinding. An is_one value
        // other than 0 or 1 leaves the box as the recycled view had it.
        ignoreCheckChange = true;
        if (type == 0){
            viewHolder.mCheckBox.setChecked(false);
        }else if (type == 1){
            viewHolder.mCheckBox.setChecked(true);
            checkedPosition = position;
        }
        ignoreCheckChange = false;
        viewHolder.mCheckBox.setTag(addressBean);
        viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checker, boolean isChecked) {
                if (ignoreCheckChange) return;
                ReceivingAddressEntity.DataBean checkInfo = (ReceivingAddressEntity.DataBean) checker.getTag();
                CheckBox lastCK = (CheckBox) checker.getTag(R.id.items_receiving_address_ck);
                // Tapping the row recorded in checkedPosition puts its tick straight back, so the
                // user cannot clear that box. Any other row reports its position, the previous
                // checkedPosition and the new state. For example, tapping row 2 while row 0 is
                // checked gives onIndexChanged(2, 0, true).
                if (checkedPosition == position) {
                    checker.setChecked(true);
                } else if (checkChangeListener != null) {
                    checkChangeListener.onIndexChanged(position, checkedPosition, isChecked);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onRetry(position);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        // The flag is checked at bind time, so it must be set before the rows are bound.
        if (clickEnabled) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onCancel(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(inflater.inflate(R.layout.items_receiving_address, parent, false));
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView mTvName;
        @BindView(R.id.tvPhone)
        TextView mTvPhone;
        @BindView(R.id.tvAddress)
        TextView mTvAddress;
        @BindView(R.id.items_receiving_address_ck)
        CheckBox mCheckBox;

        public AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
