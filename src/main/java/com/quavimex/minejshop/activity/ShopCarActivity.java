package com.quavimex.minejshop.activity;

import android.os.Bundle;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseFragmentActivity;
import com.quavimex.minejshop.fragment.main.ShopCarFragment;

/**
 * 购物车 opened from a screen (GoodsDetailActivity's cart icon) rather than as the main tab. It
 * holds ShopCarFragment; the intent's extras become its arguments, and "from" = "goods_detail"
 * makes the fragment show its back button, which finishes this activity.
 */
public class ShopCarActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag_inflate);
        setContainerId(R.id.fragment_inflate);
        ShopCarFragment fragment = new ShopCarFragment();
        // The extras are handed on as they are. If the intent has none, the fragment's arguments
        // are null.
        fragment.setArguments(getIntent().getExtras());
        // The tag is the fragment's class name, so it can be found again under that name.
        addFragment(fragment, "ShopCarFragment");
    }
}
