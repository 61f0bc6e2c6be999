package com.quavimex.minejshop.adapter;

import com.quavimex.minejshop.listener.OnToggleListener;

/**
 * Updates the bean only on success. The count is taken from the bean and raised by one, and the
 * row is then redrawn.
 */
class NotePraiseCallback implements OnToggleListener{

    final NotePraiseClickListener clickListener;

    NotePraiseCallback(NotePraiseClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onToggle(String content, boolean on) {
        if(on){
            clickListener.bean.setIs_praise(1);
            clickListener.bean.setPraise_count(clickListener.bean.getPraise_count() + 1);
            // getAdapterPosition returns NO_POSITION if the holder has been detached by the time
            // the callback arrives.
            clickListener.adapter.notifyItemChanged(clickListener.holder.getAdapterPosition());
        }
    }
}
