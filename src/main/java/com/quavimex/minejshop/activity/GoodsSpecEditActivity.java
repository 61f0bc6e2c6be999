/*
 * Lets the user enter a spec for a goods item and returns it to the caller as an activity result.
 * onViewClicked checks price, stock, spec width, spec height and name in that order and stops with
 * a toast at the first failure. When all checks pass it builds a GoodsSpecBean, puts it in the
 * result Intent under "res" with RESULT_OK, and finishes. The back icon finishes without setting a
 * result.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.entity.others.GoodsSpecBean;
import com.quavimex.minejshop.util.CommonUtils;

public class GoodsSpecEditActivity extends BaseActivity {

    @BindView(R.id.etSpecWidth)
    EditText mEtSpecWidth;
    @BindView(R.id.etSpecHeight)
    EditText mEtSpecHeight;
    @BindView(R.id.etPrice)
    EditText mEtPrice;
    @BindView(R.id.etStock)
    EditText mEtStock;
    @BindView(R.id.toolbar_rightTitle)
    TextView toolbarRtv;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etGoodsName)
    EditText etGoodsName;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_spec_edit);
        unbinder = ButterKnife.bind(this);
        // The right-hand toolbar text acts as the confirm button.
        toolbarRtv.setText("确定");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.toolbar_rightTitle})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                // Breaks to the shared finish() below without calling setResult.
                break;
            case R.id.toolbar_rightTitle:
                //确定
                String s;
                boolean res;
                //判空
                s = mEtPrice.getText().toString().trim();
                res = TextUtils.isEmpty(s);
                // The same flag drives both the toast and the early return, so at most one message
                // shows per click.
                CommonUtils.showToastIfTrue(res, "请输入价格");
                if (res) return;
                //判定数值
                try {
                    // Example: "12.5" passes, "0" or "-3" fails the <= 0 test, and "abc" throws
                    // and is treated as a failure; every failure gets the same toast.
                    res = Double.parseDouble(s) <= 0;
                } catch (NumberFormatException e) {
                    res = true;
                }
                CommonUtils.showToastIfTrue(res, "请输入正确的价格");
                if (res) return;
                //判空
                s = mEtStock.getText().toString().trim();
                res = TextUtils.isEmpty(s);
                CommonUtils.showToastIfTrue(res, "请输入库存");
                if (res) return;
                //判空
                s = mEtSpecWidth.getText().toString().trim();
                res = TextUtils.isEmpty(s);
                CommonUtils.showToastIfTrue(res, "请输入规格长");
                if (res) return;
                String width = s;
                //判空
                s = mEtSpecHeight.getText().toString().trim();
                res = TextUtils.isEmpty(s);
                CommonUtils.showToastIfTrue(res, "请输入规格宽");
                if (res) return;
                // Width and height are only checked for emptiness here; they are parsed when the
                // bean is built.
                String height = s;
                //判空
                s = etName.getText().toString().trim();
                res = TextUtils.isEmpty(s);
                CommonUtils.showToastIfTrue(res, "请输入名称");
                // After this check s holds the trimmed name, which the bean receives below.
                if (res) return;
                GoodsSpecBean goodsSpecBean = new GoodsSpecBean();
                // Price is parsed again from the field, after having passed the numeric check
                // above.
                goodsSpecBean.setShop_price(Double.parseDouble(mEtPrice.getText().
                        toString().trim()));
                // The width field's text is stored as spec_length and the height field's as
                // spec_width, matching the length and width prompts above.
                goodsSpecBean.setSpec_length(Integer.parseInt(width));
                goodsSpecBean.setSpec_width(Integer.parseInt(height));
                goodsSpecBean.setSimple_name(s);
                goodsSpecBean.setStore_count(Integer.parseInt(mEtStock.getText().
                        toString().trim()));
                // Goods name is copied as entered and trimmed, even if empty; it has no check of
                // its own.
                goodsSpecBean.setGoods_name(etGoodsName.getText().toString().trim());
                Intent intent = new Intent();
                // The caller reads the bean back from the "res" extra of the result Intent.
                intent.putExtra("res", goodsSpecBean);
                setResult(RESULT_OK, intent);
                break;
            default:
                // Ids not listed above return without reaching finish().
                return;
        }
        finish();
    }
}
