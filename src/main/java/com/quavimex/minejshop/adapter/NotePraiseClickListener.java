package com.quavimex.minejshop.adapter;

import android.view.View;

import com.quavimex.minejshop.adapter.base.ItemViewHolder;
import com.quavimex.minejshop.entity.request.NoteDisplayEntity;
import com.quavimex.minejshop.util.ApiRequest;

/**
 * Sends a praise request for one note. It does nothing when the bean is already praised, so a note
 * can only be praised, never un-praised, from here.
 */
class NotePraiseClickListener implements View.OnClickListener{

    final NoteListAdapter adapter;
    final NoteDisplayEntity.DataBean bean;
    final ItemViewHolder holder;

    NotePraiseClickListener(NoteListAdapter mAdapter, NoteDisplayEntity.DataBean tag, ItemViewHolder holder) {
        adapter = mAdapter;
        bean = tag;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NoteDisplayEntity.DataBean data = (NoteDisplayEntity.DataBean) v.getTag();
        if(bean.getIs_praise() != 1){
            // The previous disposable is handed to the request, and the returned one replaces it.
            // Only one praise request per adapter is tracked at a time.
            adapter.disposable = ApiRequest.praiseNote(adapter.disposable
                    ,data.getNote_id()
                    ,adapter.token
                    ,data.getPraise_count()
                    ,new NotePraiseCallback(this));
        }
    }
}
