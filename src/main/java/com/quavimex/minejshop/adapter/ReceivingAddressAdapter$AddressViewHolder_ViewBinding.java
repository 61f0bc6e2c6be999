/*
 * Connects the four view fields of ReceivingAddressAdapter.AddressViewHolder (the name, phone and
 * address texts plus a check box) to an item view. unbind nulls them again and may run only once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class ReceivingAddressAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private ReceivingAddressAdapter.AddressViewHolder target;

  public ReceivingAddressAdapter$AddressViewHolder_ViewBinding(
    ReceivingAddressAdapter.AddressViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    // The check box maps to items_receiving_address_ck, an id the adapter also uses as a tag key
    // when reading from that box.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.items_receiving_address_ck, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ReceivingAddressAdapter.AddressViewHolder target = this.target;
    // Throws on a second call instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mCheckBox = null;
  }
}
