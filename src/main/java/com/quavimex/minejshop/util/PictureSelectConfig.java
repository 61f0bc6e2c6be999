/*
 * Collects image-picker options and launches PictureSelector's gallery with them. The setters only
 * change fields. openGallery feeds those fields into one builder chain, along with fixed choices
 * such as images only, no GIFs, a 1:1 crop and Luban compression, and starts the picker for a
 * result. The selector comes from the Fragment constructor if that one was used, and otherwise
 * from the activity passed to the first openGallery call.
 */
package com.quavimex.minejshop.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectConfig {
    /**
    * 最大图片选择数量
    */
    private int maxSelectNum = 1;
    /**
     * 最小选择数量
     */
    private int minSelectNum = 1;
    /**
     * 列表每行显示个数
     */
    private int imageSpanCount = 4;
    /**
     * 裁剪宽高比，设置如果大于0,则拉伸
     */
    private int aspectX;
    /**
     * Used only together with aspectX, and only when both are positive.
     */
    private int aspectY;
    /**
     * 是否开启裁剪
     */
    private boolean enableCrop = true;
    /**
     * 是否开启压缩图片
     */
    private boolean compress = true;
    /**
     * 是否显示拍照按钮
     */
    private boolean showCamera = true;

    /*
    * 选择模式
    * */
    private int selectionMode = PictureConfig.SINGLE;

    /**
     * 压缩最大尺寸
     * */
    private int compressMaxKB = 2 * 1024;
    /*
    请求码*/
    private int requestCode =-1;

    /**
     * Created once and reused, so a selector built from a fragment keeps launching from that
     * fragment even when openGallery is given an activity.
     */
    private PictureSelector selector;

    public PictureSelectConfig(){

    }
    public PictureSelectConfig(Fragment fragment){
        if(selector == null){
            selector = PictureSelector.create(fragment);
        }
    }

    /**
     * Defaults to 2 * 1024 = 2048 and is passed straight to the builder's compressMaxKB.
     */
    public void setCompressMaxKB(int compressMaxKB) {
        this.compressMaxKB = compressMaxKB;
    }

    public void openGallery(Activity activity){
        if(selector == null){
            selector = PictureSelector.create(activity);
        }
        // selectionMode defaults to single choice, and minSelectNum has no setter, so it stays 1.
        PictureSelectionModel model = selector.openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)          // 最大图片选择数量
                .minSelectNum(minSelectNum)             // 最小选择数量minSelectNum
                .imageSpanCount(imageSpanCount)              // 每行显示个数
                .selectionMode(selectionMode)   // 多选 or 单选
                .previewImage(true)                     // 是否可预览图片
                .enablePreviewAudio(true)               // 是否可播放音频
                .compressGrade(4)                       // luban压缩档次
                .isCamera(showCamera)                   // 是否显示拍照按钮
                .isZoomAnim(true)                       // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)                   // glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")     // 自定义拍照保存路径
                .enableCrop(enableCrop)                        // 是否裁剪
                .compress(compress)                             // 是否压缩
                .compressMode(PictureConfig.LUBAN_COMPRESS_MODE)//系统自带 or 鲁班压缩
                .glideOverride(120, 120)        // int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)                  // 裁剪比例
                .hideBottomControls(true)              // 是否隐藏底部控制栏
                .isGif(false)                          // 是否显示gif图片
                .freeStyleCropEnabled(false)             // 裁剪框是否可拖拽
                .circleDimmedLayer(false)               // 是否圆形裁剪
                .showCropFrame(true)                    // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)                    // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)                  // 是否开启点击声音
                .previewEggs(true)                      // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .compressMaxKB(compressMaxKB)
                .scaleEnabled(true);                    // 裁剪是否可放大缩小图片

        // Applied after the chain, so it overrides withAspectRatio(1, 1): 16 and 9 give a 16:9
        // crop, while 16 and 0 keep 1:1.
        if(aspectX > 0&&aspectY>0){
            model.withAspectRatio(aspectX,aspectY);
        }
        // The default of -1 means no code was set, so the library's CHOOSE_REQUEST is used. The
        // result arrives in onActivityResult of the activity or fragment the selector was created
        // from.
        model.forResult(requestCode==-1?PictureConfig.CHOOSE_REQUEST:requestCode);
    }

    /**
     * Like every setter here, this takes effect on the next openGallery call, because the fields
     * are read only when the chain is built.
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;

    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Expects a PictureConfig mode constant such as PictureConfig.SINGLE or
     * PictureConfig.MULTIPLE.
     */
    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }
}
