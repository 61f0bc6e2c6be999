package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for PictureSelector's PictureSelectionModel: the settings of one pick, then forResult
 * opens the picker screen. The screen honours the counts, the selection mode, the columns, the
 * thumbnail size, gifs, cropping (to the aspect ratio) and compressing (to the size limit); it has
 * no camera, preview, audio, sound or crop editor, so the setters for those change nothing.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final Intent options = new Intent();

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    private PictureSelectionModel put(String key, int value) {
        options.putExtra(key, value);
        return this;
    }

    private PictureSelectionModel put(String key, boolean value) {
        options.putExtra(key, value);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return put("max", maxSelectNum);
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return put("min", minSelectNum);
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return put("span", imageSpanCount);
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return put("mode", selectionMode);
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return put("thumbWidth", width).put("thumbHeight", height);
    }

    public PictureSelectionModel isGif(boolean gif) {
        return put("gif", gif);
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return put("crop", enableCrop);
    }

    public PictureSelectionModel withAspectRatio(int aspectX, int aspectY) {
        return put("aspectX", aspectX).put("aspectY", aspectY);
    }

    public PictureSelectionModel compress(boolean compress) {
        return put("compress", compress);
    }

    public PictureSelectionModel compressMaxKB(int kb) {
        return put("maxKB", kb);
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel compressGrade(int grade) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        return this;
    }

    public PictureSelectionModel compressMode(int mode) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean eggs) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    /** Opens the picker screen; its result comes back to onActivityResult with this code. */
    public void forResult(int requestCode) {
        Activity activity = selector.fragment != null ? selector.fragment.getActivity() : selector.activity;
        Intent intent = new Intent(options).setClass(activity, PictureSelectorActivity.class);
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
