package com.quavimex.minejshop.adapter;

import android.view.View;

import com.quavimex.minejshop.entity.request.TopicDetailListEntity;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.IntentUtils;

//点赞
class TopicDetailListAdapter$PraiseClickListener implements View.OnClickListener {
    /**
     * Holds the adapter, row item and position so the result callback can update the correct row.
     */
    final TopicDetailListAdapter adapter;
    final TopicDetailListEntity.DataBean bean;
    final int position;

    TopicDetailListAdapter$PraiseClickListener(TopicDetailListAdapter adapter, TopicDetailListEntity.DataBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Already-liked notes ignore taps; there is no unlike path here.
        if (TopicDetailListAdapter$PraiseClickListener.this.bean.getIs_praise() != 1) {
            //判断是否登录
            if (IntentUtils.checkLoginOrRedirect(adapter.context, 201)) {
                return;
            }
            // The previous call handle is passed in and the returned one replaces it, so the
            // adapter tracks only the latest like request.
            adapter.praiseCall = ApiRequest.praiseNote(adapter.praiseCall, TopicDetailListAdapter$PraiseClickListener.this.bean.getNote_id(), adapter.token, TopicDetailListAdapter$PraiseClickListener.this.bean.getPraise_count(), new TopicDetailListAdapter$PraiseClickListener$PraiseResultListener(this));
        }
    }
}
