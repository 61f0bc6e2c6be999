/*
 * Lets the user compose a long note with a title, a rich-text body, a cover image, up to six
 * linked goods and topic labels, then uploads the images and posts the note. onCreate binds views
 * and creates the picker, loading dialog and uploader. Clicks open the gallery or other screens
 * whose results return through onActivityResult and fill goodsList, topicIds, coverImage and
 * localImagePaths. Publishing rewrites local image paths in the editor HTML to server URLs and
 * queues the cover and those images in uploadImages. They are uploaded one at a time, each
 * uploader callback starting the next, and after the last one submitNote posts the form.
 */
package com.quavimex.minejshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.listener.OnResultListener2;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.update.UrlConfig;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.OssUploader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.PictureSelectConfig;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.others.UpImageEntity;
import com.quavimex.minejshop.entity.request.GoodsLinkEntity;
import com.quavimex.minejshop.widget.RichEditor;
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
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReleaseLongNoteActivity extends BaseActivity {
  @BindView(R.id.activity_release_long_note_richeditor)
  RichEditor mEditor;
  @BindView(R.id.etNoteTitle)
  EditText mEtNoteTitle;
  @BindView(R.id.mTvLabel)
  TextView mTvLabel;
  @BindView(R.id.llGoodsLinkContain)
  LinearLayout mLlGoodsLinkContain;
  @BindView(R.id.tvTitleCount)
  TextView mTvTitleCount;
  @BindView(R.id.toolbar_rightTitle)
  TextView rightTitle;
  @BindView(R.id.toolbar_tvTitle)
  TextView titleTv;
  @BindView(R.id.scrollview)
  NestedScrollView mScrollView;
  @BindView(R.id.rl_editor)
  RelativeLayout mRlEditor;
  @BindView(R.id.ivCover)
  ImageView mIvCover;
  /**
   * Target size for decoding the cover preview, set from the screen size in initView before any
   * cover result can arrive.
   */
  private int coverWidth;
  private int coverHeight;
  private Unbinder unbinder;
  private PictureSelectConfig photoPicker;
  private OssUploader imageUploader = null;
  private PaymentDialog loadingDialog = null;
  private String noteContent = null;
  /**
   * Account read from shared preferences in onCreate; it prefixes every object key built for the
   * cover and note images.
   */
  private String account = "";
  //  商品链接
  private List<GoodsLinkEntity.DataBean> goodsList = new ArrayList<>();
  //  本地图片路径
  private List<String> localImagePaths = new ArrayList<>();
  //  上传的图片实体集合
  private List<UpImageEntity> uploadImages = new ArrayList<>();
  //  封面图片实体
  private UpImageEntity coverImage = new UpImageEntity();
  //  话题id集合
  private ArrayList<String> topicIds = new ArrayList<>();
  //  请求对象
  private io.reactivex.disposables.Disposable noteRequest;
  /**
   * With three queued entries: publishNote starts the cover and sets this to 1, the next callbacks
   * upload entries 1 and 2 leaving it at 3, and the callback after that finds 3 not below 3 and
   * submits.
   */
  private int uploadIndex = 0;
  //  当前编辑器焦点是否在mEtNoteTitle上
  private boolean titleFocused = false;
  private String topicTitle = "";
  /**
   * Topic handed in by the launching intent; -1 means none, and a set value also locks the topic
   * picker in onViewClicked.
   */
  private int topicId = -1;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results without data are ignored entirely, including the custom result codes handled below.
    if (data != null) {
      if (requestCode == 3002 && resultCode == Activity.RESULT_OK) {
        handleEditorImageResult(data);
      } else if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
        handleCoverResult(data);
      } else if (resultCode == 3003) {
        GoodsLinkEntity.DataBean linkEntity = (GoodsLinkEntity.DataBean) data.getSerializableExtra("ENTITY");
        // The new row is appended to the container, and the 9003 branch finds a row by the same
        // index as its goodsList entry, so rows and list entries must stay in the same order.
        mLlGoodsLinkContain.addView(ViewHelper.createGoodsLinkView(activityRef, linkEntity, goodsList, mLlGoodsLinkContain));
      } else if (resultCode == 9001) {
        String label = data.getStringExtra("LABEL");
        // The returned ids replace the previous ones rather than merging with them.
        topicIds.clear();
        topicIds.addAll(data.getStringArrayListExtra("TOPIC_ID"));
        mTvLabel.setText(label);
      } else if (resultCode == 9003) {
        int goodsId = data.getIntExtra("GOODS_ID", -1);
        String fee = data.getStringExtra("BENEFIT_FEE");
        // Only the first linked goods with the returned id has its row updated; an id not in the
        // list, including the -1 default, changes nothing.
        for (int index = 0; index < goodsList.size(); index++) {
          if (goodsList.get(index).getGoods_id() == goodsId) {
            TextView tvBenefit = (TextView) mLlGoodsLinkContain.getChildAt(index).findViewById(R.id.tvBenifitRed);
            tvBenefit.setText("返利红包: " + fee + "元");
            break;
          }
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_release_long_note);
    ImageUtils2.clearDiskCache(this);
    fixKeyboardLayout();
    // Binding follows setContentView because views are looked up in the inflated layout, and
    // precedes initView and initEvent, which use the bound fields.
    unbinder = ButterKnife.bind(ReleaseLongNoteActivity.this);
    photoPicker = new PictureSelectConfig();
    loadingDialog = new PaymentDialog(activityRef);
    account = RxSPTool.getString(activityRef, "account");
    initView();
    // The uploader must exist before the first publish, since its callback drives the upload
    // queue.
    setupUploader();
    initEvent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ImageUtils2.clearDiskCache(this);
    ApiRequest.dispose(noteRequest);
    loadingDialog = null;
    photoPicker = null;
    localImagePaths.clear();
    // Nulling uploadImages signals the uploader and compressor callbacks, which test it, to stop
    // work after the activity is destroyed.
    localImagePaths = null;
    uploadImages.clear();
    uploadImages = null;
    coverImage = null;
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @OnTextChanged(value = R.id.etNoteTitle, callback = OnTextChanged.Callback.TEXT_CHANGED)
  public void onTitleEditTextCharged(CharSequence s, int start, int before, int count) {
    // Shows the current length over the 20-character cap set by the title filter in initEvent,
    // e.g. "7/20".
    mTvTitleCount.setText(s.length() + "/20");
  }

  //  从相册返回后，得到图片，显示压缩后的图，并保存原文件路径
  private void handleCoverResult(Intent data) {
    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
    // An empty selection leaves the previous cover as it was.
    if (medias.size() == 0) return;
    LocalMedia localMedia = medias.get(0);
    // Only the preview is a downscaled bitmap; the original path is stored for upload.
    mIvCover.setImageBitmap(ImageUtils2.compressBitmap(localMedia.getPath(), coverWidth, coverHeight));
    coverImage.setFilePath(localMedia.getPath());
    // The key is fixed when the cover is chosen; account "u1" gives "u1/note/cover_" plus the
    // millisecond time plus ".jpg", and submitNote builds the cover URL from the same key.
    coverImage.setObjectKey(account + "/note/cover_" + System.currentTimeMillis() + ".jpg");
  }

  private void uploadImage(final UpImageEntity entity) {
    // The file is compressed first and then handed to the OSS uploader; the uploader's result
    // callback in setupUploader advances the queue. onError ends the chain, dismisses the loading
    // dialog and shows a message.
    Luban.Builder builder = Luban.with(this);
    builder.load(entity.getFilePath());
    builder.setCompressListener(new OnCompressListener() {
      @Override
      public void onStart() {
      }

      @Override
      public void onError(Throwable e) {
        // Compression can fail after onDestroy; the null list shows the activity is gone, so
        // nothing is touched.
        if (uploadImages == null) return;
        loadingDialog.dismiss();
        showToast("图片压缩失败");
      }

      @Override
      public void onSuccess(File file) {
        String newFilePath = file.getAbsolutePath();
        // The entity now points at the compressed copy, so the upload sends that file instead of
        // the picked one.
        entity.setFilePath(newFilePath);
        // The upload result arrives in the listener created in setupUploader, which continues the
        // queue.
        imageUploader.upload(entity.getFilePath(), entity.getObjectKey(), loadingDialog);
      }
    });
    builder.launch();
  }

  //  从相册得到图片后显示到笔记内，并保存图片原路径，发布时将替换为最终文件路径
  private void handleEditorImageResult(Intent data) {
    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
    // Only the first chosen item is used; the picker is set to single selection for this request.
    String fullPathFile = medias.get(0).getPath();
    // The local path is recorded so publishNote can find it in the HTML and swap it for a server
    // URL.
    localImagePaths.add(fullPathFile);
    mEditor.insertImage(fullPathFile, "图片");
    // Scrolling is delayed 400 ms so it runs after the editor has laid out the inserted image.
    mScrollView.postDelayed(new Runnable() {
      @Override
      public void run() {
        mScrollView.fullScroll(View.FOCUS_DOWN);
      }
    }, 400);
  }

  //  上传笔记数据，图片链接由客户端生成
  private void submitNote(final String images) {
    HttpParams params = new HttpParams();
    params.put("token", token);
    int goodsLen = goodsList.size();
    StringBuilder goodsIds = new StringBuilder("");
    if (goodsLen != 0) {
      for (int index = 0; index < goodsList.size(); index++) {
        // A comma goes only between items: ids 12 and 34 give "12,34", and an empty list gives "".
        goodsIds.append(index == goodsList.size() - 1 ? goodsList.get(index).getGoods_id() : goodsList.get(index).getGoods_id() + ",");
      }
    }
    StringBuilder topicIdBuffer = new StringBuilder("");
    if (topicIds.size() != 0) {
      for (int index = 0; index < topicIds.size(); index++) {
        topicIdBuffer.append(index == topicIds.size() - 1 ? topicIds.get(index) : (topicIds.get(index) + ","));
      }
    }
    params.put("topic", topicIdBuffer.toString());
    params.put("goods_ids", goodsIds.toString());
    params.put("note_title", ViewHelper.getTrimmedText(mEtNoteTitle));
    params.put("note_content", "#长笔记");
    params.put("images", images);
    params.put("type", String.valueOf(1));
    params.put("topic", topicIdBuffer.toString());
    params.put("topic_title", ViewHelper.getTrimmedText(mTvLabel));
    // Cover URL is the base URL plus the key set in handleCoverResult, the same key its upload
    // used.
    params.put("notes_cover", UrlConfig.baseUrl + coverImage.getObjectKey());
    // Any earlier request still pending is disposed before a new one replaces noteRequest.
    ApiRequest.dispose(noteRequest);
    loadingDialog.showLoading("正在提交");
    ApiRequest apiRequest = getRequestManager();
    apiRequest.setCallback(new OnToggleListener() {
      @Override
      public void onToggle(String response, boolean result) {
        loadingDialog.dismiss();
        if (result) {
          BaseEntity baseEntity = CommonUtils.fromJsonClass(response, BaseEntity.class);
          if (baseEntity != null) {
            if (baseEntity.getCode() == 8) {
              //  code=8 时跳转到笔记管理页面
              RxActivityTool.skipActivityAndFinish(activityRef, NoteManageActivity.class);
            } else {
              // Any code other than 8 shows the server's message and keeps the screen open for
              // another try.
              showToast(baseEntity.getClientMessage());
            }
          }
        } else showToast(response);
      }
    });
    // The request handle is kept so onDestroy or a later submission can dispose it.
    noteRequest = apiRequest.request(params, "discover_made_note");
  }

  private void setupUploader() {
    imageUploader = new OssUploader(activityRef, new OnResultListener2() {
      //  只有正常完成后才决定是否上传下一张
      @Override
      public void onResult(boolean isSucceed, String fileObjectKey) {
        // The callback can arrive after onDestroy nulls the list; then it does nothing.
        if (uploadImages == null) return;
        if (isSucceed) {
          if (uploadIndex < uploadImages.size()) {
            //  uploadIndex 为下一张要上传的图片序号，第 0 张是封面
            UpImageEntity entity = uploadImages.get(uploadIndex);
            // uploadImage compresses before uploading, so entries after the cover go through Luban
            // while entry 0 is uploaded from its picked path.
            uploadImage(entity);
            uploadIndex++;
            // After the increment the number shown is the 1-based position of the image just
            // started.
            loadingDialog.showLoading("上传图片" + uploadIndex);
          } else {
            //  所有图片都上传完毕，切回主线程提交笔记
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // noteContent holds the editor HTML with local paths already replaced by server
                // URLs, sent as the images field.
                submitNote(noteContent);
              }
            });
          }
        } else {
          // A failed upload stops the queue; the second argument is shown as the toast text.
          loadingDialog.dismiss();
          showToast(fileObjectKey);
        }
      }
    });
  }

  //  获得用户输入的图片和文字，上传
  private void publishNote() {
    if (CommonUtils.isEmptyWithMessage(ViewHelper.getTrimmedText(mEtNoteTitle), "请输入笔记标题")) return;
    // Blocks publishing only when the cover has neither key nor path; handleCoverResult sets both,
    // so any picked cover passes.
    boolean mTitle = TextUtils.isEmpty(coverImage.getObjectKey()) && TextUtils.isEmpty(coverImage.getFilePath());
    CommonUtils.showToastIfTrue(mTitle, "请输入图片封面");
    if (mTitle) return;
    // The queue is rebuilt on each publish, so a retry after a failure starts over from the cover.
    uploadImages.clear();
    // The HTML is read once here and all path replacements are applied to this copy.
    noteContent = mEditor.getHtml();
    uploadImages.add(coverImage);
    for (int index = 0; index < localImagePaths.size(); index++) {
      String filePath = localImagePaths.get(index);
      // Paths no longer in the HTML were removed from the editor and are not uploaded.
      if (!noteContent.contains(filePath)) continue;
      //  用户已经选择图片，则检查图片是否在编辑框内，如果在，则说明添加的图片有效，处理
      String objectKey = account + "/note/" + System.currentTimeMillis() + "_long" + index + ".jpg";
      String net_url = UrlConfig.baseUrl + objectKey;
      // replace swaps every occurrence of the path, so an image inserted twice gets one key and
      // one upload.
      noteContent = noteContent.replace(filePath, net_url);
      UpImageEntity newEntity = new UpImageEntity();
      newEntity.setObjectKey(objectKey);
      newEntity.setFilePath(filePath);
      uploadImages.add(newEntity);
    }
    //  开始上传图片
    uploadIndex = 0;
    // Entry 0 is always the cover added above, so this starts the queue with it.
    if (uploadImages.size() != 0) {
      loadingDialog.showLoading("上传图片" + (uploadIndex + 1));
      UpImageEntity entity = uploadImages.get(0);
      imageUploader.upload(entity.getFilePath(), entity.getObjectKey(), loadingDialog);
      uploadIndex++;//  计数
    }
  }

  private void initEvent() {
    // The title rejects special characters and stops at 20 characters, matching the counter.
    mEtNoteTitle.setFilters(new InputFilter[]{TextFilters.specialCharFilter, new TextFilters.LengthLimitFilter(20)});
    // The listener runs on every layout pass of the editor container and decides whether it is
    // shown.
    mRlEditor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
      @Override
      public void onTextChange(String text) {
        noteContent = text;
        mScrollView.fullScroll(130);
      }
    });
    mEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationChangeListener() {
      @Override
      public void onDecorationChange(String text, List<RichEditor.Decoration> types) {
      }
    });
    mEditor.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Records which input the user last touched; returning false lets the view still handle
        // the touch. While the title holds this flag, the layout listener does not show the editor
        // container.
        titleFocused = false;
        return false;
      }
    });
    mEtNoteTitle.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        titleFocused = true;
        return false;
      }
    });
  }

  private void initView() {
    titleTv.setText("发布长笔记");
    rightTitle.setText("发布");
    topicId = getIntent().getIntExtra("TOPIC_ID", -1);
    if (topicId != -1) {
      topicIds.add(String.valueOf(topicId));
      topicTitle = getIntent().getStringExtra("TOPIC_TITLE");
      mTvLabel.setText(topicTitle);
    }
    mEditor.setEditorFontSize(13);
    mEditor.setPadding(15, 15, 15, 60);
    mEditor.setPlaceholder("请添加您要发布长笔记的内容");
    // Screen size is read once here as the cover preview's decoding bounds.
    coverWidth = ScreenUtils.getRealScreenSize(this).x;
    coverHeight = ScreenUtils.getRealScreenSize(this).y;
  }

  @OnClick({R.id.toolbar_ivBack, R.id.activity_release_long_note_ivPhoto,
      R.id.activity_release_long_note_ivDivide,
      R.id.activity_release_long_note_ivBold,
      R.id.toolbar_rightTitle, R.id.ivCover,
      R.id.llAddGoodsLink, R.id.llAddTopicRoot})
  public void onViewClicked(View view) {
    // The keyboard is hidden before any click is handled.
    RxKeyboardTool.hideSoftInput(activityRef);
    switch (view.getId()) {
      case R.id.ivCover:
        photoPicker.setRequestCode(3001);
        photoPicker.setSelectionMode(PictureConfig.SINGLE);
        photoPicker.setMaxSelectNum(1);
        photoPicker.setCompress(true);
        photoPicker.setEnableCrop(false);
        photoPicker.openGallery(activityRef);
        break;
      case R.id.llAddGoodsLink:
        // The six-goods cap is checked before the search screen opens, so a seventh link cannot be
        // requested.
        boolean result = goodsList.size() >= 6;
        CommonUtils.showToastIfTrue(result, "最多可以添加6个商品");
        if (result) return;
        Bundle bundle = new Bundle();
        bundle.putInt("REQUEST_CODE", 3003);
        RxActivityTool.skipActivityForResult(activityRef, SearchGoodsLinkActivity.class, bundle, 3003);
        break;
      case R.id.llAddTopicRoot:
        // A topic fixed by the launching intent cannot be changed.
        if (topicId != -1) return;
        String labelStr = ViewHelper.getTrimmedText(mTvLabel);
        Bundle mBundle = new Bundle();
        // The current ids and label are passed along when the label screen opens.
        mBundle.putStringArrayList("TOPIC_ID", topicIds);
        mBundle.putInt("REQUEST_CODE", 9001);
        mBundle.putString("LABEL", labelStr);
        RxActivityTool.skipActivityForResult(activityRef, AddLabelActivity.class, mBundle, 9001);
        break;
      case R.id.activity_release_long_note_ivBold:
        mEditor.setBold();
        break;
      case R.id.toolbar_rightTitle:
        publishNote();
        break;
      case R.id.activity_release_long_note_ivDivide:
        mEditor.insertDivider();
        break;
      case R.id.activity_release_long_note_ivPhoto:
        // Request code 3002 routes the result to handleEditorImageResult instead of the cover
        // handler.
        photoPicker.setRequestCode(3002);
        photoPicker.setSelectionMode(PictureConfig.SINGLE);
        photoPicker.setMaxSelectNum(1);
        photoPicker.setEnableCrop(false);
        photoPicker.openGallery(activityRef);
        break;
      case R.id.toolbar_ivBack:
        finish();
        break;
    }
  }

  //  输入框获得焦点时的全局布局监听器
  ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      int i = wm.getDefaultDisplay().getHeight();
      // Compares the editor container's height with 75% of the display height: on a 1920-pixel
      // display the threshold is 1440, so a 1200-pixel container is shown unless the title was
      // touched last, and a 1500-pixel one is hidden.
      if (mRlEditor.getHeight() <= 0.75 * i) {
        if (!titleFocused) mRlEditor.setVisibility(View.VISIBLE);
      } else if (mRlEditor.getHeight() > 0.75 * i) {
        mRlEditor.setVisibility(View.INVISIBLE);
        if (mRlEditor.getVisibility() == View.VISIBLE) mRlEditor.setVisibility(View.GONE);
      }
    }
  };
}
