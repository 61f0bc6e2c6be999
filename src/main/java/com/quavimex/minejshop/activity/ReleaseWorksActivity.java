/*
 * Lets a user fill in a listing for a work (cover, up to five goods images, detail images, title,
 * category, source, return policy, shipping, mount, size or properties, price, stock, commission,
 * label, description) and publish it. Pickers and child screens write their results into views and
 * index fields. On publish, submit checks the fields in a fixed order, builds the request
 * parameters and queues the images. uploadImage and the OssUploader callback then upload the queue
 * one entry at a time, and after the last one submitGoods posts the parameters. goodsImages is one
 * list object shared with the grid adapter and the drag callback, and keyPrefix is part of every
 * uploaded object key.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.BitmapAdapter;
import com.quavimex.minejshop.adapter.HorizontalScrollBitmapAdapter;
import com.quavimex.minejshop.entity.others.UpImageEntity;
import com.quavimex.minejshop.entity.request.UpWorksSuccessEntity;
import com.quavimex.minejshop.listener.OnResultListener2;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.listener.OnViewClickListener;
import com.quavimex.minejshop.update.UrlConfig;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.OssUploader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.PictureSelectConfig;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.view.DecimalInputWatcher;
import com.quavimex.minejshop.view.input.ImageDragCallback;
import com.quavimex.minejshop.view.input.ScrollTouchListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Relies on inherited members not defined here: activityRef, token, showToast and
 * getRequestManager.
 */
public class ReleaseWorksActivity extends BaseActivity {
    /**
     * Set in onCreate to the creation time in milliseconds and used in every object key this
     * screen builds. Because it is static, a newer instance overwrites the value for all
     * instances.
     */
    public static String keyPrefix = "";
    @BindView(R.id.toolbar_tvTitle)
    TextView titleTv;
    @BindView(R.id.llRecourcesRoot)
    LinearLayout mLlRecourcesRoot;
    @BindView(R.id.ivCover)
    ImageView mIvCover;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvClassify)
    TextView mTvClassify;
    @BindView(R.id.tvResources)
    TextView mTvResources;
    @BindView(R.id.tvReturnGoods)
    TextView mTvReturnGoods;
    @BindView(R.id.editTitle)
    EditText mEtTitle;
    @BindView(R.id.etPrice)
    EditText mEtPrice;
    @BindView(R.id.etStock)
    EditText mEtStock;
    @BindView(R.id.toolbar_rightTitle)
    TextView rightTitle;
    @BindView(R.id.ivGoodsImageAdd)
    ImageView mIvGoodsImageAdd;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.tvInputCharCount)
    TextView mTvInputCharCount;
    @BindView(R.id.rvDetailImage)
    RecyclerView mDetailRecyclerView;
    @BindView(R.id.tvLabel)
    TextView mTvLabel;
    @BindView(R.id.view_divide)
    View vDivide;
    @BindView(R.id.llSpecRoot)
    LinearLayout mLlSpecRoot;
    @BindView(R.id.etSpecWidth)
    EditText mEtSpecWidth;
    @BindView(R.id.etSpecHeight)
    EditText mEtSpecHeight;
    @BindView(R.id.resourcesDivideLine)
    View vResourcesDivideLine;
    @BindView(R.id.llAddPropertyButton)
    LinearLayout mLlAddPropertyButton;
    @BindView(R.id.llAddPropertyContainRoot)
    LinearLayout mLlAddPropertyContainRoot;
    @BindView(R.id.llAddPropertyRoot)
    LinearLayout mLlAddProperyRoot;
    @BindView(R.id.tvSetMoney)
    TextView mTvSetMoney;
    @BindView(R.id.llSetMoneyRoot)
    View setMoneyLayout;
    @BindView(R.id.llMountRoot)
    View llMount;
    @BindView(R.id.etFreeShipping)
    EditText mEtFreeShipping;
    @BindView(R.id.tvShippingPrice)
    TextView tvIsFreeShipping;
    @BindView(R.id.tvMount)
    TextView tvMount;
    @BindView(R.id.mountDivideLine)
    View mountDivideLine;
    private OptionsPickerView optionsPicker;

    private PictureSelectConfig pictureConfig = null;
    private OssUploader uploader = null;
    private PaymentDialog loadingDialog = null;
    private BitmapAdapter goodsImageAdapter;
    private ArrayList<String> categoryOptions = null;
    private ArrayList<String> sourceOptions = null;
    private ArrayList<String> returnOptions = null;
    private ArrayList<String> shippingOptions = null;
    private ArrayList<String> mountOptions = null;
    /**
     * Records which picker was opened last (1002 cover, 1003 goods, 1005 detail).
     * handleMediaResult reads this field, not the onActivityResult argument of the same name.
     */
    public int requestCode = -1;
    private Date createdDate = new Date();
    /**
     * Holds the picked goods images, followed by an add tile whenever fewer than five images are
     * present. The adapter and ImageDragCallback receive this same list, so in-place edits here
     * change what they show and reorder.
     */
    private List<UpImageEntity> goodsImages = new ArrayList<>();
    private List<UpImageEntity> detailImages = new ArrayList<>();
    /**
     * Always the first entry of the upload queue. submit overwrites its path and key with those of
     * the first goods image, so the upload uses that image.
     */
    private UpImageEntity coverEntity = new UpImageEntity();
    /**
     * Filled by submit with the cover, the remaining goods images and the detail images. It is
     * consumed in order by the uploader callback.
     */
    private List<UpImageEntity> uploadQueue = new ArrayList<>();
    private HorizontalScrollBitmapAdapter detailAdapter;
    private Disposable requestDisposable;
    /**
     * Index of the next queue entry to start. uploadImage increments it after starting each
     * upload, so the callback that follows sees the next entry.
     */
    private int uploadIndex = 0;
    /**
     * 1-based category id sent as cate_id. It stays -1 until a category is chosen.
     */
    private int cateId = -1;
    /**
     * The next four indices stay -1 until their picker is used. submit treats -1 as "not chosen"
     * for shipping and mount.
     */
    private int sourceIndex = -1;
    private int returnIndex = -1;
    private int shippingIndex = -1;
    private int mountIndex = -1;
    private int screenHeight;
    private int screenWidth;
    /**
     * Built completely by submit before any upload starts, then sent by submitGoods after the last
     * upload succeeds.
     */
    private HttpParams httpParams;
    private Unbinder unbinder;
    private File lubanCacheDir;
    private String account;
    private int userType;
    private VirtualLayoutManager layoutManager;
    private GridLayoutHelper gridLayoutHelper;
    private DelegateAdapter delegateAdapter;

    /**
     * 分类、来源、退货等选择器
     */
    private void showOptionPicker(final int type) {
        // A new picker is built on every call, so the type argument decides both the list shown
        // and which field the selection writes.
        if (optionsPicker != null) {
            optionsPicker = null;
        }

        optionsPicker = new OptionsPickerBuilder(activityRef, new OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                switch (type) {
                    case 1:
                        // The picker index is 0-based and category ids are 1-based. For userType 2
                        // the list lacks its fourth entry, so picking that list's last item (index
                        // 3) first gives 4, which is remapped to 5.
                        cateId = options1 + 1;
                        //商家只能发布的分类ID是1 2 3 5  其他的需要+1
                        if (userType == 2) {
                            if (cateId == 4) {
                                cateId = 5;
                            }
                        }
                        String category = categoryOptions.get(options1);
                        mTvClassify.setText(category);

                        // Choosing the category compared here hides the size, source, mount and
                        // commission rows and shows the property rows instead. submit tests the
                        // same string to choose its validation and its parameters.
                        if (TextUtils.equals(category, "\u884d\u751f\u54c1")) {
                            vDivide.setVisibility(View.GONE);
                            mLlSpecRoot.setVisibility(View.GONE);
                            mLlRecourcesRoot.setVisibility(View.GONE);
                            vResourcesDivideLine.setVisibility(View.GONE);
                            mLlAddProperyRoot.setVisibility(View.VISIBLE);

                            // Adds one property row. The remove button is hidden on the first row
                            // only, so at least one row always stays on screen.
                            mLlAddPropertyContainRoot.addView(ViewHelper.createAddPropertyView(activityRef));
                            //第一个不显示删除按钮
                            mLlAddPropertyContainRoot.getChildAt(0).findViewById(R.id.ivRemove).setVisibility(View.GONE);

                            llMount.setVisibility(View.GONE);
                            mountDivideLine.setVisibility(View.GONE);
                            // Stock is editable for this category. The other branch locks it to
                            // "1".
                            mEtStock.setEnabled(true);
                            mEtStock.setText("");
                            mEtStock.setHint("\u8bf7\u8f93\u5165\u5e93\u5b58");
                            setMoneyLayout.setVisibility(View.GONE);
                        } else {
                            llMount.setVisibility(View.VISIBLE);
                            mountDivideLine.setVisibility(View.VISIBLE);
                            setMoneyLayout.setVisibility(View.VISIBLE);
                            vDivide.setVisibility(View.VISIBLE);
                            mLlSpecRoot.setVisibility(View.VISIBLE);
                            mLlRecourcesRoot.setVisibility(View.VISIBLE);
                            vResourcesDivideLine.setVisibility(View.VISIBLE);
                            //清除属性
                            mLlAddProperyRoot.setVisibility(View.GONE);
                            // Switching to any other category discards every property row together
                            // with its typed values.
                            mLlAddPropertyContainRoot.removeAllViews();

                            // Outside the property category stock is fixed at one piece, and
                            // submit still sends it as store_count.
                            mEtStock.setEnabled(false);
                            mEtStock.setText("1");
                        }
                        break;
                    case 2:
                        sourceIndex = options1;
                        mTvResources.setText(sourceOptions.get(options1));
                        break;
                    case 3:
                        returnIndex = options1;
                        mTvReturnGoods.setText(returnOptions.get(options1));
                        break;
                    case 4:
                        // Stored 1-based: picking the first option gives 1 and the second gives 2.
                        // This value is sent as from_type, and -1 still means nothing was chosen.
                        shippingIndex = options1 + 1;
                        tvIsFreeShipping.setText(shippingOptions.get(options1));
                        break;
                    case 5:
                        // Reads the label back through the stored index, which equals options1.
                        mountIndex = options1;
                        tvMount.setText(mountOptions.get(mountIndex));
                        break;
                }

            }
        }).build();

        // The list set here must be the same list the selection listener reads for this type,
        // because both are indexed by options1.
        if (type == 1) {
            optionsPicker.setPicker(categoryOptions);
        } else if (type == 2) {
            optionsPicker.setPicker(sourceOptions);
        } else if (type == 3) {
            optionsPicker.setPicker(returnOptions);
        } else if (type == 4) {
            optionsPicker.setPicker(shippingOptions);
        } else if (type == 5) {
            optionsPicker.setPicker(mountOptions);
        }

        optionsPicker.show();
    }

    /**
     * 处理从相册选择的图片
     */
    private void handleMediaResult(Intent data) {
        // Dispatches on the requestCode field set just before the gallery opened. A single
        // selection still arrives as a one-element list.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (requestCode == 1002) {
            //封面只有一张
            setCoverImage(selectList);
        } else if (requestCode == 1003) {
            addGoodsImages(selectList);
        } else if (requestCode == 1005) {
            addDetailImages(selectList);
        }
    }

    /**
     * 上传图片,未超过大小的gif图不压缩
     */
    private void uploadImage(final UpImageEntity entity) {
        final String filePath = entity.getFilePath();
        // A path containing ".gif" that ImageUtils2.isOverSize does not flag at limit 2 is
        // uploaded as it is. Every other file is first compressed by Luban, and the compressed
        // file's path replaces the entity's path before upload.
        if (filePath.contains(".gif") && !ImageUtils2.isOverSize(filePath, 2)) {
            entity.setFilePath(filePath);
            uploader.upload(entity.getFilePath(), entity.getObjectKey(), loadingDialog);
            // Incremented after the upload starts, so when the uploader reports success the
            // callback picks uploadQueue[uploadIndex] as the next entry.
            uploadIndex++;
        } else {
            Luban.Builder luban = Luban.with(this);
            luban.load(entity.getFilePath());
            luban.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // The compressed file, not the original, is what gets uploaded. The object key
                    // is left unchanged.
                    entity.setFilePath(file.getAbsolutePath());
                    uploader.upload(entity.getFilePath(), entity.getObjectKey(), loadingDialog);
                    uploadIndex++;
                }

                @Override
                public void onError(Throwable e) {
                    // On a compression error no upload is started, so the uploader callback never
                    // fires and the queue stops here, with only the dialog closed.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });

            luban.launch();
        }
    }

    /**
     * 设置封面
     */
    private void setCoverImage(List<LocalMedia> selectList) {
        // Only the first selection is used, since the cover picker is opened in single mode with a
        // maximum of one.
        final LocalMedia media = selectList.get(0);
        //封面的key为{account}/store/{时间戳}_cover.jpg
        final String filePath = media.getPath();
        coverEntity.setFilePath(filePath);
        // This key always ends in .jpg. submit later recomputes both the path and the key from the
        // first goods image.
        coverEntity.setObjectKey(account + "/store/" + keyPrefix + "_cover.jpg");
        // The bitmap is downscaled to the screen size for the preview only. The upload reads the
        // file path.
        final Bitmap bitmap = ImageUtils2.compressBitmap(filePath, screenWidth, screenHeight);
        if (bitmap != null) {
            mIvCover.setImageBitmap(bitmap);
        }
    }

    /**
     * 添加图文详情
     */
    private void addDetailImages(List<LocalMedia> selectList) {
        for (LocalMedia media : selectList) {
            final String filePath = media.getPath();
            UpImageEntity entity = new UpImageEntity();
            final Bitmap bitmap = ImageUtils2.loadBitmap(filePath);
            entity.setBitmap(bitmap);
            entity.setFilePath(filePath);
            // Keys are numbered from the list size at the moment each image is added. With two
            // detail images already present, the next one gets "_detail__goods3" plus ".gif" or
            // ".jpg", chosen by whether the path contains ".gif".
            entity.setObjectKey(account + "/store/" + keyPrefix + "_detail__goods" + (detailImages.size() + 1) + (filePath.contains(".gif") ? ".gif" : ".jpg"));
            detailImages.add(entity);
        }

        detailAdapter.setItems(detailImages);
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * 添加商品图片
     */
    private void addGoodsImages(List<LocalMedia> selectList) {
        //移除末尾的添加图标
        if (goodsImages.size() != 0) {
            // The last entry is assumed to be the add tile. Removing it first keeps new images
            // ahead of the tile that is appended again below.
            goodsImages.remove(goodsImages.size() - 1);
        }

        mIvGoodsImageAdd.setVisibility(View.GONE);

        for (LocalMedia media : selectList) {
            final String filePath = media.getPath();
            UpImageEntity entity = new UpImageEntity();
            final Bitmap bitmap = ImageUtils2.compressBitmap(filePath, screenWidth, screenHeight);
            entity.setBitmap(bitmap);
            entity.setFilePath(filePath);
            // Numbered by position: with two images already kept, the next image's key ends in
            // "_goods3". The suffix is ".gif" only when the path contains ".gif".
            entity.setObjectKey(account + "/store/" + keyPrefix + "_goods" + (goodsImages.size() + 1) + (filePath.contains(".gif") ? ".gif" : ".jpg"));
            goodsImages.add(entity);
        }
        //上传图片键
        if (goodsImages.size() != 5) {
            final Bitmap mipmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_add);
            final UpImageEntity upImageEntity = new UpImageEntity();
            upImageEntity.setBitmap(mipmap);
            upImageEntity.setAddIcon(true);
            goodsImages.add(upImageEntity);
            goodsImageAdapter.setSelectMode(false);
        } else {
            //满5张的时候没需要替换添加图标
            goodsImageAdapter.setSelectMode(true);
        }

        goodsImageAdapter.setData(goodsImages);
        goodsImageAdapter.notifyDataSetChanged();

        //重新设置contentView的高度
        if (goodsImages.size() < 4) {
            mRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.d_140);
        } else if (goodsImages.size() < 7) {
            mRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.d_290);
        } else {
            mRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.d_440);
        }
    }

    /****************************** Override methods *******************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no intent are ignored, and resultCode is not checked. Any returned intent
        // is therefore applied according to the request code alone.
        if (data != null) {
            if (requestCode == 1001) {
                //标签
                String label = data.getStringExtra("LABEL");
                mTvLabel.setText(label);
            } else if (requestCode == 1002
                    || requestCode == 1003
                    || requestCode == 1005) {
                //选择图片回调
                handleMediaResult(data);
            } else if (requestCode == 1004) {
                //设置分成
                String setMoney = data.getStringExtra("SET_MONEY");
                // The commission text comes back from SetMoneyActivity. The price watcher in
                // initEvent clears it again whenever the price changes.
                mTvSetMoney.setText(setMoney);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_works);
        //压缩缓存目录，存在则删除
        lubanCacheDir = ImageUtils2.getDiskCacheDir(this,  "luban_disk_cache/");
        if (lubanCacheDir.exists()) {
            lubanCacheDir.delete();
        }
        fixKeyboardLayout();
        // Views must be bound before initView, initEvent and the pickers touch them.
        unbinder = ButterKnife.bind(this);
        loadingDialog = new PaymentDialog(activityRef);
        // Fixed for the lifetime of this screen, so every key built for one listing shares the
        // same prefix.
        keyPrefix = "" + createdDate.getTime();
        account = RxSPTool.getString(activityRef, "account");
        screenHeight = ScreenUtils.getRealScreenSize(this).y;
        screenWidth = ScreenUtils.getRealScreenSize(this).x;
        // Read before initOptionData, because userType decides which category and source options
        // exist.
        userType = RxSPTool.getInt(this, "user_type");
        initView();
        initEvent();
        initOptionData();
        initUploader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空数据
        ApiRequest.dispose(requestDisposable);
        // Removes the picture selector's cache files, which include the files picked on this
        // screen.
        PictureFileUtils.deleteCacheDirFile(this);
        categoryOptions = null;
        sourceOptions = null;
        returnOptions = null;
        optionsPicker = null;
        loadingDialog = null;
        createdDate = null;
        goodsImages = null;
        detailImages = null;
        coverEntity = null;

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (goodsImageAdapter != null) {
            // Lets the adapter drop its own state before the screen goes away.
            goodsImageAdapter.clearState();
        }

        //删除压缩缓存目录
        if (lubanCacheDir.exists()) {
            lubanCacheDir.delete();
        }
    }

    /**
     * 点击监听
     */
    @OnClick({R.id.toolbar_ivBack, R.id.ivCover, R.id.ivGoodsImageAdd, R.id.llGoodsDetailRoot, R.id.llClassifyRoot, R.id.llRecourcesRoot, R.id.llReturnGoodsRoot, R.id.llLabelRoot, R.id.llSetMoneyRoot, R.id.llMountRoot,
            R.id.llAddPropertyButton, R.id.llShippingFree_root, R.id.toolbar_rightTitle})
    public void onViewClicked(View view) {
        // The soft keyboard is hidden before every click action, including opening pickers and
        // other screens.
        RxKeyboardTool.hideSoftInput(activityRef);

        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.ivCover://点击封面
                //清除数据
                pictureConfig = null;
                // A new single-select configuration is built for each cover pick, with a maximum
                // of one image.
                requestCode = 1002;
                pictureConfig = new PictureSelectConfig();
                pictureConfig.setRequestCode(1002);
                pictureConfig.setSelectionMode(PictureConfig.SINGLE);
                pictureConfig.setMaxSelectNum(1);
                pictureConfig.setShowCamera(true);
                pictureConfig.setEnableCrop(false);
                pictureConfig.openGallery(activityRef);
                break;
            case R.id.ivGoodsImageAdd:///添加商品图片
                // The count includes the add tile. For example, two images plus the tile give size
                // 3, so at most 5 − 3 = 2 images can be picked, and at size 5 the picker is not
                // opened at all.
                boolean maxNumber = goodsImages.size() == 5;
                CommonUtils.showToastIfTrue(maxNumber, "\u6dfb\u52a0\u5546\u54c1\u56fe\u7247\u5df2\u8fbe\u4e0a\u9650");
                if (maxNumber) {
                    return;
                }
                pictureConfig = null;
                requestCode = 1003;
                pictureConfig = new PictureSelectConfig();
                pictureConfig.setRequestCode(1003);
                pictureConfig.setSelectionMode(2);
                pictureConfig.setMaxSelectNum(5 - goodsImages.size());
                pictureConfig.setEnableCrop(false);
                pictureConfig.setShowCamera(true);
                pictureConfig.openGallery(activityRef);
                break;
            case R.id.llClassifyRoot://分类
                showOptionPicker(1);
                break;
            case R.id.llRecourcesRoot://来源
                showOptionPicker(2);
                break;
            case R.id.llReturnGoodsRoot://是否支持7天退换货
                showOptionPicker(3);
                break;
            case R.id.llLabelRoot://添加标签
                String label = mTvLabel.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putInt("REQUEST_CODE", 1001);
                bundle.putString("LABEL", label);
                RxActivityTool.skipActivityForResult(activityRef, AddLabelActivity.class, bundle, 1001);
                break;
            case R.id.llGoodsDetailRoot://图文详情
                requestCode = 1005;
                // Reuses the previous picker configuration when one exists and resets its fields,
                // always allowing up to five detail images per pick.
                if (pictureConfig == null) {
                    pictureConfig = new PictureSelectConfig();
                }
                pictureConfig.setRequestCode(1005);
                pictureConfig.setSelectionMode(2);
                pictureConfig.setMaxSelectNum(5);
                pictureConfig.setEnableCrop(false);
                pictureConfig.setShowCamera(true);
                pictureConfig.openGallery(activityRef);
                break;
            case R.id.llSetMoneyRoot://设置分成
                // The commission screen receives the price. It opens only when the price is
                // present and parses to a number above zero.
                String price = ViewHelper.getTrimmedText(mEtPrice);
                if (CommonUtils.isEmptyWithMessage(price, "\u8bf7\u5148\u8bbe\u7f6e\u5546\u54c1\u4ef7\u683c")) {
                    return;
                }
                boolean invalidPrice = Double.parseDouble(price) <= 0;
                CommonUtils.showToastIfTrue(invalidPrice, "\u5546\u54c1\u4ef7\u683c\u5fc5\u987b\u5927\u4e8e0\u624d\u80fd\u8bbe\u7f6e\u5206\u6210");
                if (invalidPrice) {
                    return;
                }
                String setMoney = mTvSetMoney.getText().toString().trim();
                Bundle extras = new Bundle();
                extras.putString("PRICE", price);
                extras.putString("SET_MONEY", setMoney);
                IntentUtils.startActivityWithExtrasForResult(activityRef, SetMoneyActivity.class, extras, 1004);
                break;
            case R.id.llShippingFree_root://是否包邮
                showOptionPicker(4);
                break;
            case R.id.llAddPropertyButton://添加属性
                // At most three property rows are allowed: with three rows present the click only
                // shows a toast.
                boolean valid = mLlAddPropertyContainRoot.getChildCount() > 2;
                CommonUtils.showToastIfTrue(valid, "\u5c5e\u6027\u6700\u591a\u53ea\u80fd\u6dfb\u52a03\u4e2a!");
                if (valid) {
                    return;
                }
                //第二个开始有删除按钮
                final View propertyContainView = ViewHelper.createAddPropertyView(activityRef);
                mLlAddPropertyContainRoot.addView(propertyContainView);

                if (mLlAddPropertyContainRoot.getChildCount() != 0) {
                    final ImageView ivDeleteIcon = (ImageView) mLlAddPropertyContainRoot.getChildAt(mLlAddPropertyContainRoot.getChildCount() - 1).findViewById(R.id.ivRemove);
                    // The remove button carries its own row as a tag, so the listener removes that
                    // exact row even after other rows have been removed.
                    ivDeleteIcon.setTag(propertyContainView);
                    ivDeleteIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View view = (View) v.getTag();
                            mLlAddPropertyContainRoot.removeView(view);
                        }
                    });
                }
                break;
            case R.id.toolbar_rightTitle://发布
                // The upload counter is reset so a retry after a failed upload starts again from
                // the cover.
                uploadIndex = 0;
                submit();
                break;
            case R.id.llMountRoot:///是否装裱
                showOptionPicker(5);
                break;
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        titleTv.setText("\u53d1\u5e03\u4f5c\u54c1");
        rightTitle.setText("\u53d1\u5e03");
        mLlAddProperyRoot.setVisibility(View.GONE);
        mRecyclerView.setNestedScrollingEnabled(true);

        // Virtual layout manager plus delegate adapter: the grid layout helper built below
        // arranges the goods images.
        layoutManager = new VirtualLayoutManager(activityRef);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // A pool that keeps zero recycled views for view type 0, so views of that type are not
        // reused from the pool.
        viewPool.setMaxRecycledViews(0, 0);
        mRecyclerView.setRecycledViewPool(viewPool);

        delegateAdapter = new DelegateAdapter(layoutManager);

        // Limits the price to two decimal places. initEvent attaches a second watcher to the same
        // field.
        final DecimalInputWatcher watcher = new DecimalInputWatcher(mEtPrice);
        watcher.setDecimalDigits(2);
        mEtPrice.addTextChangedListener(watcher);

        //商品图片
        gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.h((int) getResources().getDimension(R.dimen.d_5));
        gridLayoutHelper.j((int) getResources().getDimension(R.dimen.d_10));
        gridLayoutHelper.d((int) getResources().getDimension(R.dimen.d_15));
        gridLayoutHelper.e((int) getResources().getDimension(R.dimen.d_15));
        gridLayoutHelper.a(false);
        goodsImageAdapter = new BitmapAdapter(activityRef, gridLayoutHelper, pictureConfig);
        //设置数据
        goodsImageAdapter.setData(goodsImages);
        goodsImageAdapter.setSelectedIndex(1003);
        delegateAdapter.addAdapter(goodsImageAdapter);
        //设置adapter
        mRecyclerView.setAdapter(delegateAdapter);
        //商品描述
        etDesc.setOnTouchListener(new ScrollTouchListener(etDesc));

        // Drag-reordering works on goodsImages itself, so reordering changes which image submit
        // uses as the cover (index 0).
        ItemTouchHelper helper = new ItemTouchHelper(new ImageDragCallback(goodsImages, goodsImageAdapter));
        helper.attachToRecyclerView(mRecyclerView);
        //删除图片
        goodsImageAdapter.setDeleteListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // Example: deleting one of five images leaves four images and no tile. All four
                // are rekeyed _goods1 to _goods4 because the size is 4, then a tile is appended,
                // giving five entries.
                goodsImages.remove(position);

                boolean hasAddButton = false;
                for (int i = 0; i < goodsImages.size(); i ++ ) {
                    UpImageEntity entity = goodsImages.get(i);
                    // The flag is overwritten on every pass, so after the loop it holds the last
                    // entry's isAddIcon value only.
                    hasAddButton = entity.isAddIcon();

                    // Every entry except the last is rekeyed by its new position, and the last one
                    // too when four entries remain. All rekeyed keys end in .jpg, whatever the
                    // file type.
                    if (i != goodsImages.size() - 1 || goodsImages.size() == 4) {
                        //重新设置objectKey
                        entity.setObjectKey(account + "/store/" + keyPrefix + "_goods" + (i + 1) + ".jpg");
                    }
                }
                if (!hasAddButton) {
                    final UpImageEntity imageEntity = new UpImageEntity();
                    final Bitmap mipmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_add);
                    imageEntity.setBitmap(mipmap);
                    imageEntity.setAddIcon(true);
                    goodsImages.add(imageEntity);
                }
                //删除后未满5张
                goodsImageAdapter.setSelectMode(false);
                goodsImageAdapter.notifyDataSetChanged();

                //重新设置contentView的高度
                if (goodsImages.size() < 4) {
                    mRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.d_140);
                } else if (goodsImages.size() < 7) {
                    mRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.d_290);
                } else {
                    mRecyclerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.d_440);
                }
            }
        });

        //图文详情图片
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mDetailRecyclerView.setLayoutManager(lm);
        detailAdapter = new HorizontalScrollBitmapAdapter(activityRef);
        detailAdapter.setItems(detailImages);
        mDetailRecyclerView.setAdapter(detailAdapter);
        //点击删除
        detailAdapter.setListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // Remaining detail images are renumbered from 1 in their new order, always with a
                // .jpg suffix.
                detailImages.remove(position);
                //重新设置索引
                for (int i = 0  ; i < detailImages.size();i++) {
                    //重新设置objectKey
                    detailImages.get(i).setObjectKey(account + "/store/" + keyPrefix + "_detail__goods" + (i + 1) + ".jpg");
                }
                detailAdapter.setItems(detailImages);
                detailAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * 初始化事件监听
     */
    private void initEvent() {
        final DecimalInputWatcher watcher = new DecimalInputWatcher(mEtPrice);
        watcher.setDecimalDigits(2);
        // get() on a reference that was just created returns the same watcher, so a strong local
        // reference is used from here on.
        final DecimalInputWatcher priceWatcher = new WeakReference<>(watcher).get();
        mEtPrice.addTextChangedListener(priceWatcher);
        priceWatcher.setListener(new DecimalInputWatcher.OnInputChangedListener() {
            @Override
            public void onInputChanged(String value) {
                // Any price edit clears the commission, so a commission set for an old price
                // cannot be submitted, and submit asks for it again.
                mTvSetMoney.setText("");
            }
        });
        // Title is limited to 20 characters and description to 300. Both pass through the
        // special-character filter.
        mEtTitle.setFilters(new InputFilter[]{new TextFilters.LengthLimitFilter(20), TextFilters.specialCharFilter});
        etDesc.setFilters(new InputFilter[]{TextFilters.specialCharFilter, new TextFilters.LengthLimitFilter(300)});
        //标题
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Shows "n/20" up to 20 characters, for example "7/20". Above that it shows just
                // "20".
                mTvInputCharCount.setText(length > 20 ? "20" : length + "/20");
            }
        });
    }

    /**
     * 初始化选择器的数据
     */
    private void initOptionData() {
        // The lists are read by picker index. For userType 2 the category list has four entries
        // because the fourth is skipped, and the source list has only one. This is why cateId and
        // the category name are remapped in the picker and in submit.
        categoryOptions = new ArrayList<>();
        categoryOptions.add("\u6cb9\u753b");
        categoryOptions.add("\u56fd\u753b");
        categoryOptions.add("\u4e66\u6cd5");
        if (userType != 2) {
            categoryOptions.add("\u884d\u751f\u54c1");
        }
        categoryOptions.add("\u5176\u4ed6");

        sourceOptions = new ArrayList<>();
        if (userType != 2) {
            sourceOptions.add("\u539f\u521b");
        }
        sourceOptions.add("\u85cf\u54c1");

        returnOptions = new ArrayList<>();
        returnOptions.add("\u662f");
        returnOptions.add("\u5426");

        shippingOptions = new ArrayList<>();
        shippingOptions.add("\u5305\u90ae");
        shippingOptions.add("\u5230\u4ed8");

        mountOptions = new ArrayList<>();
        mountOptions.add("\u65e0");
        mountOptions.add("\u6709");
    }

    /**
     * 初始化上传管理器
     */
    private void initUploader() {
        // Each successful upload starts the next queued entry. After the last one, the request
        // parameters built by submit are posted. Any failure ends the chain and shows the error.
        uploader = new OssUploader(activityRef, new OnResultListener2() {
            @Override
            public void onResult(boolean isSuccess, String errorMsg) {
                if (isSuccess) {
                    //去上传下一张图片或者提交已上传的数据
                    if (uploadIndex < uploadQueue.size()) {
                        uploadImage(uploadQueue.get(uploadIndex));
                        loadingDialog.showLoading("\u4e0a\u4f20\u56fe\u7247" + (uploadIndex + 1));
                    } else {
                        //提交数据
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.showLoading("\u63d0\u4ea4\u4e2d");
                                submitGoods();
                            }
                        });
                    }
                } else {
                    // A failed upload stops the queue. A new tap on publish rebuilds the queue and
                    // starts again from index 0.
                    loadingDialog.dismiss();
                    showToast(errorMsg);
                }
            }
        });
    }

    /**
     * 提交数据
     */
    private void submit() {
        //检测是否选择是否包邮
        boolean isEmpty = shippingIndex == -1;
        // Each check below shows a toast and returns at the first failure, so nothing is uploaded
        // until every required field passes.
        CommonUtils.showToastIfTrue(isEmpty, "\u8bf7\u9009\u62e9\u662f\u5426\u5305\u90ae");
        if (isEmpty) {
            return;
        }
        //添加图片
        boolean allEmpty = goodsImages.size() == 0;
        CommonUtils.showToastIfTrue(allEmpty, "\u5546\u54c1\u56fe\u7247\u672a\u6dfb\u52a0");
        if (allEmpty) {
            return;
        }
        // An empty path on the first entry means the list holds only the add tile.
        boolean emptyPath = TextUtils.isEmpty(goodsImages.get(0).getFilePath());
        CommonUtils.showToastIfTrue(emptyPath, "\u5546\u54c1\u56fe\u7247\u672a\u6dfb\u52a0");
        if (emptyPath) {
            return;
        }
        //标题
        String title = mEtTitle.getText().toString().trim();
        boolean emptyTitle = TextUtils.isEmpty(title);
        CommonUtils.showToastIfTrue(emptyTitle, "\u8bf7\u8f93\u5165\u6807\u9898");
        if (emptyTitle) {
            return;
        }
        //分类
        String category = mTvClassify.getText().toString().trim();
        boolean emptyCate = TextUtils.isEmpty(category);
        CommonUtils.showToastIfTrue(emptyCate, "\u8bf7\u9009\u62e9\u5206\u7c7b");
        if (emptyCate) {
            return;
        }
        //来源，非衍生品情况下判断
        String source = mTvResources.getText().toString().trim();
        // A source is required only outside the property-based category, where the source row is
        // visible.
        boolean emptyFrom = !TextUtils.equals(category, "\u884d\u751f\u54c1") && TextUtils.isEmpty(source);
        CommonUtils.showToastIfTrue(emptyFrom, "\u8bf7\u9009\u62e9\u6765\u6e90");
        if (emptyFrom) {
            return;
        }
        //是否支持七天退换货
        String returnGoods = mTvReturnGoods.getText().toString().trim();
        boolean emptyReturn = TextUtils.isEmpty(returnGoods);
        CommonUtils.showToastIfTrue(emptyReturn, "\u8bf7\u9009\u62e9\u662f\u5426\u652f\u6301\u4e03\u5929\u9000\u6362\u8d27");
        if (emptyReturn) {
            return;
        }
        //包邮
        boolean emptyShipping = shippingIndex == -1;
        CommonUtils.showToastIfTrue(emptyShipping, "\u8bf7\u8f93\u5165\u662f\u5426\u5305\u90ae");
        if (emptyShipping) {
            return;
        }
        //宽高
        if (!TextUtils.equals(category, "\u884d\u751f\u54c1")) {
            //宽
            String width = mEtSpecWidth.getText().toString().trim();
            boolean emptyWidth = TextUtils.isEmpty(width);
            CommonUtils.showToastIfTrue(emptyWidth, "\u8bf7\u8f93\u5165\u89c4\u683c\u5bbd");
            if (emptyWidth) {
                return;
            }
            //高
            String height = mEtSpecHeight.getText().toString().trim();
            boolean emptyHeight = TextUtils.isEmpty(height);
            CommonUtils.showToastIfTrue(emptyHeight, "\u8bf7\u8f93\u5165\u89c4\u683c\u9ad8");
            if (emptyHeight) {
                return;
            }
            //装裱
            boolean emptyMount = mountIndex == -1;
            CommonUtils.showToastIfTrue(emptyMount, "\u8bf7\u9009\u62e9\u662f\u5426\u88c5\u88f1");
            if (emptyMount) {
                return;
            }
            //检测设置分成
            String rate = mTvSetMoney.getText().toString().trim();
            if (CommonUtils.isEmptyWithMessage(rate, "\u8bf7\u8bbe\u7f6e\u5206\u6210")) {
                return;
            }
        } else {
            //添加属性值
            if (mLlAddPropertyContainRoot.getChildCount() != 0) {
                // Only the first property row must be filled. Later rows may stay empty and are
                // skipped when the values are joined.
                final EditText etContent = mLlAddPropertyContainRoot.getChildAt(0).findViewById(R.id.etProperty);
                final String propertyValue = etContent.getText().toString().trim();
                boolean attrValMissing = TextUtils.isEmpty(propertyValue);
                CommonUtils.showToastIfTrue(attrValMissing, "\u81f3\u5c11\u8f93\u5165\u4e00\u4e2a\u5c5e\u6027\u503c");
                if (attrValMissing) {
                    return;
                }
            }
        }
        //价格
        String price = mEtPrice.getText().toString().trim();
        boolean emptyPrice = TextUtils.isEmpty(price);
        CommonUtils.showToastIfTrue(emptyPrice, "\u8bf7\u8f93\u5165\u4ef7\u683c");
        if (emptyPrice) {
            return;
        }
        //检测不要输入为0的数字
        boolean invalidPrice = Double.parseDouble(price) <= 0;
        CommonUtils.showToastIfTrue(invalidPrice, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4ef7\u683c");
        if (invalidPrice) {
            return;
        }
        //库存
        String stock = mEtStock.getText().toString().trim();
        boolean emptyStock = TextUtils.isEmpty(stock);
        CommonUtils.showToastIfTrue(emptyStock, "\u8bf7\u8f93\u5165\u5e93\u5b58");
        if (emptyStock) {
            return;
        }
        //商品描述
        String desc = etDesc.getText().toString().trim();
        boolean emptyDesc = TextUtils.isEmpty(desc);
        CommonUtils.showToastIfTrue(emptyDesc, "\u8bf7\u6dfb\u52a0\u5546\u54c1\u63cf\u8ff0");
        if (emptyDesc) {
            return;
        }
        //检测上传图片，上传商品封面
        String originalImage = "";
        // Index 0 becomes the cover and the rest are joined with commas as URLs. For example,
        // three images plus the tile give index 3, so the value is "base+key2,base+key3". With a
        // single image the string stays empty.
        if (goodsImages.size() > 0) {
            int index = 0;
            // The last entry counts as the add tile when its path or its key is empty, and it is
            // left out of the loop.
            boolean hasUploadButton = TextUtils.isEmpty(goodsImages.get(goodsImages.size() - 1).getFilePath())
                    || TextUtils.isEmpty(goodsImages.get(goodsImages.size() - 1).getObjectKey());
            if (hasUploadButton) {
                index = goodsImages.size() - 1;
            } else {
                index = goodsImages.size();
            }
            for (int i = 0; i < index; i ++) {
                final UpImageEntity entity = goodsImages.get(i);
                if (i == 0) {
                    //封面
                    final String filePath = entity.getFilePath();
                    // The cover key ends in _cover.gif or _cover.jpg depending on the first
                    // image's path, and it replaces any key set by setCoverImage.
                    final String coverObjectKey = account + "/store/" + keyPrefix + (filePath.contains(".gif") ? "_cover.gif" : "_cover.jpg");
                    coverEntity.setFilePath(filePath);
                    coverEntity.setObjectKey(coverObjectKey);
                } else {
                    String goodsImage = UrlConfig.baseUrl + entity.getObjectKey();
                    if (i == index - 1) {
                        originalImage += goodsImage;
                    } else {
                        originalImage += (goodsImage + ",");
                    }
                }
            }
        }
        //提交数据
        httpParams = null;
        httpParams = new HttpParams();
        httpParams.put("token", token);
        //封面
        httpParams.put("goods_cover", UrlConfig.baseUrl + coverEntity.getObjectKey());
        //商品原图
        httpParams.put("original_img", originalImage);
        //商品标题
        httpParams.put("goods_name", title);
        //cateId
        httpParams.put("cate_id", String.valueOf(cateId));
        //分类名称
        String cateName;
        // For userType 2 the list has only four entries, so cateId 5 cannot be used as an index.
        // Its name is taken from the fixed string instead, and every other id maps to
        // categoryOptions[cateId − 1].
        if (userType == 2 && cateId == 5) {
            cateName = "\u5176\u4ed6";
        } else {
            cateName = categoryOptions.get(cateId - 1);
        }
        httpParams.put("cat_name_path", cateName);
        //运费
        httpParams.put("freight", "0");
        //是否包邮
        httpParams.put("from_type", shippingIndex + "");
        //是否支持七天无理由退货
        httpParams.put("is_reason", String.valueOf(returnIndex));
        //装裱
        httpParams.put("is_mount", String.valueOf(mountIndex));
        //作品来源 / 0代表原创,非0代表藏品
        if (TextUtils.equals("\u884d\u751f\u54c1", category)) {
            //衍生品不需要规格和来源
            httpParams.put("spec_length", String.valueOf(0));
            httpParams.put("spec_width", String.valueOf(0));
            httpParams.put("original", String.valueOf(0));
            //属性值
            String attrVal = "";
            // Non-empty property values are joined with commas in row order. An empty row
            // contributes nothing.
            for (int i = 0; i< mLlAddPropertyContainRoot.getChildCount(); i++) {
                final EditText etContent = mLlAddPropertyContainRoot.getChildAt(i).findViewById(R.id.etProperty);
                final String propertyValue = etContent.getText().toString().trim();
                if (i == mLlAddPropertyContainRoot.getChildCount() - 1) {
                    if (TextUtils.isEmpty(propertyValue)) {
                        continue;
                    }
                    attrVal += propertyValue;
                } else {
                    if (TextUtils.isEmpty(propertyValue)) {
                        continue;
                    }
                    attrVal += propertyValue + ",";
                }
            }
            httpParams.put("suppliers_ids", attrVal);
        } else {
            // original is 1 when the chosen source string equals the one compared here, otherwise
            // 0. sourceIndex is set, because the source text was checked as non-empty.
            httpParams.put("original", String.valueOf(sourceOptions.get(sourceIndex).equals("\u85cf\u54c1") ? 1 : 0));
            //高
            httpParams.put("spec_length", mEtSpecHeight.getText().toString().trim());
            //宽
            httpParams.put("spec_width", mEtSpecWidth.getText().toString().trim());
            //属性值
            httpParams.put("suppliers_ids", "");
        }

        //价格
        httpParams.put("shop_price", price);

        //分成
        String rate = mTvSetMoney.getText().toString().trim();
        // Commission is forced to "0" for the property-based category or when no rate is set,
        // otherwise the text from SetMoneyActivity is sent.
        if (TextUtils.isEmpty(rate) || TextUtils.equals("\u884d\u751f\u54c1", category)) {
            httpParams.put("commission", String.valueOf(0));
        } else {
            httpParams.put("commission", rate);
        }

        //库存
        httpParams.put("store_count", stock);
        //标签
        String label = mTvLabel.getText().toString().trim();
        httpParams.put("marks", label + "");
        //商品描述
        httpParams.put("goods_content", desc);
        //添加所有的上传图片到上传队列中
        uploadIndex = 0;
        // The queue always starts with the cover. Example: two images plus the tile make size 3,
        // so entries 1–2 are added and the trailing tile is removed, leaving the cover and the
        // second image. With size 2 only the cover is queued.
        uploadQueue.clear();
        loadingDialog.showLoading("\u4e0a\u4f20\u56fe\u7247" + (uploadIndex + 1));
        uploadQueue.add(coverEntity);
        int index = goodsImages.size();
        if (index > 2) {
            //第一个为封面不用加入到队列中
            uploadQueue.addAll(goodsImages.subList(1, index));
            //去除空数据
            if (TextUtils.isEmpty(goodsImages.get(goodsImages.size() - 1).getFilePath())) {
                uploadQueue.remove(uploadQueue.size() - 1);
            }
        }
        if (detailImages.size() != 0) {
            // Detail images go last, so their uploads run after all goods images.
            uploadQueue.addAll(detailImages);
        }
        loadingDialog.showLoading("\u4e0a\u4f20\u56fe\u7247" + (uploadIndex + 1));
        // Starts the chain. Every later upload and the final request are triggered from the
        // uploader callback set in initUploader.
        uploadImage(uploadQueue.get(uploadIndex));
    }

    /**
     * 提交商品
     */
    private void submitGoods() {
        // Any earlier request is cancelled before a new one, so only one publish request is in
        // flight.
        ApiRequest.dispose(requestDisposable);
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean isSuccess) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    UpWorksSuccessEntity entity = CommonUtils.fromJsonClass(result, UpWorksSuccessEntity.class);
                    if (entity != null) {
                        // Only code 8 is treated as a successful publish. It opens the success
                        // screen and finishes this one, and any other code shows the server's
                        // client message.
                        if (entity.getCode() == 8) {
                            Bundle extras = new Bundle();
                            if (entity.getData() != null) {
                                extras.putString("GOODS_COVER", entity.getData().getGoods_cover());
                                // The id arrives as a string and is parsed to an int for the next
                                // screen.
                                extras.putInt("GOODS_ID", Integer.parseInt(entity.getData().getGoods_id()));
                                extras.putString("GOODS_NAME", ViewHelper.getTrimmedText(mEtTitle));
                                extras.putInt("CATE_ID", cateId);
                            }

                            IntentUtils.startActivityWithExtrasAndFinish(activityRef, ReleaseWorksSuccessActivity.class, extras);
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    showToast(result);
                }
            }
        });
        // Sends the parameters built by submit to the "store_made_goods" endpoint. The disposable
        // is kept so onDestroy or a later submit can cancel it.
        requestDisposable = requestManager.request(httpParams, "store_made_goods");
    }
}
