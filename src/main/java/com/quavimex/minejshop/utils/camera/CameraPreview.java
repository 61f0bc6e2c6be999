/*
 * Ties the camera held by CameraManager to the lifetime of this SurfaceView's surface, and
 * registers itself as its holder's callback in the constructor. Both surface creation and surface
 * change lead to startPreview, which asks CameraManager for the camera and points the preview at
 * this holder. When the surface is destroyed, the camera is handed back through release.
 */
package com.quavimex.minejshop.utils.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows CameraManager's camera: opens it when the surface appears, restarts the preview when the
 * surface changes and releases the camera when the surface goes.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Camera camera = CameraManager.getInstance().getCamera();
        // The running preview is stopped before it is restarted on the changed surface.
        if (camera != null) camera.stopPreview();
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraManager.getInstance().release();
    }

    private void startPreview(SurfaceHolder holder) {
        Camera camera = CameraManager.getInstance().open();
        if (camera == null) return;
        try {
            // The display must be set before startPreview. Any failure releases the camera rather
            // than keeping it open with no preview.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            CameraManager.getInstance().release();
        }
    }
}
