package com.quavimex.minejshop.adapter;

import android.view.View;

import com.quavimex.minejshop.entity.request.ShortNoteDetailEntity;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.IntentUtils;

/**
 * 关注按钮点击监听器
 *
 */
class AttentionClickListener implements View.OnClickListener {
    final NoteDetailHeadAdapter outer;
    final NoteDetailHeadAdapter.HeadViewHolder holder;

    AttentionClickListener(NoteDetailHeadAdapter outer, NoteDetailHeadAdapter.HeadViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A true result means the user is not logged in and has been redirected, so no request is
        // sent.
        if (IntentUtils.checkLoginOrRedirect(outer.context, 201)) return;
        ShortNoteDetailEntity.DataBean bean = (ShortNoteDetailEntity.DataBean) v.getTag();
        // The previous disposable is passed in so the helper can act on any request still in
        // flight before starting a new one.
        outer.disposable = ApiRequest.followUser(outer.disposable, outer.token, bean.getClient_user_id(), new AttentionCallback(this));
    }
}
