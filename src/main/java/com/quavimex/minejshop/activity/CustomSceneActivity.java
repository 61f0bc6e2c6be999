/*
 * Lets the user compose a 3:4 scene image: the goods cover passed in the intent is loaded as a
 * movable picture inside an ImagePrintLayout, framed by a border view and a solid-colour backing
 * view that are sized and centred around it, over a background image. Three horizontal pickers,
 * shown one at a time from the bottom tabs, swap the border drawable, the backing colour or the
 * background. The last background entry opens the gallery with a 3:4 crop, whose result returns
 * through onActivityResult under request code 110. onCreate must run initView before
 * loadGoodsCover, because initView replaces screenHeight with the canvas height the cover is
 * scaled against. Saving hides the drag controller, snapshots the designer view's drawing cache
 * and writes it to the photo album.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseFragmentActivity;
import com.quavimex.minejshop.adapter.SceneStyleAdapter;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.PictureSelectConfig;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.entity.others.CustomSceneBean;
import com.quavimex.minejshop.view.ImagePrintLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义场景
 *
 */
public class CustomSceneActivity extends BaseFragmentActivity implements SceneStyleAdapter.OnItemClickListener{

    /**
     * Background picker rows; the same list backs the background adapter and is indexed by adapter
     * position in onItemClick.
     */
    private List<CustomSceneBean> sceneBeans;
    /**
     * Cover image reference from the GOODS_COVER extra, handed straight to Glide.
     */
    private String goodsCover;
    /**
     * Drawable ids and colour ints in the same order as their picker adapters, so a clicked
     * position selects the matching entry.
     */
    private List<Integer> borderIds,colors;
    /**
     * screenHeight starts as the display height, but initView overwrites it with the 3:4 canvas
     * height, e.g. 1440 for a 1080-wide screen.
     */
    private int screenWidth,screenHeight;
    @BindView(R.id.bg_color_view)
    ImageView bgColorView;
    @BindView(R.id.border_image)
    View borderImage;
    @BindView(R.id.cotroll_rotate)
    ImageView cotrollRotate;
    @BindView(R.id.designer_view)
    ImagePrintLayout designerView;//打印设计师的拖动旋转的图片
    @BindView(R.id.change_background_recycler_view)
    RecyclerView recyclerViewBg;
    @BindView(R.id.change_border_recycler_view)
    RecyclerView recyclerViewBorder;
    @BindView(R.id.change_color_recycler_view)
    RecyclerView recyclerViewColor;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.change_background)
    TextView changeBackground;
    @BindView(R.id.change_border)
    TextView changeBorder;
    @BindView(R.id.change_color)
    TextView changeColor;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.image_bg_view)
    ImageView imageBgView;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.hiden_view)
    View hidenView;
    @BindView(R.id.recycler_view_layout)
    View recyclerViewLayout;
    private Unbinder unbinder;
    /**
     * Result of the most recent saveBitmapToAlbum call, read by the save button right after
     * capture.
     */
    private boolean lastSaveSucceeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scene);
        unbinder = ButterKnife.bind(this);
        screenWidth = ScreenUtils.getScreenSize(this).x;
        screenHeight = ScreenUtils.getScreenSize(this).y;
        goodsCover = getIntent().getStringExtra("GOODS_COVER");
        initView();
        loadGoodsCover();
        initEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request started from onItemClick (code 110) is handled; other codes
        // fall through untouched.
        switch (requestCode){
            case 110://选取图片回调
                // A cancelled pick is ignored.
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    showCutImage(selectList);
                }
                break;
        }
    }

    /**
     * Shows the first picked item, and only if it was cropped; the crop is decoded down to screen
     * width by a 3:4 height so it fills imageBgView, whose height initView set to the same value.
     */
    private void showCutImage(List<LocalMedia> selectList) {
        LocalMedia localMedia = selectList.get(0);
        if (localMedia.isCut()) {
            imageBgView.setImageBitmap(ImageUtils2.compressBitmap(localMedia.getCutPath(),screenWidth,(int) (screenWidth/3f*4f)));
        }
    }

    private void addDefaultScenes() {
        // Resource ids are stored as decimal strings in the url field and parsed back with
        // Integer.valueOf when the entry is clicked.
        String[] uris = {R.drawable.custom_bg1+"",R.drawable.custom_bg+""};
        // The type-3 entry is appended after the loop, so it is last in the picker, at position 2
        // with the two built-in backgrounds; onItemClick recognises it by type, not position.
        CustomSceneBean sceneBean = new CustomSceneBean();
        sceneBean.setUrlType(3);
        // These entries get no explicit url type, so onItemClick shows them as drawables only if
        // the bean's default type reads 0.
        for (String uri :uris){
            CustomSceneBean ss = new CustomSceneBean();
            ss.setUrl(uri);
            sceneBeans.add(ss);
        }
        sceneBeans.add(sceneBean);
    }

    private void loadGoodsCover() {
        // All layout work happens in the callback, because the frame size depends on the decoded
        // cover.
        RequestOptions requestOptions = new RequestOptions();
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this).asBitmap();
        bitmapRequestBuilder.load(goodsCover);
        bitmapRequestBuilder.apply(requestOptions);
        bitmapRequestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Bounds for the scaled cover: under half the screen width and a third of the
                // canvas height, e.g. about 490 by 480 on a 1080-wide screen.
                float x = screenWidth/2.2f;
                float y = screenHeight/3f;
                Bitmap bitmap = ScreenUtils.scaleBitmap(resource,x,y);
                designerView.setWaterMark(bitmap,false);
                // Border and backing views are the cover size plus 80 px, leaving a 40 px margin
                // on each side.
                bgColorView.getLayoutParams().width=borderImage.getLayoutParams().width = designerView.getmBitmap().getWidth()+80;
                bgColorView.getLayoutParams().height=borderImage.getLayoutParams().height = designerView.getmBitmap().getHeight()+80;
                // Centres the frame: half the real screen width minus half the frame width, and
                // half the 3:4 canvas height minus half the frame height; a 480x400 cover on a
                // 1080-wide screen gives a 560x480 frame, transX 540-280 = 260, transY 720-240 =
                // 480.
                float transX = ScreenUtils.getRealScreenSize(getActivity()).x/2f-(designerView.getmBitmap().getWidth()+80)/2f;
                float transY = (int)(screenWidth/3f*4f)/2f-(designerView.getmBitmap().getHeight()+80)/2f;
                borderImage.setVisibility(View.VISIBLE);
                borderImage.setX(transX);
                borderImage.setY(transY);
                // The designer view gets the same offsets so its picture starts inside the frame.
                designerView.setTransX(transX);
                designerView.setTransY(transY);
                bgColorView.setX(transX);
                bgColorView.setY(transY);
                // Starts with the first border, matching entry 0 of borderIds.
                borderImage.setBackgroundResource(R.drawable.border_1);
            }
        });
    }

    private void initEvent() {
        saveTv.setVisibility(View.VISIBLE);
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drag and rotate controls are hidden only for the capture so they are not
                // drawn into the saved image, then restored.
                designerView.setShowDrawController(false);
                captureDesigner();
                designerView.setShowDrawController(true);
                // The toast is shown only when saveBitmapToAlbum completed without errors.
                if (lastSaveSucceeded) {
                    showToast("已保存至相册");
                }
            }
        });
        // Each tab shows the shared panel with only its own picker, and marks itself black and the
        // other two tabs grey.
        changeBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewLayout.setVisibility(View.VISIBLE);
                recyclerViewBg.setVisibility(View.GONE);
                recyclerViewColor.setVisibility(View.GONE);
                recyclerViewBorder.setVisibility(View.VISIBLE);
                changeBorder.setTextColor(getResources().getColor(R.color.main_black_text_color));
                changeColor.setTextColor(getResources().getColor(R.color.main_gray_text_color));
                changeBackground.setTextColor(getResources().getColor(R.color.main_gray_text_color));
            }
        });
        changeColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewLayout.setVisibility(View.VISIBLE);
                recyclerViewBorder.setVisibility(View.GONE);
                recyclerViewColor.setVisibility(View.VISIBLE);
                recyclerViewBg.setVisibility(View.GONE);
                changeBorder.setTextColor(getResources().getColor(R.color.main_gray_text_color));
                changeColor.setTextColor(getResources().getColor(R.color.main_black_text_color));
                changeBackground.setTextColor(getResources().getColor(R.color.main_gray_text_color));
            }
        });
        changeBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewLayout.setVisibility(View.VISIBLE);
                recyclerViewBorder.setVisibility(View.GONE);
                recyclerViewColor.setVisibility(View.GONE);
                recyclerViewBg.setVisibility(View.VISIBLE);
                changeBorder.setTextColor(getResources().getColor(R.color.main_gray_text_color));
                changeColor.setTextColor(getResources().getColor(R.color.main_gray_text_color));
                changeBackground.setTextColor(getResources().getColor(R.color.main_black_text_color));
            }
        });
        hidenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the whole picker panel without changing which picker is selected.
                recyclerViewLayout.setVisibility(recyclerViewLayout.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            }
        });
        findViewById(R.id.click_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    private void initView() {
        // The chained assignment makes screenHeight the canvas height, screenWidth*4/3, which is
        // used later to scale and centre the cover.
        designerView.getLayoutParams().height=screenHeight=(int)(screenWidth/3f*4f);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewBorder.setLayoutManager(layoutManager);
        borderIds = new ArrayList<>();
        borderIds.add(R.drawable.border_1);
        borderIds.add(R.drawable.border_2);
        borderIds.add(R.drawable.border_3);
        SceneStyleAdapter sceneAdapter = new SceneStyleAdapter(this,R.layout.items_change_border,borderIds);
        recyclerViewBorder.setAdapter(sceneAdapter);
        sceneAdapter.setOnItemClickListener(new SceneStyleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Positions map one-to-one onto borderIds because the adapter was built from that
                // list.
                borderImage.setBackgroundResource(borderIds.get(position));
            }
        });
        sceneAdapter.setLoadMoreEnded(true);
        colors = new ArrayList<>();
        // Colour list filled by CommonUtils; the click handler reads colours by adapter position.
        CommonUtils.addDefaultColors(colors);
        SceneStyleAdapter sceneAdapter2 = new SceneStyleAdapter(this,R.layout.items_change_border,colors);
        sceneAdapter2.setStyle(1);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewColor.setLayoutManager(layoutManager2);
        recyclerViewColor.setAdapter(sceneAdapter2);
        sceneAdapter2.setOnItemClickListener(new SceneStyleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                ColorDrawable drawable = new ColorDrawable();
                drawable.setColor(colors.get(position));
                bgColorView.setImageDrawable(drawable);
            }
        });

        sceneBeans = new ArrayList<>();
        SceneStyleAdapter sceneAdapter3 = new SceneStyleAdapter(this,R.layout.items_change_border,sceneBeans);
        sceneAdapter3.setStyle(2);
        // The list given to the adapter is filled only after the adapter is created, so
        // notifyDataSetChanged follows.
        addDefaultScenes();
        sceneAdapter3.notifyDataSetChanged();
        // The activity itself handles background clicks in onItemClick.
        sceneAdapter3.setOnItemClickListener(this);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewBg.setLayoutManager(layoutManager3);
        recyclerViewBg.setAdapter(sceneAdapter3);
        changeBackground.setVisibility(View.VISIBLE);
        // The background image area matches the 3:4 canvas height.
        imageBgView.getLayoutParams().height = (int)(screenWidth/3f*4f);
    }

    private void captureDesigner(){
        // Dropping the old cache first makes the capture reflect the designer view's current state
        // rather than an earlier snapshot.
        designerView.destroyDrawingCache();
        designerView.setDrawingCacheEnabled(true);
        // Must run while the controller is hidden; the save button handler brackets this call.
        saveBitmapToAlbum(designerView.getDrawingCache());
    }

    @Override
    public void onItemClick(int position, View view) {
        // Type 3 opens the gallery with a 3:4 crop and request code 110, matching
        // onActivityResult; type 0 shows the stored drawable id; other types do nothing.
        CustomSceneBean sceneBean = sceneBeans.get(position);
        if (sceneBean.getUrlType() == 3){//第三个itme为新建
            PictureSelectConfig config = new PictureSelectConfig();
            config.setAspectX(3);
            config.setAspectY(4);
            config.setRequestCode(110);
            config.setEnableCrop(true);
            config.openGallery(this);
        }else if (sceneBean.getUrlType() == 0){
            imageBgView.setImageResource(Integer.valueOf(sceneBean.getUrl()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields, and it may only run once.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    //保存bitmap到相册
    public void saveBitmapToAlbum(Bitmap bmp){
        // Temporary JPEG at the external storage root, named with the current time so repeated
        // saves do not overwrite each other.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/carema_"+System.currentTimeMillis()+".jpg";
        FileOutputStream outStream = null;
        // Reset first so a failed save never leaves the flag set by an earlier success.
        lastSaveSucceeded = false;
        try {
            outStream = new FileOutputStream(path);
            bmp.compress(Bitmap.CompressFormat.JPEG,100,outStream);
            outStream.flush();
            outStream.close();
            File file = new File(path);
            // MediaStore makes the album copy from the temporary file, so the file can be deleted
            // afterwards; the flag is set only after every step has returned.
            MediaStore.Images.Media.insertImage(getContentResolver(),file.getAbsolutePath(),"ss"+System.currentTimeMillis()+".jpg",null);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));
            file.delete();
            lastSaveSucceeded = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
