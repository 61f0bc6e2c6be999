package com.quavimex.minejshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavimex.minejshop.R;

/**
 * Holder for a row with a cover, title, time and address. The matching ViewBinding class fills
 * these fields.
 */
class ExhibitionAdapter$ExhibitionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivCover)
    ImageView mIvCover;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;

    protected ExhibitionAdapter$ExhibitionViewHolder() {
        super(null);
    }
}
