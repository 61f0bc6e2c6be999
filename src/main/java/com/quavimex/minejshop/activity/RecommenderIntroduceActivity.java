/*
 * Shows a static detail page titled "查看详情"; the toolbar back arrow and the back button both close
 * it, and a feedback button opens FeedBackActivity.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.util.IntentUtils;

public class RecommenderIntroduceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rec_er_introduce);

        // Both the toolbar arrow and back_btn call finish, so either one closes the page.
        findViewById(R.id.toolbar_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommenderIntroduceActivity.this.finish();
            }
        });
        // The title is set in code rather than taken from the layout.
        TextView title = (TextView) findViewById(R.id.toolbar_tvTitle);
        title.setText("查看详情");

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommenderIntroduceActivity.this.finish();
            }
        });

        findViewById(R.id.feed_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays on the back stack, so returning from feedback lands here
                // again.
                IntentUtils.startActivity(RecommenderIntroduceActivity.this.activityRef, FeedBackActivity.class);
            }
        });
    }
}
