package com.quavimex.minejshop.adapter;

import com.quavimex.minejshop.listener.OnStringSelectListener;

/**
 * Applies the follow result to the clicked item, or shows the message text on failure.
 */
class FollowResultListener implements OnStringSelectListener {

    final FollowClickListener clickListener;

    FollowResultListener(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStringSelected(String text, int selectedAttention, boolean succeed) {
        if (succeed) {
            // The bean is updated before the item change is posted, so the rebind reads the new
            // follow state.
            clickListener.bean.setIs_attention(selectedAttention);
            clickListener.outer.notifyItemChanged(clickListener.position);
        } else {
            clickListener.outer.showToast(text);
        }
    }
}
