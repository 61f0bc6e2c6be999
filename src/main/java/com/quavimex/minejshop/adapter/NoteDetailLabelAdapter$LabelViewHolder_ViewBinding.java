/*
 * Wires the label row's holder to its views. The constructor finds the three topic labels, their
 * container, the praise icon and its container, and the likes strip by id, and stores each one,
 * typed, in the holder's fields. unbind sets all seven back to null. unbind may run only once; a
 * second call throws because the stored holder is already cleared.
 */
package com.quavimex.minejshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class NoteDetailLabelAdapter$LabelViewHolder_ViewBinding implements Unbinder {

    private NoteDetailLabelAdapter.LabelViewHolder holder;

    /**
     * Any id missing from the row layout, or bound to a view of another type, makes construction
     * fail with an exception that names the field.
     */
    public NoteDetailLabelAdapter$LabelViewHolder_ViewBinding(NoteDetailLabelAdapter.LabelViewHolder holder, View source) {
        this.holder = holder;

        holder.mTvLabel01 = Utils.findRequiredViewAsType(source, R.id.tvLabel_01, "field 'mTvLabel01'", TextView.class);
        holder.mTvLabel02 = Utils.findRequiredViewAsType(source, R.id.tvLabel_02, "field 'mTvLabel02'", TextView.class);
        holder.mTvLabel03 = Utils.findRequiredViewAsType(source, R.id.tvLabel_03, "field 'mTvLabel03'", TextView.class);
        holder.mLlLabelRoot = Utils.findRequiredViewAsType(source, R.id.llLabelRoot, "field 'mLlLabelRoot'", LinearLayout.class);
        holder.mIvPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'mIvPraise'", ImageView.class);
        holder.mRlPraiseRoot = Utils.findRequiredViewAsType(source, R.id.rlPraiseRoot, "field 'mRlPraiseRoot'", RelativeLayout.class);
        holder.greatRecycler = Utils.findRequiredViewAsType(source, R.id.great_recycler_view, "field 'greatRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NoteDetailLabelAdapter.LabelViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mTvLabel01 = null;
        holder.mTvLabel02 = null;
        holder.mTvLabel03 = null;
        holder.mLlLabelRoot = null;
        holder.mIvPraise = null;
        holder.mRlPraiseRoot = null;
        holder.greatRecycler = null;
    }
}
