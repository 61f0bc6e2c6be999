/*
 * Declares a recycler view holder whose onViewClick method is registered, through ButterKnife's
 * OnClick annotation, for the notice, comment and fabulous root views of a message header.
 */
package com.quavimex.minejshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.quavimex.minejshop.R;

class MineMessageAdapter$HeadViewHolder extends RecyclerView.ViewHolder {


    @OnClick({R.id.items_message_head_rlNoticeRoot, R.id.items_message_head_rlCommentRoot, R.id.items_message_head_rlFabulousRoot})
    public void onViewClick(View view) {
        throw null;
    }

    protected MineMessageAdapter$HeadViewHolder() {
        super(null);
    }
}
