package com.quavimex.minejshop.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.ItemViewHolder;
import com.quavimex.minejshop.adapter.SimpleRecyclerAdapter;
import com.quavimex.minejshop.entity.request.MorePraiseEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.view.StrokeColorText;

import java.util.List;

/**
 * Binds one liker row: avatar, nickname and follow label.
 */
class PraiseListAdapter extends SimpleRecyclerAdapter<MorePraiseEntity.DataBean> {
    final MoreGoodsPraiseActivity activity;

    PraiseListAdapter(MoreGoodsPraiseActivity activity, Context context, int layoutId, List<MorePraiseEntity.DataBean> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, final MorePraiseEntity.DataBean bean) {
        ImageView userHead = (ImageView) holder.getView(R.id.user_head);
        TextView nameTv = (TextView) holder.getView(R.id.name_tv);
        StrokeColorText followBtn = (StrokeColorText) holder.getView(R.id.follow_btn);

        // An empty or null portrait sets the default head directly. Otherwise the default head is
        // the placeholder while the image loads.
        if (TextUtils.isEmpty(bean.getPortrait())) {
            userHead.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadImageWithPlaceholder(context, bean.getPortrait(), userHead, R.mipmap.ic_default_head);
        }
        nameTv.setText(bean.getNickname());
        // follow == 1 shows "已关注"; any other value shows "+关注".
        followBtn.setText(bean.getFollow() == 1 ? "已关注" : "+关注");
        // New listeners on every bind, so each captures the bean and holder of the current row.
        followBtn.setOnClickListener(new FollowClickListener(this, bean, holder));

        holder.itemView.setOnClickListener(new ProfileClickListener(this, bean));
    }

}
