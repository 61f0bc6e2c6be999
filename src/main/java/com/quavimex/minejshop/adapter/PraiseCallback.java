package com.quavimex.minejshop.adapter;

import android.os.Handler;

import com.quavimex.minejshop.listener.OnToggleListener;

class PraiseCallback implements OnToggleListener {
    final PraiseClickListener clickListener;
    final int praiseCount;

    PraiseCallback(PraiseClickListener clickListener, int praiseCount) {
        this.clickListener = clickListener;
        this.praiseCount = praiseCount;
    }

    @Override // com.quavimex.minejshop.listener.OnToggleListener
    public void onToggle(String desc, boolean result) {
        // State changes only on success. On failure the bean and icon stay as they were.
        if (result) {
            this.clickListener.bean.setIs_praise(1);
            // Stores the count read before the request, as it was passed to the request.
            this.clickListener.bean.getGoods().setPraise_count(this.praiseCount);
            // Posted so notifyItemChanged runs after this callback returns, on the thread that
            // created the Handler.
            new Handler().post(new PraiseNotifyTask(this));
        }
    }
}
