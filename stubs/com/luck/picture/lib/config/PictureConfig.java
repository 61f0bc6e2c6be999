package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig: the default request code (the callers expect
 * 188), the single-choice mode (the callers pass 2 for several) and the Luban compress mode.
 */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int LUBAN_COMPRESS_MODE = 2;
}
