/*
 * Lets the user view and edit a profile (portrait, name, sex, age, region, introduction) and
 * submit it to the server. The profile arrives as a serialized "person_entity" extra, fills the
 * views in onCreate, and edits stay local until the toolbar save action calls submitProfile. A
 * newly picked portrait is compressed with Luban and uploaded through OssUploader; the uploader's
 * result listener sets portraitUrl and calls saveProfile, which is called directly when no image
 * is pending. A reply with code 8 caches name and portrait in preferences, returns RESULT_OK,
 * finishes and posts a sticky UserInfoEvent.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.listener.OnAddressSelectedListener;
import com.quavimex.minejshop.listener.OnResultListener2;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.update.UrlConfig;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.OssUploader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.PictureSelectConfig;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.AddressPicker;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.UserInfoEvent;
import com.quavimex.minejshop.entity.event.UserPosterEvent;
import com.quavimex.minejshop.entity.others.UpImageEntity;
import com.quavimex.minejshop.entity.request.MyAbstractEntity;
import com.quavimex.minejshop.view.dialog.DialogEditInfo;
import com.quavimex.minejshop.view.dialog.VerifyDialog;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edited values live partly in fields (portraitUrl, province, city, age, pendingImage) and partly
 * in views (name, sex, introduction), and saveProfile reads both.
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivHead)
    ImageView mIvHead;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvSex)
    TextView mTvSex;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.tvIntroduce)
    TextView mTvIndroduce;
    @BindView(R.id.activity_userinfo_refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar_rightTitle)
    TextView rightTitle;
    @BindView(R.id.imageView)
    ImageView arrawView;
    @BindView(R.id.day_text)
    TextView dayTv;
    @BindView(R.id.tv01)
    TextView nameTipTv;
    @BindView(R.id.tvRenzheng)
    TextView vertifyTipTv;
    @BindView(R.id.tvVerify)
    TextView tvVerify;
    @BindView(R.id.tvPost_tip)
    TextView posterTv;
    @BindView(R.id.tvage)
    TextView tvage;
    private String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/user_portrait.jpg";
    private PaymentDialog loadingDialog;
    /**
     * Comes from the "person_entity" extra; it fills the views and, at save time, supplies the
     * original nickname that the edited name is compared against.
     */
    private MyAbstractEntity.DataBean userData;
    /**
     * Picker index maps straight into this array; saveProfile turns the chosen text back into "1"
     * or "2", and 未知 into "0".
     */
    private String[] sexOptions = new String[]{"男", "女"};
    private OptionsPickerView pickerView;
    /**
     * Read from the "user_type" preference: 1 selects the personal titles, any other value the
     * enterprise titles and name lock.
     */
    private int userType;
    private Unbinder unbinder;
    /**
     * Disposed before each new save request and again in onDestroy.
     */
    private Disposable requestDisposable;
    private OssUploader uploader = null;
    /**
     * Portrait picked but not yet uploaded; while non-null, submitProfile uploads before saving,
     * and a successful save clears it.
     */
    private UpImageEntity pendingImage = null;
    /**
     * Stays empty unless the profile has a portrait or an upload succeeds; it is sent as the
     * portrait parameter either way.
     */
    private String portraitUrl = "";
    private String province = "";
    private String city = "";
    /**
     * Holds -1 until onStart reads the "verify" preference; only 0 to 3 change the label in
     * refreshVerifyStatus.
     */
    private int verifyStatus = -1;
    private VerifyDialog verifyDialog;
    private RxDialogSureCancel sureCancelDialog;
    private int age;
    /**
     * Filled in initView with "0" to "100" (101 entries), so a picker index equals the age it
     * shows.
     */
    private List<String> ages = new ArrayList<>();

    /**
     * 初始化滚轮选择器
     * @param type 0性别 1年龄
     */
    private void showPickerDialog(final int type) {
        // A fresh picker is built on every call so the select listener captures the current type.
        if (pickerView != null) {
            pickerView = null;
        }
        //条件选择器
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activityRef, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if(type == 0)
                    mTvSex.setText(sexOptions[options1]);
                else{
                    // The index maps back through ages, e.g. option 25 gives "25", so age becomes
                    // 25 and the label shows "25".
                    age = Integer.valueOf(ages.get(options1));
                    tvage.setText(ages.get(options1));
                }

            }
        });
        builder.setSubmitColor(getResources().getColor(R.color.black_121213));
        builder.setCancelColor(getResources().getColor(R.color._9));
        pickerView = builder.build();
        if (type == 0) {
            pickerView.setPicker(Arrays.asList(sexOptions));
        } else {
            pickerView.setPicker(ages);
        }
        pickerView.show();
    }

    /**
     * Only the first selected item is used. The portrait view updates at once, but the upload
     * waits for the save action through pendingImage.
     */
    private void handlePictureResult(Intent data) {
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        LocalMedia media = result.get(0);
        String path;
        // A cut but uncompressed image uses the cut path; any compressed image uses the compressed
        // path, since that is the final output; otherwise the original path is used.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        // Decoded within a 200 by 200 bound only for display; the file at path is what gets
        // uploaded.
        Bitmap headBitmap = ImageUtils2.compressBitmap(path, 200, 200);
        mIvHead.setImageBitmap(headBitmap);
        File head = new File(path);
        UpImageEntity up = new UpImageEntity();
        up.setFilePath(head.getAbsolutePath());
        // Key is the saved "account" string, then "/mine/", then the current millis glued to
        // user_portrait.jpg, e.g. <account>/mine/1234user_portrait.jpg, so each pick gets a new
        // key.
        up.setObjectKey(RxSPTool.getString(activityRef, "account") + "/mine/" + System.currentTimeMillis() + "user_portrait.jpg");
        pendingImage = up;
    }

    /**
     * The dialog writes its result back into the passed TextView. Names use short-text mode and
     * introductions long-text mode, with 8 or 300 passed to setContent along with the current
     * trimmed text.
     */
    private void showEditDialog(final TextView view, String title, String showText, boolean isName) {
        final DialogEditInfo dialogInputInfo = new DialogEditInfo(this, R.style.custom_dialog);
        if (isName) {
            dialogInputInfo.setShortTextMode(true);
        } else {
            dialogInputInfo.setLongTextMode(true);
        }
        dialogInputInfo.setFullScreenWidth();
        dialogInputInfo.setupDialog(title, showText, view);
        dialogInputInfo.setContent(view.getText().toString().trim(), isName, isName ? 8 : 300);
        dialogInputInfo.setCanceledOnTouchOutside(false);
        dialogInputInfo.getWindow().setWindowAnimations(R.style.Dialog_Style);
        dialogInputInfo.show();
    }

    /**
     * Shows the loading dialog, compresses the file with Luban, then swaps the entity's path to
     * the compressed file before uploading under the unchanged object key; the outcome reaches the
     * listener built in initUploader.
     */
    private void uploadImage(final UpImageEntity up) {
        loadingDialog.showLoading("上传中");
        Luban.Builder b = Luban.with(this);
        b.load(up.getFilePath());
        b.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                up.setFilePath(file.getAbsolutePath());
                // uploader is set to null in onDestroy, so a compression finishing after the
                // screen is gone uploads nothing.
                if (uploader == null) return;
                uploader.upload(up.getFilePath(), up.getObjectKey(), loadingDialog);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        b.launch();
    }

    /**
     * The dialog is created once and reused; the boolean from promptUnlockFeatures is returned but
     * onViewClicked does not use it.
     */
    private boolean showVerifyDialog() {
        if (verifyDialog == null)
            verifyDialog = new VerifyDialog(this);
        return verifyDialog.promptUnlockFeatures();
    }

    /**
     * Single entry point for both save paths, so saveProfile always runs after any pending upload
     * has finished.
     */
    private void submitProfile() {
        //1.上传头像
        if (pendingImage != null) {
            uploadImage(pendingImage);
        } else {
            //无需上传
            saveProfile();
        }
    }

    /**
     * Copies the loaded values into the save fields, so saving without edits sends the profile
     * back as loaded. The default head image shows until ImageLoader replaces it.
     */
    private void initData() {
        if (userData == null) return;
        if (!TextUtils.isEmpty(userData.getPortrait())) portraitUrl = userData.getPortrait();
        province = userData.getProvince();
        city = userData.getCity();
        verifyStatus = userData.getVerify();
        mIvHead.setImageResource(R.mipmap.ic_default_head);
        ImageLoader.loadHead(activityRef, portraitUrl, mIvHead);
        mTvName.setText(userData.getNickname());
        mTvAddress.setText(userData.getProvince() + userData.getCity());
        // Sex codes 0, 1 and 2 map to 未知, 男 and 女; any other code leaves the laid-out text.
        if (userData.getSex() == 0) mTvSex.setText("未知");
        else if (userData.getSex() == 1) mTvSex.setText("男");
        else if (userData.getSex() == 2) mTvSex.setText("女");
        age = userData.getAge();
        // An age of 0 leaves the view blank, but the age field still holds 0 and is sent as "0".
        if (userData.getAge() != 0) {
            tvage.setText(age + "");
        }

        mTvIndroduce.setText(userData.getInfo());
    }

    /**
     * Sets titles from the user type and, for enterprise accounts, applies the name lock before
     * any click can reach the name row.
     */
    private void initView() {
        userType = RxSPTool.getInt(this, "user_type");
        String mTitle = userType == 1 ? "个人" : "企业";
        if (userType != 1) {
            nameTipTv.setText("企业名称 ");
            // A save_qiye of 0 keeps the enterprise name editable; otherwise the name is greyed,
            // the arrow collapses to width 0, and the days from getEnd_time are shown.
            // onViewClicked and saveProfile check the same flag.
            if (userData.getSave_qiye() == 0) {
                nameTipTv.setTextColor(Color.parseColor("#666666"));
                mTvName.setTextColor(Color.parseColor("#121213"));
                arrawView.setVisibility(View.VISIBLE);
            } else {
                dayTv.setText("(还有" + userData.getEnd_time() + "天可以修改)");
                nameTipTv.setTextColor(Color.parseColor("#aaaaaa"));
                mTvName.setTextColor(Color.parseColor("#aaaaaa"));
                arrawView.getLayoutParams().width = 0;
            }
        }
        mTvTitle.setText(mTitle + "资料");
        posterTv.setText("生成" + mTitle + "海报");
        rightTitle.setText("保存");

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        loadingDialog = new PaymentDialog(activityRef);
        // Inclusive bound gives 101 options, 0 through 100.
        for (int s=0;s<=100;s++){
           ages.add(String.valueOf(s));
        }

    }

    /**
     * An unchanged name skips the prompt. The dialog and its handlers are built once; confirming
     * runs submitProfile and then dismisses.
     */
    private void confirmSave() {
        boolean changed = !ViewHelper.getTrimmedText(mTvName).equals(userData.getNickname());
        if (!changed) {
            submitProfile();
            return;
        }
        if (sureCancelDialog == null) {
            sureCancelDialog = new RxDialogSureCancel(this);
            sureCancelDialog.setTitle("提示");
            sureCancelDialog.setContent("名字30天只能修改一次\n是否确认修改？");
            sureCancelDialog.getSureView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitProfile();
                    sureCancelDialog.dismiss();
                }
            });
            sureCancelDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sureCancelDialog.dismiss();
                }
            });
        }
        sureCancelDialog.show();
    }

    /**
     * Builds the upload listener once; uploadImage only hands work to this uploader, so saving
     * with a new portrait depends on this running first.
     */
    private void initUploader() {
        this.uploader = new OssUploader(activityRef, new OnResultListener2() {
            @Override
            public void onResult(boolean success, String filePath) {
                loadingDialog.dismiss();
                if (success) {
                    //delete cache path
                    PictureFileUtils.deleteCacheDirFile(activityRef);
                    //save the profile with the uploaded portrait
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The public address is the base URL plus the object key that
                            // uploadImage sent.
                            portraitUrl = UrlConfig.baseUrl + pendingImage.getObjectKey();
                            saveProfile();
                        }
                    });
                } else {
                    loadingDialog.dismiss();
                    // On failure the second argument is shown to the user as the message.
                    showToast(filePath);
                }
            }
        });
    }

    /**
     * Builds the update request from fields and view texts and replaces any save still in flight.
     */
    private void saveProfile() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("portrait", portraitUrl);
        // For user type 2 the nickname is left out when it is unchanged or save_qiye is nonzero;
        // in every other case the trimmed name is sent.
        if (userType == 2 && (ViewHelper.getTrimmedText(mTvName).equals(userData.getNickname()) || userData.getSave_qiye() != 0)) {
        } else {
            params.put("nickname", ViewHelper.getTrimmedText(mTvName));
        }
        // Sex is sent as "0", "1" or "2" from the label; a label matching none sends no sex.
        if (ViewHelper.getTrimmedText(mTvSex).equals("未知"))
            params.put("sex", "0");
        else if (ViewHelper.getTrimmedText(mTvSex).equals("男"))
            params.put("sex", "1");
        else if (ViewHelper.getTrimmedText(mTvSex).equals("女"))
            params.put("sex", "2");
        params.put("province", province);
        params.put("city", city);
        params.put("age", String.valueOf(age));
        params.put("info", mTvIndroduce.getText().toString());

        ApiRequest.dispose(requestDisposable);
        loadingDialog.showLoading("正在保存");
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean success) {
                loadingDialog.dismiss();
                if (success) {
                    BaseEntity e = CommonUtils.fromJsonClass(data, BaseEntity.class);
                    if (e != null) {
                        // Only code 8 counts as saved; any other code shows the server message and
                        // keeps the screen open for another try.
                        if (e.getCode() == 8) {
                            if (uploader != null && userData != null && pendingImage != null) {
                                // The old portrait is removed only when a new image was uploaded
                                // and its stored value differs; stripping the base URL turns the
                                // stored address back into an object key.
                                if (!TextUtils.isEmpty(userData.getPortrait()) && !userData.getPortrait().equals(pendingImage.getObjectKey())) {
                                    uploader.deleteFile(userData.getPortrait().replace(UrlConfig.baseUrl, ""));
                                }
                            }
                            showToast(e.getClientMessage());
                            pendingImage = null;
                            RxSPTool.putString(activityRef, "nick_name", mTvName.getText().toString().trim());
                            RxSPTool.putString(activityRef, "portrait", portraitUrl);
                            setResult(RESULT_OK);
                            finish();
                            // Sticky, so a subscriber that registers after this screen closes
                            // still receives the new name and portrait.
                            postStickyEvent(new UserInfoEvent(mTvName.getText().toString().trim(), portraitUrl));
                        } else {
                            showToast(e.getClientMessage());
                        }
                    }
                } else {
                    showToast(data);
                }
            }
        });
        requestDisposable = request.request(params, "user_self_updatetwo");
    }

    /**
     * Statuses 0 and 3 invite (re)verification in dark text; 1 and 2 are shown greyed. Any other
     * status leaves the label untouched.
     */
    private void refreshVerifyStatus() {
        String verifyText = null;
        switch (verifyStatus) {
            case 0:
                verifyText = "未认证,立即去认证";
                this.tvVerify.setText(verifyText);
                this.tvVerify.setTextColor(getResources().getColor(R.color.black_121213));
                this.vertifyTipTv.setTextColor(getResources().getColor(R.color.black_121213));
                break;
            case 1:
                verifyText = "已认证";
                this.tvVerify.setText(verifyText);
                this.tvVerify.setTextColor(Color.parseColor("#aaaaaa"));
                this.vertifyTipTv.setTextColor(Color.parseColor("#aaaaaa"));
                break;
            case 2:
                verifyText = "审核中";
                this.tvVerify.setText(verifyText);
                this.tvVerify.setTextColor(Color.parseColor("#aaaaaa"));
                this.vertifyTipTv.setTextColor(Color.parseColor("#aaaaaa"));
                break;
            case 3:
                verifyText = "审核未通过,重新认证";
                this.tvVerify.setText(verifyText);
                this.tvVerify.setTextColor(getResources().getColor(R.color.black_121213));
                this.vertifyTipTv.setTextColor(getResources().getColor(R.color.black_121213));
                break;

        }
    }

    /**
     * Only the picture selector's request code with non-null data reaches handlePictureResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Other results are ignored.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                handlePictureResult(data);
            }
        }
    }

    /**
     * ButterKnife binds before initView and initData touch the views, and userData is read before
     * initView because enterprise accounts read getSave_qiye there. initUploader must run before
     * any save with a new portrait.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        fixKeyboardLayout();
        unbinder = ButterKnife.bind(this);
        loadingDialog = new PaymentDialog(activityRef);
        userData = (MyAbstractEntity.DataBean) getIntent().getSerializableExtra("person_entity");
        initView();
        initData();
        initUploader();
        registerEventBus();
    }

    /**
     * Stops event delivery and any running save, and nulls the uploader so a late compression
     * result does not upload.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        ApiRequest.dispose(requestDisposable);
        this.uploader = null;
        loadingDialog = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Rereads the status on every start so the label reflects verification done on another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        verifyStatus = RxSPTool.getInt(this, "verify");
        refreshVerifyStatus();
    }

    /**
     * Keeps the poster background current for the next PersonPosterActivity launch; empty poster
     * values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPosterEvent(UserPosterEvent event) {
        if (!TextUtils.isEmpty(event.getUser_poster()) && userData != null) {
            userData.setPoster_img(event.getUser_poster());
        }
    }

    /**
     * Dispatches every row and toolbar tap; each edit only changes the views or fields until the
     * save action is pressed.
     */
    @OnClick({R.id.toolbar_ivBack, R.id.activity_userinfo_llHeadRoot, R.id.toolbar_rightTitle, R.id.rlNameRoot, R.id.rlIntroduceRoot, R.id.ivHead, R.id.rlAuthentication, R.id.rlAddressRoot, R.id.llSexRoot, R.id.rlPostRoot, R.id.llageRoot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.activity_userinfo_llHeadRoot:
                PictureSelectConfig config = new PictureSelectConfig();
                config.openGallery(this);
                break;
            case R.id.rlNameRoot:
                // Personal accounts can always edit the name; enterprise accounts only while
                // save_qiye is 0.
                if (userType == 1 || userData.getSave_qiye() == 0) {
                    showEditDialog(mTvName, "名字", "请输入您的名字", true);
                }
                break;
            case R.id.llageRoot:
                showPickerDialog(1);
                break;
            case R.id.llSexRoot:
                showPickerDialog(0);
                break;
            case R.id.rlAddressRoot:
                // Province and city are kept for saving; the county is only displayed.
                AddressPicker addressPicker = new AddressPicker(this, new OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(String province, String city, String county) {
                        UserInfoActivity.this.province = province;
                        UserInfoActivity.this.city = city;
                        mTvAddress.setText(province + city + county);
                    }
                });
                addressPicker.showPicker();

                break;
            case R.id.rlIntroduceRoot:
                showEditDialog(mTvIndroduce, "简介", "请输入您的简介", false);
                break;
            case R.id.rlPostRoot:
                if (userData != null && userData != null) {
                    Intent intent = new Intent(this, PersonPosterActivity.class);
                    intent.putExtra("content", userData.getInfo());
                    intent.putExtra("name", userData.getNickname());
                    intent.putExtra("headurl", userData.getPortrait());
                    intent.putExtra("shareurl", userData.getUrl());
                    intent.putExtra("usertype", userData.getUser_type());
                    intent.putExtra("bg_img", userData.getPoster_img());
                    startActivity(intent);
                }
                break;
            case R.id.rlAuthentication:
                if (userData != null && userData != null) {
                    showVerifyDialog();
                }
                break;
            case R.id.toolbar_rightTitle:
                if (userData != null && userData != null) {
                    // Profiles of user type 2 go through confirmSave, which prompts when the name
                    // changed; others save directly.
                    if (userData.getUser_type() == 2) {
                        confirmSave();
                    } else {
                        submitProfile();
                    }
                }
                break;
        }
    }


}
