/*
 * Lets a user fill in and publish an exhibition listing: title, content, cover image, up to nine
 * gallery images, start and end times, a province/city/district address, detail address, hotline,
 * ticket price and a member-free flag. Publishing runs as a fixed chain. validateInput runs first,
 * then a forward geocode of the picked city and district. onGeocodeSearched then uploads the first
 * entry of uploadList, and each successful upload callback set up in initUploader compresses and
 * uploads the next one. When the list is used up, submit posts the form. Image object keys are
 * built from the stored account and the creation timeStamp, and the cover is always first in
 * uploadList, which submit relies on when it skips index 0 for the gallery URLs.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import c.c.a.i_2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.BitmapAdapter;
import com.quavimex.minejshop.entity.address.City;
import com.quavimex.minejshop.entity.address.DBManager;
import com.quavimex.minejshop.entity.address.District;
import com.quavimex.minejshop.entity.address.Province;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.others.UpImageEntity;
import com.quavimex.minejshop.listener.OnResultListener2;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.listener.OnViewClickListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.OssUploader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.PictureSelectConfig;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.view.DecimalInputWatcher;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Implements the geocode listener so that a geocoding result is what starts the upload chain.
 */
public class ReleaseExhabitionActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.toolbar_tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar_rightTitle)
    TextView rightTitle;
    @BindView(R.id.tvTitleCount)
    TextView mTvTitleCount;
    @BindView(R.id.ivExhibitionImageAdd)
    ImageView mIvExhibitionAdd;
    @BindView(R.id.tvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.tvEndTime)
    TextView mTvEndTime;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.etTitle)
    EditText mEtTitle;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.etPrice)
    EditText mEtPrice;
    @BindView(R.id.ivCover)
    ImageView mIvCover;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etDetailAddress)
    EditText mEtDetailAddress;
    @BindView(R.id.tvIsFree)
    TextView isFreeTv;

    /**
     * Set in onCreate to the creation time in milliseconds. Every object key built on this screen
     * embeds it, so the cover and gallery keys of one listing share one prefix, such as
     * account/exhibition/<timeStamp>_cover.jpg.
     */
    public static String timeStamp = "";
    /**
     * Read from shared preferences under the key "account" in onCreate and used as the first path
     * segment of every object key.
     */
    private static String account = "";

    private Unbinder unbinder;
    private PictureSelectConfig pictureConfig;
    private BitmapAdapter bitmapAdapter;
    /**
     * Gallery grid contents: real images, followed by one trailing placeholder flagged with
     * setAddIcon(true) when there are fewer than nine. No file path is ever set on the placeholder
     * here, so the publish filter leaves it out.
     */
    private List<UpImageEntity> exhibitionImages = new ArrayList<>();
    /**
     * Holds the chosen cover; its object key is set only by setCoverImage, and validateInput
     * requires that key.
     */
    private UpImageEntity coverEntity = new UpImageEntity();
    private OssUploader ossUploader;
    /**
     * Ordered files to upload for one publish: the cover at index 0, then the gallery images. It
     * is rebuilt on each publish tap.
     */
    private List<UpImageEntity> uploadList = new ArrayList<>();
    private OptionsPickerView addressPicker;
    private ArrayList<Province> provinces = new ArrayList<>();
    /**
     * Parallel to provinces: cities.get(p) holds the cities of province p and
     * districts.get(p).get(c) the districts of city c in that province, which is the three-level
     * shape the address picker takes.
     */
    private ArrayList<ArrayList<City>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<District>>> districts = new ArrayList<>();
    private int screenWidth, screenHeight;
    private i_2 timePicker;
    /**
     * Today's date, captured in onCreate; the time pickers allow dates from this day up to the
     * same day two years later.
     */
    private int pickerYear = -1, pickerMonth = -1, pickerDay = -1;
    private GeocodeSearch geocodeSearch;
    /**
     * Filled from the first geocode match before uploads begin, and sent with the form.
     */
    private double latitude = -1, longitude = -1;
    /**
     * Chosen times in seconds; -1 means not chosen.
     */
    private long beginTime = -1, endTime = -1;
    private DecimalInputWatcher decimalWatcher = null;
    /**
     * Index of the next uploadList entry to upload. onGeocodeSearched leaves it at 1 after
     * starting the cover, and each successful upload callback advances it.
     */
    private int uploadIndex = 0;
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Address parts from the picker; city holds the province name followed by the city name, not
     * the city alone.
     */
    private String province = "", city = "", district = "";
    private PaymentDialog dialog = null;
    private OptionsPickerView isFreePicker;
    /**
     * Sent as is_free: 1 until the picker's second option is chosen, then 0.
     */
    private int isFree = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_exhabition);
        // Views must be bound before initView and the pickers touch them.
        unbinder = ButterKnife.bind(this);
        dialog = new PaymentDialog(activityRef);
        pictureConfig = new PictureSelectConfig();
        Date date = new Date();
        fixKeyboardLayout();
        timeStamp = String.valueOf(date.getTime());
        account = RxSPTool.getString(activityRef, "account");
        Calendar calendar = Calendar.getInstance();
        pickerYear = calendar.get(Calendar.YEAR);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
        screenWidth = ScreenUtils.getRealScreenSize(this).x;
        screenHeight = ScreenUtils.getRealScreenSize(this).y;
        initView();
        initUploader();
        DBManager dbManager = new DBManager(this);
        SQLiteDatabase db = dbManager.DBManager(getPackageName());
        // This local list shadows the field; initAddressData stores it into the field.
        ArrayList<Province> provinces = dbManager.initPCD(dbManager.query(db));
        // The lists must be filled before showAddressPicker, because the picker is handed the
        // three lists once, when it is built.
        initAddressData(provinces);
        showAddressPicker();
        // The listener is this activity, so onGeocodeSearched receives the result of the query
        // fired on publish.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Builds a new picker on every call, limited to the captured day through two years later. Type
     * 1 writes beginTime and type 2 writes endTime. The tapped text view shows the chosen value
     * formatted to the minute.
     */
    private void showTimePicker(TextView textView, int type) {
        timePicker = null;
        Calendar selectedDate = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(pickerYear, pickerMonth, pickerDay);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(pickerYear + 2, pickerMonth, pickerDay);
        i_2.a_2 lvsb = new i_2.a_2(this, new i_2.b_2() {
            @Override
            public void a(Date date, View v) {
                if (type == 1) {
                    // Milliseconds are divided by 1000, so a Date of 90,500 ms is stored as 90
                    // seconds.
                    beginTime = date.getTime() / 1000;
                } else if (type == 2) {
                    endTime = date.getTime() / 1000;
                }
                textView.setText(DateFormatter.formatDateMinute(date.getTime() / 1000));
            }
        });
        boolean[] datePicker = new boolean[]{true, true, true, true, true, false};
        lvsb.a(datePicker);
        lvsb.a("-", "-", "", ":", "", "");
        lvsb.a(true);
        lvsb.b(0xFF444444);
        lvsb.a(18);
        lvsb.c(16);
        lvsb.a(2.0f);
        lvsb.a(selectedDate);
        lvsb.a(type == 1 ? "开始时间" : "结束时间");
        lvsb.a(startCalendar, endCalendar);
        lvsb.a((ViewGroup) null);
        timePicker = lvsb.a();
        timePicker.k();
    }

    /**
     * Compresses the entity's file with Luban, then uploads it with OssUploader under the entity's
     * object key. The upload result arrives in the listener set in initUploader, which continues
     * the chain. The entity's file path is replaced by the compressed file's path.
     */
    private void uploadImage(UpImageEntity entity) {
        Luban.Builder builder = Luban.with(this);
        builder.load(entity.getFilePath());
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // A null dialog means onDestroy has run, so no upload is started.
                if (dialog == null) {
                    return;
                }
                entity.setFilePath(file.getAbsolutePath());
                ossUploader.upload(entity.getFilePath(), entity.getObjectKey(), dialog);
            }

            @Override
            public void onError(Throwable e) {
                // On compression failure only the dialog is dismissed; the chain stops here and
                // the form is not submitted.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        builder.launch();
    }

    /**
     * Example: if the first province has cities X and Y, cities gets [X, Y] as its first element
     * and districts gets [districts of X, districts of Y] as its first element. The outer indexes
     * match provinces.
     */
    private void initAddressData(ArrayList<Province> provinces) {
        this.provinces = provinces;
        for (int firString = 0; firString < provinces.size(); firString++) {
            ArrayList<ArrayList<District>> secList = new ArrayList<>();
            for (int secString = 0; secString < provinces.get(firString).getCities().size(); secString++) {
                //获取该市下的所有区
                secList.add(provinces.get(firString).getCities().get(secString).getDistricts());
            }
            //把一个省下的市的集合加到大集合中
            cities.add(provinces.get(firString).getCities());
            //把一个省下的所有的市下的区的集合添加到大集合中
            districts.add(secList);
        }
    }

    /**
     * Uses only the first selected item. The original path is kept for the later upload, while the
     * bitmap built from it and the screen size is only displayed.
     */
    private void setCoverImage(List<LocalMedia> selectList) {
        LocalMedia media = selectList.get(0);
        coverEntity.setFilePath(media.getPath());
        coverEntity.setObjectKey(account + "/exhibition/" + timeStamp + "_cover.jpg");
        Bitmap bitmap = ImageUtils2.compressBitmap(media.getPath(), screenWidth, screenHeight);
        mIvCover.setImageBitmap(bitmap);
    }

    /**
     * Appends newly picked images to the grid. The trailing placeholder is removed first so the
     * new images follow the real ones. Each new key is numbered by its position: with two real
     * images present, the next one gets _exhibition3.jpg. A placeholder is added back unless the
     * grid now holds exactly nine items, in which case select mode is turned on.
     */
    private void setExhibitionImages(List<LocalMedia> itemList) {
        if (exhibitionImages.size() != 0) {
            exhibitionImages.remove(exhibitionImages.size() - 1);
        }
        // The standalone add image is hidden here, and nothing in this class makes it visible
        // again.
        mIvExhibitionAdd.setVisibility(View.GONE);
        for (LocalMedia media : itemList) {
            UpImageEntity entity = new UpImageEntity();
            Bitmap bitmap = ImageUtils2.compressBitmap(media.getPath(), screenWidth, screenHeight);
            entity.setBitmap(bitmap);
            entity.setFilePath(media.getPath());
            entity.setAddIcon(false);
            entity.setObjectKey(account + "/exhibition/" + timeStamp + "_exhibition" + (exhibitionImages.size() + 1) + ".jpg");
            exhibitionImages.add(entity);
        }
        if (exhibitionImages.size() != 9) {
            UpImageEntity entity = new UpImageEntity();
            entity.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_add));
            entity.setAddIcon(true);
            exhibitionImages.add(entity);

            bitmapAdapter.setSelectMode(false);
        } else {
            bitmapAdapter.setSelectMode(true);
        }
        bitmapAdapter.setData(exhibitionImages);
        bitmapAdapter.notifyDataSetChanged();
        // 更改图片高度
        if (exhibitionImages.size() < 4) {
            // With three columns, up to three items fill one row, four to six fill two rows and
            // seven or more fill three. The count includes the placeholder, so eight real images
            // plus the placeholder take the tallest height.
            mRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.d_140);
        } else if (exhibitionImages.size() < 7) {
            mRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.d_290);

        } else {
            mRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.d_440);
        }
    }

    /**
     * Built once in onCreate and only shown later, on tap. The three picked indexes walk the same
     * provinces tree the lists came from: picking province A, city B and district C stores
     * province A, city AB and district C, and the address view shows ABC.
     */
    private void showAddressPicker() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int optionsPos, int options3, View v) {
                String address1st = provinces.get(options1).getName();
                String address2nd = provinces.get(options1).getCities().get(optionsPos).getName();
                String address3rd = provinces.get(options1).getCities().get(optionsPos).getDistricts().get(options3).getName();
                province = address1st;
                city = address1st + address2nd;
                district = address3rd;
                mTvAddress.setText(city + district);
            }
        });
        builder.setTitleText("城市选择");
        builder.setTitleColor(Color.BLACK);
        builder.setLineSpacingMultiplier(3f);
        builder.setTextColorCenter(Color.BLACK);
        builder.setContentTextSize(18);
        addressPicker = builder.build();
        addressPicker.setPicker(provinces, cities, districts);
    }

    private void initView() {
        tvTitle.setText("发布展讯");
        rightTitle.setText("发布");
        // Content, title and detail address each combine the special-character filter with a
        // length cap of 255, 20 and 100. The 20 matches the counter shown by
        // onTitleEditTextCharged.
        mEtContent.setFilters(new InputFilter[]{TextFilters.specialCharFilter, new TextFilters.LengthLimitFilter(255)});
        mEtTitle.setFilters(new InputFilter[]{TextFilters.specialCharFilter, new TextFilters.LengthLimitFilter(20)});
        mEtDetailAddress.setFilters(new InputFilter[]{TextFilters.specialCharFilter, new TextFilters.LengthLimitFilter(100)});
        // Limits the price to two digits after the decimal point before submit parses it.
        decimalWatcher = new DecimalInputWatcher(mEtPrice);
        decimalWatcher.setDecimalDigits(2);
        mEtPrice.addTextChangedListener(decimalWatcher);
        mRecyclerView.setNestedScrollingEnabled(false);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(activityRef);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Allowing zero recycled views for view type 0 keeps holders of that type from being
        // reused.
        viewPool.setMaxRecycledViews(0, 0);
        mRecyclerView.setRecycledViewPool(viewPool);
        DelegateAdapter subAdapter = new DelegateAdapter(virtualLayoutManager);
        com.alibaba.android.vlayout.layout.GridLayoutHelper gridLayoutHelper = new com.alibaba.android.vlayout.layout.GridLayoutHelper(3);
        // 设置间距
        gridLayoutHelper.h((int) getResources().getDimension(R.dimen.d_5));
        gridLayoutHelper.j((int) getResources().getDimension(R.dimen.d_10));
        gridLayoutHelper.d((int) getResources().getDimension(R.dimen.d_15));
        gridLayoutHelper.e((int) getResources().getDimension(R.dimen.d_15));
        gridLayoutHelper.a(false);
        // The adapter shares pictureConfig. It is given 1003, the request code that
        // onActivityResult routes to setExhibitionImages, and a cap of nine that matches the
        // gallery limit.
        bitmapAdapter = new BitmapAdapter(activityRef, gridLayoutHelper, pictureConfig);
        bitmapAdapter.setData(exhibitionImages);
        bitmapAdapter.setSelectedIndex(1003);
        bitmapAdapter.setMaxCount(9);
        subAdapter.addAdapter(bitmapAdapter);
        mRecyclerView.setAdapter(subAdapter);
        // Removes the tapped item and renumbers the remaining keys so they run 1..n without gaps.
        // For example, deleting the second of images 1, 2 and 3 leaves keys _exhibition1 and
        // _exhibition2. The loop renames every entry except the last, which is normally the
        // placeholder; when eight remain, the last is renamed too. flag ends up holding the last
        // entry's isAddIcon, so an empty list leaves it false and a placeholder is added.
        bitmapAdapter.setDeleteListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view, int i) {
                exhibitionImages.remove(i);
                boolean flag = false;
                // 移除后, 设置剩余图标的名称
                for (int index = 0; index < exhibitionImages.size(); index++) {
                    UpImageEntity entity = exhibitionImages.get(index);
                    flag = entity.isAddIcon();
                    if (index != exhibitionImages.size() - 1 || exhibitionImages.size() == 8) {
                        entity.setObjectKey(account + "/exhibition/" + timeStamp + "_exhibition" + (index + 1) + ".jpg");
                    }
                }
                if (!flag) {
                    UpImageEntity entity = new UpImageEntity();
                    entity.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_add));
                    entity.setAddIcon(true);
                    exhibitionImages.add(entity);
                }
                // After a removal the grid holds fewer than nine real images, so select mode goes
                // off.
                bitmapAdapter.setSelectMode(false);
                bitmapAdapter.setData(exhibitionImages);
                bitmapAdapter.notifyDataSetChanged();
                // 更改图片高度
                if (exhibitionImages.size() < 4) {
                    mRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.d_140);
                } else if (exhibitionImages.size() < 7) {
                    mRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.d_290);

                } else {
                    mRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.d_440);
                }
            }
        });
    }

    /**
     * The result listener drives the sequential upload chain. On success it starts the entry at
     * uploadIndex and advances the index; once every entry is done, it submits on the UI thread.
     * On failure it dismisses the dialog and shows msg, which ends the chain. Example with a cover
     * and two images: onGeocodeSearched starts index 0 and sets 1, the callbacks start 1 and 2,
     * and the next callback finds 3 not below size 3 and submits.
     */
    private void initUploader() {
        ossUploader = new OssUploader(activityRef, new OnResultListener2() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                // Null fields mean onDestroy has run, so late callbacks are dropped.
                if (uploadList == null || dialog == null) {
                    return;
                }
                if (isSuccess) {
                    if (uploadIndex < uploadList.size()) {
                        UpImageEntity entity = uploadList.get(uploadIndex);
                        uploadImage(uploadList.get(uploadIndex));
                        uploadIndex++;
                        // After the increment the count equals the one-based number of the image
                        // now uploading; starting index 1 shows 上传图片2.
                        dialog.showLoading("上传图片" + uploadIndex);
                    } else {
                        // submit reads text from views and shows the dialog, so it is posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog == null || coverEntity == null || uploadList == null) {
                                    return;
                                }
                                dialog.showLoading("正在提交");
                                submit();
                            }
                        });
                    }
                } else {
                    dialog.dismiss();
                    showToast(msg);
                }

            }
        });
    }

    /**
     * Sends every field as text. Gallery URLs start at index 1 because uploadList holds the cover
     * at 0. With a cover plus images A and B, content_imgs is baseUrl+A,baseUrl+B with no trailing
     * comma; with only a cover it is empty.
     */
    private void submit() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("title", ViewHelper.getTrimmedText(mEtTitle));
        params.put("content", ViewHelper.getTrimmedText(mEtContent));
        params.put("cover", com.quavimex.minejshop.update.UrlConfig.baseUrl + coverEntity.getObjectKey());
        String imgs = "";
        for (int i = 1; i < uploadList.size(); i++) {
            UpImageEntity entity = uploadList.get(i);
            imgs += com.quavimex.minejshop.update.UrlConfig.baseUrl + entity.getObjectKey() + (i == uploadList.size() - 1 ? "" : ",");
        }
        params.put("content_imgs", imgs);
        // The price is parsed to a double and turned back into text, so an input of 12 is sent as
        // 12.0. validateInput has already checked that the field is not empty.
        params.put("tickets", String.valueOf(Double.parseDouble(ViewHelper.getTrimmedText(mEtPrice))));
        params.put("begin_time", String.valueOf(beginTime));
        params.put("end_time", String.valueOf(endTime));
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("province", province);
        params.put("address", ViewHelper.getTrimmedText(mTvAddress) + ViewHelper.getTrimmedText(mEtDetailAddress));
        params.put("hotline", ViewHelper.getTrimmedText(mEtPhone));
        params.put("is_free", String.valueOf(isFree));

        // Any earlier pending request is disposed before the new one is stored.
        ApiRequest.dispose(disposable);
        dialog.showLoading("上传中");
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                dialog.dismiss();
                if (isSuccess) {
                    BaseEntity entity = CommonUtils.fromJsonClass(response, BaseEntity.class);
                    if (entity != null) {
                        // Code 8 opens the exhibition management screen and closes this one; any
                        // other code shows the server's message. A null parse result only
                        // dismisses the dialog.
                        if (entity.getCode() == 8) {
                            RxActivityTool.skipActivityAndFinish(activityRef, ExhibitionManageActivity.class);
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    showToast(response);
                }
            }
        });
        disposable = request.request(params, "discover_made_art");
    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing its message. The
     * start time is checked through its text view; the end time is checked only through the
     * comparison. An unchosen end time stays -1, which is less than any chosen start, so it fails
     * too. The price check comes last and is the return value.
     */
    private boolean validateInput() {
        if (CommonUtils.isEmptyWithMessage(ViewHelper.getTrimmedText(mEtTitle), "请输入标题")) {
            return false;
        }
        if (CommonUtils.isEmptyWithMessage(ViewHelper.getTrimmedText(mEtContent), "请输入展讯内容")) {
            return false;
        }
        if (CommonUtils.isEmptyWithMessage(coverEntity.getObjectKey(), "请选择一张封面图片")) {
            return false;
        }
        if (CommonUtils.isEmptyWithMessage(ViewHelper.getTrimmedText(mTvStartTime), "请选择开始时间")) {
            return false;
        }
        boolean isEndBeforeStart = endTime < beginTime;
        CommonUtils.showToastIfTrue(isEndBeforeStart, "结束时间需大于开始时间");
        if (isEndBeforeStart) {
            return false;
        }
        if (CommonUtils.isEmptyWithMessage(ViewHelper.getTrimmedText(mEtPhone), "请输入咨询电话")) {
            return false;
        }
        if (CommonUtils.isEmptyWithMessage(ViewHelper.getTrimmedText(mTvAddress), "请选择展览地址")) {
            return false;
        }
        if (CommonUtils.isEmptyWithMessage(ViewHelper.getTrimmedText(mEtDetailAddress), "请输入详细地址")) {
            return false;
        }
        return !CommonUtils.isEmptyWithMessage(ViewHelper.getTrimmedText(mEtPrice), "请输入门票价格");
    }

    /**
     * Built on first use and reused afterwards. Option 0 shows 是 and sets isFree to 1; option 1
     * shows 否 and sets it to 0.
     */
    private void showFreePicker() {
        if (isFreePicker == null) {
            OptionsPickerBuilder lvsb = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View view) {
                    isFreeTv.setText(options1 == 0 ? "是" : "否");
                    isFree = options1 == 0 ? 1 : 0;
                }
            });
            lvsb.setTitleText("会员免费");
            isFreePicker = lvsb.build();
            isFreePicker.setPicker(Arrays.asList("是", "否"));
        }
        isFreePicker.show();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.ivExhibitionImageAdd, R.id.llIsFree, R.id.llDetailAddressRoot, R.id.llStartTimeRoot, R.id.llEndTimeRoot, R.id.toolbar_rightTitle, R.id.ivCover})
    public void onViewClicked(View view) {
        // The soft keyboard is hidden before any of the listed views acts.
        RxKeyboardTool.hideSoftInput(activityRef);
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.ivExhibitionImageAdd:
                // Picking is refused when nine items are already present; otherwise the remaining
                // room becomes the pick limit, which is 9 with an empty grid.
                CommonUtils.showToastIfTrue(exhibitionImages.size() == 9, "添加商品图片已达上限");
                if (exhibitionImages.size() == 9) {
                    return;
                }
                pictureConfig.setRequestCode(1003);
                pictureConfig.setSelectionMode(2);
                pictureConfig.setMaxSelectNum(9 - exhibitionImages.size());
            // No break above: the gallery case falls through to here, and the id check keeps the
            // cover settings from applying to it. Both paths turn cropping off and open the
            // gallery.
            case R.id.ivCover:
                if (view.getId() == R.id.ivCover) {
                    pictureConfig.setRequestCode(1002);
                    pictureConfig.setSelectionMode(PictureConfig.SINGLE);
                    pictureConfig.setMaxSelectNum(1);
                    // Only the cover path turns compression on, and since pictureConfig is shared,
                    // the setting stays on for later gallery openings.
                    pictureConfig.setCompress(true);
                }
                pictureConfig.setEnableCrop(false);
                pictureConfig.openGallery(activityRef);
                break;
            case R.id.llIsFree:
                showFreePicker();
                break;
            case R.id.llDetailAddressRoot:
                addressPicker.show();
                break;
            case R.id.llEndTimeRoot:
                showTimePicker(mTvEndTime, 2);
                break;
            case R.id.llStartTimeRoot:
                showTimePicker(mTvStartTime, 1);
                break;
            case R.id.toolbar_rightTitle:
                if (validateInput()) {
                    // Rebuilt on each tap: the cover first, then the gallery entries that have
                    // both a key and a path, which drops the placeholder.
                    uploadList.clear();
                    uploadList.add(coverEntity);
                    for (UpImageEntity entity : exhibitionImages) {
                        if (!TextUtils.isEmpty(entity.getObjectKey()) && !TextUtils.isEmpty(entity.getFilePath())) {
                            uploadList.add(entity);
                        }
                    }
                    try {
                        // Uploading starts only when onGeocodeSearched gets a match. The query
                        // passes the combined province and city name as the location and the
                        // district as the city argument. If the query throws, only the stack trace
                        // is printed.
                        GeocodeQuery query = new GeocodeQuery(city, district);
                        geocodeSearch.getFromLocationNameAsyn(query);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @OnTextChanged(value = R.id.etTitle, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTitleEditTextCharged(CharSequence text, int start, int before, int count) {
        // Shows the current length against the 20-character cap set in initView, such as 7/20.
        mTvTitleCount.setText(text.length() + "/20");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending request is disposed first. The fields nulled below are the ones the geocode,
        // compression and upload callbacks check, so any of those callbacks arriving later returns
        // early.
        ApiRequest.dispose(disposable);
        coverEntity = null;
        exhibitionImages.clear();
        exhibitionImages = null;
        uploadList.clear();
        uploadList = null;
        dialog = null;
        timePicker = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored. Request code 1002 comes from the cover path and 1003 from the
        // gallery path or the adapter, and only RESULT_OK results are applied.
        if (data == null) {
            return;
        }
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            setCoverImage(selectList);
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            setExhibitionImages(selectList);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (dialog == null || uploadList == null) {
            return;
        }
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                latitude = address.getLatLonPoint().getLatitude();
                longitude = address.getLatLonPoint().getLongitude();
                // uploadIndex goes from 0 to 1 around the first upload, so the loading text reads
                // 上传图片1 while the cover uploads.
                uploadIndex = 0;
                dialog.showLoading("上传图片" + (uploadIndex + 1));
                if (uploadList.size() > 0) {
                    uploadImage(uploadList.get(0));
                }
                uploadIndex++;
            }
        }
    }

}
