package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's PictureMimeType: the media kinds the selector can list (images only here). */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
