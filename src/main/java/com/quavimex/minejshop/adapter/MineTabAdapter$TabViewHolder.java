/*
 * Holds the CommonTabLayout with id items_mine_fixed_commTabLayout; the field is assigned and
 * cleared by MineTabAdapter$TabViewHolder_ViewBinding rather than here.
 */
package com.quavimex.minejshop.adapter;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quavimex.minejshop.R;
import com.flyco.tablayout.CommonTabLayout;

class MineTabAdapter$TabViewHolder extends RecyclerView.ViewHolder {
   @BindView(R.id.items_mine_fixed_commTabLayout)
    CommonTabLayout mTabLayout;


    protected MineTabAdapter$TabViewHolder() {
        super(null);
    }
}
