package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;

import com.vondear.rxtools.RxActivityTool;

import java.lang.ref.WeakReference;

/**
 * Opens goods detail for the tapped cell, using the id stored in the item view's tag.
 */
class ItemClickListener implements View.OnClickListener {
  final TimelimitGoodsAdapter adapter;

  ItemClickListener(TimelimitGoodsAdapter timelimitGoodsAdapter) {
    this.adapter = timelimitGoodsAdapter;
  }

  @Override
  public void onClick(View v) {
    int id = (int) v.getTag();
    WeakReference<Bundle> weakReference = new WeakReference<>(new Bundle());
    Bundle bundle = weakReference.get();
    // TYPE 4 and GOODS_ID are the extras GoodsDetailActivity reads; this screen always sends type
    // 4.
    bundle.putInt("TYPE", 4);
    bundle.putInt("GOODS_ID", id);
    RxActivityTool.skipActivity(adapter.context, GoodsDetailActivity.class, bundle);
  }
}
