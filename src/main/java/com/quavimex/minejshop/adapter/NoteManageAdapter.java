/*
 * Shows the user's notes in vlayout RecyclerView rows for managing them: the same cover, title and
 * content display as the note list, plus share, delete and selection controls. onBindViewHolder
 * wires each row. The share button opens either the setup screen for a result or the record
 * screen, the delete text reports the row's position to the listener given to setDeleteListener,
 * and the checkbox writes its state into the bean. setSelectMode only stores a flag, so checkboxes
 * appear or hide when rows are next bound, and tapping the row itself opens NoteDetailActivity.
 */
package com.quavimex.minejshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.NoteDetailActivity;
import com.quavimex.minejshop.activity.RedEnvelopesRecordActivity;
import com.quavimex.minejshop.activity.ShareRedEnvelopesActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.NoteManageEntity.DataBean;
import com.quavimex.minejshop.listener.OnPageSelectListener;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

public class NoteManageAdapter extends VLayoutBaseAdapter<DataBean> {
    /**
     * Receives delete clicks through onPageSelected with the row position; while it is null,
     * delete clicks do nothing.
     */
    private OnPageSelectListener deleteListener;
    private boolean selectMode = false;

    public NoteManageAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setDeleteListener(OnPageSelectListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteViewHolder(inflater.inflate(R.layout.items_note_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
        View mDivideTop = noteViewHolder.mDivideTop;
        // Only the first row shows the top divider; these rows have no bottom divider.
        if (position == 0) {
            mDivideTop.setVisibility(View.VISIBLE);
        } else {
            mDivideTop.setVisibility(View.GONE);
        }
        DataBean dataBean = data.get(position);
        if (selectMode) {
            noteViewHolder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            noteViewHolder.mCheckBox.setVisibility(View.GONE);
        }

        String cover;
        // Type 0 notes use the first entry of the comma-separated images string, so "a.jpg,b.jpg"
        // loads "a.jpg", while other types load notes_cover. When the chosen value is empty, no
        // load is started.
        if (dataBean.getType() == 0) {    //取第一张图片
            String images = dataBean.getImages();
            if (!TextUtils.isEmpty(images)) {
                if (images.contains(",")) {
                    String[] split = images.split(",");
                    cover = split[0];
                    ImageLoader.loadImageWithFade(context, cover, noteViewHolder.mIvCover);

                } else {
                    cover = images;
                    ImageLoader.loadImageWithFade(context, cover, noteViewHolder.mIvCover);
                }
            }

        } else {
            cover = dataBean.getNotes_cover();
            if (!TextUtils.isEmpty(cover)) {
                ImageLoader.loadImageWithFade(context, cover, noteViewHolder.mIvCover);

            }
        }
        noteViewHolder.mTvTitle.setText(dataBean.getNote_title());
        noteViewHolder.mTvNoteContent.setText(dataBean.getNote_content());
        // An is_share_money of 0 labels the button for setting up a share red envelope, and any
        // other value labels it for viewing one; the click handler repeats this test on the bean
        // it reads from the tag.
        if (dataBean.getIs_share_money() == 0) {    //还没设置分享红包
            noteViewHolder.mTvShareRedEnvelopes.setText("设置分享红包");
        } else {    //已经设置分享红包
            noteViewHolder.mTvShareRedEnvelopes.setText("查看分享红包");
        }
        noteViewHolder.mTvShareRedEnvelopes.setTag(dataBean);
        noteViewHolder.mTvShareRedEnvelopes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBean tag = (DataBean) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("NOTE_ID", tag.getNote_id());
                bundle.putString("NOTE_TITLE", tag.getNote_title());
                bundle.putInt("POSITION", position);
                // Notes not yet set up open ShareRedEnvelopesActivity for a result with request
                // code 2001, which casts context to Activity, so this adapter must be built with
                // an Activity context. Notes already set up open RedEnvelopesRecordActivity, and
                // both screens get the note id, title and bound position.
                if (tag.getIs_share_money() == 0) {    //还没设置分享红包
                    //设置分享红包
                    RxActivityTool.skipActivityForResult((Activity) context, ShareRedEnvelopesActivity.class, bundle, 2001);
                } else {
                    //查看分享红包
                    RxActivityTool.skipActivity(context, RedEnvelopesRecordActivity.class, bundle);
                }

            }
        });
        // Delete reports the position this row had when it was last bound.
        noteViewHolder.mTvDelete.setTag(position);
        noteViewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                if (deleteListener != null) {
                    deleteListener.onPageSelected(position);
                }
            }
        });
        // The old listener is removed before the checked state is restored; otherwise setChecked
        // on a reused row would fire it and write this state into the previous item's bean.
        noteViewHolder.mCheckBox.setOnCheckedChangeListener(null);
        noteViewHolder.mCheckBox.setChecked(dataBean.isChecked());
        noteViewHolder.mCheckBox.setTag(dataBean);
        noteViewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataBean dataBean = (DataBean) buttonView.getTag();
                // Storing the choice in the bean keeps it across recycling, and the next bind
                // restores it from isChecked.
                dataBean.setChecked(isChecked);
            }
        });
        noteViewHolder.itemView.setTag(dataBean);
        noteViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBean tag = (DataBean) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("NOTE_ID", tag.getNote_id());
                bundle.putInt("NOTE_TYPE", tag.getType());
                RxActivityTool.skipActivity(context, NoteDetailActivity.class, bundle);
            }
        });
    }

    class NoteViewHolder extends RecyclerView.ViewHolder {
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

        public NoteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
