package com.quavimex.minejshop.activity;

import android.view.View;

import com.quavimex.minejshop.adapter.ItemViewHolder;
import com.quavimex.minejshop.entity.request.MorePraiseEntity;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;

/**
 * Follows the row's user after the login check and keeps the request handle on the activity.
 */
class FollowClickListener implements View.OnClickListener {
    final PraiseListAdapter adapter;
    final MorePraiseEntity.DataBean bean;
    final ItemViewHolder holder;

    FollowClickListener(PraiseListAdapter adapter, MorePraiseEntity.DataBean bean, ItemViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A true result ends the click here. 201 is the code onActivityResult checks before
        // reloading the list.
        if (IntentUtils.checkLoginOrRedirect(adapter.context, 201)) {
            return;
        }
        // Created on first use and kept on the activity for later clicks.
        if (adapter.activity.loadingDialog == null) {
            adapter.activity.loadingDialog = new PaymentDialog(adapter.context);
        }
        adapter.activity.loadingDialog.showLoading("加载中");
        // The activity holds a single follow handle, so each click's handle replaces the previous
        // one.
        adapter.activity.followRequest = ApiRequest.followUser(adapter.activity.followRequest, adapter.activity.token, bean.getClient_user_id(), new FollowCallbackImpl(this));
    }
}
