/*
 * Binds exhibition entries into rows of the shared simple recycler adapter. Each bind sizes the
 * image container from the screen width captured in the constructor, loads the cover and the head
 * portrait, and hides the views this list does not use. The row carries the exhibition id as its
 * tag, and a tap reads it back to open the exhibition detail screen with that id.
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

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ExhibitionDetailActivity;
import com.quavimex.minejshop.adapter.base.ItemViewHolder;
import com.quavimex.minejshop.adapter.base.SimpleRecyclerAdapter;
import com.quavimex.minejshop.entity.request.ExhibitionDisplayEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.ScreenUtils;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxImageTool;

import java.util.List;

public class ExhibitionAdapter extends SimpleRecyclerAdapter<ExhibitionDisplayEntity.DataBean> {

    /**
     * Screen width in pixels, read once at construction; every bind derives the image size from
     * it, so a later change in width is not picked up.
     */
    private int screenWidth;

    public ExhibitionAdapter(Context context, int itemRes, List<ExhibitionDisplayEntity.DataBean> data) {
        super(context, itemRes, data);

        screenWidth = ScreenUtils.getScreenSize(context).x;
    }

    @Override
    public void bindItem(ItemViewHolder holder, ExhibitionDisplayEntity.DataBean bean) {

        LinearLayout llImageRoot = holder.getView(R.id.items_mine_note_llImageRoot);
        ImageView firstImage = holder.getView(R.id.items_mine_note_iv01);
        ImageView secondImage = holder.getView(R.id.items_mine_note_iv02);
        ImageView thirdImage = holder.getView(R.id.items_mine_note_iv03);
        // Recycled holders may arrive with any visibility, so each bind resets the three image
        // slots to show only the first.
        secondImage.setVisibility(View.GONE);
        thirdImage.setVisibility(View.GONE);
        firstImage.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params = llImageRoot.getLayoutParams();
        // Width is half the screen less 30dp, and height is width divided by 1.618; at 1080px wide
        // and 3x density that gives (1080 - 90) / 2 = 495, and (int)(495 / 1.618) = 305.
        int width = (screenWidth - RxImageTool.dp2px(30)) / 2;
        int height = (int) (width / 1.618);
        params.width = width;
        params.height = height;

        ViewGroup.LayoutParams imageParams = firstImage.getLayoutParams();
        // The cover fills the container's width and takes the same height, so the image matches
        // the box sized above.
        imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageParams.height = height;

        TextView tvTitle = holder.getView(R.id.tvTitle);
        ImageView ivHead = holder.getView(R.id.ivHead);
        TextView tvPraiseCount = holder.getView(R.id.tvPraiseCount);
        TextView tvNickname = holder.getView(R.id.tvNickname);
        ImageView ivFablous = holder.getView(R.id.ivFablous);


        String cover = bean.getCover();
        // An empty or null cover URL skips the load entirely.
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader.loadImageWithFade(context, cover, firstImage);
        }
        tvTitle.setText(bean.getTitle());
        String portrait = bean.getCportrait();
        // With no portrait URL the default head is set explicitly, which also replaces an image
        // left by a recycled row.
        if (!TextUtils.isEmpty(portrait)) {
            ImageLoader.loadHead(context, portrait, ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.ic_default_head);
        }
        ivFablous.setVisibility(View.GONE);
        tvPraiseCount.setVisibility(View.GONE);

        // The id travels on the view tag rather than through the bean, and the listener casts it
        // back to int, so the tag must hold an integer.
        holder.getConvertView().setTag(bean.getArt_exhibition_id());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = (int) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("ART_ID", id);
                RxActivityTool.skipActivity(context, ExhibitionDetailActivity.class, bundle);
            }
        });


    }

    static class ExhibitionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivCover)
        ImageView mIvCover;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.tvTime)
        TextView mTvTime;
        @BindView(R.id.tvAddress)
        TextView mTvAddress;

        protected ExhibitionViewHolder() {
            super(null);
        }
    }
}
