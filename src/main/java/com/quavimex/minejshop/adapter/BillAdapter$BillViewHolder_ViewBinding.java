/*
 * Looks up each view of a bill row by id and stores it in the matching field of a
 * BillAdapter.BillViewHolder, then clears those fields again in unbind. All lookups happen once,
 * in the constructor, against the inflated row passed as source. unbind can succeed only once per
 * binding.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class BillAdapter$BillViewHolder_ViewBinding implements Unbinder {
  private BillAdapter.BillViewHolder target;

  public BillAdapter$BillViewHolder_ViewBinding(BillAdapter.BillViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, and the quoted field name goes
    // into that error message.
    target.vDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'vDivide'");
    target.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'vDivideBottom'");
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    BillAdapter.BillViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind call fail the null check
    // above instead of running again.
    this.target = null;

    target.vDivide = null;
    target.vDivideBottom = null;
    target.mIvHead = null;
    target.mTvType = null;
    target.mTvDate = null;
    target.mTvMoney = null;
  }
}
