/*
 * Shows search-history entries as tags in a flow layout. The base TagAdapter holds the list and
 * asks getView for one view per entry; getView inflates the record item layout and puts the
 * entry's record text in it.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.entity.others.SearchRecordEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchRecordAdapter extends TagAdapter<SearchRecordEntity> {

    private LayoutInflater inflater_record;

    public SearchRecordAdapter(List<SearchRecordEntity> datas, Context context) {
        super(datas);
        inflater_record = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchRecordEntity entity) {
        // The view is inflated without attaching it to parent, because the flow layout adds each
        // returned tag view itself.
        View view = inflater_record.inflate(R.layout.items_record_search,parent,false);
        TextView tv = view.findViewById(R.id.items_record_search_tv);
        tv.setText(entity.getRecord());
        return view;
    }
}
