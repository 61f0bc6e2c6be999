package com.quavimex.minejshop.adapter;

import com.quavimex.minejshop.entity.request.TopicDetailListEntity;
import com.quavimex.minejshop.listener.OnToggleListener;

/**
 * Callback for a like request; it updates the cached row data and redraws that row.
 */
class TopicDetailListAdapter$PraiseClickListener$PraiseResultListener implements OnToggleListener {
    final TopicDetailListAdapter$PraiseClickListener clickListener;

    TopicDetailListAdapter$PraiseClickListener$PraiseResultListener(TopicDetailListAdapter$PraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onToggle(String r, boolean success) {
        // On failure nothing changes, so the icon and count stay as they were.
        if (success) {
            this.clickListener.bean.setIs_praise(1);
            TopicDetailListEntity.DataBean dataBean = this.clickListener.bean;
            // The count is bumped locally by one instead of being fetched again; for example, 12
            // becomes 13.
            dataBean.setPraise_count(dataBean.getPraise_count() + 1);
            // Uses the position captured at bind time, so the row refreshed is the one that was
            // tapped when the listener was created.
            this.clickListener.adapter.notifyItemChanged(this.clickListener.position);
        }
    }
}
