package com.quavimex.minejshop.adapter;

import android.view.View;

import com.quavimex.minejshop.adapter.base.ItemViewHolder;
import com.quavimex.minejshop.entity.request.PersonShopEntity;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.IntentUtils;

/**
 * Likes one goods item after making sure the user is logged in. Already-liked items are ignored.
 */
class GoodsPraiseClickListener implements View.OnClickListener{

    final PersonGoodsAdapter adapter;
    final PersonShopEntity.DataBean bean;
    final ItemViewHolder holder;

    GoodsPraiseClickListener(PersonGoodsAdapter mAdapter, PersonShopEntity.DataBean tag, ItemViewHolder holder) {
        adapter = mAdapter;
        bean = tag;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Request code 201 identifies the login redirect started from here.
        if(IntentUtils.checkLoginOrRedirect(adapter.context,201))return;
        int goodsId = (int) v.getTag();
        int count = bean.getPraise_count();
        if(bean.getIs_praise() != 1){
            // Any request still in flight is disposed before a new one replaces it.
            c.k.a.a_2.a(adapter.disposable);
            adapter.disposable = ApiRequest.praiseGoods(adapter.disposable,adapter.token,goodsId,count,new GoodsPraiseCallback(this,count));
        }
    }
}
