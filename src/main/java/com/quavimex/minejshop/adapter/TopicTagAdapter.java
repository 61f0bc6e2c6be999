/*
 * Turns each recommended topic into a tag view for a flow layout, inflating a fresh search-record
 * item per tag and labelling it with the topic title after a "#".
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.entity.request.FinderRecommendTopicEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

//标签适配器
public class TopicTagAdapter extends TagAdapter<FinderRecommendTopicEntity.DataBean> {
    private LayoutInflater inflater;

    public TopicTagAdapter(List<FinderRecommendTopicEntity.DataBean> datas, Context context) {
        super(datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, FinderRecommendTopicEntity.DataBean bean) {
        View view = inflater.inflate(R.layout.items_record_search, parent, false);
        TextView tagText = view.findViewById(R.id.items_record_search_tv);
        // A topic title "art" shows as "#art"; a null title shows as "#null", since string
        // concatenation renders null that way.
        tagText.setText("#" + bean.getTopic_title());

        return view;
    }
}
