/*
 * Binds the ConvenientBanner of an AuctionBannerAdapter holder by id and clears it on unbind,
 * which may be called only once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavimex.minejshop.R;

public class AuctionBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private AuctionBannerAdapter.BannerViewHolder target;

  public AuctionBannerAdapter$BannerViewHolder_ViewBinding(
      AuctionBannerAdapter.BannerViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view found is not a ConvenientBanner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.items_auction_banner_convenientBanner, "field 'mBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    AuctionBannerAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
