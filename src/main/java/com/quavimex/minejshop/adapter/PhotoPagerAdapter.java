/*
 * Pages through a fixed set of prebuilt views, one per image, loading each image URL into the
 * view's photo_view ImageView when the page is instantiated. Views and image models are matched by
 * position, so both lists must line up. Tapping an image finishes the hosting Activity without
 * animation. Long-pressing asks for confirmation, then downloads the full bitmap through Glide,
 * writes it as a JPEG, registers it with the media store and announces it to the media scanner.
 */
package com.quavimex.minejshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.entity.others.ImageUrlModel;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.ScreenUtils;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 图片轮播 适配器
 *
 */

public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * Pages supplied by the caller; its size is the page count, and models must hold an entry at
     * every index it has.
     */
    private ArrayList<View> views;
    private Context context;
    private ArrayList<ImageUrlModel> models;
    /**
     * Replaced by a fresh dialog on every long press; the dialog's button listeners read this
     * field, so they act on the dialog that was just shown.
     */
    private RxDialogSureCancel confirmDialog;

    public PhotoPagerAdapter(Context context, ArrayList<View> views, ArrayList<ImageUrlModel> models) {
        this.context = context;
        this.views = views;
        this.models = models;
    }

    /**
     * A null model leaves the ImageView with whatever it already shows.
     */
    private void loadImage(Context context, ImageView target, ImageUrlModel model) {
        if (model == null) {
            return;
        }
        ImageLoader.loadImageOptional(context, model.getImgneturl(), target, false);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same View object that instantiateItem added, so the page can be added again
        // when the user pages back.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view also serves as the page key: it is what this method returns and what
        // isViewFromObject compares by identity.
        View view = views.get(position);
        ImageView photoView = (ImageView) view.findViewById(R.id.photo_view);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap closes the screen only when the adapter was built with an Activity
                // context; with any other context the tap does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
                }
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                confirmDialog = new RxDialogSureCancel(context);
                confirmDialog.setTitle("提示");
                confirmDialog.setContent("确认保存图片?");
                confirmDialog.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.cancel();
                        // Loads the network URL as a Bitmap rather than a drawable, because
                        // Bitmap.compress is needed to write it out.
                        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
                        builder.load(models.get(position).getImgneturl());
                        builder.apply(new RequestOptions());
                        builder.into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                try {
                                    //写入SD卡
                                    String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/goods_" + System.currentTimeMillis() + ".jpg";
                                    // The JPEG is written at quality 100 to a file in the external
                                    // storage root, named with the current time, e.g.
                                    // goods_<millis>.jpg.
                                    FileOutputStream fos = new FileOutputStream(fileName);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    File file = new File(fileName);
                                    // insertImage reads the file at this path into the media
                                    // store, so it must run before the file is deleted below.
                                    android.provider.MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                            file.getAbsolutePath(), "goods_" + System.currentTimeMillis() + ".jpg", null);
                                    // 最后通知图库更新
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                                    context.sendBroadcast(intent);
                                    //删除文件
                                    file.delete();
                                    ScreenUtils.showToast(context, "已成功保存至相册");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.cancel();
                    }
                });
                confirmDialog.show();
                // Returning true consumes the long press, so the tap handler does not also fire.
                return true;
            }
        });
        loadImage(context, photoView, models.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
