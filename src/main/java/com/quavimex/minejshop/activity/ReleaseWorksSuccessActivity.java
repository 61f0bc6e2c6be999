package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;

/**
 * 发布成功, shown in place of ReleaseWorksActivity / VnReleaseWorksActivity once the work is
 * published. They hand GOODS_ID, GOODS_NAME, GOODS_COVER and CATE_ID. From here the new work can be
 * opened, or its NFC tag bound through ScanCodeActivity (FLAG 6002), which category 4 goods don't
 * offer, as in OrderGoodsAdapter.
 */
public class ReleaseWorksSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_works_success);
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText("发布成功");
        ((TextView) findViewById(R.id.tvGoodsName)).setText(getIntent().getStringExtra("GOODS_NAME"));
        ImageLoader.loadImageWithFade(activityRef, getIntent().getStringExtra("GOODS_COVER"), (ImageView) findViewById(R.id.ivGoodsCover));
        View bindNfc = findViewById(R.id.btnBindNfc);
        // CATE_ID falls back to -1 when the extra is missing. The bind button is therefore hidden
        // only for category 4 exactly.
        bindNfc.setVisibility(getIntent().getIntExtra("CATE_ID", -1) == 4 ? View.GONE : View.VISIBLE);
        bindNfc.setOnClickListener(this);
        findViewById(R.id.btnLookGoods).setOnClickListener(this);
        findViewById(R.id.toolbar_ivBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // This copies the extras, so adding FLAG never changes this activity's own intent. With no
        // extras, an empty bundle is passed on.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        switch (view.getId()) {
            case R.id.btnLookGoods:
                IntentUtils.startActivityWithExtras(activityRef, GoodsDetailActivity.class, bundle);
                break;
            case R.id.btnBindNfc:
                bundle.putInt("FLAG", 6002);
                IntentUtils.startActivityWithExtras(activityRef, ScanCodeActivity.class, bundle);
                break;
        }
        // Every click closes this screen, the back arrow included. Coming back from the detail or
        // scan screen never lands here again.
        finish();
    }
}
