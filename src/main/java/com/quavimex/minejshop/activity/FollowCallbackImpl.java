package com.quavimex.minejshop.activity;

import com.quavimex.minejshop.listener.OnStringSelectListener;

class FollowCallbackImpl implements OnStringSelectListener {
    final FollowClickListener clickListener;

    FollowCallbackImpl(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStringSelected(String message, int follow, boolean isFriend) {
        clickListener.adapter.activity.loadingDialog.hideLoading();
        clickListener.adapter.activity.showToast(message);
        // The row is found by the holder's adapter position when the response arrives, not by the
        // bean captured at click. Its follow flag takes the returned value before that row is
        // redrawn.
        clickListener.adapter.activity.praiseList.get(clickListener.holder.getAdapterPosition()).setFollow(follow);
        clickListener.adapter.activity.adapter.notifyItemChanged(clickListener.holder.getAdapterPosition());
    }
}
