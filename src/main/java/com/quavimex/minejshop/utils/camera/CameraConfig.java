package com.quavimex.minejshop.utils.camera;

import android.hardware.Camera;

/**
 * Intent extras of MineCameraActivity: which camera to open and the preview's display rotation,
 * with their defaults (the back camera, upright in portrait).
 */
@SuppressWarnings("deprecation")
public class CameraConfig {
    public static final String CAMERA_ID_KEY = "camera_id";
    public static final int DEFAULT_CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final String ORIENTATION_KEY = "camera_orientation";
    public static final int DEFAULT_ORIENTATION = 90;
}
