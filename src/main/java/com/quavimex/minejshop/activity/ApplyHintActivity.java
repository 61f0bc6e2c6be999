/*
 * Shows a result page after a submission and decides where the user goes next. onCreate reads the
 * integer "FLAG" extra and the "USER_TYPE" extra, then initView picks the title and message for
 * flags 1 to 3, so both fields must be set before initView runs. Back and the continue button
 * share onViewClicked: with flag 1 and any user type except 1, continue posts a sticky event and
 * replaces this page with MainActivity; otherwise flags 1 to 3 close the page.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.entity.event.NormalEvent;
import com.vondear.rxtools.RxActivityTool;

public class ApplyHintActivity extends BaseActivity
{
    /**
     * -1 stands for "no flag". Any value other than 1, 2 or 3 keeps the layout's default texts and
     * makes the continue button do nothing.
     */
    private int currentFlag = -1;
    private int userType = -1;
    @BindView(R.id.toolbar_tvTitle)
    TextView titleBarTv;

    @BindView(R.id.ivCompleted)
    ImageView mIvCompleted;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvMessage)
    TextView mTvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_hint);
        ButterKnife.bind(this);
        // getExtras() returns null when the intent carries no extras, so this line needs at least
        // one extra to be present.
        currentFlag = getIntent().getExtras().getInt("FLAG");
        // A missing USER_TYPE gives 0, which is not 1, so flag 1 then takes the return-to-main
        // path.
        userType = getIntent().getIntExtra("USER_TYPE", 0);
        initView();
    }

    private void initView()
    {
        if (currentFlag == 1)
        {
            titleBarTv.setText("审核中");
            mTvTitle.setText("系统正在审核中...");
            mTvMessage.setText("尽快审核过后会及时已通知的形式反馈给您哦!");
        } else if (currentFlag == 2)
        {
            titleBarTv.setText("提交成功");
            mTvTitle.setText("已提交申请...");
            mTvMessage.setText("商家处理完成后会及时已通知的形式反馈给您哦!");
        } else if (currentFlag == 3)
        {
            titleBarTv.setText("提示");
            mTvTitle.setText("提交成功...");
            mTvMessage.setText("提现申请成功,审核通过后钱款将即时到账。");
        }
    }


    @OnClick({R.id.toolbar_ivBack, R.id.btnGo})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btnGo:
                if (currentFlag == 1)
                {
                    // With flag 1, only user type 1 falls through to a plain close.
                    if (userType != 1)
                    {
                        postStickyEvent(new NormalEvent());
                        // Returning here keeps control from falling into the close case below,
                        // because skipActivityAndFinish already ends this page.
                        RxActivityTool.skipActivityAndFinish(activityRef, MainActivity.class);
                        return;
                    }
                }
                else if (currentFlag != 2 && currentFlag != 3)
                {
                    // Unknown flags, including -1, leave the page open.
                    return;
                }
                // falls through: close this page
            case R.id.toolbar_ivBack:
                RxActivityTool.finishActivity(ApplyHintActivity.this);
                break;
        }

    }
}
