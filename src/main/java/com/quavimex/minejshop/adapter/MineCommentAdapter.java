/*
 * Fills rows of the shared items_comment_list layout with the current user's comment records, for
 * a RecyclerView driven by a vlayout LayoutHelper. Each row shows the commenter's avatar, nickname
 * and time, then either a note block or a goods block chosen by the record type, with the other
 * block hidden. Tapping the note title opens NoteDetailActivity, and tapping the goods block opens
 * GoodsDetailActivity, each with the id in a Bundle. Holders get their fields from ButterKnife
 * when created, and onBindViewHolder refills them every time a row is reused.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.NoteDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.MineCommentEntity;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

/**
 * Desc：我的评论
 */
public class MineCommentAdapter extends VLayoutBaseAdapter<MineCommentEntity.DataBean> {

    public MineCommentAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        // data is the item list inherited from the base adapter; RecyclerView passes a position
        // within its size.
        MineCommentEntity.DataBean entity = data.get(position);

        MineCommentEntity.DataBean.PinglunzheArrBean pinglunzhe = entity.getPinglunzheArr();
        if (pinglunzhe != null) {
            // TextUtils.isEmpty is true for both null and "", so either one falls back to the
            // default head image.
            if (TextUtils.isEmpty(pinglunzhe.getPortrait())) {
                viewHolder.mIvHead.setImageResource(R.mipmap.ic_default_head);
            } else {
                ImageLoader.loadHead(context, pinglunzhe.getPortrait(), viewHolder.mIvHead);
            }
            viewHolder.mTvNickName.setText(pinglunzhe.getNickname());
        }

        // Comment rows always take their time from create_time, whatever the type.
        viewHolder.mTvDate.setText(DateFormatter.formatDateTime(entity.getCreate_time()));

        // Type 1 is a note comment; every other value is shown as a goods comment. Both branches
        // set the visibility of both blocks because a recycled row may still hold the opposite
        // state.
        if (entity.getType() == 1) {
            viewHolder.mLlGoodsRoot.setVisibility(View.GONE);
            viewHolder.mTvNoteTitle.setVisibility(View.VISIBLE);

            MineCommentEntity.DataBean.NotesArrBean notesArr = entity.getNotesArr();

            viewHolder.mTvText.setText(notesArr.getMessage());
            viewHolder.mTvNoteTitle.setText(notesArr.getNote_title());
            // The note id is kept on the view tag, so the click reads the id of whichever record
            // was last bound to this reused view.
            viewHolder.mTvNoteTitle.setTag(notesArr.getNote_id());
            viewHolder.mTvNoteTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxing cast: the tag must hold an Integer, or the click throws.
                    int note_id = (int) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putInt("NOTE_ID", note_id);
                    RxActivityTool.skipActivity(context, NoteDetailActivity.class, bundle);
                }
            });
        } else {
            viewHolder.mLlGoodsRoot.setVisibility(View.VISIBLE);
            viewHolder.mTvNoteTitle.setVisibility(View.GONE);

            MineCommentEntity.DataBean.GoodsArrBean goodsArr = entity.getGoodsArr();

            viewHolder.mTvText.setText(goodsArr.getMessage());
            ImageLoader.loadImageWithFade(context, goodsArr.getGoods_cover(), viewHolder.mIvGoodsCover);
            // Builds the spec line. For example, width 60 and length 90 give "60x90 / " followed
            // by the vintage, " / " and the category path; a null part shows as the text null.
            String s = goodsArr.getSpec_width() + "x" + goodsArr.getSpec_length()
                    + " / " + goodsArr.getVintage()
                    + " / " + goodsArr.getCat_name_path();
            viewHolder.mTvGoodsContent.setText(s);
            viewHolder.mTvGoodsName.setText(goodsArr.getGoods_name());


            viewHolder.mTvGoodsContent.setText(s);
            // The goods id goes on the tag for the same reuse reason as the note title.
            viewHolder.mLlGoodsRoot.setTag(goodsArr.getGoods_id());
            viewHolder.mLlGoodsRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int goods_id = (int) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putInt("GOODS_ID", goods_id);
                    RxActivityTool.skipActivity(context, GoodsDetailActivity.class, bundle);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because RecyclerView adds the row to the list
        // itself.
        return new CommentViewHolder(inflater.inflate(R.layout.items_comment_list, parent, false));
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivHead)
        ImageView mIvHead;
        @BindView(R.id.tvNickname)
        TextView mTvNickName;
        @BindView(R.id.tvDate)
        TextView mTvDate;
        @BindView(R.id.items_comment_list_tvText)
        TextView mTvText;
        @BindView(R.id.ivGoodsCover)
        ImageView mIvGoodsCover;
        @BindView(R.id.tvGoodsName)
        TextView mTvGoodsName;
        @BindView(R.id.tvGoodsContent)
        TextView mTvGoodsContent;
        @BindView(R.id.llGoodsRoot)
        LinearLayout mLlGoodsRoot;
        @BindView(R.id.tvNoteTitle)
        TextView mTvNoteTitle;

        public CommentViewHolder(View root) {
            super(root);
            // Fills the @BindView fields from root, so they can be used as soon as the constructor
            // returns.
            ButterKnife.bind(this, root);
        }
    }
}
