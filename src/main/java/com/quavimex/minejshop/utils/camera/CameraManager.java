/*
 * A single instance shared across the app holds one Camera plus the id and display orientation to
 * open it with. The setters only record these choices; open() applies them when it opens the
 * camera, and keeps that camera until release() drops it. switchCamera releases the camera and
 * moves to the next id, so the following open() opens the other camera. focusAt builds a matrix
 * from the camera's area space to view pixels and inverts it, which maps a touch back into area
 * coordinates.
 */
package com.quavimex.minejshop.utils.camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.widget.FrameLayout;

import java.io.File;
import java.util.Collections;

/**
 * The one camera of the scene screen (android.hardware.Camera): which camera, its display rotation,
 * opening and releasing it for CameraPreview, switching between cameras and focusing at a touch
 * point. Where there is no camera, or it fails, getCamera() stays null.
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    /**
     * Created eagerly once, so every caller shares the same camera and settings.
     */
    private static final CameraManager INSTANCE = new CameraManager();
    private Camera camera;
    /**
     * Starts at 0, the first camera the system reports.
     */
    private int cameraId;
    private int orientation;
    private PhotoListener photoListener;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // Takes effect now if a camera is open; otherwise open() applies it.
        if (camera != null) camera.setDisplayOrientation(orientation);
    }

    public void setPhotoListener(PhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    /** Opens the chosen camera unless it is open; null when it cannot be opened. */
    Camera open() {
        if (camera == null) {
            try {
                // Camera.open throws a RuntimeException when the camera is busy or unavailable.
                // The catch turns that into a null return.
                camera = Camera.open(cameraId);
                if (camera != null) camera.setDisplayOrientation(orientation);
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        return camera;
    }

    void release() {
        if (camera != null) {
            // The preview is stopped before release so that nothing still draws from the freed
            // camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Releases the open camera and picks the next one; the preview opens it when shown again. */
    public void switchCamera() {
        int count = Camera.getNumberOfCameras();
        if (count < 2) return;
        release();
        // The id wraps around: with two cameras it goes 0, 1, 0.
        cameraId = (cameraId + 1) % count;
    }

    /** Camera.CameraInfo.CAMERA_FACING_FRONT or _BACK; back when the camera is unknown. */
    public int getCameraFacing() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            // getCameraInfo throws for an id that is not valid, which ends in the back-facing
            // default.
            Camera.getCameraInfo(cameraId, info);
            return info.facing;
        } catch (RuntimeException e) {
            return Camera.CameraInfo.CAMERA_FACING_BACK;
        }
    }

    /**
     * Focuses (and meters) on a 100-unit square around (x, y) in the container's coordinates,
     * mapped to the camera's -1000..1000 area space.
     */
    public void focusAt(int x, int y, FrameLayout container) {
        if (camera == null || container.getWidth() == 0 || container.getHeight() == 0) return;
        // A front camera's image is mirrored, so the x axis is flipped before the rotation.
        boolean mirror = getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT;
        Matrix matrix = new Matrix();
        // The steps map area space to view pixels in order: mirror, rotate by the display
        // orientation, scale the 2000-unit span to the view size, then move the origin to the
        // view's centre. For a back camera at orientation 0 in a 1000x2000 view, area (500, 0)
        // lands at (750, 1000), and the inverse maps that touch back to it.
        matrix.setScale(mirror ? -1 : 1, 1);
        matrix.postRotate(orientation);
        matrix.postScale(container.getWidth() / 2000f, container.getHeight() / 2000f);
        matrix.postTranslate(container.getWidth() / 2f, container.getHeight() / 2f);
        Matrix inverse = new Matrix();
        // The zero-size check above keeps the scales non-zero; this return only guards against a
        // matrix that still cannot be inverted.
        if (!matrix.invert(inverse)) return;
        float[] point = {x, y};
        inverse.mapPoints(point);
        int cx = Math.round(point[0]);
        int cy = Math.round(point[1]);
        // The rectangle spans 100 units on each side of the point and is clamped to the legal
        // range. Near an edge it shrinks: cx = 950 gives 850..1000.
        Rect rect = new Rect(clamp(cx - 100), clamp(cy - 100), clamp(cx + 100), clamp(cy + 100));
        try {
            // A focus run that is still pending is cancelled before the areas change.
            camera.cancelAutoFocus();
            Camera.Parameters parameters = camera.getParameters();
            // A maximum of 0 means the camera does not support such areas, so that setting is
            // skipped.
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            }
            camera.setParameters(parameters);
            // The null callback means the outcome of the focus run is not reported.
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            // A camera that cannot focus keeps its current focus.
        }
    }

    private static int clamp(int value) {
        // Keeps a coordinate inside the camera's -1000..1000 area range.
        return Math.max(-1000, Math.min(1000, value));
    }

    public interface PhotoListener {
        void onPhotoFile(File file);

        void onPhotoBytes(byte[] data);
    }
}
