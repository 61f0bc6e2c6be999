/*
 * Wires each view field of a red-envelope record row holder to its view in the row layout, and
 * later releases those references. The constructor looks up every id in the given source view and
 * assigns it to the matching holder field. unbind clears those fields and marks the binding as
 * spent, so it must come after construction and may run only once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class RedEnvelopesRecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {

  private RedEnvelopesRecordAdapter.RecordViewHolder target;

  public RedEnvelopesRecordAdapter$RecordViewHolder_ViewBinding(
          RedEnvelopesRecordAdapter.RecordViewHolder target, View source
  ) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing from the layout or has
    // the wrong type. A layout change therefore fails here rather than as a null later.
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'mRlTop'",
            RelativeLayout.class);
    target.mRlList = Utils.findRequiredViewAsType(source, R.id.rlList, "field 'mRlList'",
            RelativeLayout.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'mTvTotal'",
            TextView.class);
    target.mTvReceived = Utils.findRequiredViewAsType(source, R.id.tvReceived, "field 'mTvReceived'",
            TextView.class);
    target.mTvUnreceived = Utils.findRequiredViewAsType(source, R.id.tvUnreceived,
            "field 'mTvUnreceived'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'",
            TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'",
            TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'",
            TextView.class);
    // The divider is kept as a plain View, so only its presence is checked, not its type.
    target.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom,
            "field 'vDivideBottom'");
  }

  @Override
  public void unbind() {
    RedEnvelopesRecordAdapter.RecordViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing the target before the fields makes a second unbind hit the check above and throw
    // instead of passing silently.
    this.target = null;

    target.mRlTop = null;
    target.mRlList = null;
    target.mTvTotal = null;
    target.mTvReceived = null;
    target.mTvUnreceived = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvMoney = null;
    target.vDivideBottom = null;
  }
}
