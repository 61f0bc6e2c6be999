/*
 * Shows recommended topics as a list of cover images with '#'-prefixed titles, and opens the topic
 * detail screen for a tapped item, passing its topic ID under the TOPIC_ID key.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.TopicDetailActivity;
import com.quavimex.minejshop.adapter.base.RecyclerBaseAdapter;
import com.quavimex.minejshop.entity.request.FinderRecommendTopicEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;

public class RecommendTopicAdapter extends RecyclerBaseAdapter<FinderRecommendTopicEntity.DataBean> {
    public RecommendTopicAdapter(Context context){
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder h=(TopicViewHolder)holder;
        // items, context and inflater are inherited from the base adapter; position must be a
        // valid index into items.
        FinderRecommendTopicEntity.DataBean bean=items.get(position);
        ImageLoader.loadImageWithFade(context,bean.getCover(),h.coverImage);
        h.topicText.setText("#"+bean.getTopic_title());
        // The bean is kept on the item view so the click handler reads the bean currently bound,
        // even after the holder is rebound to another position.
        holder.itemView.setTag(bean);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinderRecommendTopicEntity.DataBean bean=(FinderRecommendTopicEntity.DataBean)v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("TOPIC_ID",bean.getTopic_id());
                IntentUtils.startActivityWithExtras(context, TopicDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to parent, because RecyclerView attaches it
        // itself.
        return new TopicViewHolder(inflater.inflate(R.layout.items_recommend_first_scroll,parent,false));
    }

    /**
     * Caches the title and cover views so binding does not search the layout each time.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder{
        TextView topicText;
        ImageView coverImage;
        public TopicViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.divide_view);
            topicText=(TextView)itemView.findViewById(R.id.tvTopic);
            coverImage=(ImageView)itemView.findViewById(R.id.ivImage);
        }
    }
}
