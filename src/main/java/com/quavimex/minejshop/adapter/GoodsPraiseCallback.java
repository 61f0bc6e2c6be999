package com.quavimex.minejshop.adapter;

import com.quavimex.minejshop.listener.OnToggleListener;

/**
 * Keeps the count seen at click time, so a success sets count + 1 from that snapshot rather than
 * from the current bean.
 */
class GoodsPraiseCallback implements OnToggleListener{

    final GoodsPraiseClickListener clickListener;
    final int praiseCount;

    GoodsPraiseCallback(GoodsPraiseClickListener listener, int praiseCount) {
        clickListener = listener;
        this.praiseCount = praiseCount;
    }

    @Override
    public void onToggle(String content, boolean on) {
        if(on){
            clickListener.bean.setIs_praise(1);
            clickListener.bean.setPraise_count(this.praiseCount+1);
            clickListener.adapter.notifyItemChanged(clickListener.holder.getAdapterPosition());
        }
    }
}
