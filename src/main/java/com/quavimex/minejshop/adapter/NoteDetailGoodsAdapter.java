/*
 * Binds the goods attached to a note detail as tappable rows. Each bind shows dividers by
 * position, loads the cover, sets the name and a description line, and stores the goods id in the
 * row tag. A tap reads that id back, writes price level and rebate amount into the shared
 * AppStateHolder, then opens the goods detail screen.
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
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.ShortNoteDetailEntity;
import com.quavimex.minejshop.util.AppStateHolder;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

public class NoteDetailGoodsAdapter extends VLayoutBaseAdapter<ShortNoteDetailEntity.DataBean.GoodsBean> {
    /**
     * Passed to setPriceLevel on each tap; nothing in this class changes it from -1.
     */
    private int sourceType = -1;
    public NoteDetailGoodsAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(inflater.inflate(R.layout.items_note_detail_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteDetailGoodsAdapter.GoodsViewHolder goodsViewHolder = (NoteDetailGoodsAdapter.GoodsViewHolder) holder;
        View vDivideTop = goodsViewHolder.vDivideTop;
        // Dividers depend on position: with three goods, rows 1 and 2 get a top line, and only row
        // 2, the last, gets a bottom line.
        if(position==0){
            vDivideTop.setVisibility(View.GONE);
        }else{
            vDivideTop.setVisibility(View.VISIBLE);
        }

        if(position==data.size()-1){
            goodsViewHolder.vDivideBottom.setVisibility(View.VISIBLE);
        }else{
            goodsViewHolder.vDivideBottom.setVisibility(View.GONE);
        }
            final ShortNoteDetailEntity.DataBean.GoodsBean goods = data.get(position);
            // The cover loads with a fade; the bean is final so the click listener can use it.
            ImageLoader.loadImageWithFade(context, goods.getGoods_cover(), goodsViewHolder.mIvGoodsCover);
            goodsViewHolder.mTvGoodsName.setText(goods.getGoods_name());
            String formatSpecification = goods.getCat_name_path();
            String content = "";
            // A category path exactly equal to '衍生品' is shown as is; any other path goes through
            // formatSpecification with length, width, path and vintage.
            if (TextUtils.equals(formatSpecification,"衍生品")){
                goodsViewHolder.mTvGoodsContent.setText(formatSpecification);
            }else {
                content = CommonUtils.formatSpecification(goods.getSpec_length(),goods.getSpec_width(),goods.getCat_name_path(),goods.getVintage(),1);
                goodsViewHolder.mTvGoodsContent.setText(content);
            }
            // The listener casts the tag to int, so it must hold an Integer.
            goodsViewHolder.itemView.setTag(goods.getGoods_id());
            goodsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int goodsId = (int) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putInt("GOODS_ID", goodsId);
                    bundle.putInt("RECOMMENT_WAYS", 2);
                    // Shared state is written before the activity starts; the rebate comes from
                    // the captured goods, while the id comes from the tag.
                    AppStateHolder.getInstance().setPriceLevel(sourceType);
                    AppStateHolder.getInstance().setKeyword(String.valueOf(goods.getRebate_amount()));
                    RxActivityTool.skipActivity(context, GoodsDetailActivity.class, bundle);
                }
            });


    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoodsCover)
        ImageView mIvGoodsCover;
        @BindView(R.id.tvGoodsName)
        TextView  mTvGoodsName;
        @BindView(R.id.tvGoodsContent)
        TextView  mTvGoodsContent;
        @BindView(R.id.tvCollect)
        TextView mTvCollect;
        @BindView(R.id.view_divide_top)
        View vDivideTop;
        @BindView(R.id.view_divide_bottom)
        View vDivideBottom;

        /**
         * Both dividers start hidden; onBindViewHolder turns them on per position.
         */
        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            vDivideTop.setVisibility(View.GONE);
            vDivideBottom.setVisibility(View.GONE);
        }
    }
}
