package com.quavimex.minejshop.adapter;

import android.view.View;

import com.quavimex.minejshop.entity.request.NoteDisplayEntity;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.IntentUtils;

/**
 * Handles a praise tap, marking the note as praised optimistically before the request returns.
 */
class PraiseClickListener implements View.OnClickListener {

    final RecommendListAdapter outer;
    final int position;
    /**
     * isPraise is the state captured at bind time, and taps on already-praised notes do nothing.
     */
    final int isPraise;
    final NoteDisplayEntity.DataBean bean;

    PraiseClickListener(RecommendListAdapter adapter, int position, int isPraise, NoteDisplayEntity.DataBean bean) {
        this.outer = adapter;
        this.position = position;
        this.isPraise = isPraise;
        this.bean = bean;
    }


    @Override
    public void onClick(View view) {
        // If this returns true the user was redirected to log in (request code 305) and no request
        // is sent.
        if (IntentUtils.checkLoginOrRedirect(outer.context, 305)) return;

        NoteDisplayEntity.DataBean bean = outer.data.get(position);

        if (isPraise != 1) {
            // The flag is set before the request, so a quick rebind shows the praised state
            // already; PraiseResultListener sets it back to 0 on failure.
            outer.data.get(position).setIs_praise(1);
            outer.praiseDisposable = ApiRequest.praiseNote(outer.praiseDisposable, bean.getNote_id(), outer.token, bean.getPraise_count(), new PraiseResultListener(this, bean));
        }


    }
}
