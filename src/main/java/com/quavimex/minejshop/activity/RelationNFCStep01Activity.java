/*
 * First step of linking an NFC tag to a goods item. initView reads the tag UUID, goods id, name,
 * cover and list position from the launching intent, shows the cover and name, and fills a square
 * banner with step images that turns on its own. Because initView writes to bound views, it must
 * run after ButterKnife.bind in onCreate. The banner starts turning in initView and again in
 * onResume, and stops in onStop. The "next" button passes the UUID, goods id and position on to
 * RelationNFCStep02Activity.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.view.BannerImageHolder;
import com.vondear.rxtools.RxActivityTool;

import java.util.ArrayList;

public class RelationNFCStep01Activity extends BaseActivity {
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.iv_goods_cover)
    ImageView mIvGoodsCover;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_nfc_content)
    TextView mTvNFCContent;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mBanner;
    @BindView(R.id.tv_step)
    TextView mTvStep;

    private String nfcUuid;//nfc编号
    /**
     * Stays -1 when the intent lacks GOODS_ID. Step 2's submitNfcBinding then returns without
     * sending anything.
     */
    private int goodsId = -1;//商品id
    /**
     * Never read here. It is only carried through to step 2 under the POSITION key.
     */
    private int position = -1;//所在位置
    private String goodsCover;//商品封面
    private String goodsName;//商品名称
    /**
     * Only the first entry is ever placed in mTvStep, at the end of initView.
     */
    private String[] txtStep = {"1.找到画面落款处，准备把芯片贴在落款处的背面。",
            "2.用配套的特种环保胶涂满芯片纸面。",
            "3.按压实后，请在授权人签名处签上进行关联动作人的姓名。",
            "4.用印泥骑缝盖上手印或公章，关联完成后请静置24小时直至干透。"};

    /**
     * 加载图片资源
     *
     * @return List<Integer>
     */
    private ArrayList<Integer> loadStepIcons() {
        // Each value becomes one banner page, in this order.
        int[] array = {1, 2, 3, 4, 5};
        ArrayList<Integer> listImgRes = new ArrayList<>();
        for (int i : array) {
            // The "0" is fixed text, so 3 gives "ic_nfc_step03". A two-digit value such as 10
            // would give "ic_nfc_step010".
            String name = "ic_nfc_step0" + i;
            // Looks the drawable up by name at runtime. Android's getIdentifier returns 0 when no
            // resource has that name, and that 0 is still added to the list.
            int resId = activityRef.getResources().getIdentifier(name, "drawable", getPackageName());
            listImgRes.add(resId);
        }
        return listImgRes;
    }

    private void initView() {
        mTvTitle.setText("关联NFC");
        // Every field below keeps its default (null or -1) when the intent or one of its extras is
        // absent.
        Intent intent = getIntent();
        if (intent != null) {
            nfcUuid = intent.getStringExtra("UUID");
            goodsId = intent.getIntExtra("GOODS_ID", -1);
            goodsName = intent.getStringExtra("GOODS_NAME");
            goodsCover = intent.getStringExtra("GOODS_COVER");
            position = intent.getIntExtra("POSITION", -1);
        }

        // With an empty or missing cover URL, the cover view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(goodsCover)) {
            ImageLoader.loadImageWithFade(activityRef, goodsCover, mIvGoodsCover);
        }

        if (!TextUtils.isEmpty(goodsName)) {
            mTvGoodsName.setText(goodsName);
        }

        // Makes the banner a square as wide as the screen. For example, a 1080 px wide screen
        // gives a 1080×1080 banner. The sizes are set before the first layout pass, so that pass
        // applies them.
        int screenWidth = ScreenUtils.getScreenSize(this).x;
        mBanner.getLayoutParams().width = screenWidth;
        mBanner.getLayoutParams().height = screenWidth;

        // The creator builds a fresh BannerImageHolder for each page. The page data is the list of
        // drawable ids from loadStepIcons.
        mBanner.setPages(new com.bigkoo.convenientbanner.holder.HolderCreator<BannerImageHolder>() {

            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }

        }, loadStepIcons());
        mBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

            }
        });
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTvStep.setText(txtStep[0]);
        // Advances the banner every 3000 ms.
        mBanner.startTurning(3000L);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_nfc_step01);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats on every resume the same banner call that ends initView; onStop calls the
        // banner's stopTurning().
        mBanner.startTurning(3000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with startTurning in onResume, so the banner does not turn while the screen is not
        // visible.
        mBanner.stopTurning();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                RxActivityTool.finishActivity(activityRef);
                break;
            case R.id.btn_next:
                // Goods name and cover are not forwarded. Step 2 reads GOODS_ID and UUID under the
                // same keys used here.
                Bundle bundle = new Bundle();
                bundle.putString("UUID", nfcUuid);
                bundle.putInt("GOODS_ID", goodsId);
                bundle.putInt("POSITION", position);
                RxActivityTool.skipActivityAndFinish(activityRef, RelationNFCStep02Activity.class, bundle);
                break;
            default:
                break;
        }
    }


}
