package com.quavimex.minejshop.utils.camera;

import android.hardware.Camera;

/**
 * Intent extras of MineCameraActivity with their defaults: it reads the camera to open under
 * PIC_WIDTH_KEY (default the back camera) and the preview's display rotation under
 * PREVIEW_WIDTH_KEY (default 90, upright in portrait).
 */
@SuppressWarnings("deprecation")
public class CameraConfig {
    public static final String PIC_WIDTH_KEY = "pic_width";
    public static final int DEFAULT_PIC_WIDTH = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final String PREVIEW_WIDTH_KEY = "preview_width";
    /**
     * The value goes to Camera.setDisplayOrientation, which accepts only 0, 90, 180 and 270.
     */
    public static final int DEFAULT_PREVIEW_WIDTH = 90;
}
