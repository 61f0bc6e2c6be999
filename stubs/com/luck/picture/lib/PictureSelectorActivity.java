package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the PictureSelector stand-in: the picker screen, built in code. It lists the image files
 * in the device's pictures folder (newest first) in a grid. In single mode a tap returns that
 * image; otherwise taps choose up to the maximum and 完成 returns them once the minimum is reached.
 * Each returned image gets a copy cropped to the aspect ratio and a compressed JPEG copy (within
 * the size limit) when those are turned on, written to PictureFileUtils' cache folder.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_RESULT = "extra_result_media";
    private final List<File> files = new ArrayList<>();
    private final List<File> chosen = new ArrayList<>();
    private TextView done;
    private int max;
    private int min;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent options = getIntent();
        max = options.getIntExtra("max", 9);
        min = options.getIntExtra("min", 1);
        final boolean single = options.getIntExtra("mode", 2) == PictureConfig.SINGLE;
        final int span = Math.max(options.getIntExtra("span", 4), 1);
        // Only files under the public Pictures folder and its subfolders are listed, unlike
        // PictureSelector, which lists every image that MediaStore reports on the device.
        listImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                options.getBooleanExtra("gif", false));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView cancel = barText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(cancel);
        TextView title = barText("相机胶卷");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = barText("");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen.size() >= min) returnChosen();
            }
        });
        if (!single) bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(span);
        final int cell = getResources().getDisplayMetrics().widthPixels / span;
        final int thumbWidth = options.getIntExtra("thumbWidth", cell);
        final int thumbHeight = options.getIntExtra("thumbHeight", cell);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(PictureSelectorActivity.this);
                    image.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                Glide.with(PictureSelectorActivity.this).load(files.get(position))
                        .apply(new RequestOptions().override(thumbWidth, thumbHeight).centerCrop()).into(image);
                if (chosen.contains(files.get(position))) image.setColorFilter(0x88000000);
                else image.clearColorFilter();
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (single) {
                    chosen.add(file);
                    returnChosen();
                    return;
                }
                if (chosen.contains(file)) {
                    chosen.remove(file);
                } else if (chosen.size() < max) {
                    chosen.add(file);
                } else {
                    Toast.makeText(PictureSelectorActivity.this, "你最多可以选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                }
                ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
                updateDone();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        int pad = (int) (getResources().getDisplayMetrics().density * 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void updateDone() {
        done.setText("完成(" + chosen.size() + "/" + max + ")");
        done.setEnabled(chosen.size() >= min);
    }

    private void listImages(File dir, boolean gif) {
        File[] list = dir.listFiles();
        if (list == null) return;
        for (File file : list) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                listImages(file, gif);
            } else if (name.matches(".*\\.(jpe?g|png|webp|bmp)") || gif && name.endsWith(".gif")) {
                files.add(file);
            }
        }
    }

    private void returnChosen() {
        Intent options = getIntent();
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File file : chosen) {
            String path = file.getAbsolutePath();
            String cutPath = null;
            String compressPath = null;
            try {
                if (options.getBooleanExtra("crop", false)) {
                    cutPath = crop(path, options.getIntExtra("aspectX", 0), options.getIntExtra("aspectY", 0));
                }
                if (options.getBooleanExtra("compress", false)) {
                    Bitmap bitmap = decode(cutPath != null ? cutPath : path, 1280);
                    if (bitmap != null) compressPath = save(bitmap, "compress", options.getIntExtra("maxKB", 0));
                }
            } catch (IOException e) {
                // the copy is left out
            }
            result.add(new LocalMedia(path, cutPath, compressPath));
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        finish();
    }

    /** The image, scaled down by powers of two until its longer side is at most maxSide. */
    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > maxSide) o.inSampleSize *= 2;
        return BitmapFactory.decodeFile(path, o);
    }

    /** The centre of the image cut to the aspect ratio (the whole image when there is none). */
    private String crop(String path, int aspectX, int aspectY) throws IOException {
        Bitmap bitmap = decode(path, 2048);
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The cut is always the centred largest rectangle of the aspect ratio, chosen with no user
        // input, unlike PictureSelector, which opens a crop editor where the user picks the area.
        if (aspectX > 0 && aspectY > 0) {
            if (w * aspectY > h * aspectX) w = h * aspectX / aspectY;
            else h = w * aspectY / aspectX;
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        return save(cut, "crop", 0);
    }

    /** Writes a JPEG, lowering the quality until it fits in maxKB (no limit when 0). */
    private String save(Bitmap bitmap, String prefix, int maxKB) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxKB > 0 && bytes.size() > maxKB * 1024 && quality > 10) {
            bytes.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File out = new File(PictureFileUtils.getCacheDir(this), prefix + "_" + System.nanoTime() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bytes.writeTo(stream);
        } finally {
            stream.close();
        }
        return out.getAbsolutePath();
    }
}
