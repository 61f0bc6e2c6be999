package com.quavimex.minejshop.adapter;

import com.quavimex.minejshop.entity.request.NoteDisplayEntity;
import com.quavimex.minejshop.listener.OnToggleListener;

/**
 * Applies the praise result to the item at the captured position and refreshes that row.
 */
class PraiseResultListener implements OnToggleListener {

    final PraiseClickListener clickListener;
    final NoteDisplayEntity.DataBean bean;

    PraiseResultListener(PraiseClickListener clickListener, NoteDisplayEntity.DataBean bean) {
        this.clickListener = clickListener;
        this.bean = bean;
    }

    @Override
    public void onToggle(String result, boolean state) {
        if (state) {
            // On success the praise count is copied from the bean handed to this listener, which
            // is the same list object as data.get(position) when the list is unchanged.
            clickListener.outer.data.get(clickListener.position).setIs_praise(1);
            clickListener.outer.data.get(clickListener.position).setPraise_count(bean.getPraise_count());
        } else {
            // On failure the flag is reset, undoing the optimistic mark made in the click handler.
            clickListener.bean.setIs_praise(0);
        }
        clickListener.outer.notifyItemChanged(clickListener.position);
    }
}
