/*
 * Wires the four views of a for-sale goods row into a VnGoodsForSaleAdapter.ForSaleViewHolder and
 * later clears them again. The constructor looks each view up by id in the row's root view and
 * assigns it to the holder's field. unbind drops the holder reference first and then nulls every
 * field, so a second unbind call finds no holder and throws IllegalStateException.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class VnGoodsForSaleAdapter$ForSaleViewHolder_ViewBinding implements Unbinder {
    private VnGoodsForSaleAdapter.ForSaleViewHolder holder;

    public VnGoodsForSaleAdapter$ForSaleViewHolder_ViewBinding(VnGoodsForSaleAdapter.ForSaleViewHolder holder, View source) {
        this.holder = holder;

        // Utils.findRequiredViewAsType throws if the id is missing from source, and its message
        // names the field given here.
        holder.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", TextView.class);
        holder.mTvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tvGoodsNumber, "field 'mTvGoodsNumber'", TextView.class);
        holder.topDivideView = Utils.findRequiredView(source, R.id.view_divide_top, "field 'topDivideView'");
        holder.bottomDivideView = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'bottomDivideView'");
    }

    @Override
    public void unbind() {
        VnGoodsForSaleAdapter.ForSaleViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mTvType = null;
        holder.mTvGoodsNumber = null;
        holder.topDivideView = null;
        holder.bottomDivideView = null;
    }
}
