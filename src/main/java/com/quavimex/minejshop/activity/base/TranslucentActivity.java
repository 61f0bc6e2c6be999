/*
 * Lets content draw under the status bar by setting the stable and fullscreen layout flags in
 * onCreate, only on API levels above LOLLIPOP_MR1.
 */
package com.quavimex.minejshop.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

public class TranslucentActivity extends BaseFragmentActivity {
    protected void setTranslucentUi() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentUi();
    }
}
