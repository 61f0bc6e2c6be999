package com.quavimex.minejshop.activity;

import android.view.View;

import com.quavimex.minejshop.adapter.base.ItemViewHolder;

/**
 * Sends a like toggle for the tapped item to the activity, using the goods id stored in the tag.
 */
class PraiseClickListener implements View.OnClickListener {
    final ItemViewHolder holder;
    final TimelimitGoodsAdapter adapter;

    PraiseClickListener(TimelimitGoodsAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        // The holder's current adapter position is read at click time, not bind time, so it
        // matches the item after any moves. It is NO_POSITION (−1) while a layout update is
        // pending.
        int id = (int) v.getTag();

        adapter.activity.praiseGoods(adapter.context, id, holder.getAdapterPosition());
    }
}
