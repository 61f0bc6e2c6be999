/*
 * Fills rows of the same items_comment_list layout with the likes the user has received. Each
 * record carries the liker's avatar and nickname. Type 1 shows a liked note with its title, and
 * type 2 shows a liked goods item with its cover, name and spec line. The date comes from
 * note_time for notes and from createtime for goods. Clicking the note title opens
 * NoteDetailActivity only when the record's ntype is 0, and clicking the goods block opens
 * GoodsDetailActivity with the goods id.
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
import com.quavimex.minejshop.entity.request.MineFablousEntity;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

/**
 * Desc：我的点赞
 */
public class MineFablousAdapter extends VLayoutBaseAdapter<MineFablousEntity.DataBean> {

    public MineFablousAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FablousViewHolder viewHolder = (FablousViewHolder) holder;
        // The record comes from the base adapter's data list at the position RecyclerView asks
        // for.
        MineFablousEntity.DataBean entity = data.get(position);

        String cportrait = entity.getCportrait();
        // A null or empty portrait shows the default head image instead of starting a network
        // load.
        if (TextUtils.isEmpty(cportrait)) {
            viewHolder.mIvHead.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadHead(context, cportrait, viewHolder.mIvHead);
        }
        viewHolder.mTvNickName.setText(entity.getNicakname());

        int type = entity.getType();
        // Each branch sets the visibility of both the note title and the goods block, because a
        // recycled row may come from the other type.
        if (type == 1) {//笔记

            viewHolder.mLlGoodsRoot.setVisibility(View.GONE);
            viewHolder.mTvNoteTitle.setVisibility(View.VISIBLE);

            viewHolder.mTvDate.setText(DateFormatter.formatDateTime(entity.getNote_time()));
            // The message is the liker's nickname followed by a fixed phrase saying they liked
            // your note.
            viewHolder.mTvText.setText(entity.getNicakname() + "点赞了您的笔记");
            viewHolder.mTvNoteTitle.setText(entity.getNtitle());

            // The whole record is stored as the tag, not just an id, so the click can read both
            // note_id and ntype.
            viewHolder.mTvNoteTitle.setTag(entity);
            viewHolder.mTvNoteTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MineFablousEntity.DataBean entity = (MineFablousEntity.DataBean) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putInt("NOTE_ID", entity.getNote_id());

                    // The bundle is built first, but only ntype 0 leads to navigation; for any
                    // other ntype the tap does nothing.
                    int ntype = entity.getNtype();
                    if (ntype == 0) {
                        RxActivityTool.skipActivity(context, NoteDetailActivity.class, bundle);
                    }
                }
            });

        } else if (type == 2) {//商品
            viewHolder.mLlGoodsRoot.setVisibility(View.VISIBLE);
            viewHolder.mTvNoteTitle.setVisibility(View.GONE);

            viewHolder.mTvDate.setText(DateFormatter.formatDateTime(entity.getCreatetime()));
            // As for notes, the nickname is followed by a fixed phrase, this one saying they liked
            // your work.
            viewHolder.mTvText.setText(entity.getNicakname() + "点赞了您的作品");

            ImageLoader.loadImageWithFade(context, entity.getGoods_cover(), viewHolder.mIvGoodsCover);
            viewHolder.mTvGoodsName.setText(entity.getGoods_name());
            // For example, width 60 and length 90 give "60x90 / " followed by the vintage, " / "
            // and the category path.
            String s = entity.getSpec_width() + "x" + entity.getSpec_length()
                    + " / " + entity.getVintage()
                    + " / " + entity.getCat_name_path();
            viewHolder.mTvGoodsContent.setText(s);

            // Only the goods id is tagged here, and the click unboxes it back to int, so the tag
            // must hold an Integer.
            viewHolder.mLlGoodsRoot.setTag(entity.getGoods_id());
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
        // This uses the same layout as the comment adapter, so the holder binds the same nine ids.
        return new FablousViewHolder(inflater.inflate(R.layout.items_comment_list, parent, false));
    }

    class FablousViewHolder extends RecyclerView.ViewHolder {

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

        public FablousViewHolder(View root) {
            super(root);
            // ButterKnife fills the @BindView fields from root while the constructor runs.
            ButterKnife.bind(this, root);
        }
    }
}
