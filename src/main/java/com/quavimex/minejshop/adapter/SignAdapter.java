/*
 * Shows users as rows of a VLayout-based RecyclerView, each with an avatar, a nickname, a line of
 * note, artwork and fan counts, and a fixed label. onCreateViewHolder inflates the search-user row
 * and binds its views with ButterKnife. onBindViewHolder fills those views from the inherited data
 * list and sets two click targets: the label opens SignDetailsActivity with the user id and
 * nickname, and the rest of the row opens LookOthersInfoActivity with the id and user type. One
 * Unbinder, replaced by each new holder, is what clearState releases.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.SignDetailsActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.UserSignEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

public class SignAdapter extends VLayoutBaseAdapter<UserSignEntity.DataBean> {

    /**
     * Holds only the binding of the most recently created SignViewHolder, because each holder
     * constructor overwrites it.
     */
    private Unbinder unbinder;

    public SignAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void clearState() {
        // Null until the first holder is created. Otherwise it unbinds that last holder. A second
        // clearState with no new holder in between reaches the "already cleared" check in unbind
        // and throws.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignViewHolder(inflater.inflate(R.layout.items_search_users, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SignViewHolder viewHolder = (SignViewHolder) holder;
        // The divider appears only above the first row. A recycled holder moved away from position
        // 0 has it hidden again.
        viewHolder.vDidive.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.mTvFlag.setText("邀约签约");
        final UserSignEntity.DataBean dataBean = data.get(position);
        String portrait = dataBean.getPortrait();
        // With a null portrait no load is started, and ivHead is left as it is.
        if (portrait != null) {
            ImageLoader.loadHead(context, dataBean.getPortrait(), viewHolder.ivHead);
        }
        viewHolder.tvName.setText(dataBean.getNickname());
        // Joins three fixed labels, each followed by '*' and a count. For example, counts 3, 5 and
        // 12 show as "笔记*3 艺术品*5 粉丝*12".
        viewHolder.tvContent.setText("笔记*" + dataBean.getMy_notes() + " 艺术品*" + dataBean.getArtwork_count() + " 粉丝*" + dataBean.getAttention_fans());
        // Both listeners capture the final dataBean, so a click acts on the item bound at this
        // position. Rebinding the holder replaces both listeners.
        viewHolder.mTvFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // SignDetailsActivity reads the user under the keys "id" and "nick_name".
                data.putInt("id",dataBean.getClient_user_id());
                data.putString("nick_name",dataBean.getNickname());
                RxActivityTool.skipActivity(context, SignDetailsActivity.class, data);
            }
        });
        // Uses an explicit Intent on the adapter's context, unlike the label click, but carries
        // the same extras as SignPersonAdapter: "PERSON_ID" and "USER_TYPE".
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("PERSON_ID", dataBean.getClient_user_id());
                bundle.putInt("USER_TYPE", dataBean.getUser_type());
                Intent intent = new Intent(context, LookOthersInfoActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }


    class SignViewHolder extends RecyclerView.ViewHolder {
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

        public SignViewHolder(View itemView) {
            super(itemView);
            // Binds this holder's fields and stores the result in the adapter-wide unbinder,
            // replacing the one from any earlier holder.
            unbinder = ButterKnife.bind(this, itemView);
        }

    }
}
