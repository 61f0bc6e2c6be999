package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;

/**
 * 修改价格 of one goods line of a sold order, opened from OrderGoodsAdapter (SOLD_ORDER_DETAIL,
 * merchants) with shop_price, goods_number, shipping_price, order_id, goods_id and from_type. The
 * code names no request that changes an order's price, so the screen shows the line's price,
 * quantity and shipping as handed and sends nothing.
 */
public class EditOrderGoodsPriceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_order_goods_price);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText("修改价格");
        ((TextView) findViewById(R.id.tvPrice)).setText("商品价格：￥" + intent.getStringExtra("shop_price"));
        ((TextView) findViewById(R.id.tvNumber)).setText("数量：" + intent.getIntExtra("goods_number", 0));
        ((TextView) findViewById(R.id.tvShippingPrice)).setText("运费：￥" + intent.getStringExtra("shipping_price"));
        findViewById(R.id.toolbar_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
