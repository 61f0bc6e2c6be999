package com.quavimex.minejshop.adapter;

import android.text.TextUtils;
import android.view.View;

import com.quavimex.minejshop.entity.request.NoteDisplayEntity;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;

/**
 * Handles the follow button, sending a follow request for the user behind the tagged bean.
 */
class FollowClickListener implements View.OnClickListener {

    final RecommendListAdapter outer;
    final NoteDisplayEntity.DataBean bean;
    final int position;

    FollowClickListener(RecommendListAdapter adapter, NoteDisplayEntity.DataBean bean, int position) {
        this.outer = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // If this returns true the user was redirected to log in (request code 201) and nothing is
        // sent.
        if (IntentUtils.checkLoginOrRedirect(outer.context, 201)) return;

        NoteDisplayEntity.DataBean tag = (NoteDisplayEntity.DataBean) view.getTag();
        // The token is loaded lazily and cached on the adapter for later requests.
        if (TextUtils.isEmpty(outer.token)) {
            outer.token = CommonUtils.getToken(outer.context);
        }
        // The previous follow disposable is passed in, so only one follow request is tracked at a
        // time.
        outer.followDisposable = ApiRequest.followUser(outer.followDisposable, outer.token, tag.getClient_user_id(), new FollowResultListener(this));
    }
}
