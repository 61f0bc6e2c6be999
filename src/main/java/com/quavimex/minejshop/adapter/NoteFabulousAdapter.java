/*
 * Shows a list of note items in vlayout RecyclerView rows, using the data, inflater and context
 * held by VLayoutBaseAdapter. onCreateViewHolder inflates one row layout, and the holder binds
 * that layout's views. onBindViewHolder then fills the row at a position from data: it toggles the
 * dividers, chooses a cover image and sets the title and content. It also makes the whole row open
 * NoteDetailActivity for that note.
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

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.NoteDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.NoteFabulousEntity.DataBean;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

import java.lang.ref.WeakReference;

public class NoteFabulousAdapter extends VLayoutBaseAdapter<DataBean> {

    public NoteFabulousAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteFabulousViewHolder(inflater.inflate(R.layout.items_note_fabulous, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteFabulousViewHolder viewHolder = (NoteFabulousViewHolder) holder;
        // Only the first row shows the top divider, and every row but the last shows the bottom
        // one. With three items, row 0 shows both, row 1 only the bottom and row 2 neither; a
        // single item shows only the top.
        if (position != 0) {
            viewHolder.vDivideTop.setVisibility(View.GONE);
        } else {
            viewHolder.vDivideTop.setVisibility(View.VISIBLE);
        }
        if (position == data.size() - 1) {
            viewHolder.vDivideBottom.setVisibility(View.GONE);
        } else {
            viewHolder.vDivideBottom.setVisibility(View.VISIBLE);
        }
        DataBean dataBean = data.get(position);
        String cover;
        // Type 0 notes take their cover from the comma-separated images string, using the first
        // entry: "a.jpg,b.jpg" gives "a.jpg", and a string without a comma is used whole.
        if (dataBean.getType() == 0) {    //取第一张图片
            String images = dataBean.getImages();
            if (!TextUtils.isEmpty(images)) {
                String[] split = images.split(",");
                if (images.contains(",")) {
                    cover = split[0];
                    ImageLoader.loadImageWithFade(context, cover, viewHolder.mIvImage);

                } else {
                    cover = images;
                    ImageLoader.loadImageWithFade(context, cover, viewHolder.mIvImage);
                }
            } else {
                // An empty images string or an empty notes_cover sets the gray fill, so a reused
                // row does not keep the picture of the item it showed before.
                viewHolder.mIvImage.setImageResource(R.drawable.bg_gray_fill);
            }
        } else {
            cover = dataBean.getNotes_cover();
            if (TextUtils.isEmpty(cover)) {
                viewHolder.mIvImage.setImageResource(R.drawable.bg_gray_fill);
            } else {
                ImageLoader.loadImageWithFade(context, cover, viewHolder.mIvImage);
            }
        }
        viewHolder.mTvTitle.setText(dataBean.getNote_title());
        viewHolder.mTvContent.setText(dataBean.getNote_content());
        // The bean rides on the view's tag and the listener reads it back at click time, so the
        // note id and type sent to NoteDetailActivity match the item bound last.
        viewHolder.itemView.setTag(dataBean);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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

    class NoteFabulousViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divide_top)
        View vDivideTop;
        @BindView(R.id.view_divide_bottom)
        View vDivideBottom;
        @BindView(R.id.ivImage)
        ImageView mIvImage;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.tvContent)
        TextView mTvContent;

        public NoteFabulousViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
