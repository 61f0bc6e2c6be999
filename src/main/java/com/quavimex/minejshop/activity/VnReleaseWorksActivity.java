/*
 * Collects a works listing (images, title, category, mount choice, label, description and up to
 * six spec entries) and publishes it. Picked images live in imageList, shown in a three-column
 * vlayout grid with drag reordering and a trailing add-icon placeholder, while specs live in
 * specList behind a LinearListView. On publish, submit validates the form, fills requestParams and
 * builds uploadQueue from a cover copy plus the gallery images. uploadImage and the OssUploader
 * callback then walk that queue one file at a time through uploadIndex. Only after the last upload
 * succeeds does postWorks send requestParams and, on result code 8, open the success screen.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quavimex.minejshop.adapter.base.BaseListAdapter;
import com.quavimex.minejshop.adapter.base.ViewHelper;
import com.quavimex.minejshop.listener.OnResultListener2;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.listener.OnViewClickListener;
import com.quavimex.minejshop.update.UrlConfig;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.JsonUtils;
import com.quavimex.minejshop.util.OssUploader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.PictureSelectConfig;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.view.DecimalInputWatcher;
import com.quavimex.minejshop.view.input.ImageDragCallback;
import com.quavimex.minejshop.view.input.ScrollTouchListener;
import com.quavimex.minejshop.entity.others.GoodsSpecBean;
import com.quavimex.minejshop.entity.others.PickDataBean;
import com.quavimex.minejshop.entity.others.UpImageEntity;
import com.quavimex.minejshop.entity.request.UpWorksSuccessEntity;
import com.linearlistview.LinearListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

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
 * 描述： 发布版画作品
 */
public class VnReleaseWorksActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView titleTv;
    @BindView(R.id.toolbar_rightTitle)
    TextView rightTitle;

    @BindView(R.id.ivGoodsImageAdd)
    ImageView mIvGoodsImageAdd;
    @BindView(R.id.editTitle)
    EditText mEtTitle;
    @BindView(R.id.tvClassify)
    TextView mTvClassify;
    @BindView(R.id.tvMount)
    TextView tvMount;
    @BindView(R.id.etDesc)
    EditText etDesc;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvLabel)
    TextView mTvLabel;

    @BindView(R.id.spec_list_view)
    LinearListView specListView;

    @BindView(R.id.tvInputCharCount)
    TextView mTvInputCharCount;
    @BindView(R.id.etPrice)
    EditText mEtPrice;
    @BindView(R.id.etSpecHeight)
    EditText mEtSpecHeight;
    @BindView(R.id.etSpecWidth)
    EditText mEtSpecWidth;
    @BindView(R.id.etStock)
    EditText mEtStock;
    @BindView(R.id.llSpecRoot)
    LinearLayout mLlSpecRoot;

    /**
     * Rebuilt on each tap of the standalone add button, and still null when initView hands it to
     * BitmapAdapter.
     */
    private PictureSelectConfig imagePicker = null;
    /**
     * Created in initUploader. Its result callback moves the upload chain forward.
     */
    private OssUploader imageUploader = null;
    /**
     * Nulled in onDestroy. The upload, compression and UI-thread callbacks check for null so they
     * stop once the screen is gone.
     */
    private PaymentDialog loadingDialog = null;
    //选项选择器
    private OptionsPickerView pickerView;
    /**
     * Filled in initData. The index chosen in the picker maps to categoryId through getValue.
     */
    private ArrayList<PickDataBean> classifyOptions = null;
    /**
     * Set to 1003 when the gallery opens. handlePickResult adds images only while it holds that
     * value.
     */
    public int pickRequestCode = -1;

    private Date createTime = new Date();
    private Unbinder unbinder;
    /**
     * Millisecond time fixed in onCreate and used in every object key, so all files of one listing
     * share a prefix. Being static, a later instance of this screen replaces it.
     */
    public static String uploadKey = "";
    /**
     * Real screen size, used as the bound when decoding preview bitmaps in addImages.
     */
    private int screenWidth, screenHeight;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private GridLayoutHelper gridHelper;

    /**
     * Picked images in display order, followed by an add-icon placeholder whenever the list holds
     * fewer than five entries. Drag and delete edit this same list.
     */
    private List<UpImageEntity> imageList = new ArrayList<>();
    private BitmapAdapter imageAdapter;

    private BaseListAdapter specAdapter;

    /**
     * Separate entry for the first image, filled in submit with that image's path and a _cover
     * key, and uploaded first.
     */
    private UpImageEntity coverEntity = new UpImageEntity();

    /**
     * Rebuilt by submit: the cover entry first, then the gallery images without the placeholder.
     */
    private List<UpImageEntity> uploadQueue = new ArrayList<>();
    /**
     * Index of the next queue entry to upload. uploadImage advances it once a file is handed to
     * the uploader, and the uploader callback reads it.
     */
    private int uploadIndex = 0;
    /**
     * Stays -1 until a category is picked, then takes 6 or 7 from classifyOptions.
     */
    private int categoryId = -1;
    private String categoryPath;
    private String account;
    @BindView(R.id.mountDivideLine)
    View mountDivideLine;
    @BindView(R.id.llMountRoot)
    View llMount;
    /**
     * Stays -1 until the mount picker is used, then 0 or 1. It is sent unchanged as is_mount.
     */
    private int mountIndex = -1;
    private ArrayList<String> mountOptions;
    /**
     * Built by submit and read by postWorks once every image has been uploaded.
     */
    private HttpParams requestParams;
    /**
     * The running publish request. It is disposed before a new one starts and in onDestroy.
     */
    private io.reactivex.disposables.Disposable requestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vn_release_works);
        // Luban's compression cache directory. It is deleted here at start and again in onDestroy.
        cacheDir = ImageUtils2.getDiskCacheDir(this, "luban_disk_cache/");
        if (cacheDir.exists()) {
            cacheDir.delete();
        }
        fixKeyboardLayout();
        // Binding must come before the init calls below, which all touch bound views.
        unbinder = ButterKnife.bind(this);
        loadingDialog = new PaymentDialog(activityRef);
        //图片上传kEY
        uploadKey = String.valueOf(createTime.getTime());
        account = RxSPTool.getString(activityRef, "account");
        screenHeight = ScreenUtils.getRealScreenSize(this).y;
        screenWidth = ScreenUtils.getRealScreenSize(this).x;
        RxSPTool.getInt(this, "user_type");
        RxSPTool.getInt(this, "management");
        // initView creates imageAdapter, which addImages needs. initUploader must run before the
        // first publish tap, since the upload chain depends on imageUploader.
        initView();
        initEvent();
        initData();
        initUploader();
    }

    /**
     * Builds a new single-column options picker on each call. Type 1 picks the category from
     * classifyOptions; type 2 picks the mount choice from mountOptions.
     */
    private void showOptionPicker(final int type) {
        if (pickerView != null) {
            pickerView = null;
        }
        pickerView = new OptionsPickerBuilder(activityRef, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx;
                // For example, choosing the second category sets categoryId to 7 and stores the
                // same label text in categoryPath and the category TextView.
                if (type == 1) {
                    categoryId = classifyOptions.get(options1).getValue();
                    categoryPath = classifyOptions.get(options1).getText();
                    String selectedParent = classifyOptions.get(options1).getText();
                    tx = selectedParent;
                    mTvClassify.setText(tx);
                } else if (type == 2) {
                    // The option index itself is kept, so the first entry gives 0 and the second
                    // gives 1.
                    mountIndex = options1;
                    tvMount.setText(mountOptions.get(options1));
                }

            }
        }).build();
        // The data set passed here decides which list the shared picker shows.
        if (type == 1) {
            pickerView.setPicker(classifyOptions);
        } else if (type == 2) {
            pickerView.setPicker(mountOptions);
        }

        pickerView.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null result is routed by request code: 1001 from the label editor, 1003 from the
        // gallery, 1002 from the spec editor.
        if (data != null) {
            if (requestCode == 1001) {
                String label = data.getStringExtra("LABEL");
                mTvLabel.setText(label);
            } else if (requestCode == 1003) {
                handlePickResult(data);
            } else if (requestCode == 1002) {
                // The spec editor returns one parcelable spec, which is appended to the list and
                // redrawn.
                GoodsSpecBean bean = data.getParcelableExtra("res");
                specList.add(bean);
                specAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handlePickResult(Intent data) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (pickRequestCode == 1003) {
            addImages(selectList);
        }
    }


    /**
     * 多图处理
     *
     * @param selectList
     */
    private void addImages(List<LocalMedia> selectList) {
        // Removes the last entry, which earlier passes leave as the add-icon placeholder, so new
        // images are appended ahead of it.
        if (imageList.size() != 0) {
            imageList.remove(imageList.size() - 1);
        }
        // After the first pick the standalone add button is hidden, and further adds go through
        // the grid.
        mIvGoodsImageAdd.setVisibility(View.GONE);
        for (LocalMedia localMedia : selectList) {
            String filePath = localMedia.getPath();
            UpImageEntity item = new UpImageEntity();
            item.setBitmap(ImageUtils2.compressBitmap(filePath, screenWidth, screenHeight));
            item.setFilePath(filePath);
            // Numbering follows list position. With two images already present, the next file gets
            // <account>/store/<uploadKey>_goods3.jpg, or .gif when the path contains ".gif".
            item.setObjectKey(account + "/store/" + uploadKey + "_goods" + (imageList.size() + 1) + (filePath.contains(".gif") ? ".gif" : ".jpg"));
            imageList.add(item);
        }
        // Exactly five entries means the limit is reached and no placeholder is added. For
        // example, three new images on an empty list give three images plus the placeholder, four
        // entries in all.
        if (imageList.size() != 5) {
            UpImageEntity addItem = new UpImageEntity();
            addItem.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_add));
            addItem.setAddIcon(true);
            imageList.add(addItem);
            imageAdapter.setSelectMode(false);
        } else {
            imageAdapter.setSelectMode(true);
        }
        imageAdapter.setData(imageList);
        imageAdapter.notifyDataSetChanged();
        // The grid has three columns, so up to 3 entries fit one row (d_140), up to 6 fit two rows
        // (d_290), and more need d_440.
        if (imageList.size() < 4) {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.d_140);
        } else if (imageList.size() < 7) {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.d_290);
        } else {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.d_440);
        }
    }


    private void initData() {
        // Labels and category ids are paired by index, so the picker shows the labels while
        // categoryId receives 6 or 7.
        String[] typeStrings = {"版画", "套餐组合"};
        int[] typeValues = {6, 7};

        classifyOptions = new ArrayList<>();
        for (int i = 0; i < typeStrings.length; i++) {
            classifyOptions.add(new PickDataBean(typeStrings[i], typeValues[i]));
        }

        // Two mount options whose picker index becomes mountIndex.
        mountOptions= new ArrayList<>();
        mountOptions.add("无");
        mountOptions.add("有");

    }

    private void initUploader() {

        imageUploader = new OssUploader(activityRef, new OnResultListener2() {
            @Override
            public void onResult(boolean isOk, String msg) {
                // Ignores results that arrive after onDestroy has cleared the dialog.
                if (loadingDialog == null) return;
                if (isOk) {
                    // With a queue of cover, B and C, the first success finds uploadIndex at 1 and
                    // starts B, and the next starts C. Once the index reaches 3, the listing is
                    // posted.
                    if (uploadIndex < uploadQueue.size()) {
                        uploadImage(uploadQueue.get(uploadIndex));
                        loadingDialog.showLoading("上传图片" + (uploadIndex + 1));
                    } else {
                        // Submission is switched to the UI thread because the dialog and the
                        // request are driven from there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog == null) return;
                                loadingDialog.showLoading("提交中");
                                postWorks();
                            }
                        });


                    }
                } else {
                    loadingDialog.dismiss();
                    showToast(msg);
                }

            }
        });
    }

    private void initEvent() {
        EditText mEtPrice = this.mEtPrice;
        // Limits the price to two decimal places.
        DecimalInputWatcher mDecimalInputWatcher = new DecimalInputWatcher(mEtPrice);
        mDecimalInputWatcher.setDecimalDigits(2);

        DecimalInputWatcher decimalInputWatcher;
        // The local strong reference is still held, so get() returns the same watcher, which is
        // then attached.
        WeakReference<DecimalInputWatcher> decimalWatchWeakRef = new WeakReference<>(mDecimalInputWatcher);
        decimalInputWatcher = decimalWatchWeakRef.get();
        mEtPrice.addTextChangedListener(decimalInputWatcher);

        // Titles are capped at 20 characters and descriptions at 300, and both pass through the
        // special-character filter.
        mEtTitle.setFilters(new InputFilter[]{
                new TextFilters.LengthLimitFilter(20),
                TextFilters.specialCharFilter});
        etDesc.setFilters(new InputFilter[]{TextFilters.specialCharFilter, new TextFilters.LengthLimitFilter(300)});
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current count against 20, for example 7/20.
                mTvInputCharCount.setText(editable.length() > 20 ? "20" : editable.length() + "/20");
            }
        });
    }

    private void initView() {
        titleTv.setText("发布作品");
        rightTitle.setText("发布");


        mRecyclerView.setNestedScrollingEnabled(true);
        layoutManager = new VirtualLayoutManager(activityRef);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // A pool limit of zero for view type 0 keeps no recycled holders of that type, so grid
        // cells are created fresh instead of reused.
        viewPool.setMaxRecycledViews(0, 0);
        mRecyclerView.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager);

        EditText mEtPrice = this.mEtPrice;
        DecimalInputWatcher mDecimalInputWatcher = new DecimalInputWatcher(mEtPrice);
        mDecimalInputWatcher.setDecimalDigits(2);
        mEtPrice.addTextChangedListener(mDecimalInputWatcher);

        // Three columns. This matches the row thresholds used when resizing the RecyclerView.
        gridHelper = new GridLayoutHelper(3);
        gridHelper.h((int) getResources().getDimension(R.dimen.d_5));
        gridHelper.j((int) getResources().getDimension(R.dimen.d_10));
        gridHelper.d((int) getResources().getDimension(R.dimen.d_15));
        gridHelper.e((int) getResources().getDimension(R.dimen.d_15));
        gridHelper.a(false);
        imageAdapter = new BitmapAdapter(activityRef, gridHelper, imagePicker);
        imageAdapter.setData(imageList);
        // Receives the same 1003 code that gallery results come back with.
        imageAdapter.setSelectedIndex(1003);
        delegateAdapter.addAdapter(imageAdapter);
        mRecyclerView.setAdapter(delegateAdapter);
        initSpecList();

        etDesc.setOnTouchListener(new ScrollTouchListener(etDesc));
        //拖动排序
        ItemTouchHelper helper = new ItemTouchHelper(new ImageDragCallback(imageList, imageAdapter));
        helper.attachToRecyclerView(mRecyclerView);
        // Removes the tapped image, renumbers object keys by new position and restores the
        // placeholder if the list had none.
        imageAdapter.setDeleteListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                //删除图片
                imageList.remove(position);
                boolean hasAddIcon = false;
                for (int i = 0; i < imageList.size(); i++) {
                    UpImageEntity temp = imageList.get(i);
                    // Overwritten on every pass, so after the loop it reflects only the last
                    // entry.
                    hasAddIcon = temp.isAddIcon();
                    // The last entry is skipped, being the placeholder, unless four entries
                    // remain. That happens when one of five images was deleted. For example,
                    // deleting B from A, B, C and the placeholder gives A as _goods1 and C as
                    // _goods2.
                    if (i != imageList.size() - 1 || imageList.size() == 4) {
                        temp.setObjectKey(account + "/store/" + uploadKey + "_goods" + (i + 1) + ".jpg");
                    }
                }
                // After deleting from a full set of five there is no placeholder, so one is
                // appended and the grid returns to add mode.
                if (!hasAddIcon) {
                    UpImageEntity addItem = new UpImageEntity();
                    addItem.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_add));
                    addItem.setAddIcon(true);
                    imageList.add(addItem);
                }

                imageAdapter.setSelectMode(false);
                imageAdapter.notifyItemRemoved(position);
                if (!hasAddIcon) {
                    imageAdapter.notifyItemInserted(imageList.size() - 1);
                }
                // Same three-per-row sizing as in addImages.
                if (imageList.size() < 4) {
                    ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                    layoutParams.height = (int) getResources().getDimension(R.dimen.d_140);
                } else if (imageList.size() < 7) {
                    ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                    layoutParams.height = (int) getResources().getDimension(R.dimen.d_290);
                } else {
                    ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                    layoutParams.height = (int) getResources().getDimension(R.dimen.d_440);
                }
            }
        });

    }

    /**
     * Specs returned from GoodsSpecEditActivity. Adding is blocked at six, and submit requires at
     * least one.
     */
    private List<GoodsSpecBean> specList = new ArrayList<>();

    /**
     * Binds specList to the LinearListView. Each row shows one spec and a delete icon.
     */
    private void initSpecList() {
        specAdapter = new BaseListAdapter<GoodsSpecBean>(activityRef, specList) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_spec_detail, parent, false);
                }
                TextView detailTv = (TextView) ViewHelper.findView(view, R.id.tv_detail);
                GoodsSpecBean goodsSpecBean = items.get(position);
                String price = "价格:" + goodsSpecBean.getShop_price();
                // For a spec with name N, price 10, length 30, width 20 and stock 5, the row reads
                // N on the first line and (价格:10,尺寸30x20,库存5) on the next.
                String size = ",尺寸" + goodsSpecBean.getSpec_length() + "x" + goodsSpecBean.getSpec_width() ;
                String stock = ",库存" + goodsSpecBean.getStore_count();
                String value = goodsSpecBean.getSimple_name() + "\n(" + price + size  + stock + ") ";
                detailTv.setText(value);
                View ivDelete = ViewHelper.findView(view, R.id.iv_delete);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the position captured when this row was bound, then redraws the
                        // whole list.
                        specList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                return view;
            }
        };
        specListView.setAdapter(specAdapter);
    }


    /**
     * Checks run in order and the first failure shows its toast and returns. Specs, images, title
     * and category are required; description, label and mount are optional.
     */
    private void submit() {
        boolean missing = specList.size() == 0;
        CommonUtils.showToastIfTrue(missing, "商品规格未添加");
        if (missing) return;

        missing = imageList.size() == 0;
        CommonUtils.showToastIfTrue(missing, "商品图片未添加");
        if (missing) return;

        // A list holding only the placeholder has no path in its first entry and counts as having
        // no images.
        missing = TextUtils.isEmpty(imageList.get(0).getFilePath());
        CommonUtils.showToastIfTrue(missing, "商品图片未添加");
        if (missing) return;

        String goodsTitle = mEtTitle.getText().toString().trim();
        missing = TextUtils.isEmpty(goodsTitle);
        CommonUtils.showToastIfTrue(missing, "请输入标题");
        if (missing) return;

        missing = TextUtils.isEmpty(mTvClassify.getText().toString().trim());
        CommonUtils.showToastIfTrue(missing, "请选择分类");
        if (missing) return;


        String description = etDesc.getText().toString().trim();

        //分类
        int categoryId = this.categoryId;


        // The placeholder lacks a path or key and is left out. Entry 0 becomes the cover, and the
        // rest form a comma-separated URL list.
        String galleryImageUrls = "";
        if (imageList.size() > 0) {
            UpImageEntity upImageEntity = imageList.get(imageList.size() - 1);
            int for_length = imageList.size();
            // For example, A, B, C and the placeholder give for_length 3.
            if (TextUtils.isEmpty(upImageEntity.getFilePath()) || TextUtils.isEmpty(upImageEntity.getObjectKey())) {
                for_length--;
            }
            for (int i = 0; i < for_length; i++) {//最后一个没有url跳过
                if (i == 0) {
                    String filePath = imageList.get(i).getFilePath();
                    coverEntity.setFilePath(filePath);
                    coverEntity.setObjectKey(account + "/store/" + uploadKey + (filePath.contains(".gif") ? "_cover.gif" : "_cover.jpg"));
                } else {
                    // Continuing the example, this yields baseUrl+keyB,baseUrl+keyC, with no
                    // trailing comma.
                    galleryImageUrls += UrlConfig.baseUrl + imageList.get(i).getObjectKey();
                    if (i != for_length - 1) {
                        galleryImageUrls += ",";
                    }
                }
            }
        }

        requestParams = null;
        requestParams = new HttpParams();
        requestParams.put("token", token);
        requestParams.put("goods_cover", UrlConfig.baseUrl + coverEntity.getObjectKey());
        requestParams.put("original_img", galleryImageUrls);
        requestParams.put("goods_name", goodsTitle);
        requestParams.put("cate_id", String.valueOf(this.categoryId));
        requestParams.put("cat_name_path", categoryPath);
        requestParams.put("freight", "0");
        requestParams.put("from_type", "1");
        requestParams.put("original", String.valueOf(0));
        requestParams.put("is_reason", String.valueOf(1));
        // Sent as -1 when no mount choice was made.
        requestParams.put("is_mount", String.valueOf(mountIndex));
        requestParams.put("commission", String.valueOf(0));
        requestParams.put("marks", ""+mTvLabel.getText().toString().trim());
        requestParams.put("goods_content", description);
        // Every added spec is serialized into one JSON field.
        requestParams.put("spec_data", JsonUtils.toJson3(specList));

        // Resets the upload chain before rebuilding the queue.
        uploadIndex = 0;
        uploadQueue.clear();
        loadingDialog.showLoading("上传图片" + (uploadIndex + 1));
        uploadQueue.add(coverEntity);
        // A, B, C and the placeholder (size 4) give cover, B, C and the placeholder, and the
        // placeholder is then dropped. A and the placeholder (size 2) give the cover alone.
        int lastIndex = imageList.size();
        if (lastIndex > 2) {
            uploadQueue.addAll(imageList.subList(1, lastIndex));
            UpImageEntity upImageEntity = imageList.get(imageList.size() - 1);
            if (TextUtils.isEmpty(upImageEntity.getFilePath())) {
                uploadQueue.remove(uploadQueue.size() - 1);
            }
        }
        loadingDialog.showLoading("上传图片" + (uploadIndex + 1));
        // Starts the chain. Each later step is triggered from the uploader callback set up in
        // initUploader.
        uploadImage(uploadQueue.get(uploadIndex));

    }

    /**
     * Luban's disk cache directory, set in onCreate.
     */
    private File cacheDir;

    /**
     * Uploads one queue entry under its object key. Small GIFs go as they are; everything else is
     * compressed by Luban first.
     */
    private void uploadImage(final UpImageEntity upImageEntity) {
        String filePath = upImageEntity.getFilePath();
        // A GIF goes as-is only when ImageUtils2.isOverSize with limit 2 reports it is not over.
        // Larger GIFs and all other images take the compression branch.
        if (filePath.contains(".gif") && !ImageUtils2.isOverSize(filePath, 2)) {
            upImageEntity.setFilePath(filePath);
            imageUploader.upload(upImageEntity.getFilePath(), upImageEntity.getObjectKey(), loadingDialog);
            // Advancing here means the uploader callback sees the index of the next queued entry.
            uploadIndex++;
        } else {
            Luban.Builder luban = Luban.with(this);
            luban.load(upImageEntity.getFilePath());
            luban.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    if (loadingDialog == null) return;
                    // The compressed file replaces the entry's path, so the uploaded file is the
                    // compressed copy.
                    upImageEntity.setFilePath(file.getAbsolutePath());
                    imageUploader.upload(upImageEntity.getFilePath(), upImageEntity.getObjectKey(), loadingDialog);
                    uploadIndex++;

                }

                @Override
                public void onError(Throwable e) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
            luban.launch();
        }
    }

    /**
     * Sends the prepared requestParams to shop_made_goods. It runs only after every queued image
     * has uploaded.
     */
    private void postWorks() {
        // Disposes any earlier request so only one submission callback is live.
        ApiRequest.dispose(requestDisposable);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String content, boolean isOk) {
                loadingDialog.dismiss();
                if (isOk) {
                    UpWorksSuccessEntity successEntity = CommonUtils.fromJsonClass(content, UpWorksSuccessEntity.class);
                    if (successEntity == null) return;
                    // Code 8 is treated as success. Any other code shows the server's client
                    // message.
                    if (successEntity.getCode() == 8) {
                        Bundle extras = new Bundle();
                        if (successEntity.getData() != null){
                            extras.putString("GOODS_COVER" , successEntity.getData().getGoods_cover());
                            // The returned goods id is a string and is parsed to int here, before
                            // the success screen is opened.
                            extras.putInt("GOODS_ID" , Integer.parseInt(successEntity.getData().getGoods_id()));
                            extras.putString("GOODS_NAME" , com.quavimex.minejshop.util.ViewHelper.getTrimmedText(mEtTitle));
                            extras.putInt("CATE_ID" , categoryId);
                        }

                        // Opens the success screen and finishes this one. Extras are empty when
                        // the response carries no data.
                        IntentUtils.startActivityWithExtrasAndFinish(activityRef, ReleaseWorksSuccessActivity.class, extras);
                    } else {
                        showToast(successEntity.getClientMessage());
                    }
                } else {
                    showToast(content);
                }
            }
        });
        // The returned disposable is kept so onDestroy or the next submission can cancel it.
        requestDisposable = apiRequest.request(requestParams, "shop_made_goods");
    }

    @OnClick({R.id.toolbar_ivBack, R.id.llLabelRoot, R.id.llAddPropertyButton, R.id.llClassifyRoot, R.id.llMountRoot, R.id.toolbar_rightTitle, R.id.ivGoodsImageAdd, R.id.llAddPropertyRoot})
    public void onViewClicked(View view) {
        // Hides the keyboard before any action so pickers and dialogs are not covered.
        RxKeyboardTool.hideSoftInput(activityRef);
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.llLabelRoot:
                String labels = mTvLabel.getText().toString();
                Bundle extras = new Bundle();
                extras.putInt("REQUEST_CODE", 1001);
                extras.putString("LABEL", labels);
                IntentUtils.startActivityWithExtrasForResult(activityRef, AddLabelActivity.class, extras, 1001);
                break;
            case R.id.llClassifyRoot:
                showOptionPicker(1);
                break;
            case R.id.llMountRoot:
                showOptionPicker(2);
                break;

            case R.id.toolbar_rightTitle:
                // Restarts upload numbering from the first queue entry for this attempt.
                uploadIndex = 0;
                submit();
                break;
            case R.id.ivGoodsImageAdd:
                // The count includes the placeholder, so five entries block further picks.
                boolean isTrue = imageList.size() == 5;
                CommonUtils.showToastIfTrue(isTrue, "添加商品图片已达上限");
                if (isTrue) return;

                imagePicker = null;
                imagePicker = new PictureSelectConfig();
                // Stored so handlePickResult accepts only this picker's result.
                pickRequestCode = 1003;
                imagePicker.setRequestCode(pickRequestCode);
                //设置选择模式
                imagePicker.setSelectionMode(2);
                //设置最大可选数目
                imagePicker.setMaxSelectNum(5 - imageList.size());
                imagePicker.setEnableCrop(false);
                imagePicker.setCompress(true);
                // The selection returns through onActivityResult with code 1003.
                imagePicker.openGallery(activityRef);

                break;
            case R.id.llAddPropertyButton:
                // At most six specs. Results come back with code 1002 and are appended in
                // onActivityResult.
                boolean isFull = specList.size() == 6;
                CommonUtils.showToastIfTrue(isFull, "最多添加6个");
                if (isFull) return;
                IntentUtils.startActivityForResult(this, GoodsSpecEditActivity.class, 1002);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiRequest.dispose(requestDisposable);
        PictureFileUtils.deleteCacheDirFile(this);
        classifyOptions = null;
        pickerView = null;
        // Clearing the dialog makes pending upload and compression callbacks return early.
        loadingDialog = null;
        createTime = null;
        imageList = null;
        coverEntity = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (imageAdapter != null) {
            imageAdapter.clearState();
        }
        // Removes the Luban cache directory that onCreate located.
        if (cacheDir.exists()) {
            cacheDir.delete();
        }
    }
}
