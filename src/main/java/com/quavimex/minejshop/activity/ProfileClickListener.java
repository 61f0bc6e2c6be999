package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;

import com.quavimex.minejshop.entity.request.MorePraiseEntity;
import com.quavimex.minejshop.util.IntentUtils;

import java.lang.ref.WeakReference;

/**
 * Opens LookOthersInfoActivity for the tapped row's user.
 */
class ProfileClickListener implements View.OnClickListener {
    final PraiseListAdapter adapter;
    final MorePraiseEntity.DataBean bean;

    ProfileClickListener(PraiseListAdapter adapter, MorePraiseEntity.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        final Bundle extras = new WeakReference<>(new Bundle()).get();
        // The user id and user type travel as extras under "PERSON_ID" and "USER_TYPE".
        extras.putInt("PERSON_ID", bean.getClient_user_id());
        extras.putInt("USER_TYPE", bean.getUser_type());
        IntentUtils.startActivityWithExtras(adapter.context, LookOthersInfoActivity.class, extras);
    }
}
