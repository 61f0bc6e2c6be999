/*
 * Full-screen camera screen that composes a product cover image with a chosen border and
 * background colour over the live preview, and on capture saves a snapshot of that composed layout
 * to the gallery. onCreate reads the intent extras, then runs initViews, initListeners and
 * initCamera in that order, because the listeners and the preview both attach to views found in
 * initViews. A shutter tap calls Camera.takePicture with pictureCallback, which passes the JPEG
 * bytes to saveToSDCard. saveToSDCard writes a temporary file, shows it in previewImage, snapshots
 * captureLayout into the gallery and then deletes both files. The takingPicture flag and
 * lastSavedPath carry state across these steps.
 */
package com.quavimex.minejshop.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.SceneStyleAdapter;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.utils.camera.CameraPreview;
import com.quavimex.minejshop.utils.camera.CameraManager;
import com.quavimex.minejshop.utils.camera.CameraConfig;
import com.quavimex.minejshop.view.ImagePrintLayout;
import com.quavimex.minejshop.view.StrokeColorText;
import com.vondear.rxtools.RxFileTool;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class MineCameraActivity extends Activity implements CameraManager.PhotoListener, SceneStyleAdapter.OnItemClickListener {
    private ImageView previewImage;
    private FrameLayout previewContainer;
    private CameraPreview cameraPreview;
    private Button takePictureButton;
    private ImageView switchCameraButton, exitButton;
    private TextView changeColorText, changeBorderText;
    /**
     * cameraId and cameraOrientation come from intent extras and are pushed into CameraManager in
     * initCamera; screenWidth and screenHeight bound the cover image size in loadCoverImage.
     */
    private int cameraId, cameraOrientation, screenWidth, screenHeight;
    /**
     * Set when a capture starts and cleared after pictureCallback or the error path in
     * saveToSDCard finishes, so a second shutter tap during a capture is ignored.
     */
    private boolean takingPicture;
    private View optionsButton;
    private View bottomView;
    private StrokeColorText toggleButton;
    /**
     * Real screen height from ScreenUtils; with bottomView's top placed here the panel sits below
     * the screen until it is opened.
     */
    private float baseY;
    private View borderImage;
    private RecyclerView borderRecyclerView;
    /**
     * Drawable ids for the borders, indexed by the border adapter's item position in onItemClick.
     */
    private List<Integer> borderResIds;
    private RecyclerView colorRecyclerView;
    private List<Integer> colorList;
    private ImageView bgColorView;
    private ImagePrintLayout printLayout;
    private String goodsCover;
    private RelativeLayout captureLayout;
    /**
     * Fixed temporary path under DCIM; every capture overwrites the same file and then deletes it.
     */
    private String savedPicturePath;

    /**
     * Returns RESULT_CANCELED with an empty intent before finishing; both the exit button and the
     * back key come through here.
     */
    private void exitActivity() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * CameraManager is a shared singleton, so the orientation, the camera id and this activity as
     * photo listener are set before the CameraPreview is built and added to previewContainer.
     */
    private void initCamera() {
        CameraManager.getInstance().setOrientation(cameraOrientation);
        CameraManager.getInstance().setCameraId(cameraId);
        CameraManager.getInstance().setPhotoListener(this);
        cameraPreview = new CameraPreview(this);
        cameraPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The tap position is passed together with previewContainer; returning false
                // leaves the touch unconsumed.
                CameraManager.getInstance().focusAt((int) motionEvent.getX(), (int) motionEvent.getY(), previewContainer);
                return false;
            }
        });
        previewContainer.addView(cameraPreview);
    }

    private void initListeners() {
        // The two tabs exclude each other: showing one list hides the other and swaps the black
        // and gray text colours.
        changeBorderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorRecyclerView.setVisibility(View.GONE);
                borderRecyclerView.setVisibility(View.VISIBLE);
                changeBorderText.setTextColor(getResources().getColor(R.color.main_black_text_color));
                changeColorText.setTextColor(getResources().getColor(R.color.main_gray_text_color));
            }
        });

        changeColorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                borderRecyclerView.setVisibility(View.GONE);
                colorRecyclerView.setVisibility(View.VISIBLE);
                changeBorderText.setTextColor(getResources().getColor(R.color.main_gray_text_color));
                changeColorText.setTextColor(getResources().getColor(R.color.main_black_text_color));
            }
        });

        // Parks the options panel at the bottom edge before any animation runs, matching the start
        // value that both animators use.
        bottomView.setY(baseY);

        optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slides the panel up by its measured height over 300 ms; toggleButton appears
                // only when the animation ends, so it cannot be tapped mid-slide.
                ObjectAnimator obj = ObjectAnimator.ofFloat(bottomView, "y", baseY, baseY - bottomView.getHeight()).setDuration(300);
                obj.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        toggleButton.setVisibility(View.VISIBLE);
                    }
                });
                obj.start();
            }
        });

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleButton.setVisibility(View.GONE);
                // The close button is hidden first, then the panel slides from the open position
                // back to baseY.
                ObjectAnimator.ofFloat(bottomView, "y", baseY - bottomView.getHeight(), baseY).setDuration(300).start();
            }
        });

        takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no camera the tap does nothing; with a capture already in flight it is
                // dropped until pictureCallback has saved the image.
                final Camera camera = CameraManager.getInstance().getCamera();
                if (null != camera) {
                    if (takingPicture) {
                        return;
                    }
                    takingPicture = true;
                    // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
                    camera.takePicture(null, null, pictureCallback);
                }
            }
        });

        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview view is removed and re-added so it attaches again after
                // CameraManager has moved to the other camera.
                CameraManager.getInstance().switchCamera();
                previewContainer.removeAllViews();
                previewContainer.addView(cameraPreview);
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
    }

    private void initViews() {
        changeColorText = findViewById(R.id.change_color);
        changeBorderText = findViewById(R.id.change_border);
        colorRecyclerView = findViewById(R.id.change_color_recycler_view);
        bgColorView = findViewById(R.id.bg_color_view);

        printLayout = findViewById(R.id.test_view);
        previewImage = findViewById(R.id.iv_show);
        previewContainer = findViewById(R.id.camera_preview);
        captureLayout = findViewById(R.id.group);
        takePictureButton = findViewById(R.id.img_take_picture);
        switchCameraButton = findViewById(R.id.img_switch_camera);
        exitButton = findViewById(R.id.img_exit);
        borderImage = findViewById(R.id.border_image);
        bottomView = findViewById(R.id.bottom_view);
        borderRecyclerView = findViewById(R.id.change_border_recycler_view);
        toggleButton = findViewById(R.id.toggle_btn);
        optionsButton = findViewById(R.id.img_options);

        // Borders and colours each get their own horizontal list, and positions in the border
        // adapter index borderResIds.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        borderRecyclerView.setLayoutManager(linearLayoutManager);
        borderResIds = new ArrayList<>();
        borderResIds.add(R.drawable.border_1);
        borderResIds.add(R.drawable.border_2);
        borderResIds.add(R.drawable.border_3);
        SceneStyleAdapter borderAdapter = new SceneStyleAdapter(this, R.layout.items_change_border, borderResIds);
        borderRecyclerView.setAdapter(borderAdapter);
        borderAdapter.setOnItemClickListener(this);

        borderAdapter.setStyle(0);

        colorList = new ArrayList<>();
        // Each entry is used directly as a ColorDrawable colour, so the list holds colour ints.
        CommonUtils.addDefaultColors(colorList);
        final SceneStyleAdapter colorAdapter = new SceneStyleAdapter(this, R.layout.items_change_border, colorList);
        colorAdapter.setStyle(1);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecyclerView.setLayoutManager(llm);
        colorRecyclerView.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new SceneStyleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Picking a colour replaces the background view's image with a solid drawable of
                // that colour.
                ColorDrawable colorDrawable = new ColorDrawable();
                colorDrawable.setColor(colorList.get(position));
                bgColorView.setImageDrawable(colorDrawable);
            }
        });
        // Runs last, after bgColorView, borderImage and printLayout have been found, because the
        // load callback positions all three.
        loadCoverImage();
    }

    /**
     * Glide loads goodsCover asynchronously as a bitmap, and all layout work happens in the
     * callback once the bitmap is ready.
     */
    private void loadCoverImage() {
        RequestOptions options = new RequestOptions();
        RequestBuilder<Bitmap> requestBuilder = Glide
                .with(this)
                .asBitmap();

        requestBuilder.load(goodsCover);
        requestBuilder.apply(options);
        requestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Size bounds for the cover: on a 1080×1920 screen they come to about 490.9 and
                // 640 pixels, and are passed to ScreenUtils.scaleBitmap before the result is set
                // on printLayout.
                float left = screenWidth / 2.2F;
                float top = screenHeight / 3.0F;
                printLayout.setWaterMark(ScreenUtils.scaleBitmap(resource, left, top), true);
                // The background and border boxes are the watermark bitmap plus 80 pixels in each
                // dimension.
                bgColorView.getLayoutParams().width = borderImage.getLayoutParams().width = printLayout.getmBitmap().getWidth() + 80;
                bgColorView.getLayoutParams().height = borderImage.getLayoutParams().height = printLayout.getmBitmap().getHeight() + 80;
                // Centres the box on the real screen: with a screen 1080 pixels wide and a bitmap
                // 400 wide, the box is 480 wide and x = 540 - 240 = 300; y is found the same way
                // from the heights.
                float x = ScreenUtils.getRealScreenSize(MineCameraActivity.this).x / 2.0F - (printLayout.getmBitmap().getWidth() + 80) / 2.f;
                float y = ScreenUtils.getRealScreenSize(MineCameraActivity.this).y / 2.0F - (printLayout.getmBitmap().getHeight() + 80) / 2.f;
                borderImage.setVisibility(View.VISIBLE);
                borderImage.setX(x);
                borderImage.setY(y);
                // The same x and y go to borderImage, printLayout and bgColorView so the three
                // layers stay aligned.
                printLayout.setTransX(x);
                printLayout.setTransY(y);
                bgColorView.setX(x);
                bgColorView.setY(y);
            }
        });
    }

    @Override
    public void onPhotoFile(File file) {
    }

    /**
     * Path of the latest gallery file: saveCapturedLayout clears it before each save,
     * saveBitmapToGallery sets it only at the end of a successful write, and saveToSDCard then
     * deletes that file.
     */
    private String lastSavedPath = "";

    @Override
    public void onPhotoBytes(byte[] data) {
    }

    /**
     * Receives the JPEG bytes from takePicture, saves and composes them, and then re-enables the
     * shutter.
     */
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            saveToSDCard(data);
            takingPicture = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; the fullscreen and
        // keep-screen-on flags apply to the camera window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_mine_camera);
        Intent intent = getIntent();
        // The camera id is read from the extra stored under CameraConfig.PIC_WIDTH_KEY and the
        // orientation from PREVIEW_WIDTH_KEY, each with its matching default.
        cameraId = intent.getIntExtra(CameraConfig.PIC_WIDTH_KEY, CameraConfig.DEFAULT_PIC_WIDTH);
        cameraOrientation = intent.getIntExtra(CameraConfig.PREVIEW_WIDTH_KEY, CameraConfig.DEFAULT_PREVIEW_WIDTH);
        findViewById(R.id.hiden_view).setVisibility(View.GONE);
        screenWidth = ScreenUtils.getScreenSize(this).x;
        screenHeight = ScreenUtils.getScreenSize(this).y;
        baseY = ScreenUtils.getRealScreenSize(MineCameraActivity.this).y;
        // Cover image source for loadCoverImage; if the extra is missing it stays null.
        goodsCover = getIntent().getStringExtra("GOODS_COVER");
        // initViews must run first, because initListeners and initCamera use the views it finds.
        initViews();
        initListeners();
        initCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitActivity to return RESULT_CANCELED, then falls through to the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Front-camera shots are decoded at full size, rotated 270 degrees and flipped; back-camera
     * shots go through ImageUtils2.compressBitmap with 200 and 300 and are rotated 90 degrees;
     * either result is shown in previewImage.
     */
    private void displayPhoto(File photoFile) {
        Bitmap newBitmap = null;
        if (CameraManager.getInstance().getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            //前置
            Bitmap bitmap = ImageUtils2.rotateBitmap(270, BitmapFactory.decodeFile(photoFile.getAbsolutePath()));
            newBitmap = ImageUtils2.flipBitmap(bitmap, 0);
        } else {
            //后置
            Bitmap bitmap = ImageUtils2.compressBitmap(photoFile.getAbsolutePath(), 200, 300);
            newBitmap = ImageUtils2.rotateBitmap(90, bitmap);
        }
        previewImage.setImageBitmap(newBitmap);
        previewImage.setVisibility(View.VISIBLE);
    }

    private void saveToSDCard(byte[] data) {
        // Uses the same file name under the public DCIM directory every time, so each capture
        // overwrites the previous temporary file.
        this.savedPicturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() +
                File.separator + "vannert_monin_pathoto.jpg";
        File jpgFile = new File(savedPicturePath);
        File parentFolder = jpgFile.getParentFile();
        //判断是否存在父文件夹
        if (!parentFolder.exists()) {
            // Only the direct parent is created; mkdir does not create missing ancestors.
            parentFolder.mkdir();
        }
        FileOutputStream outputStream = null;
        try {
            // The bytes are decoded and re-encoded as JPEG at quality 100; undecodable data gives
            // a null bitmap, whose compress call throws into the catch below.
            Bitmap bitmapFromByte = BitmapFactory.decodeByteArray(data, 0, data.length);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmapFromByte.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            outputStream = new FileOutputStream(jpgFile);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
            byte[] bytes = bos.toByteArray();
            bufferedOutputStream.write(bytes);
            CameraManager.getInstance().getCamera().stopPreview();
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            // The stream is closed before displayPhoto reads the file back by path.
            displayPhoto(jpgFile);
            // Snapshots the composed layout into the gallery, which sets lastSavedPath on success;
            // both the temporary file and that gallery file are then deleted.
            saveCapturedLayout();
            RxFileTool.deleteFile(savedPicturePath);
            RxFileTool.deleteFile(lastSavedPath);
        } catch (Exception e) {
            // Any failure in decoding, writing or composing lands here and re-enables the shutter.
            takingPicture = false;
        }
        // Restarts the preview on success and on failure alike; Camera.takePicture stops the
        // preview, so without this the screen would stay frozen after a capture.
        CameraManager.getInstance().getCamera().startPreview();
    }

    @Override
    public void onItemClick(int position, View view) {
        // Border list click: position indexes borderResIds in the order the adapter was given.
        borderImage.setBackgroundResource(borderResIds.get(position));
    }

    public void saveBitmapToGallery(Bitmap bitmap) {
        // Each save gets a unique name from the current milliseconds, placed directly under the
        // external storage root.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/carema_" + System.currentTimeMillis() + ".jpg";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            File file = new File(savePath);
            String path = file.getAbsolutePath();
            Uri uri = Uri.fromFile(file);
            // The written file is handed to MediaStore under a title built from a fresh timestamp,
            // and a media-scanner broadcast is sent for the file's URI.
            MediaStore.Images.Media.insertImage(getContentResolver(), path, "ss" + System.currentTimeMillis() + ".jpg", null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intent);
            // Set last, so any exception above leaves lastSavedPath empty; exceptions other than
            // these two I/O types propagate to the catch in saveToSDCard.
            lastSavedPath = file.getAbsolutePath();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    private void saveCapturedLayout() {
        // printLayout's show flag is turned off for the snapshot and set back on at the end.
        printLayout.setShow(false);
        captureLayout.setDrawingCacheEnabled(true);
        // The drawing cache of captureLayout is the snapshot bitmap, and it is saved before the
        // cache is disabled.
        captureLayout.buildDrawingCache();
        final Bitmap bigImage = captureLayout.getDrawingCache();
        previewImage.setImageBitmap(bigImage);
        // Cleared so that the toast check below reflects only this save.
        lastSavedPath = "";
        saveBitmapToGallery(bigImage);
        previewImage.setVisibility(View.INVISIBLE);
        captureLayout.setDrawingCacheEnabled(false);
        // lastSavedPath is set only when the save succeeded.
        if (!lastSavedPath.isEmpty()) Toast.makeText(this, "已保存至相册", Toast.LENGTH_SHORT).show();
        printLayout.setShow(true);
    }
}
