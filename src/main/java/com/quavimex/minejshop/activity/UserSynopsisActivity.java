/*
 * Shows a person's short profile (portrait, name, city, company name and introduction) loaded from
 * the user_abstract API. Each onResume starts the refresh layout, and its listener calls
 * loadUserAbstract. The reply is parsed into userEntity, which the views, the portrait click and
 * the update button all read. With type 1 the screen also shows an update button and listens on
 * the event bus for poster changes. That button opens UserInfoActivity for a result, and any OK
 * result closes this screen. onDestroy releases the binding, the event bus registration and the
 * pending request.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.event.UserPosterEvent;
import com.quavimex.minejshop.entity.request.MyAbstractEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSynopsisActivity extends BaseActivity {

    private Unbinder unbinder;
    /**
     * Read from the person_id extra, and -1 when the extra is absent. It is passed to every load
     * and on to UserInfoActivity.
     */
    private int personId;
    /**
     * Read from the type extra, and 0 when absent. Only 1 shows the update button and registers
     * for events, and onDestroy checks the same value before unregistering.
     */
    private int synopsisType;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar_tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivUserPortrait)
    ImageView mIvHead;
    @BindView(R.id.tvUserName)
    TextView mTvName;
    @BindView(R.id.tvUserCity)
    TextView tvCity;
    @BindView(R.id.tvUserSynopsis)
    TextView mTvIndroduce;
    @BindView(R.id.btnUpdateInfo)
    Button btnUpdateInfo;
    @BindView(R.id.tvQiyeName)
    TextView tvQiyeName;
    /**
     * The last parsed reply. It stays null until a reply is parsed, and may become null again
     * after a reply that fails to parse.
     */
    private MyAbstractEntity userEntity;
    /**
     * The current request. It is disposed before each new load and again in onDestroy.
     */
    private io.reactivex.disposables.Disposable request;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here. The only launch in this class is the edit screen with code
        // 101, so an OK result from it closes this summary too.
        if (resultCode == RESULT_OK)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_synopsis);
        unbinder = ButterKnife.bind(this);
        getExtraData();
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting the refresh fires onRefresh, so the profile reloads every time the screen comes
        // back to the foreground. This includes returning from the edit screen without an OK
        // result.
        mRefreshLayout.startRefresh();
    }

    @Override
    protected void onDestroy() {
        // Mirrors getExtraData, which registered only for type 1.
        if (synopsisType == 1)
            unregisterEventBus();
        super.onDestroy();
        unbinder.unbind();
        ApiRequest.dispose(request);
    }

    private void initView() {
        tvTitle.setText("简介");
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
    }

    private void getExtraData() {
        personId = getIntent().getIntExtra("person_id", -1);
        synopsisType = getIntent().getIntExtra("type", 0);
        // Type 1 shows the button. Any other type makes it INVISIBLE, which keeps its space in the
        // layout.
        if (synopsisType == 1) {
            btnUpdateInfo.setVisibility(View.VISIBLE);
            // The button stays disabled until a load returns code 8 with data, because the click
            // handler passes userEntity.getData() to the edit screen.
            btnUpdateInfo.setEnabled(false);
            registerEventBus();
        } else
            btnUpdateInfo.setVisibility(View.INVISIBLE);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadUserAbstract(personId);
            }
        });
    }

    /**
     * 加载用户信息
     */
    private void loadUserAbstract(int personId) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        // person_id is sent only when the id differs from the stored uid. For example, with uid
        // 42, personId 42 sends just the token, while personId 7 also sends person_id "7".
        if (RxSPTool.getInt(activityRef, "uid") != personId)
            params.put("person_id", personId + "");
        // The previous request is handed to dispose first, so request always holds the newest
        // call.
        ApiRequest.dispose(request);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean success) {
                // The header stops before the reply is handled, on both success and failure.
                mRefreshLayout.finishRefreshing();
                if (success) {
                    userEntity = CommonUtils.fromJsonClass(data, MyAbstractEntity.class);
                    if (userEntity != null) {
                        // Only code 8 with non-null data fills the views and enables the button.
                        // Code 4 logs out, any other code shows the client message, and a reply
                        // that fails to parse changes nothing on screen.
                        if (userEntity.getCode() == 8 && userEntity.getData() != null) {
                            btnUpdateInfo.setEnabled(true);

                            String portrait = userEntity.getData().getPortrait();
                            if (TextUtils.isEmpty(portrait))
                                mIvHead.setImageResource(R.mipmap.ic_default_head);
                            else
                                ImageLoader.loadHead(activityRef, portrait, mIvHead);

                            // The company name is made visible and filled only when user_type is
                            // 2.
                            if (userEntity.getData().getUser_type()==2) {
                                tvQiyeName.setVisibility(View.VISIBLE);
                                tvQiyeName.setText(userEntity.getData().getQiye_name());
                            }
                            // Province and city are joined with no separator, so 广东 and 深圳 give
                            // 广东深圳.
                            tvCity.setText(userEntity.getData().getProvince() + userEntity.getData().getCity());
                            mTvName.setText(userEntity.getData().getNickname());

                            String introduce = userEntity.getData().getInfo();
                            if (TextUtils.isEmpty(introduce))
                                mTvIndroduce.setText("暂无简介");
                            else
                                mTvIndroduce.setText(introduce);
                        } else if (userEntity.getCode() == 4)
                            CommonUtils.logout();
                        else
                            showToast(userEntity.getClientMessage());
                    }
                } else
                    showToast(data);
            }
        });
        request = apiRequest.request(params, "user_abstract");
    }

    /**
     * 海报更新后，更新已加载用户信息中的海报
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPosterEvent(UserPosterEvent event) {
        // Empty posters are ignored, and before the first parsed reply there is no entity to
        // update. Only the cached data changes and no view is redrawn, so the new poster reaches
        // the edit screen inside the entity passed to it.
        if (!TextUtils.isEmpty(event.getUser_poster())) {
            if (userEntity != null && userEntity.getData() != null)
                userEntity.getData().setPoster_img(event.getUser_poster());
        }
    }

    @OnClick({R.id.ivUserPortrait, R.id.toolbar_ivBack,R.id.btnUpdateInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivUserPortrait:
                // The tap does nothing until a portrait URL has been loaded. Otherwise the viewer
                // opens a one-item list at index 0.
                if (userEntity == null || userEntity.getData() == null || TextUtils.isEmpty(userEntity.getData().getPortrait()))
                    return;
                ArrayList<String> imgUrlList = new ArrayList<>();
                imgUrlList.add(userEntity.getData().getPortrait());
                IntentUtils.showBigPictures(activityRef, imgUrlList, 0);
                break;
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.btnUpdateInfo:
                // A null userEntity or data means no usable reply has been parsed, so the tap only
                // shows the loading toast.
                boolean isLoading = userEntity == null || userEntity.getData() == null;
                CommonUtils.showToastIfTrue(isLoading, "加载中");
                if (isLoading)
                    return;

                Intent intent = new Intent(activityRef, UserInfoActivity.class);
                // The whole data object goes to UserInfoActivity as an extra. Request code 101
                // brings the result back to onActivityResult.
                intent.putExtra("person_entity", userEntity.getData());
                intent.putExtra("person_id", personId);
                startActivityForResult(intent, 101);
                break;
        }
    }
}
