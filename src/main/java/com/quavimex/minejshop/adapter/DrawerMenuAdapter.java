/*
 * Lists drawer menu categories: row 0 is a plain title and every later row is a checkable entry,
 * with one entry checked at a time. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the text and wires clicks. The check
 * state lives both in the DrawerEntity flags in data and in checkedView, the widget now showing
 * the check. A click updates both, so later rebinds and the widget on screen agree.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.others.DrawerEntity;

public class DrawerMenuAdapter extends VLayoutBaseAdapter<DrawerEntity> {
    /**
     * The on-screen widget that currently shows the check, kept so a click can uncheck it directly
     * without a rebind.
     */
    private CheckedTextView checkedView;
    /**
     * Index in data of the checked entry. It starts at 1, the first checkable row, because row 0
     * is the plain title. Clicks read data at this index, so it must be a valid position.
     */
    private int selectedIndex=1;
    public DrawerMenuAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 (plain text) and every other position gets type 1 (checkable).
        return  position== 0?0:1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DrawerEntity dataBean=data.get(position);
        if(holder instanceof CheckableViewHolder){//需要高亮
            final CheckableViewHolder viewHolder= (CheckableViewHolder) holder;
            viewHolder.checkedTextView.setChecked(data.get(position).isChecked());
            viewHolder.checkedTextView.setText(dataBean.getDataBean().getCate_name());
            // Rebinding a checked entry points checkedView at the view that now shows it.
            if(data.get(position).isChecked())checkedView=viewHolder.checkedTextView;
            viewHolder.checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the flag in data. For example, going from 1 to 3 sets entry 1 to false
                    // and entry 3 to true, and then selectedIndex becomes 3.
                    data.get(selectedIndex).setChecked(false);
                    data.get(position).setChecked(true);
                    selectedIndex=position;
                    // Unchecks the previously shown widget and checks the tapped one in place, so
                    // the change shows without notifying the adapter.
                    if(checkedView!=null)checkedView.setChecked(false);
                    CheckedTextView textView= (CheckedTextView) v;
                    textView.setChecked(true);
                    checkedView = textView;
                }
            });
        }else {//最普通的item
            SingleTextViewHolder viewHolder= (SingleTextViewHolder) holder;
            viewHolder.textView.setText(dataBean.getDataBean().getCate_name());
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType==0?
                new SingleTextViewHolder(inflater.inflate(R.layout.items_single_text,parent,false)):
                new CheckableViewHolder(inflater.inflate(R.layout.items_search_menu_drawer,parent,false));
    }

    class CheckableViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView checkedTextView;
        public CheckableViewHolder(View itemView) {
            super(itemView);
            checkedTextView= (CheckedTextView) itemView.findViewById(R.id.ckTextView);
        }
    }
    class SingleTextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public SingleTextViewHolder(View itemView) {
            super(itemView);
            textView= (TextView) itemView.findViewById(R.id.items_single_text_tvText);
        }
    }
}
