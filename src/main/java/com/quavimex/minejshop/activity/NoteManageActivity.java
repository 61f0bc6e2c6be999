/*
 * Lists the user's notes in a paged pull-to-refresh list and deletes them on the server, either
 * one row at a time through the adapter's delete callback or in a batch built from the checked
 * items. The refresh layout's refresh and load-more callbacks set page and call loadNotes. Its
 * response is merged by showNotes into the notes list that the adapter also reads, so each change
 * to that list is followed by setData and notifyDataSetChanged. A toolbar action toggles batch
 * mode, which shows the delete bar and puts the adapter into selection mode. Both delete paths go
 * through showDeleteConfirm before deleteNote sends the request.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.quavimex.minejshop.adapter.NoteManageAdapter;
import com.quavimex.minejshop.listener.OnPageSelectListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.NoteManageEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NoteManageActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;
    @BindView(R.id.toolbar_rightTitle)
    TextView mTvBatch;
    @BindView(R.id.llDeleteRoot)
    LinearLayout mLlDeleteRoot;

    private NoteManageAdapter adapter;
    /**
     * Handed to the adapter through setData. It is cleared only when page 1 arrives, and set to
     * null in onDestroy.
     */
    private List<NoteManageEntity.DataBean> notes = new ArrayList<>();
    /**
     * One-based page index sent to the server. Load-more increments it before the request, and a
     * failed or unparseable load rolls it back so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Sent as the "length" parameter, the number of notes per page.
     */
    private int pageSize = 15;
    /**
     * Each request kind keeps its own Disposable, so a new request can dispose the previous one of
     * that kind and onDestroy can dispose both.
     */
    private Disposable listRequest;
    private Disposable deleteRequest;
    /**
     * Shown only while a delete request is running.
     */
    private PaymentDialog loadingDialog = null;
    /**
     * A new dialog is built for every confirmation; its click listeners cancel whichever instance
     * this field holds at click time.
     */
    private RxDialogSureCancel deleteDialog;
    @BindView(R.id.toolbar_tvTitle)
    TextView titleTv;
    /**
     * True while the delete bar is visible and the adapter is in selection mode; only the
     * toolbar's right title toggles it.
     */
    private boolean batchMode = false;
    private Unbinder unbinder;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2001 with RESULT_OK and a non-null Intent is handled. The note at the
        // returned POSITION extra gets setIs_share_money(1), and the whole list is redrawn.
        if (data != null && requestCode == 2001 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("POSITION", -1);
            NoteManageEntity.DataBean note = notes.get(position);
            note.setIs_share_money(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_manage);
        this.unbinder = ButterKnife.bind(this);
        loadingDialog = new PaymentDialog(activityRef);
        // initView must run first, because it creates the adapter that initEvent attaches the
        // delete listener to.
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both pending requests are disposed before unbind clears the bound views.
        ApiRequest.dispose(listRequest);
        ApiRequest.dispose(deleteRequest);
        if (unbinder != null) {
            unbinder.unbind();
        }
        loadingDialog = null;
        deleteDialog = null;
        notes = null;
    }

    /**
     * The view binding routes clicks on the back button, the batch toggle and the delete bar here.
     */
    @OnClick({R.id.toolbar_ivBack, R.id.toolbar_rightTitle, R.id.llDeleteRoot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                RxActivityTool.finishActivity(this);
                break;
            case R.id.toolbar_rightTitle:
                // The label, the delete bar's visibility and the adapter's selection mode change
                // together; notifyDataSetChanged then redraws every row in the new mode.
                batchMode = !batchMode;
                if (batchMode) {
                    mTvBatch.setText("取消");
                    mLlDeleteRoot.setVisibility(View.VISIBLE);
                } else {
                    mTvBatch.setText("批量");
                    mLlDeleteRoot.setVisibility(View.GONE);
                }
                adapter.setSelectMode(batchMode);
                adapter.notifyDataSetChanged();
                break;
            case R.id.llDeleteRoot:
                // An empty id string means no note is checked, so a toast is shown instead of the
                // dialog.
                String ids = getCheckedNoteIds();
                if (TextUtils.isEmpty(ids)) {
                    showToast("当前无选中的笔记");
                    return;
                }
                // A position of -1 marks a batch delete.
                showDeleteConfirm(ids, -1);
                break;
        }
    }

    private void initView() {
        titleTv.setText("笔记管理");
        mTvBatch.setText("批量");
        mLlDeleteRoot.setVisibility(View.GONE);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activityRef));
        // Starts the header's refresh animation. The refresh listener that loads page 1 is
        // registered afterwards, in initEvent.
        mRefreshLayout.startRefresh();
        VirtualLayoutManager vlm = new VirtualLayoutManager(this);
        mRecyclerview.setLayoutManager(vlm);
        RecyclerView.RecycledViewPool helper = new RecyclerView.RecycledViewPool();
        // The pool keeps up to 20 recycled views of view type 0.
        helper.setMaxRecycledViews(0, 20);
        mRecyclerview.setRecycledViewPool(helper);
        DelegateAdapter delegateAdapter = new DelegateAdapter(vlm);
        adapter = new NoteManageAdapter(this, new LinearLayoutHelper());
        adapter.setData(notes);
        adapter.setSelectMode(batchMode);
        // The notes adapter is the only sub-adapter of the DelegateAdapter, laid out as a single
        // linear column by LinearLayoutHelper.
        delegateAdapter.addAdapter(adapter);
        mRecyclerview.setAdapter(delegateAdapter);
    }

    private void loadNotes() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(pageSize));
        // Any earlier list request is disposed before a new one starts.
        ApiRequest.dispose(listRequest);
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean isSuccess) {
                // Both indicators are stopped on every outcome, whether the request came from
                // refresh or load-more.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (isSuccess) {
                    NoteManageEntity result = CommonUtils.fromJsonClass(data, NoteManageEntity.class);
                    if (result != null) {
                        // Only code 8 shows the data. Any other code shows the server's client
                        // message and keeps page as it is.
                        if (result.getCode() == 8) {
                            showNotes(result.getData());
                        } else {
                            showToast(result.getClientMessage());
                        }
                    } else if (page > 1) {
                        page--;
                    }
                } else {
                    // A failed request also rolls page back and shows the returned data string as
                    // the message.
                    if (page > 1) {
                        page--;
                    }
                    showToast(data);
                }
            }
        });
        listRequest = request.request(params, "user_note_opera");
    }

    private void showNotes(List<NoteManageEntity.DataBean> results) {
        // A null result list leaves the shown notes untouched.
        if (results == null) {
            return;
        }
        // Page 1 replaces the list and later pages append to it. Example: with 15 notes shown,
        // page 2 returning 15 more gives 30.
        if (page == 1) {
            notes.clear();
        }
        notes.addAll(results);
        adapter.setData(notes);
        adapter.notifyDataSetChanged();
    }

    /**
     * noteIds is either one id or a comma-separated list, and position is the row index or -1.
     * Confirm closes the dialog and then starts the delete; cancel only closes it.
     */
    private void showDeleteConfirm(final String noteIds, final int position) {
        deleteDialog = null;
        deleteDialog = new RxDialogSureCancel(activityRef);
        deleteDialog.setTitle("提示");
        deleteDialog.setContent("确认删除该条笔记吗?");
        deleteDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.cancel();
                deleteNote(noteIds, position);
            }
        });
        deleteDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.cancel();
            }
        });
        deleteDialog.show();
    }

    // A position of -1 removes every checked note instead of a single one
    private void deleteNote(String noteIds, final int position) {
        // Sends the ids as "noteids" to user_del_note with the loading dialog shown. The dialog is
        // dismissed whatever the response.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("noteids", noteIds);
        ApiRequest.dispose(deleteRequest);
        loadingDialog.showLoading("删除中");
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean isSuccess) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    BaseEntity result = CommonUtils.fromJsonClass(data, BaseEntity.class);
                    // A response that does not parse changes nothing and shows no message.
                    if (result != null) {
                        if (result.getCode() == 8) {
                            // On code 8 the local list is made to match the server. A single
                            // delete removes by index. A batch delete first collects the checked
                            // items and removes them afterwards, because removing inside the
                            // for-each loop would throw ConcurrentModificationException.
                            if (position != -1) {
                                notes.remove(position);
                            } else {
                                List<NoteManageEntity.DataBean> pendingDelete = new ArrayList<NoteManageEntity.DataBean>();
                                for (NoteManageEntity.DataBean item : notes) {
                                    if (item.isChecked()) {
                                        pendingDelete.add(item);
                                    }
                                }
                                notes.removeAll(pendingDelete);
                            }
                            adapter.setData(notes);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(result.getClientMessage());
                        }
                    }
                } else {
                    showToast(data);
                }
            }
        });
        deleteRequest = request.request(params, "user_del_note");
    }

    /**
     * Joins the ids of checked notes in list order and strips the trailing comma. Example: checked
     * ids 3 and 7 give "3,7"; no checked note gives an empty string.
     */
    private String getCheckedNoteIds() {
        String result = "";
        for (NoteManageEntity.DataBean item : notes) {
            if (item.isChecked()) {
                result += item.getNote_id() + ",";
            }
        }
        if (!TextUtils.isEmpty(result)) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    private void initEvent() {
        // Load-more advances page before loading. Refresh resets page to 1, so showNotes replaces
        // the list rather than appending to it.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                loadNotes();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                loadNotes();
            }
        });
        // The adapter reports a row's delete tap by its position. The note's id and that position
        // go to the confirm dialog, so a successful delete removes that exact row.
        adapter.setDeleteListener(new OnPageSelectListener() {
            @Override
            public void onPageSelected(int postion) {
                NoteManageEntity.DataBean note = notes.get(postion);
                showDeleteConfirm(String.valueOf(note.getNote_id()), postion);
            }
        });
    }
}
