/*
 * Shows an error screen. onCreate sets a fixed toolbar title and puts the ERROR_INFO string extra
 * in the info view only when it is present and non-empty, otherwise leaving the layout's own text.
 * The back icon closes the screen.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.vondear.rxtools.RxActivityTool;

public class GoodsErrorActivity extends BaseActivity {


  @BindView(R.id.tv_error_info)
  TextView mTvErrorInfo;
  @BindView(R.id.toolbar_tvTitle)
  TextView mTvTitle;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_error);
    ButterKnife.bind(this);
    mTvTitle.setText("错误提示");
    String errorInfo = getIntent().getStringExtra("ERROR_INFO");
    if (!TextUtils.isEmpty(errorInfo)) {
      mTvErrorInfo.setText(errorInfo);
    }
  }


  @OnClick({R.id.toolbar_ivBack})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.toolbar_ivBack:
        RxActivityTool.finishActivity(activityRef);
        break;
    }
  }


}
