/*
 * Turns each work label into a tag view for a flow layout, inflating a fresh search-record item
 * per tag and labelling it with the label's mark after a "#".
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.entity.request.WorkLabelEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class WorkLabelTagAdapter extends TagAdapter<WorkLabelEntity.DataBean> {
    private LayoutInflater inflater;

    public WorkLabelTagAdapter(List<WorkLabelEntity.DataBean> datas, Context context) {
        super(datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, WorkLabelEntity.DataBean bean) {
        View view = inflater.inflate(R.layout.items_record_search, parent, false);
        TextView tagText = view.findViewById(R.id.items_record_search_tv);
        // A mark "oil" shows as "#oil"; a null mark shows as "#null", since string concatenation
        // renders null that way.
        tagText.setText("#" + bean.getMark());

        return view;
    }
}
