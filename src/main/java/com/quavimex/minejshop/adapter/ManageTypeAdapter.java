/*
 * Shows goods categories as rows, taking each row's name from the base class's data list. Only the
 * first row shows a divider above it, and tapping a row's delete icon reports that row's position
 * to deleteListener. The edit icon is hidden when each holder is created.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.GoodsManageOnSaleEntity;
import com.quavimex.minejshop.listener.OnPageSelectListener;

public class ManageTypeAdapter extends VLayoutBaseAdapter<GoodsManageOnSaleEntity.DataBean.InformationBean>{

    /**
     * onPageSelected carries the tapped row's position; while null, delete taps do nothing.
     */
    private OnPageSelectListener deleteListener;

    public ManageTypeAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setDeleteListener(OnPageSelectListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
        // Both states are set because holders are recycled: a holder that once showed row 0 would
        // otherwise keep its top divider.
        typeViewHolder.vDivideTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        GoodsManageOnSaleEntity.DataBean.InformationBean informationBean = data.get(position);
        typeViewHolder.mTvTypeName.setText(informationBean.getCate_name());
        // The tag is written on each bind and read on click, so a tap reports the position from
        // the most recent bind; for example, a holder bound to row 2 reports 2.
        typeViewHolder.mIvDelete.setTag(position);
        typeViewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is an Integer set at bind time; this cast unboxes it.
                int pr = (int) v.getTag();
                if (deleteListener != null)
                    deleteListener.onPageSelected(pr);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(inflater.inflate(R.layout.items_manage_type,parent,false));
    }

    class TypeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvTypeName)
        TextView mTvTypeName;
        @BindView(R.id.ivEdit)
        ImageView mIvEdit;
        @BindView(R.id.ivDelete)
        ImageView mIvDelete;
        @BindView(R.id.view_divide_top)
        View vDivideTop;

        public TypeViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because mIvEdit is null until ButterKnife.bind assigns it.
            ButterKnife.bind(this,itemView);
            mIvEdit.setVisibility(View.GONE);
        }
    }
}
