/*
 * Assigns the tab holder's mTabLayout from the inflated view and clears it on unbind; the lookup
 * throws if the view is missing or is not a CommonTabLayout.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.flyco.tablayout.CommonTabLayout;

public class MineTabAdapter$TabViewHolder_ViewBinding implements Unbinder {
  private MineTabAdapter$TabViewHolder target;

  public MineTabAdapter$TabViewHolder_ViewBinding(MineTabAdapter$TabViewHolder target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.items_mine_fixed_commTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, so a repeated unbind throws before touching
    // the holder.
    MineTabAdapter$TabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
