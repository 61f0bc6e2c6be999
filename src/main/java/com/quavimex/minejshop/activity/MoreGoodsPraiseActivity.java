package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.SimpleRecyclerAdapter;
import com.quavimex.minejshop.entity.request.MorePraiseEntity;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhouyou.http.model.HttpParams;
import d.a.x.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of users who liked a goods item or a note, with a follow button per row.
 */
public class MoreGoodsPraiseActivity extends BaseActivity {

    private Unbinder unbinder;
    private b_2 loadRequest;
    @BindView(R.id.toolbar_ivBack)
    LinearLayout toolbarIvBack;
    @BindView(R.id.toolbar_tvTitle)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_rightTitle)
    TextView toolbarRightTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    TwinklingRefreshLayout refreshView;
    /**
     * 商品ID or 笔记ID
     */
    private int targetId;
    /**
     * 1 笔记，其他 商品
     */
    private int listType;
    /**
     * 1.discover_note_detail_list
     * 其他.fabulous
     */
    private String requestTag;
    /**
     * Pages start at 1; pageSize is sent as "length".
     */
    private int pageNumber = 1, pageSize = 10;
    /**
     * Backing list shared with the adapter. It is cleared here and indexed by adapter position in
     * FollowCallbackImpl.
     */
    List<MorePraiseEntity.DataBean> praiseList = new ArrayList<>();
    SimpleRecyclerAdapter adapter;
    /**
     * Written by FollowClickListener and disposed in onDestroy. loadingDialog is likewise created
     * lazily there.
     */
    b_2 followRequest;
    PaymentDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_only_title_list);
        unbinder = ButterKnife.bind(this);
        // Type 1 reads "note_id". Any other value, including the default 0 when the extra is
        // missing, reads "goods_id". A missing id becomes -1 and is still sent.
        listType = getIntent().getIntExtra("type", 0);
        if (listType == 1) {
            requestTag = "discover_note_detail_list ";
            targetId = getIntent().getIntExtra("note_id", -1);
        } else {
            requestTag = "fabulous";
            targetId = getIntent().getIntExtra("goods_id", -1);
        }
        initView();
        initEvent();
    }


    private void initEvent() {
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            // Advances one page and loads it, appending to the list.
            @Override
            public void a(TwinklingRefreshLayout refreshLayout) {
                super.a(refreshLayout);
                pageNumber++;
                loadPraises();
            }

            @Override
            public void b(TwinklingRefreshLayout refreshLayout) {
                super.b(refreshLayout);
                pageNumber = 1;
                loadPraises();
            }
        });
        refreshView.g();
    }

    private void initView() {
        toolbarTvTitle.setText("点赞用户");
        adapter = new PraiseListAdapter(this, this, R.layout.item_more_great, praiseList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshView.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        refreshView.setFloatRefresh(true);
        refreshView.setBottomView(ViewHelper.createFootView(getActivity()));
        refreshView.setEnableLoadmore(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the request code FollowClickListener passes on the login check; -1 is
        // Activity.RESULT_OK.
        if (requestCode == 201 && resultCode == -1) {
            refreshView.g();
        }
    }


    private void loadPraises() {
        HttpParams params = new HttpParams();
        // The id key depends on the type: "noteid" for notes, "goods_id" otherwise.
        params.put(listType == 1 ? "noteid" : "goods_id", String.valueOf(targetId));
        params.put("page", String.valueOf(pageNumber));
        params.put("length", String.valueOf(pageSize));
        params.put("token", token);
        loadRequest = ApiRequest.enqueueWithParams(loadRequest, new JsonCallback<MorePraiseEntity>(requestTag) {
            @Override
            public void logMessage(int code, String message) {
                super.logMessage(code, message);
                refreshView.e();
                refreshView.f();
            }

            @Override
            public void onSuccess(MorePraiseEntity morePraiseEntity) {
                refreshView.e();
                refreshView.f();
                // Code 8 with data: page 1 replaces the list, and later pages append to it.
                if (morePraiseEntity.getCode() == 8 && morePraiseEntity.getData() != null) {
                    if (pageNumber == 1) {
                        praiseList.clear();
                    }
                    adapter.addItems(morePraiseEntity.getData());
                } else if (morePraiseEntity.getCode() == 5) {
                    showToast(morePraiseEntity.getClientMessage());
                    if (pageNumber != 1) {
                        return;
                    }
                    praiseList.clear();
                } else {
                    // Any other code only shows the message and leaves the list as it was.
                    showToast(morePraiseEntity.getClientMessage());
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        }, params);
    }


    @Override
    protected void onDestroy() {
        // Both request handles are disposed before super.onDestroy and unbinding.
        ApiRequest.dispose(loadRequest);
        ApiRequest.dispose(followRequest);
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.toolbar_ivBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_ivBack) {
            finish();
        }
    }
}
