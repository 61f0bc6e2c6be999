package cn.veltelio.common.http;

/** Result of an image load. */
public interface ImageListener {
    /**
     * MWImageView.imageRequest passes false, as Glide delivers asynchronously.
     */
    void onResponse(ImageContainer response, boolean isImmediate);

    void onErrorResponse(Exception error);
}
