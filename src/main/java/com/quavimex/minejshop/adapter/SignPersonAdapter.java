/*
 * Lists users as rows of a VLayout-based RecyclerView, reusing the search-user row layout with its
 * label hidden. Each row shows an avatar, a nickname and a line of note, artwork and fan counts
 * taken from the inherited data list. A tap on the row opens LookOthersInfoActivity with the
 * user's id and type. No Unbinder is kept.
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
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.SignPersonEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

public class SignPersonAdapter extends VLayoutBaseAdapter<SignPersonEntity.DataBean> {

    public SignPersonAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignPersonViewHolder(inflater.inflate(R.layout.items_search_users, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SignPersonViewHolder viewHolder = (SignPersonViewHolder) holder;
        // Only position 0 shows the divider. Other positions hide it, which also resets recycled
        // holders.
        viewHolder.vDidive.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        final SignPersonEntity.DataBean dataBean = data.get(position);
        String cportrait = dataBean.getCportrait();
        // A null or empty portrait falls back to the default head image, so a recycled row never
        // keeps an earlier user's avatar. Otherwise the image loads with a fade.
        if (!TextUtils.isEmpty(cportrait)) {
            ImageLoader.loadImageWithFade(context, cportrait, viewHolder.ivHead);
        } else {
            viewHolder.ivHead.setImageResource(R.mipmap.ic_default_head);
        }
        viewHolder.tvName.setText(dataBean.getCnicakname());
        // Same format as SignAdapter: three fixed labels each followed by '*' and a count. For
        // example, 0, 2 and 7 show as "笔记*0 艺术品*2 粉丝*7".
        viewHolder.tvContent.setText("笔记*" + dataBean.getCmy_notes() + " 艺术品*" + dataBean.getCartwork_count() + " 粉丝*" + dataBean.getCattention_fans());
        // The listener captures the final dataBean, so the click uses the item bound here.
        // Rebinding replaces the listener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle data = new Bundle();
                data.putInt("PERSON_ID", dataBean.getClient_user_id());
                data.putInt("USER_TYPE", dataBean.getCuser_type());
                RxActivityTool.skipActivity(context, LookOthersInfoActivity.class, data);
            }
        });
    }

    class SignPersonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divide)
        View vDidive;
        @BindView(R.id.tvFlag)
        TextView mTvFlag;
        @BindView(R.id.ivHead)
        ImageView ivHead;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvContent)
        TextView tvContent;

        public SignPersonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hidden once per holder. Binding never shows it again, so no row in this adapter
            // displays the label.
            mTvFlag.setVisibility(View.GONE);
        }

    }
}
