package com.quavimex.minejshop.adapter;

import android.view.View;

import com.quavimex.minejshop.entity.request.TimeLimitEntity;
import com.quavimex.minejshop.util.ApiRequest;

/**
 * Likes one goods item, using the bean and position captured when the row was bound.
 */
class PraiseClickListener implements View.OnClickListener {
    final AuctionCountDownListAdapter adapter;
    final TimeLimitEntity.DataBean bean;
    final int position;

    PraiseClickListener(AuctionCountDownListAdapter adapter, TimeLimitEntity.DataBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int goodsId = ((Integer) view.getTag()).intValue();
        // Only an item not yet liked starts a request, so tapping a liked item does nothing.
        if (this.bean.getIs_praise() != 1) {
            // The previous request is passed here and then replaced in the same adapter field, so
            // the adapter keeps one like request at a time.
            c.k.a.a_2.a(this.adapter.praiseRequest);
            int praiseCount = this.bean.getGoods().getPraise_count();
            AuctionCountDownListAdapter auctionCountDownListAdapter = this.adapter;
            auctionCountDownListAdapter.praiseRequest = ApiRequest.praiseGoods(auctionCountDownListAdapter.praiseRequest, this.adapter.token, goodsId, praiseCount, new PraiseCallback(this, praiseCount));
        }
    }
}
