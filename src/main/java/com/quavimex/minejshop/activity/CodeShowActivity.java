/*
 * Shows the activity_qrcode layout under the title 优惠码, and the toolbar back icon closes the
 * screen.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;

public class CodeShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText("优惠码");
        // Closing only calls finish, with no result set.
        findViewById(R.id.toolbar_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
