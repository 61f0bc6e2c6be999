/*
 * Shows the notes related to a goods item as rows in a RecyclerView and opens the note detail
 * screen when a row is tapped. onCreateViewHolder inflates a row and wraps it in NotesViewHolder,
 * whose views ButterKnife fills. onBindViewHolder reads the NotesBean at the position from the
 * base adapter's items list and writes its cover, title and content into that holder.
 * HorizontalScrollAdapter creates and feeds this adapter when it runs in notes mode.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.NoteDetailActivity;
import com.quavimex.minejshop.adapter.base.RecyclerBaseAdapter;
import com.quavimex.minejshop.entity.request.GoodsDetailEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

public class GoodsRelationNotesAdapter extends RecyclerBaseAdapter<GoodsDetailEntity.DataBean.NotesBean> {

    public GoodsRelationNotesAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NotesViewHolder notesHolder = (NotesViewHolder) holder;
        final GoodsDetailEntity.DataBean.NotesBean note = items.get(position);
        String cover = note.getCover();
        // A null or empty cover URL shows the gray fill drawable instead, which also replaces any
        // picture left from an earlier row when the holder is recycled.
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader.loadImageWithFade(context, cover, notesHolder.mIvNoteCover);
        } else {
            notesHolder.mIvNoteCover.setImageResource(R.drawable.bg_gray_fill);
        }
        notesHolder.mTvNoteTitle.setText(note.getNote_title());
        notesHolder.mTvNoteContent.setText(note.getNote_content());

        notesHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The note id and type go into the Bundle as ints under NOTE_ID and NOTE_TYPE. The
                // listener captures this row's note, and re-binding a recycled holder installs a
                // new listener for its new note.
                Bundle bundle = new Bundle();
                bundle.putInt("NOTE_ID",note.getNote_id());
                bundle.putInt("NOTE_TYPE",note.getType());
                RxActivityTool.skipActivity(context, NoteDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.items_goods_relation_notes, parent, false);

        return new NotesViewHolder(view);
    }

    class NotesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_note_cover)
        ImageView mIvNoteCover;

        @BindView(R.id.tv_note_title)
        TextView mTvNoteTitle;

        @BindView(R.id.tv_note_content)
        TextView mTvNoteContent;


        public NotesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
