/*
 * Fills rows of items_follow_list with the topics the user follows: cover, title, note and fan
 * counts, and a follow label. Follow taps are not acted on here; they are passed, with the row
 * position and the current follow state, to the OnFollowClickListener given through setListener.
 * Taps elsewhere on the row open TopicDetailActivity with the topic id. The first row shows an
 * empty spacer title, and the last row hides its divider.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.TopicDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.MineFollowTopicEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

/**
 * Desc：我的关注话题
 */
public class MineFollowTopicAdapter extends VLayoutBaseAdapter<MineFollowTopicEntity.DataBean.ListBean> {

    /**
     * Null until setListener is called; follow taps are ignored while it is null.
     */
    private OnFollowClickListener listener;

    public void setListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    public MineFollowTopicAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TopicViewHolder viewHolder = (TopicViewHolder) holder;
        // With no list, or a null entry, the method returns early and the row keeps what it showed
        // before.
        if (data == null) {
            return;
        }
        final MineFollowTopicEntity.DataBean.ListBean entity = data.get(position);
        if (entity == null) return;

        TextView mTvTitle = viewHolder.mTvTitle;
        // Position 0 gets an empty title view that acts as a top spacer, with its height taken
        // from the d_8 dimension; other rows hide it.
        if (position == 0) {
            mTvTitle.setVisibility(View.VISIBLE);
            viewHolder.mTvTitle.setText("");
            //设置头部渲染高度
            viewHolder.mTvTitle.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.d_8);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        // For example, with 5 items position 4 hides the divider and positions 0 to 3 show it.
        if (position == data.size() - 1) {
            viewHolder.vDivide.setVisibility(View.GONE);
        } else {
            viewHolder.vDivide.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImageWithFade(context, entity.getNcover(), viewHolder.mIvTopicCover);
        viewHolder.mTvTopicTitile.setText(entity.getNtopic_title());
        // For example, 12 notes and 3 fans give "笔记·12 粉丝·3".
        String s = "笔记" + "·" + entity.getNnotes_count() + " 粉丝" + "·" + entity.getNfans_count();
        viewHolder.mTvContent.setText(s);
        //0关注 1已关注
        if (entity.getTogether() == 1) {
            viewHolder.mTvFollow.setText("已关注");
            viewHolder.mTvFollow.setTextColor(context.getResources().getColor(R.color._9));
        } else {
            viewHolder.mTvFollow.setText("+关注");
            viewHolder.mTvFollow.setTextColor(context.getResources().getColor(R.color.black_121213));
        }
        viewHolder.mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position and follow state captured when the row was bound; the
                    // adapter itself changes no data here.
                    listener.onFollowClick(position, entity.getTogether());
                }
            }
        });

        // The topic id rides on the tag, and the click unboxes it with an int cast, so it must be
        // an Integer.
        viewHolder.itemView.setTag(entity.getTopic_id());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int topic_id = (int) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("TOPIC_ID", topic_id);
                RxActivityTool.skipActivity(context, TopicDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches the row itself.
        return new TopicViewHolder(inflater.inflate(R.layout.items_follow_list, parent, false));
    }

    /**
     * Callback for follow-label taps: position is the row bound at that time, and together is the
     * record's follow state, where 1 means already followed.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int position, int together);
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.items_follow_list_ivHead)
        ImageView mIvTopicCover;
        @BindView(R.id.tvName)
        TextView mTvTopicTitile;
        @BindView(R.id.tvContent)
        TextView mTvContent;//描述
        @BindView(R.id.items_follow_list_tvFollow)
        TextView mTvFollow;
        @BindView(R.id.view_divide)
        View vDivide;

        public TopicViewHolder(View root) {
            super(root);
            // ButterKnife fills the six annotated fields from root, so the holder can be bound
            // right after construction.
            ButterKnife.bind(this, root);
        }

    }
}
