/*
 * Connects the search result row holder's image, name, price, root layout and extra text field to
 * views in the row layout, and releases them on unbind. Construction comes first. unbind then
 * nulls every field and can run only once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.ScaleImageView;

public class SearchGoodsAdapter$GoodsViewHoder_ViewBinding implements Unbinder {

  private SearchGoodsAdapter.GoodsViewHoder target;

  public SearchGoodsAdapter$GoodsViewHoder_ViewBinding(
          SearchGoodsAdapter.GoodsViewHoder target, View source
  ) {
    this.target = target;

    // The image is looked up as the custom ScaleImageView type, so the layout must declare that
    // class for this id or the lookup throws.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.items_search_goods_ivImage,
            "field 'mIvImage'", ScaleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'",
            TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'",
            TextView.class);
    target.mLlListRoot = Utils.findRequiredViewAsType(source, R.id.llListRoot, "field 'mLlListRoot'",
            LinearLayout.class);
    target.onlyShowTv = Utils.findRequiredViewAsType(source, R.id.only_show_text,
            "field 'onlyShowTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchGoodsAdapter.GoodsViewHoder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Dropping the target first makes any repeat call throw at the check above.
    this.target = null;

    target.mIvImage = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mLlListRoot = null;
    target.onlyShowTv = null;
  }
}
