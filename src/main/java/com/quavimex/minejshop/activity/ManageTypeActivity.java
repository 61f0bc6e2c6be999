/*
 * Shows a shop's goods categories passed in by the caller and lets the user add or delete them
 * through server requests. initView reads the Serializable "ENTITY" extra, removes its last entry
 * and shows the list through ManageTypeAdapter inside a DelegateAdapter. The adapter's delete
 * callback opens a confirm dialog that leads to deleteCate, and the new-type row opens an edit
 * dialog that leads to createType. When the response code is 8, both requests change dataBean's
 * list in place, refresh the adapter and post a sticky CateEditEvent. onCreate has to call
 * initView before initEvent, because initEvent uses the adapter that initView creates.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.ManageTypeAdapter;
import com.quavimex.minejshop.listener.OnPageSelectListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.CateEditEvent;
import com.quavimex.minejshop.entity.request.AddTypeSuccessEntity;
import com.quavimex.minejshop.entity.request.GoodsManageOnSaleEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;
import io.reactivex.disposables.Disposable;

/**
 * 管理分类
 * 删除>二次提示>删除接口>列表删除数据>刷新列表并发送分类编辑消息
 * 添加>接口>列表添加数据>刷新列表并发送分类编辑消息
 **/
public class ManageTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;


    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;

    private DelegateAdapter delegateAdapter; //管理适配器
    private VirtualLayoutManager layoutManager; //布局管理器
    /**
     * Its information list is the one list that both the adapter and the request callbacks change;
     * adapter positions index straight into it.
     */
    private GoodsManageOnSaleEntity.DataBean dataBean = null; //外部数据
    private ManageTypeAdapter adapter; //适配器

    private RxDialogSureCancel sureCancelDialog; //二次确认弹窗
    private RxDialogEditSureCancel editTypeDialog; //编辑弹窗
    private PaymentDialog loadingDialog = null; //加载框

    /**
     * Each Disposable is kept so a new request of the same kind disposes the one before it, and
     * onDestroy disposes both.
     */
    private Disposable deleteCall; //删除
    private Disposable createCall; //创建


    //删除分类
    private void deleteCate(final int cateId, final int position) {
        // Only cate_id is sent with the delete request.
        HttpParams params = new HttpParams();
        params.put("cate_id", String.valueOf(cateId));

        // Any earlier delete request is disposed first, so only the latest one is outstanding.
        ApiRequest.dispose(deleteCall);
        ApiRequest deleteReq = getRequestManager();
        deleteReq.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String jsonStr, boolean isSuccess) {
                // On failure jsonStr is shown as the message itself; on success, a response that
                // does not parse to an entity is silently ignored.
                if (isSuccess) { //删除分类成功
                    BaseEntity entity = CommonUtils.fromJsonClass(jsonStr, BaseEntity.class);
                    if (null != entity) {
                        // Code 8 means success. The item is removed at the position captured when
                        // the dialog opened, and the whole list is redrawn: deleting row 2 of 5
                        // leaves 4 rows.
                        if (entity.getCode() == 8) { //真正的删除成功
                            dataBean.getInformation().remove(position);
                            adapter.setData(dataBean.getInformation());
                            adapter.notifyDataSetChanged();

                            //主动发送分类编辑消息
                            postStickyEvent(new CateEditEvent("", "delete", cateId));
                        } else { //未知错误
                            showToast(entity.getClientMessage());
                        }
                    }
                } else { //其余错误提示
                    showToast(jsonStr);
                }
            }
        });
        deleteCall = deleteReq.request(params, "store_del_cate");
    }

    //删除分类二次提醒
    private void showDeleteConfirm(final String name, final int cateId, final int pos) {
        // A new confirm dialog is built for every delete, so its listeners always capture the
        // current name, id and position.
        sureCancelDialog = null;
        sureCancelDialog = new RxDialogSureCancel(activityRef);
        sureCancelDialog.setTitle("提示");
        sureCancelDialog.setContent("确认删除分类名‘" + name + "’吗?");
        sureCancelDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts.
                sureCancelDialog.cancel();
                deleteCate(cateId, pos);
            }
        });
        sureCancelDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancelDialog.cancel();
            }
        });
        sureCancelDialog.show();
    }

    //创建分类
    private void createType(final String type) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("cate_name", type);

        ApiRequest.dispose(createCall);
        // The loading dialog is shown before the request and dismissed first in the callback,
        // whatever the outcome.
        loadingDialog.showLoading("加载中");
        ApiRequest createReq = getRequestManager();
        createReq.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String jsonStr, boolean isSuccess) {
                loadingDialog.dismiss();
                if (isSuccess) { //添加分类成功
                    AddTypeSuccessEntity entity = CommonUtils.fromJsonClass(jsonStr, AddTypeSuccessEntity.class);
                    if (null != entity) {
                        if (entity.getCode() == 8) { //真正的添加成功
                            GoodsManageOnSaleEntity.DataBean.InformationBean newData = new GoodsManageOnSaleEntity.DataBean.InformationBean();
                            // cate_id comes back as a string; parseInt throws
                            // NumberFormatException if it is not an integer.
                            int cateId = Integer.parseInt(entity.getData().getCate_id());
                            newData.setCate_id(cateId);
                            String cateName = entity.getData().getCate_name();
                            newData.setCate_name(cateName);
                            newData.setCateNum(0); //新分类商品数量为0
                            // Inserted at index 0, so the new category appears at the top of the
                            // list.
                            dataBean.getInformation().add(0, newData);

                            adapter.setData(dataBean.getInformation());
                            adapter.notifyDataSetChanged();

                            //主动发送分类编辑消息
                            postStickyEvent(new CateEditEvent(cateName, "add", cateId));
                        } else { //未知错误
                            showToast(entity.getClientMessage());
                        }
                    }
                } else { //其余错误提示
                    showToast(jsonStr);
                }
            }
        });
        createCall = createReq.request(params, "user_create_type");
    }

    //创建分类的弹窗
    private void initEditDialog() {
        editTypeDialog = new RxDialogEditSureCancel(activityRef);
        editTypeDialog.setTitle("新类型名");
        editTypeDialog.setFullScreenWidth();
        // Touching outside does not close the dialog; it is closed by a valid sure click.
        editTypeDialog.setCanceledOnTouchOutside(false);
        editTypeDialog.getWindow().setWindowAnimations(R.style.Dialog_Style);
        editTypeDialog.setOnSureClickListener(new RxDialogEditSureCancel.OnSureClickListener() {
            @Override
            public void onSure(String editText) {
                // TextUtils.isEmpty catches null and "" only, so a name made only of spaces is
                // still sent; on empty input the dialog stays open.
                if (TextUtils.isEmpty(editText)) {
                    showToast("创建类型名不能为空");
                } else {
                    editTypeDialog.dismiss();
                    createType(editText);
                }
            }
        });
    }

    private void initEvent() {
        //删除对话框
        adapter.setDeleteListener(new OnPageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                // The adapter position is used both to read the item and, unchanged, as the index
                // deleteCate removes.
                GoodsManageOnSaleEntity.DataBean.InformationBean deleteItem = dataBean.getInformation().get(position);
                showDeleteConfirm(deleteItem.getCate_name(), deleteItem.getCate_id(), position);
            }
        });

    }

    private void initView() {
        mTvTitle.setText("管理分类");

        dataBean = (GoodsManageOnSaleEntity.DataBean) getIntent().getSerializableExtra("ENTITY"); //接收外部数据
        //删除最后一项
        dataBean.getInformation().remove(dataBean.getInformation().size() - 1);

        //刷新控件处理
        mRefreshLayout.setFloatRefresh(false); //不悬浮
        // Pull-to-refresh and load-more are off, so the layout only gives the overscroll bounce.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScroll(true); //回弹

        layoutManager = new VirtualLayoutManager(activityRef);
        mRecyclerView.setLayoutManager(layoutManager);

        //分类列表
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The shared pool keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager);

        // LinearLayoutHelper lays the categories out as a single-column list.
        adapter = new ManageTypeAdapter(activityRef, new LinearLayoutHelper());
        adapter.setData(dataBean.getInformation());
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_type);
        unbinder = ButterKnife.bind(this);
        // The loading dialog is created here before the other init steps, because createType uses
        // it.
        loadingDialog = new PaymentDialog(activityRef);

        initView();
        initEvent();
        initEditDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fields are cleared and both requests disposed before unbind, which may only run once.
        dataBean = null;
        adapter = null;
        delegateAdapter = null;
        layoutManager = null;
        loadingDialog = null;
        sureCancelDialog = null;
        editTypeDialog = null;
        ApiRequest.dispose(deleteCall);
        ApiRequest.dispose(createCall);
        unbinder.unbind();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.llNewTypeRoot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                RxActivityTool.finishActivity(activityRef);
                break;
            case R.id.llNewTypeRoot:
                // The same edit dialog, built once in initEditDialog, is shown again each time.
                editTypeDialog.show();
                break;
        }
    }

}
