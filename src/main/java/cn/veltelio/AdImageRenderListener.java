/*
 * Receives the outcome of rendering an ad into one MWImageView. On success it tracks an impression
 * for the key, starts the image request and attaches a click listener built from this listener; on
 * failure it only re-applies what the view already shows.
 */
package cn.veltelio;

import cn.veltelio.advertisement.domain.AdRenderListener;
import cn.veltelio.advertisement.domain.RenderAd;

class AdImageRenderListener implements AdRenderListener {

    final MWImageView imageView;

    final String key;

    AdImageRenderListener(MWImageView imageView, String key) {
        this.imageView = imageView;
        this.key = key;
    }

    @Override
    public void failed(String error) {
        // The view keeps its current drawable, or shows its background when no drawable is set;
        // with neither set, nothing changes.
        if (imageView.getDrawable() != null) {
            imageView.setImageDrawable(imageView.getDrawable());
        } else if (imageView.getBackground() != null) {
            imageView.setImageDrawable(imageView.getBackground());
        }
    }

    @Override
    public void success(RenderAd renderAd) {
        // The impression is tracked before the image request starts, so it counts even if the
        // image later fails to load.
        AdManager.trackImpression(key);
        imageView.imageRequest(key, renderAd.imageUrl);
        imageView.setOnClickListener(new AdImageClickListener(this));
    }
}
