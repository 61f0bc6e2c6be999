package com.quavimex.minejshop.adapter;

class PraiseNotifyTask implements Runnable {
    final PraiseCallback callback;

    PraiseNotifyTask(PraiseCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        PraiseClickListener clickListener = this.callback.clickListener;
        // Rebinds the position recorded at bind time, which redraws the red like icon.
        clickListener.adapter.notifyItemChanged(clickListener.position);
    }
}
