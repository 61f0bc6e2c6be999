/*
 * Runs the screen for writing a short note: a title, body text, up to nine images, up to three
 * product links and topics. Picked images are held in images and shown in a three-column grid
 * adapter. While fewer than nine real images are held, the list ends with an add-tile entry.
 * Publishing checks the text, builds the HTTP parameters, then uploads images one at a time:
 * uploadImage compresses a file and hands it to the uploader, whose callback starts the next image
 * or, after the last real one, calls postNote. uploadIndex is the shared cursor for that chain,
 * and onDestroy nulls images and loadingDialog so late callbacks return early.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.BitmapAdapter;
import com.quavimex.minejshop.listener.OnResultListener2;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.listener.OnViewClickListener;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布笔记页
 */
public class ReleaseNoteActivity extends BaseActivity {

	@BindView (R.id.etNoteTitle)
	EditText mEtNoteTitle;
	@BindView (R.id.etNoteContent)
	EditText mEtNoteContent;
	@BindView (R.id.tvNoteTitleCount)
	TextView mTvNoteTitleCount;
	@BindView (R.id.tvNoteContentCount)
	TextView mTvNoteContentCount;
	@BindView (R.id.ivNoteImageAdd)
	ImageView mIvNoteImageAdd;
	@BindView (R.id.recyclerView)
	RecyclerView mNoteRecyclerView;
	@BindView (R.id.toolbar_tvTitle)
	TextView titleTv;
	@BindView (R.id.toolbar_rightTitle)
	TextView rightTitle;
	@BindView (R.id.llGoodsLinkContain)
	LinearLayout mLlGoodsLinkContain;
	@BindView (R.id.mTvLabel)
	TextView mTvLabel;
	
	private Unbinder unbinder;
	/**
	 * Topic ids, sent comma-joined as topic; the label screen's result replaces them wholesale, or
	 * they are seeded with the topic from the launching intent.
	 */
	private ArrayList<String> topicIds = new ArrayList<>();
	private List<GoodsLinkEntity.DataBean> goodsList = new ArrayList<>();//商品链接集合
	/**
	 * Picked images in display order; when present, the trailing add tile has no file path or
	 * object key, which is how submitNote and the upload callback recognise and skip it.
	 */
	private List<UpImageEntity> images = new ArrayList<>();
	private BitmapAdapter imageAdapter;
	/**
	 * Screen size in pixels, used as the bounds when decoding picked images for the preview grid.
	 */
	private int imageWidth, imageHeight;//图片压缩后的宽高
	private PictureSelectConfig pictureConfig = null;
	private PaymentDialog loadingDialog = null;
	private OssUploader uploader = null;
	/**
	 * Set once in onCreate from the current millis, so every object key of this note shares one
	 * prefix, e.g. account/note/<stamp>_note3.jpg.
	 */
	private String noteStamp = "";//用于笔记图片上传的文件名
	private String account = "";//用户的帐号
	/**
	 * Index of the next image to upload; submitNote resets it and each successful upload advances
	 * it.
	 */
	private int uploadIndex = 0;//用于上传图片
	private String topicTitle ="";
	/**
	 * -1 means no preset topic; any other value comes from the launching intent and locks the
	 * topic choice.
	 */
	private int topicId = -1;
	private HttpParams params;
	private io.reactivex.disposables.Disposable requestSubscription ;
	
	@OnClick ({R.id.toolbar_ivBack, R.id.toolbar_rightTitle, R.id.ivNoteImageAdd, R.id.llAddGoodsLink, R.id.llAddTopicRoot, R.id.activity_release_note_llLong})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.toolbar_rightTitle:
				RxKeyboardTool.hideSoftInput(activityRef);
				submitNote();
				break;
			case R.id.toolbar_ivBack:
				this.finish();
				break;
			case R.id.ivNoteImageAdd:
				// Nine counts every entry in images, including an add tile if one is present.
				boolean b = images.size() == 9;
				CommonUtils.showToastIfTrue(b,"添加商品图片已达上限");
				if (b) return;
				
				pictureConfig.setRequestCode(9004);
				pictureConfig.setSelectionMode(2);
				// Lets the gallery return only as many files as still fit, e.g. 9 when the list is
				// empty.
				pictureConfig.setMaxSelectNum(9 - images.size());
				pictureConfig.setEnableCrop(false);
				pictureConfig.openGallery(activityRef);
				break;
			case R.id.llAddGoodsLink:
				// The container's children stand for the links, so counting them caps the links
				// without reading goodsList.
				boolean isEnough = mLlGoodsLinkContain.getChildCount() > 2;//已有3个商品链接时不再添加
				CommonUtils.showToastIfTrue(isEnough,"添加商品链接已达上限");
				if (isEnough) return;
				Bundle goodsLinkBundle = new Bundle();
				goodsLinkBundle.putInt("REQUEST_CODE", 9002);
				RxActivityTool.skipActivityForResult(activityRef, SearchGoodsLinkActivity.class, goodsLinkBundle, 9002);
				break;
			case R.id.llAddTopicRoot:
				// A topic preset by the launching intent cannot be changed here.
				if (topicId != -1) return;
				String label = mTvLabel.getText().toString();
				Bundle bundle = new Bundle();
				// The current ids and label go to the label screen, and its answer comes back with
				// result code 9001.
				bundle.putStringArrayList("TOPIC_ID", topicIds);
				bundle.putInt("REQUEST_CODE", 9001);
				bundle.putString("LABEL", label);
				RxActivityTool.skipActivityForResult(activityRef, AddLabelActivity.class, bundle, 9001);
				break;
			case R.id.activity_release_note_llLong:
				// Long notes need the stored VIP flag; without it the user is sent to the
				// membership screen instead.
				boolean vip = RxSPTool.getBoolean(activityRef, "IS_VIP");
				if (!vip){
					RxActivityTool.skipActivity(activityRef,BuyingMembersActivity.class);
					return;
				}
				// A preset topic is passed on so the long-note screen starts with the same topic.
				if (topicId != -1){
					Bundle bundle2 = new Bundle();
					bundle2.putString("TOPIC_TITLE", topicTitle);
					bundle2.putInt("TOPIC_ID", topicId);
					RxActivityTool.skipActivity(activityRef,ReleaseLongNoteActivity.class,bundle2);
				}else {
					RxActivityTool.skipActivity(activityRef,ReleaseLongNoteActivity.class);
				}
				break;
		}
	}
	
	
	@OnTextChanged (value = R.id.etNoteContent, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onNoteContentEditTextCharged(CharSequence s, int start, int before, int count) {
		// Shows the current length against the 300 limit that initEvent also sets on the input
		// filter.
		mTvNoteContentCount.setText(s.length()+"/300");
	}
	
	@OnTextChanged (value = R.id.etNoteTitle, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onNoteTitleEditTextCharged(CharSequence s, int start, int before, int count) {
		mTvNoteTitleCount.setText(s.length()+"/20");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from the label, link and rebate screens are told apart by resultCode alone; only
		// the gallery branch checks requestCode, together with RESULT_OK.
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (resultCode == 9001) {
				String label = data.getStringExtra("LABEL");
				topicIds.clear();
				// The returned list replaces the old selection instead of merging with it.
				topicIds.addAll(data.getStringArrayListExtra("TOPIC_ID"));
				mTvLabel.setText(label);
			} else if (resultCode == 9002) {
				GoodsLinkEntity.DataBean dataBean = (GoodsLinkEntity.DataBean) data.getSerializableExtra("ENTITY");
				// ViewHelper gets goodsList together with the container; the rebate branch below
				// depends on the container's children lining up with goodsList by index.
				View goodsLinkView = ViewHelper.createGoodsLinkView(activityRef, dataBean,goodsList,mLlGoodsLinkContain);
				mLlGoodsLinkContain.addView(goodsLinkView);
			}else if (resultCode == 9003){
				int goodsId = data.getIntExtra("GOODS_ID",-1);
				String benefit_fee = data.getStringExtra("BENEFIT_FEE");
				// Finds the link by goods id and updates the rebate text on the child at the same
				// index; an id not in goodsList changes nothing.
				for (int i = 0; i < goodsList.size(); i++) {
					if (goodsList.get(i).getGoods_id() == goodsId){
						View childAt = mLlGoodsLinkContain.getChildAt(i);
						TextView textView = childAt.findViewById(R.id.tvBenifitRed);
						textView.setText("返利红包: "+benefit_fee+"元");
						break;
					}
				}
			}else if (requestCode == 9004 && resultCode == RESULT_OK) {
				List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
				// Drops the trailing entry, which is the add tile whenever fewer than nine images
				// are held, so new images append after the real ones.
				if (images.size() != 0) {
					images.remove(images.size() - 1);
				}
				// Once a gallery result arrives, the standalone add button is hidden; an add-tile
				// entry is appended to images below instead.
				mIvNoteImageAdd.setVisibility(View.GONE);
				for (LocalMedia image : list) {
					UpImageEntity entity = new UpImageEntity();
					// The preview bitmap is decoded within screen bounds, while the original path
					// is kept for compression and upload later.
					Bitmap bitmap = ImageUtils2.compressBitmap(image.getPath(), imageWidth, imageHeight);
					entity.setBitmap(bitmap);
					entity.setFilePath(image.getPath());
					
					// The key number is the 1-based position the image will take, e.g. with two
					// images already held the next picks get _note3 and _note4.
					entity.setObjectKey(account + "/note/" + noteStamp + "_note" + (images.size() + 1) + ".jpg");
					images.add(entity);
				}
				
				// The add tile is re-added only below nine entries; at nine the adapter is
				// switched to the other select mode.
				if (images.size() != 9) {//图片没到达9张的时候
					UpImageEntity entity = new UpImageEntity();
					entity.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_add));
					entity.setAddIcon(true);
					images.add(entity);
					imageAdapter.setSelectMode(false);
				} else {
					imageAdapter.setSelectMode(true);
				}
				imageAdapter.setData(images);
				imageAdapter.notifyDataSetChanged();
				
				// Rows hold three entries, so counts 1-3, 4-6 and 7-9 (add tile included) give the
				// height of one, two or three rows.
				if (images.size() < 4) {
					ViewGroup.LayoutParams layoutParams = mNoteRecyclerView.getLayoutParams();
					layoutParams.height = (int) getResources().getDimension(R.dimen.d_140);
				} else if (images.size() < 7) {
					ViewGroup.LayoutParams layoutParams = mNoteRecyclerView.getLayoutParams();
					layoutParams.height = (int) getResources().getDimension(R.dimen.d_290);
				} else {
					ViewGroup.LayoutParams layoutParams = mNoteRecyclerView.getLayoutParams();
					layoutParams.height = (int) getResources().getDimension(R.dimen.d_440);
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_note);
		
		// The cache is cleared at both ends of the screen's life, here and in onDestroy.
		ImageUtils2.clearDiskCache(this);
		unbinder = ButterKnife.bind(this);
		fixKeyboardLayout();
		
		pictureConfig = new PictureSelectConfig();
		loadingDialog = new PaymentDialog(activityRef);
		noteStamp = String.valueOf(System.currentTimeMillis());
		account = RxSPTool.getString(activityRef, "account");
		initView();
		initEvent();
		initUploader();
	}
	
	private void initEvent() {
		// Both fields share the special-character filter and differ only in the length limit,
		// which matches the 300 and 20 shown by the counters.
		InputFilter[] filters = new InputFilter[]{
				TextFilters.specialCharFilter,
				new TextFilters.LengthLimitFilter(300)
		};
		InputFilter[] filter = new InputFilter[]{
				TextFilters.specialCharFilter,
				new TextFilters.LengthLimitFilter(20)
		};
		mEtNoteContent.setFilters(filters);
		mEtNoteTitle.setFilters(filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//释放请求
		ApiRequest.dispose(requestSubscription);
		ImageUtils2.clearDiskCache(this);
		// The upload and compression callbacks check these for null, so results that arrive after
		// the screen is gone are dropped.
		images = null;
		goodsList = null;
		PictureFileUtils.deleteCacheDirFile(this);
		if (unbinder != null) {
			unbinder.unbind();
		}
		pictureConfig = null;
		loadingDialog = null;
	}
	
	private void initView() {
		rightTitle.setText("发布");
		titleTv.setText("发布笔记");
		mNoteRecyclerView.setNestedScrollingEnabled(false);
		
		// A topic passed in by the caller is preselected, shown as the label and sent with the
		// note.
		topicId = getIntent().getIntExtra("TOPIC_ID", -1);
		if (topicId != -1){
			topicIds.add(String.valueOf(topicId));
			topicTitle = getIntent().getStringExtra("TOPIC_TITLE");
			mTvLabel.setText(topicTitle);
		}
		
		imageWidth = ScreenUtils.getRealScreenSize(this).x;
		imageHeight = ScreenUtils.getRealScreenSize(this).y;
		
		//创建recyclerView的布局管理器
		VirtualLayoutManager manager = new VirtualLayoutManager(activityRef);
		mNoteRecyclerView.setLayoutManager(manager);
		
		//设置每个布局公用相同的缓存，若不需要，可以不设置，每个Adapter默认拥有自己的缓存。
		RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		// A maximum of zero for view type 0 means the shared pool keeps no recycled holders of
		// that type.
		viewPool.setMaxRecycledViews(0, 0);
		mNoteRecyclerView.setRecycledViewPool(viewPool);
		
		//创建适配器
		DelegateAdapter adapter = new DelegateAdapter(manager);
		
		// Three columns per row, which is the unit the height steps count in.
		com.alibaba.android.vlayout.layout.GridLayoutHelper config = new com.alibaba.android.vlayout.layout.GridLayoutHelper(3);
		config.h((int) getResources().getDimension(R.dimen.d_5));
		config.j((int) getResources().getDimension(R.dimen.d_10));
		config.d((int) getResources().getDimension(R.dimen.d_15));
		config.e((int) getResources().getDimension(R.dimen.d_15));
		config.a(false);
		
		imageAdapter = new BitmapAdapter(activityRef, config, pictureConfig);
		imageAdapter.setData(images);
		//设置最大的图片数量
		imageAdapter.setMaxCount(9);
		//设置加载图片的requestCode
		imageAdapter.setSelectedIndex(9004);
		adapter.addAdapter(imageAdapter);
		
		mNoteRecyclerView.setAdapter(adapter);
		
		imageAdapter.setDeleteListener(new OnViewClickListener() {//实现图片删除的监听
			@Override
			public void onViewClick(View view, int position) {
				// position indexes images directly, so the adapter's order must match the list.
				images.remove(position);
				boolean isContainDefaultImage = false;
				//修改集合里的每个元素的objectKey ,让它们有序
				for (int i = 0; i < images.size(); i++) {
					UpImageEntity bean1 = images.get(i);
					// Overwritten on each pass, so after the loop it reflects only the last entry;
					// an empty list leaves it false and gets a fresh add tile.
					isContainDefaultImage = bean1.isAddIcon();
					// Every entry but the last gets a new key, and the last one too when eight
					// entries remain; keys here follow the store/goods pattern, e.g. position 2
					// becomes account/store/<stamp>_goods2.jpg.
					if (i != images.size() - 1 || images.size() == 8) {
						bean1.setObjectKey(account + "/store/" + noteStamp + "_goods" + (i + 1) + ".jpg");
					}
				}
				if (!isContainDefaultImage) {//判断集合中是否包含了最后添加图片的布局
					UpImageEntity entity = new UpImageEntity();
					entity.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_add));
					entity.setAddIcon(true);
					images.add(entity);
				}
				// Deletion leaves fewer than nine images, so the adapter goes back to the mode
				// used with an add tile.
				imageAdapter.setSelectMode(false);
				imageAdapter.setData(images);
				imageAdapter.notifyDataSetChanged();
				if (images.size() < 4) {
					ViewGroup.LayoutParams layoutParams = mNoteRecyclerView.getLayoutParams();
					layoutParams.height = (int) getResources().getDimension(R.dimen.d_140);
				} else if (images.size() < 7) {
					ViewGroup.LayoutParams layoutParams = mNoteRecyclerView.getLayoutParams();
					layoutParams.height = (int) getResources().getDimension(R.dimen.d_290);
				} else {
					ViewGroup.LayoutParams layoutParams = mNoteRecyclerView.getLayoutParams();
					layoutParams.height = (int) getResources().getDimension(R.dimen.d_440);
				}
			}
		});
	}
	
	/**
	 * 提交笔记
	 */
	private void submitNote() {
		String title = ViewHelper.getTrimmedText(mEtNoteTitle);
		if (CommonUtils.isEmptyWithMessage(title,"请输入笔记标题")) return;
		String content = ViewHelper.getTrimmedText(mEtNoteContent);
		if (CommonUtils.isEmptyWithMessage(content,"请输入笔记内容")) return;
		// A single entry counts as no images, because with the add-tile layout a lone entry is the
		// tile itself.
		boolean noImages = images.size() == 1 || images.size() <= 0;
		CommonUtils.showToastIfTrue(noImages,"请添加笔记图片");
		if (noImages) return;
		
		params = new HttpParams();
		params.put("token", token);
		params.put("note_title", title);
		params.put("note_content", content);
		
		String imagesStr = "";
		if (images.size()!=0){
			UpImageEntity lastItem = images.get(images.size() - 1);
			int count = images.size();
			// An entry without a file path or key is the add tile and is left out of the count;
			// e.g. three images plus the tile give base+k1,base+k2,base+k3.
			if (TextUtils.isEmpty(lastItem.getFilePath()) || TextUtils.isEmpty(lastItem.getObjectKey())){
				count--;
			}
			for (int i = 0; i < count; i++) {
				imagesStr += (i == count - 1) ? UrlConfig.baseUrl + images.get(i).getObjectKey() : UrlConfig.baseUrl + images.get(i).getObjectKey() + ",";
			}
		}
		params.put("images", imagesStr);
		params.put("type", String.valueOf(0));
		
		String goodsLinkStr = "";
		if (goodsList.size()!=0){
			for (int i = 0; i < goodsList.size(); i++) {
				// Goods ids are joined with commas and no trailing comma, e.g. 12,34; an empty
				// list sends an empty string.
				goodsLinkStr += (i == goodsList.size() - 1) ? goodsList.get(i).getGoods_id() : goodsList.get(i).getGoods_id() + ",";
			}
		}
		params.put("goods_ids", goodsLinkStr);
		
		String topicsStr = "";
		if (topicIds.size() != 0){
			for (int i = 0; i < topicIds.size(); i++) {
				topicsStr += (i == topicIds.size() -1)? topicIds.get(i) : topicIds.get(i) + ",";
			}
		}
		params.put("topic",topicsStr); //加入话题[ 话题1, 话题2, ...]
		params.put("topic_title", ViewHelper.getTrimmedText(mTvLabel));
		
		// The chain starts with the first entry here; the uploader callback carries on from index
		// 1, and the note is posted only after the chain ends.
		uploadIndex = 0;
		//上传图片前先弹出滚轮框
		loadingDialog.showLoading("上传图片"+(uploadIndex+1));
		uploadImage(images.get(0));
		uploadIndex++;
		
	}
	
	private void initUploader() {
		uploader = new OssUploader(activityRef, new OnResultListener2() {
			@Override
			public void onResult(boolean isSuccess, String message) {
				if (images == null || loadingDialog == null) return;
				if (isSuccess) {
					// Continues while the next entry has both a key and a path; the add tile has
					// neither, so reaching it or the end of the list ends the chain. After the
					// increment, uploadIndex is the 1-based number of the image just started, e.g.
					// 2 for the second.
					if (uploadIndex != images.size() && uploadIndex < images.size()) {
						UpImageEntity imageEntity = images.get(uploadIndex);
						if (!TextUtils.isEmpty(imageEntity.getObjectKey()) && !TextUtils.isEmpty(imageEntity.getFilePath())){
							ReleaseNoteActivity.this.uploadImage(images.get(uploadIndex));
							uploadIndex++;
							loadingDialog.showLoading("上传图片"+uploadIndex);
							return;
						}
					}
					//只剩最后的加图标，则不可上传，直接提交
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (loadingDialog == null) return;
							loadingDialog.showLoading("提交中");
							postNote();
						}
					});
				} else {
					// A failed upload stops the chain: later images are not sent and the note is
					// not posted.
					loadingDialog.dismiss();
					showToast(message);
				}
			}
		});
	}
	
	/**
	 * 上传图片前先压缩
	 */
	private void uploadImage(final UpImageEntity entity) {
		Luban.Builder compress = Luban.with(this);
		compress.load(entity.getFilePath());
		compress.setCompressListener(new OnCompressListener() {
			@Override
			public void onStart() {
			
			}
			
			@Override
			public void onSuccess(File file) {
				if (loadingDialog == null) return;
				// The compressed file's path replaces the original on the entity, so the uploader
				// sends the compressed copy under the same object key.
				entity.setFilePath(file.getAbsolutePath());
				//开始上传
				uploader.upload(entity.getFilePath(), entity.getObjectKey(), loadingDialog);
			}
			
			@Override
			public void onError(Throwable e) {
				// A compression error only dismisses the dialog; no message is shown, and the
				// chain stops with the note unposted.
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
		});
		compress.launch();
		
	}
	
	private void postNote() {
		// Any earlier request is disposed first so only one publish request is outstanding;
		// onDestroy disposes the same field.
		ApiRequest.dispose(requestSubscription);
		ApiRequest request = getRequestManager();
		request.setCallback(new OnToggleListener() {
			@Override
			public void onToggle(String response, boolean isSuccess) {
				loadingDialog.dismiss();
				if (isSuccess){
					BaseEntity entity = CommonUtils.fromJsonClass(response, BaseEntity.class);
					if (entity != null) {
						// Code 8 counts as success and replaces this screen with the note
						// management screen; any other code shows the server's client message, and
						// an unparsable response does nothing.
						if (entity.getCode()== 8){
							RxActivityTool.skipActivityAndFinish(activityRef,NoteManageActivity.class);
						}else {
							showToast(entity.getClientMessage());
						}
					}
				}else {
					showToast(response);
				}
			}
		});
		// Sends the parameters that submitNote built, so this can run only after submitNote has
		// set params.
		requestSubscription = request.request(params, "discover_made_note");
	}
	
}
