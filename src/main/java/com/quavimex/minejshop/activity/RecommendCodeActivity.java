/*
 * Shows a share card for one goods item and a QR code for a share link, and can save an image of
 * the card to the gallery. onCreate inflates the layout, binds the views and then calls initView,
 * which reads three intent extras: the goods entity, a rebate amount string and the share URL. The
 * goods fields fill the cover, name, a summary line, the price and, when the rebate is non-zero, a
 * styled discount line. The QR code is drawn whether or not goods is present. Back and screenshot
 * taps both go through onViewClicked, which picks the action by view id.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.entity.request.GoodsDetailEntity;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxTextTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class RecommendCodeActivity extends BaseActivity {

    @BindView(R.id.ivGoodsCover)
    ImageView mIvGoodsCover;
    @BindView(R.id.tvGoodsName)
    TextView mTvGoodsName;
    @BindView(R.id.tvGoodsContent)
    TextView mTvGoodsContent;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.ivQRCode)
    ImageView mIvQRCode;
    @BindView(R.id.tvDiscount)
    TextView mTvDiscount;

    private Unbinder unbinder;

    private GoodsDetailEntity.DataBean goods;

    /**
     * 初始化
     */
    private void initView() {
        // goods may be null. Then the whole card stays unfilled and only the QR code below is set.
        goods = (GoodsDetailEntity.DataBean) getIntent().getSerializableExtra("ENTITY");
        String rebateAmout = getIntent().getStringExtra("REBATE_AMOUT");
        String url = getIntent().getStringExtra("SHARE_URL");

        if (goods != null) {
            RxDeviceTool.getScreenHeight(activityRef);

            ImageLoader.loadImageWithFade(activityRef, goods.getGoods_cover(), mIvGoodsCover);
            mTvGoodsName.setText(goods.getGoods_name());
            String catNmae = goods.getCat_name_path();
            // Any category except that fixed name gets a summary line. For example, width 60,
            // length 80 and vintage 2019 give "<category> / 60x80cm / 2019". The fixed category
            // shows its name alone.
            if (!TextUtils.equals(catNmae, "衍生品")) {
                String content = catNmae + " / " + goods.getSpec_width() + "x" + goods.getSpec_length()
                        + "cm / " + goods.getVintage();
                mTvGoodsContent.setText(content);
            } else {
                mTvGoodsContent.setText(catNmae);
            }
            // The price is wrapped in a currency sign before it and a unit after it, e.g. 1200
            // shows as "￥1200元".
            mTvPrice.setText("￥" + goods.getShop_price() + "元");
            // REBATE_AMOUT must be a numeric string, because Float.valueOf throws on null or text
            // that is not a number. A value of 0 leaves mTvDiscount untouched. A value such as
            // "15" produces three spans, where only the middle one, holding the amount, is bold
            // and uses a second color.
            if (Float.valueOf(rebateAmout)!=0f){
                RxTextTool.getBuilder("(现在购买")
                        .setForegroundColor(Color.parseColor("#121213"))
                        .append("立减" + rebateAmout + "元").setBold().setForegroundColor(Color.parseColor("#ED695C"))
                        .append(")").setForegroundColor(Color.parseColor("#121213"))
                        .into(mTvDiscount);
            }

        }
        // The QR bitmap is 500x500 and is built from SHARE_URL even when goods is null.
        Bitmap qrCodeBitmap = ViewHelper.createQrCode(url, 500, 500);
        mIvQRCode.setImageBitmap(qrCodeBitmap);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_code);
        // Binding has to come before initView, because initView writes to the bound fields.
        unbinder = ButterKnife.bind(this);

        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guards against unbinding when binding never completed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.toolbar_ivBack, R.id.ivScreenshot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack: {
                RxActivityTool.finishActivity(this);
            }
            break;
            case R.id.ivScreenshot: {
                //截图
                Bitmap bitmap = ImageLoader.captureScrollView(mScrollView);
                // The file goes in the external storage root with a timestamp name such as
                // sh_1700000000000.jpg.
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sh_" + System.currentTimeMillis()
                        + ".jpg";
                try {
                    FileOutputStream fos = new FileOutputStream(dir);
                    // Written as JPEG at quality 100, the top of the 0–100 range.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    File file = new File(dir);
                    //把文件插入到系统图库
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            file.getAbsolutePath(), "ss" + System.currentTimeMillis() + ".jpg", null);
                    //保存图片后发送广播通知更新数据库
                    final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file));
                    sendBroadcast(intent);
                    showToast("截图成功，已保存至相册");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    showToast("截取失败");
                }
            }
            break;
        }
    }
}
