package com.quavimex.minejshop.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.ItemViewHolder;
import com.quavimex.minejshop.adapter.base.SimpleRecyclerAdapter;
import com.quavimex.minejshop.entity.request.TimeLimitEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxTextTool;

import java.util.List;

/**
 * Fills one grid cell. The cover height keeps the bitmap's aspect ratio at a fixed column width.
 */
class TimelimitGoodsAdapter extends SimpleRecyclerAdapter<TimeLimitEntity.DataBean> {
    final TimelimitActivitiesActivity activity;

    TimelimitGoodsAdapter(TimelimitActivitiesActivity activity,
                                 Context context, int layout, List<TimeLimitEntity.DataBean> list) {
        super(context, layout, list);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder holder, TimeLimitEntity.DataBean goodsBean) {
        // Column width is half of the screen width minus d_24 (the 8dp margins on both cells).
        // Example: 1080 px wide and d_24 = 72 px gives 504 px.
        int width = (int) ((activity.screenWidth - activity.getResources().getDimension(R.dimen.d_24)) / 2);
        String cover = goodsBean.getGoods().getGoods_cover();
        ImageView ivCover = holder.getView(R.id.ivGoodsCover);
        TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
        TextView tvGoodsPrice = holder.getView(R.id.tvGoodsPrice);
        ImageView ivLike = holder.getView(R.id.ivWorksFablous);
        TextView tvLikeCount = holder.getView(R.id.tvWorksFablousNumber);
        TextView tvOldPrice = (TextView) holder.getView(R.id.tvGoodsOldPrice);

        if (!TextUtils.isEmpty(cover)) {
            int width_cover = goodsBean.getGoods().getGoods_cover_width();
            int hight_cover = goodsBean.getGoods().getGoods_cover_height();
            ViewGroup.LayoutParams params = ivCover.getLayoutParams();
            float imageViewWidth = width;
            params.width = width;
            // Height = width × coverHeight / coverWidth; with a 504 px column, an 800×1200 cover
            // gives 756. A width of 0 left by a failed load would divide by zero.
            params.height = (int) (((double) hight_cover * 1.0 / (double) width_cover) * imageViewWidth);

            // With an empty cover, the size and image are not set, so a recycled view keeps the
            // previous item's values.
            ImageLoader.loadImageWithFade(activity.getActivity(), cover, ivCover);
        }
        tvGoodsName.setText(goodsBean.getGoods().getGoods_name());
        tvGoodsPrice.setText("￥" + goodsBean.getNew_price() + "元");
        RxTextTool.getBuilder("￥" + goodsBean.getGoods().getShop_price() + "元").setStrikethrough().into(tvOldPrice);
        ivLike.setImageResource(goodsBean.getIs_praise() == 0 ? R.mipmap.ic_like_gray : R.mipmap.ic_like_red);
        // The goods id travels in the view tags; both click listeners read it back as an int.
        ivLike.setTag(goodsBean.getGoods_id());
        ivLike.setOnClickListener(new PraiseClickListener(this, holder));
        tvLikeCount.setText(String.valueOf(goodsBean.getGoods().getPraise_count()));
        holder.itemView.setTag(goodsBean.getGoods_id());
        holder.itemView.setOnClickListener(new ItemClickListener(this));
    }
}
