/*
 * Shows the goods in one shop category as a paged, pull-to-refresh list and lets the user take
 * goods off shelf or move them to another category, either one at a time from a row or in batch
 * mode. The category id, name and category list arrive as intent extras in initView. Refresh and
 * load-more drive loadGoodsList, whose callback feeds refreshGoodsList. Row buttons and the bottom
 * bar both lead to a confirm dialog or a category picker, which then call operateGoods or
 * moveToCategory; a success removes the affected rows from mGoodsList, the one list shared with
 * the adapter, and sets RESULT_OK for the caller.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.GoodsManageClassifyDetailAdapter;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.NFCBindEvent;
import com.quavimex.minejshop.entity.request.GoodsManageClassifyDetailEntity;
import com.quavimex.minejshop.entity.request.GoodsManageOnSaleEntity;
import com.quavimex.minejshop.listener.OnCountChangeListener;
import com.quavimex.minejshop.listener.OnSortListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import com.bigkoo.pickerview.view.OptionsPickerView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class GoodsManageClassificationActivity extends BaseActivity {
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.toolbar_rightTitle)
    TextView mTvBatch;//批量

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which clears the bound
     * views.
     */
    private Unbinder mUnbinder;
    private GoodsManageClassifyDetailAdapter mAdapter;
    private OptionsPickerView mPickerView;
    /**
     * Read from the "ENTITY" extra; its information list supplies the options for the category
     * picker.
     */
    private GoodsManageOnSaleEntity.DataBean mOnSaleData;
    private RxDialogSureCancel mSureCancelDialog; // 确认框
    private Disposable mOperaRequest;
    private Disposable mMoveRequest; //移动
    private Disposable mListRequest;//列表请求

    /**
     * Holds what the next tap on the right toolbar title will do: true means it will enter batch
     * mode, false means it will leave it.
     */
    private boolean mBatchMode = true; //编辑模式 true批量
    /**
     * One-based page sent to the server; onRefresh resets it to 1 and onLoadMore advances it.
     */
    private int mPage = 1;
    private int mPageSize = 15;
    /**
     * Current category id from the "CATE_ID" extra, defaulting to -1; it is sent with list
     * requests and compared against picker choices.
     */
    private int mCateId = -1;
    private String mCateName = "";
    private PaymentDialog mLoadingDialog = null;
    /**
     * The same list instance is handed to the adapter, so changes made here show after a notify
     * call.
     */
    private List<GoodsManageClassifyDetailEntity.DataBean> mGoodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        mUnbinder = ButterKnife.bind(this);
        mLoadingDialog = new PaymentDialog(activityRef);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes all three in-flight requests so their callbacks do not touch views that unbind
        // is about to clear.
        ApiRequest.dispose(mListRequest);
        ApiRequest.dispose(mOperaRequest);
        ApiRequest.dispose(mMoveRequest);
        mLoadingDialog = null;
        mPickerView = null;
        mSureCancelDialog = null;
        mGoodsList = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.toolbar_ivBack, R.id.tvAllCheck, R.id.toolbar_rightTitle, R.id.tvOff, R.id.tvTypeTo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.toolbar_rightTitle:
                // Entering batch mode clears every check mark so earlier selections are not
                // carried over, and shows the bottom action bar.
                if (mBatchMode) {
                    mTvBatch.setText("取消");
                    mRlBottom.setVisibility(View.VISIBLE);
                    for (GoodsManageClassifyDetailEntity.DataBean dataBean : mGoodsList) {
                        dataBean.setCheck(false);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mTvBatch.setText("批量");
                    mRlBottom.setVisibility(View.GONE);
                }
                // Runs before the flag flips, so the adapter becomes checkable on entry (true) and
                // not checkable on exit (false).
                mAdapter.setCheckable(mBatchMode);
                mAdapter.notifyDataSetChanged();
                mBatchMode = !mBatchMode;
                break;
            case R.id.tvAllCheck:
                //100条考虑单开线程处理
                if (mGoodsList.size() > 100) {
                    mLoadingDialog.showLoading("正在加载");
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            toggleAllCheck();
                        }
                    }.start();

                } else {
                    toggleAllCheck();
                }
                break;
            case R.id.tvOff: {
                String items = getCheckedGoodsIds();
                // An empty id string means nothing is checked, so a message is shown and no dialog
                // opens.
                if (CommonUtils.isEmptyWithMessage(items, "当前没有选中商品")) return;
                int type = 2;
                // Position -1 tells the request callback to remove every checked row instead of a
                // single row.
                showOffShelfDialog(type, items, -1);
                break;
            }
            case R.id.tvTypeTo: {//转分类
                String items = getCheckedGoodsIds();
                if (CommonUtils.isEmptyWithMessage(items, "当前没有选中商品")) return;
                showCategoryPicker(items, -1);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 获取选中的商品ID
     */
    private String getCheckedGoodsIds() {
        // Joins the ids of checked goods in list order with commas; for checked ids 3, 7 and 9 it
        // returns "3,7,9", and with nothing checked it returns "".
        List<Integer> ids = new ArrayList<Integer>();
        for (GoodsManageClassifyDetailEntity.DataBean dataBean : mGoodsList) {
            if (dataBean.isCheck())
                ids.add(dataBean.getGoods_id());

        }
        String temp = "";
        for (int i = 0; i < ids.size(); i++) {
            if (i == (ids.size() - 1)) {
                temp += ids.get(i) + "";
            } else
                temp += ids.get(i) + ",";
        }
        return temp;
    }

    /**
     * 全选或者全不选
     */
    private void toggleAllCheck() {
        // If every item is already checked, all are unchecked; otherwise all are checked. An empty
        // list leaves tmp true and changes nothing.
        boolean tmp = true;
        for (GoodsManageClassifyDetailEntity.DataBean bean : mGoodsList) {
            if (!bean.isCheck()) {
                tmp = false;
                break;
            }
        }
        for (GoodsManageClassifyDetailEntity.DataBean ele : mGoodsList) ele.setCheck(!tmp);
        // May run off the main thread, so dismissing the dialog and notifying the adapter are
        // posted through runOnUiThread.
        if (null == activityRef) return;
        activityRef.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 加载商品列表
     */
    private void loadGoodsList() {
        // Requests one page of goods for mCateId, with the page size mPageSize, under the
        // "store_cate_lister" action.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("cate_id", String.valueOf(mCateId));
        httpParams.put("page", String.valueOf(mPage));
        httpParams.put("length", String.valueOf(mPageSize));
        // Disposes any list request still running so only the newest page response reaches the
        // list.
        ApiRequest.dispose(mListRequest);
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                // Both refresh indicators are stopped on every outcome, whether the request was a
                // refresh or a load-more.
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefreshing();
                if (isSuccess) {
                    GoodsManageClassifyDetailEntity rsp = CommonUtils.fromJsonClass(response, GoodsManageClassifyDetailEntity.class);
                    if (rsp != null) {
                        // A response code of 8 is handled as success; any other code or a failed
                        // request shows a message.
                        if (rsp.getCode() == 8) {
                            //刷新列表
                            refreshGoodsList(rsp.getData());
                        } else {
                            // Rolls back the increment made by onLoadMore, so the next load-more
                            // asks for the same page again; for example, a failure on page 3 sets
                            // mPage back to 2, and the next load-more requests 3 again.
                            if (mPage > 1) mPage--;
                            showToast(rsp.getClientMessage());
                        }
                    }
                } else {
                    if (mPage > 1) mPage--;
                    showToast(response);
                }
            }
        });
        mListRequest = request.request(httpParams, "store_cate_lister");

    }

    /**
     * 执行商品批量操作
     *
     * @param type 操作类型
     * @param ids  商品id通过逗号分隔
     */
    private void operateGoods(int type, String ids, final int position) {
        // Sends a comma-separated id string and an operation type to "store_goods_opera"; position
        // -1 means the checked rows, and any other value is the index of a single row.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("goodsids", ids);
        httpParams.put("type", String.valueOf(type));
        String operate;
        // Only the loading text depends on the type: 1 gets one label and every other value gets
        // the other; both callers pass 2.
        if (type == 1) operate = "上架中";
        else operate = "删除中";
        mLoadingDialog.showLoading(operate);
        ApiRequest.dispose(mOperaRequest);
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                mLoadingDialog.dismiss();
                if (isSuccess) {
                    BaseEntity rsp = CommonUtils.fromJsonClass(response, BaseEntity.class);
                    if (null != rsp) {
                        if (rsp.getCode() == 8) {
                            // Checked rows are gathered first and removed afterwards, so the list
                            // is not changed while its indices are being walked.
                            if (position == -1) {
                                List<GoodsManageClassifyDetailEntity.DataBean> items = new ArrayList<GoodsManageClassifyDetailEntity.DataBean>();
                                for (int index = 0; index < mGoodsList.size(); index++) {
                                    GoodsManageClassifyDetailEntity.DataBean dataBean = mGoodsList.get(index);
                                    if (dataBean.isCheck()) {
                                        items.add(dataBean);
                                    }
                                }
                                mGoodsList.removeAll(items);
                            } else mGoodsList.remove(position);
                            mAdapter.setData(mGoodsList);
                            mAdapter.notifyDataSetChanged();
                            // Marks the result as OK so the activity that opened this one can tell
                            // that goods changed.
                            setResult(RESULT_OK);
                        } else showToast(rsp.getClientMessage());
                    }
                } else
                    showToast(response);
            }
        });
        mOperaRequest = request.request(httpParams, "store_goods_opera");
    }


    private void refreshGoodsList(List<GoodsManageClassifyDetailEntity.DataBean> list) {
        // A null page is ignored; the refresh indicators were already stopped in the request
        // callback.
        if (null == list) return;
        // Page 1 replaces the list contents and later pages are appended to it.
        if (mPage == 1)
            mGoodsList.clear();
        mGoodsList.addAll(list);
        mAdapter.setData(mGoodsList);
        mAdapter.notifyDataSetChanged();
    }


    private void showOffShelfDialog(final int type, final String goodsIds, final int position) {
        // A new dialog is built for each call, so its sure listener keeps this call's type, ids
        // and position.
        mSureCancelDialog = null;
        mSureCancelDialog = new RxDialogSureCancel(activityRef);
        mSureCancelDialog.setTitle("提示");
        mSureCancelDialog.setContent("确认下架该商品吗?");
        mSureCancelDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts, so the loading dialog is not
                // covered by it.
                mSureCancelDialog.cancel();
                operateGoods(type, goodsIds, position);
            }
        });
        mSureCancelDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSureCancelDialog.cancel();
            }
        });
        mSureCancelDialog.show();
    }

    /**
     * @param goodsIds 多个goodsid 通过逗号分隔
     */
    private void moveToCategory(String goodsIds, int changeCid, final int position) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("goodsids", goodsIds);
        httpParams.put("cate_id", String.valueOf(changeCid));
        ApiRequest.dispose(mMoveRequest);
        mLoadingDialog.showLoading("移动中");
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                mLoadingDialog.dismiss();
                if (isSuccess) {
                    BaseEntity rsp = CommonUtils.fromJsonClass(response, BaseEntity.class);
                    if (null != rsp) {
                        if (rsp.getCode() == 8) {
                            if (position == -1) {
                                List<GoodsManageClassifyDetailEntity.DataBean> items = new ArrayList<GoodsManageClassifyDetailEntity.DataBean>();
                                for (int index = 0; index < mGoodsList.size(); index++) {
                                    GoodsManageClassifyDetailEntity.DataBean dataBean = mGoodsList.get(index);
                                    if (dataBean.isCheck()) {
                                        items.add(dataBean);
                                    }
                                }
                                mGoodsList.removeAll(items);
                            } else mGoodsList.remove(position);
                            mAdapter.setData(mGoodsList);
                            mAdapter.notifyDataSetChanged();
                            setResult(RESULT_OK);
                        } else showToast(rsp.getClientMessage());
                    }
                } else
                    showToast(response);
            }
        });
        mMoveRequest = request.request(httpParams, "store_move_cate");
    }


    /**
     * The picker lists mOnSaleData's information entries as a single column, so options1 is an
     * index into that list.
     */
    private void showCategoryPicker(final String goodsIds, final int position) {
        GoodsManageOnSaleEntity.DataBean dataBean = mOnSaleData;
        if (null != dataBean && null != dataBean.getInformation()) {
            mOnSaleData.getInformation().isEmpty();
        }
        mPickerView = null;
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activityRef, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                int cateId = mOnSaleData.getInformation().get(options1).getCate_id();
                String pickedCateName = mOnSaleData.getInformation().get(options1).getCate_name();
                // Picking the category the goods are already in shows a toast and sends no
                // request.
                boolean changeCategory = (cateId != mCateId);
                CommonUtils.showToastIfTrue(!changeCategory, "已属于" + pickedCateName + "分类");
                if (!changeCategory) return;
                moveToCategory(goodsIds, cateId, position);

            }
        });
        // Only the submit and cancel button colors are set before building the picker.
        builder.setSubmitColor(getResources().getColor(R.color.black_121213));
        builder.setCancelColor(getResources().getColor(R.color._9));
        mPickerView = builder.build();
        mPickerView.setPicker(mOnSaleData.getInformation());
        mPickerView.show();
    }

    /**
     * nfc设置成绑定后 更新下列表是否绑定chip的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nfcEvent(NFCBindEvent event) {
        //设置已绑定
        for (int index = 0; index < mGoodsList.size(); index++) {
            GoodsManageClassifyDetailEntity.DataBean dataBean = mGoodsList.get(index);
            if (dataBean.getGoods_id() == event.getGoods_id()) {
                dataBean.setIs_nfc(1);
                mAdapter.notifyItemChanged(index);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6001 carries the row index in the "POSITION" extra; -1 or a missing extra
        // leaves the list unchanged.
        if (requestCode == 6001 && resultCode == RESULT_OK) {
            if (null != data) {
                int position = data.getIntExtra("POSITION", -1);
                if (position != -1) {
                    // The index must still match the row that was opened; it is used to index
                    // mGoodsList directly.
                    mGoodsList.get(position).setIs_nfc(1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initView() {
        // Replaced a few lines later by the "CATE_NAME" extra.
        mTvTitle.setText("未分类");
        mTvBatch.setText("批量");
        mOnSaleData = (GoodsManageOnSaleEntity.DataBean) getIntent().getSerializableExtra("ENTITY");
        mCateName = getIntent().getStringExtra("CATE_NAME");
        mCateId = getIntent().getIntExtra("CATE_ID", -1);
        mTvTitle.setText(mCateName);
        mRlBottom.setVisibility(View.GONE);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activityRef));
        // Starts the first refresh, which is meant to load page 1 through the listener set in
        // initEvent.
        mRefreshLayout.startRefresh();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Lets up to 20 views of view type 0 be kept for reuse.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        DelegateAdapter delegate = new DelegateAdapter(virtualLayoutManager);
        // The adapter is wrapped in a DelegateAdapter because the RecyclerView uses
        // VirtualLayoutManager, with one linear section.
        mAdapter = new GoodsManageClassifyDetailAdapter(activityRef, new LinearLayoutHelper());
        mAdapter.setData(mGoodsList);
        delegate.addAdapter(mAdapter);
        mRecyclerView.setAdapter(delegate);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mPage++;
                loadGoodsList();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mPage = 1;
                loadGoodsList();
            }
        });
        // Row callbacks pass the row index, named viewId here, which is used as an index into
        // mGoodsList and is kept as the position for single-row removal.
        mAdapter.setOffListener(new OnSortListener() {
            @Override
            public void onSort(int viewId) {
                GoodsManageClassifyDetailEntity.DataBean dataBean = mGoodsList.get(viewId);
                // Type 2 is the same operation type the batch off-shelf button sends.
                showOffShelfDialog(2, String.valueOf(dataBean.getGoods_id()), viewId);
            }
        });
        mAdapter.setTypeToListener(new OnCountChangeListener() {
            @Override
            public void onCountChanged(int viewId) {
                GoodsManageClassifyDetailEntity.DataBean dataBean = mGoodsList.get(viewId);
                showCategoryPicker(String.valueOf(dataBean.getGoods_id()), viewId);
            }
        });
    }

}
