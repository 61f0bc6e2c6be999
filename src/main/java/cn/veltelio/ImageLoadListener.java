/*
 * Receives the result of an image request for an MWImageView identified by key. A response with a
 * bitmap is shown directly. A response without a bitmap, or an error, is logged with the key, and
 * the view falls back to re-applying its existing drawable or, failing that, its background.
 */
package cn.veltelio;

import cn.veltelio.common.http.ImageContainer;
import cn.veltelio.common.http.ImageListener;
import cn.veltelio.common.log.DebugLog;

class ImageLoadListener implements ImageListener {
    final MWImageView imageView;
    final String key;

    ImageLoadListener(MWImageView imageView, String key) {
        this.imageView = imageView;
        this.key = key;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // isImmediate is not consulted. A response that arrives with no bitmap is treated like a
        // failure, so the current image is kept rather than cleared.
        if (response.getBitmap() != null) {
            imageView.setImageBitmap(response.getBitmap());
        } else {
            DebugLog.e("MWImageView with key:" + key + " can not get image in response");
            if (imageView.getDrawable() != null) {
                imageView.setImageDrawable(imageView.getDrawable());
            } else if (imageView.getBackground() != null) {
                imageView.setImageDrawable(imageView.getBackground());
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        // If the error has no message, string concatenation prints "null" in the log.
        DebugLog.e("MWImageView with key:" + key + "has response error:" + error.getMessage());
        if (imageView.getDrawable() != null) {
            imageView.setImageDrawable(imageView.getDrawable());
        } else if (imageView.getBackground() != null) {
            imageView.setImageDrawable(imageView.getBackground());
        }
    }

}
