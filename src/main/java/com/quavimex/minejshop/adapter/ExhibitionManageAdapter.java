/*
 * Shows a user's managed exhibitions as a vlayout list section. onCreateViewHolder inflates
 * items_note_manage, and onBindViewHolder fills the cover, title and content from the data list
 * held by VLayoutBaseAdapter. Tapping a row opens ExhibitionDetailActivity with the exhibition id
 * under ART_ID. Tapping the delete label is reported, with that id and the row position, to the
 * OnDeleteClickListener given through setDeleteListener. Each holder hides the share label and
 * checkbox of the layout once, when it is created.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ExhibitionDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.ExhibitonManageEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

public class ExhibitionManageAdapter extends VLayoutBaseAdapter<ExhibitonManageEntity.DataBean> {

    public ExhibitionManageAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    /**
     * Optional: while this is null, delete taps are ignored.
     */
    private OnDeleteClickListener deleteListener;

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ExhibitionViewHolder viewHolder = (ExhibitionViewHolder) holder;
        // Only position 0 shows the top divider. Every other position sets GONE explicitly,
        // because holders are recycled between positions.
        viewHolder.mDivideTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        final ExhibitonManageEntity.DataBean item = data.get(position);
        String cover = item.getCover();
        // With no cover URL, a gray placeholder is set explicitly, so a recycled holder does not
        // keep the previous item's image.
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader.loadImageWithFade(context, cover, viewHolder.mIvCover);
        }else{
            viewHolder.mIvCover.setImageResource(R.drawable.bg_gray_fill);
        }
        viewHolder.mTvTitle.setText(item.getTitle());
        viewHolder.mTvNoteContent.setText(item.getContent());
        // The tag holds the exhibition id. The click handler casts it back to int for the ART_ID
        // extra.
        viewHolder.itemView.setTag(item.getArt_exhibition_id());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int art_exhibition_id = (int) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("ART_ID", art_exhibition_id);
                RxActivityTool.skipActivity(context, ExhibitionDetailActivity.class, bundle);
            }
        });

        viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // The position is the one captured when this row was bound, sent along with
                    // the exhibition id.
                    deleteListener.onDeleteClick(item.getArt_exhibition_id(), position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExhibitionViewHolder(inflater.inflate(R.layout.items_note_manage, parent, false));
    }

    /**
     * Callback for the delete label. It receives the exhibition id and the adapter position of the
     * tapped row.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(int artId, int position);
    }

    class ExhibitionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divide_top)
        View mDivideTop;
        @BindView(R.id.tvShareRedEnvelopes)
        TextView mTvShareRedEnvelopes;
        @BindView(R.id.ivNoteCover)
        ImageView mIvCover;
        @BindView(R.id.tvNoteTitle)
        TextView mTvTitle;
        @BindView(R.id.tvNoteContent)
        TextView mTvNoteContent;
        @BindView(R.id.tvDelete)
        TextView mTvDelete;
        @BindView(R.id.checkbox)
        CheckBox mCheckBox;

        /**
         * ButterKnife.bind must run before the visibility calls, since the fields stay null until
         * it fills them.
         */
        public ExhibitionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mCheckBox.setVisibility(View.GONE);
            //隐藏掉
            mTvShareRedEnvelopes.setVisibility(View.GONE);
        }
    }
}
