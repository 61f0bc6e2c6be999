/*
 * Binds recommender users into vlayout rows, each showing the avatar, nickname, a level label, and
 * several counts and totals with unit suffixes. Tapping the avatar opens the other-user info
 * screen with the user's type and id. Items come from the base adapter's list, indexed by
 * position.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.MineRecommenderBean;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommenderAdapter extends VLayoutBaseAdapter<MineRecommenderBean.DataBean.MaxUserBean> {


    public RecommenderAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommenderViewHolder mHolder = (RecommenderViewHolder) holder;
        final MineRecommenderBean.DataBean.MaxUserBean bean = data.get(position);

        String avatar = bean.getPortrait();
        // An empty or null portrait shows the default head; setting it explicitly replaces any
        // image left in a recycled holder.
        if (TextUtils.isEmpty(avatar)) {
            mHolder.avatar.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadImage(context, avatar, mHolder.avatar);
        }
        mHolder.nameText.setText(bean.getNickname());
        // %s formats any value through its string form, so a goods total of 12 shows as "12幅", and
        // a null shows as "null幅".
        mHolder.bigCountText.setText(String.format("%s幅", bean.getGoods_total()));
        mHolder.levelText.setText(getLevelName(bean.getRecommend_level()));
        mHolder.bigCountPriceText.setText(String.format("%s元", bean.getMax_user_total()));
        mHolder.smallCountText.setText(String.format("%s幅", bean.getMin_goods_total()));
        mHolder.smallPersonCountText.setText(String.format("%s人", bean.getMin_user()));
        mHolder.smallPriceCountText.setText(String.format("%s元", bean.getMin_goods_price()));

        // The bean is captured as final, so the click uses the item bound here and passes its user
        // type and client user id under USER_TYPE and PERSON_ID.
        mHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("USER_TYPE", bean.getUser_type());
                bundle.putInt("PERSON_ID", bean.getClient_user_id());
                IntentUtils.startActivityWithExtras(context, LookOthersInfoActivity.class, bundle);
            }
        });
    }

    //等级名称，目前所有等级都显示同一名称
    private String getLevelName(int level) {
        return "资深";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommenderViewHolder(inflater.inflate(R.layout.item_mine_rec_er_list, parent, false));
    }

    /**
     * All child views are looked up once per holder, so binds only set content.
     */
    private class RecommenderViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        TextView nameText, levelText, bigCountText, bigCountPriceText,
                smallPersonCountText, smallCountText, smallPriceCountText;

        public RecommenderViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.user_avatar);
            nameText = itemView.findViewById(R.id.user_name_tv);
            levelText = itemView.findViewById(R.id.level_tv);
            bigCountText = itemView.findViewById(R.id.big_count_tv);
            bigCountPriceText = itemView.findViewById(R.id.big_count_price_tv);
            smallPersonCountText = itemView.findViewById(R.id.small_person_count_tv);
            smallCountText = itemView.findViewById(R.id.small_count_tv);
            smallPriceCountText = itemView.findViewById(R.id.small_price_count_tv);
        }

    }
}
