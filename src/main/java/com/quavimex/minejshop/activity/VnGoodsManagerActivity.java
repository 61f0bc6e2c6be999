/*
 * Shows a screen with a fixed title and three buttons that each open another screen. onCreate
 * inflates the layout, binds the views and sets the title. onViewClicked maps the clicked button's
 * id to an activity class and launches it through IntentUtils. onDestroy releases the bindings.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.util.IntentUtils;

public class VnGoodsManagerActivity extends BaseActivity {

    private  Unbinder binder;

    @BindView(R.id.toolbar_tvTitle)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vn_goods_manager);
        // Binding has to come after setContentView, because it finds titleTv and the buttons in
        // the inflated layout. titleTv is null until this line runs.
        binder = ButterKnife.bind(VnGoodsManagerActivity.this);
        titleTv.setText("示例商店商品管理");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binder.unbind();
    }

    @OnClick({R.id.order_btn, R.id.release_btn, R.id.store_btn})
    public void onViewClicked(View view) {
        // Stays null for any id that is not listed, so the check below starts nothing. For
        // example, release_btn opens VnReleaseWorksActivity and order_btn opens
        // VnMineSoldActivity.
        Class targetClass = null;
        switch (view.getId()) {
            case R.id.release_btn:
                targetClass = VnReleaseWorksActivity.class;
                break;
            case R.id.store_btn:
                targetClass = VnGoodsManageActivity.class;
                break;
            case R.id.order_btn:
                targetClass = VnMineSoldActivity.class;
                break;
            default:
                break;
        }
        if (targetClass != null)
            IntentUtils.startActivity(this, targetClass);
    }
}
