/*
 * Shows one auto-turning image banner in a vlayout list, sized to the screen width. The first bind
 * that has data takes the holder's ConvenientBanner and gives it the data as pages. Unless stopped
 * is set, it also starts turning and makes a tap open the images full-size. Every later bind only
 * refreshes that same banner.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.BannerEntity;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.view.BannerImageHolder;

import java.util.ArrayList;

public class AuctionBannerAdapter extends VLayoutBaseAdapter<BannerEntity.DataBean> {

    public AuctionBannerAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    /**
     * The banner set up on the first bind that has data, and the one refreshed on every bind after
     * it.
     */
    private ConvenientBanner banner;
    /**
     * Read only during the first setup, where true stops the banner and leaves it without a click
     * listener.
     */
    private boolean stopped = false;

    /**
     * Has no effect on turning once the banner has been set up.
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AuctionBannerAdapter.BannerViewHolder sellerHeaderViewHolder = (AuctionBannerAdapter.BannerViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = sellerHeaderViewHolder.mBanner.getLayoutParams();

        int modalWidth = screenWidth;
        // Keeps a 375 to 200 ratio, so a 750-pixel-wide screen gives a height of 750 / 375 × 200 =
        // 400 pixels.
        int modalHeight = (int) ((modalWidth / 375F) * 200);
        // Width is set to the height here for a moment and then replaced by the full screen width.
        layoutParams.height = layoutParams.width = modalHeight;
        layoutParams.width = modalWidth;

        // Once the banner is set, later binds only call notifyDataSetChanged() on it, so data that
        // changes after the first setup is not applied again.
        if (data.size() == 0 || banner != null) {
            if (banner != null) {
                banner.notifyDataSetChanged();
            }
        } else {
            this.banner = sellerHeaderViewHolder.mBanner;
            banner.setPages(new com.bigkoo.convenientbanner.holder.HolderCreator<BannerImageHolder>() {
                @Override
                public BannerImageHolder createHolder() {
                    return new BannerImageHolder();
                }
            }, data).setPageIndicator(new int[]{R.mipmap.ic_point_diaplay, R.mipmap.ic_point_undisplay})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // Returning here also skips the click listener below.
            if (stopped) {
                if (banner != null) {
                    banner.stopTurning();
                }
                return;
            }
            if (!banner.isTurning()) {
                // Pages move on every 2000 ms.
                banner.startTurning(2000L);
            }
            banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The URL list is rebuilt from data on each tap, and the tapped position picks
                    // the first picture shown.
                    ArrayList<String> imageUrls = new ArrayList<>();
                    for (BannerEntity.DataBean dataBean : data) {
                        imageUrls.add(dataBean.getCover());
                    }
                    IntentUtils.showBigPictures(context, imageUrls, position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AuctionBannerAdapter.BannerViewHolder(inflater.inflate(R.layout.items_auction_banner, parent, false));
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.items_auction_banner_convenientBanner)
        ConvenientBanner mBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
