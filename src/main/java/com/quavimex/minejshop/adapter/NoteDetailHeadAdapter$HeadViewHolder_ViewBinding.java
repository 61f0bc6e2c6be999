/*
 * Wires the header row's holder to its views. The constructor looks up six views in the inflated
 * row by id and stores each one, cast to its widget type, in the holder's fields. unbind sets
 * those fields back to null. This binding keeps the holder only until unbind, which may run once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class NoteDetailHeadAdapter$HeadViewHolder_ViewBinding implements Unbinder {

    private NoteDetailHeadAdapter.HeadViewHolder holder;

    /**
     * Each lookup throws an exception naming the field if the id is absent from the row layout or
     * the view has another type, so the layout must keep all six ids.
     */
    public NoteDetailHeadAdapter$HeadViewHolder_ViewBinding(NoteDetailHeadAdapter.HeadViewHolder holder, View source) {
        this.holder = holder;
        holder.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
        holder.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
        holder.mTvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'mTvCreateDate'", TextView.class);
        holder.mTvAttentionUser = Utils.findRequiredViewAsType(source, R.id.tvAttentionUser, "field 'mTvAttentionUser'", TextView.class);
        holder.mTvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'mTvNoteTitle'", TextView.class);
        holder.mTvNoteContent = Utils.findRequiredViewAsType(source, R.id.tvNoteContent, "field 'mTvNoteContent'", TextView.class);
    }

    @Override
    public void unbind() {
        NoteDetailHeadAdapter.HeadViewHolder holder = this.holder;
        // A second unbind finds the stored holder already null and throws instead of passing
        // silently.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mIvHead = null;
        holder.mTvUserName = null;
        holder.mTvCreateDate = null;
        holder.mTvAttentionUser = null;
        holder.mTvNoteTitle = null;
        holder.mTvNoteContent = null;
    }
}
