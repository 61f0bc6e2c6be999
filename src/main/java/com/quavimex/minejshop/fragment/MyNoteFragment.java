/*
 * Shows one two-column grid of either notes or exhibitions, chosen by displayType, and loads it
 * page by page from user_note. The parent sets personId and displayType before the view exists.
 * initView then picks the adapter and wraps it in loadMoreWrapper, whose callback calls loadNotes,
 * and initData starts the first load. The loading flag keeps one request in flight, page advances
 * only after rows arrive, and refresh starts again from 1. Each result also tells a
 * MyNoteParentFragment parent that loading has ended.
 */
package com.quavimex.minejshop.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.ExhibitionAdapter;
import com.quavimex.minejshop.adapter.NoteListAdapter;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.JsonUtils;
import com.quavimex.minejshop.entity.request.ExhibitionDisplayEntity;
import com.quavimex.minejshop.entity.request.NoteDisplayEntity;
import com.quavimex.minejshop.fragment.base.BaseLazyFragment;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class MyNoteFragment extends BaseLazyFragment {

    /**
     * Raw list shared with the adapter. It holds the data items of whichever entity displayType
     * selects.
     */
    private List notes = new ArrayList();
    private RecyclerView.Adapter adapter;

    Unbinder unbinder;
    private c.e.a.a.c_2 loadMoreWrapper;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    /**
     * -1 means no person_id is sent.
     */
    private int personId = -1;

    //笔记显示类型 1:笔记 2:画展
    private int displayType = 1;

    private io.reactivex.disposables.Disposable listCall;
    /**
     * Next page to fetch. It moves on only after rows are added, so a failed or empty load asks
     * for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Blocks a second request while one is pending. It is cleared when a result arrives or the
     * view is destroyed.
     */
    private boolean loading;

    /**
     * Forwards the state only when the parent is a MyNoteParentFragment; otherwise it does
     * nothing.
     */
    private void updateParentLoading(boolean refreshing) {
        Fragment fragment = getParentFragment();
        if (fragment == null || !(fragment instanceof MyNoteParentFragment)) {
            return;
        }

        ((MyNoteParentFragment) fragment).updateParentLoading(refreshing);
    }

    /**
     * The parameter shadows the field and picks both the response type and the see_type sent. The
     * call returns at once while another load is pending.
     */
    private void loadNotes(final int displayType) {
        if (loading) {
            return;
        }
        loading = true;

        ApiRequest.dispose(listCall);

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(pageSize));
        params.put("see_type", String.valueOf(displayType));
        //我的笔记/我的画展 人的id
        if (personId != -1) {
            params.put("person_id", String.valueOf(personId));
        }

        ApiRequest.dispose(listCall);
        ApiRequest apiRequest = getUserSession();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean success) {
                // Cleared first, so every outcome, early returns included, allows the next load.
                loading = false;
                updateParentLoading(false);
                if (success) {
                    if (displayType == 1) {
                        NoteDisplayEntity entity = JsonUtils.fromJson(result, NoteDisplayEntity.class);
                        if (entity == null) {
                            return;
                        }
                        // Code 8 with data: page 1 replaces the grid, later pages append, and then
                        // page advances. For example, with pageSize 10, once pages 1 and 2 arrive
                        // notes holds up to 20 items and page is 3.
                        if (entity.getCode() == 8 && entity.getData() != null) {
                            if (page == 1) {
                                notes.clear();
                            }
                            notes.addAll(entity.getData());
                            adapter.notifyDataSetChanged();
                            page++;
                            return;
                        }
                        // Any code other than 5 that added no rows shows the server message. Code
                        // 5 falls through to the handling below.
                        if (entity.getCode() != 5) {
                            loadMoreWrapper.a(true);
                            adapter.notifyDataSetChanged();
                            showToast(entity.getClientMessage());
                            return;
                        }
                        // For code 5 on page 1 the old rows are removed, so an empty grid shows.
                        if (page == 1) {
                            notes.clear();
                        }
                    } else {
                        ExhibitionDisplayEntity entity = JsonUtils.fromJson(result, ExhibitionDisplayEntity.class);
                        if (entity == null) {
                            return;
                        }
                        if (entity.getCode() == 8 && entity.getData() != null) {
                            if (page == 1) {
                                notes.clear();
                            }
                            notes.addAll(entity.getData());
                            adapter.notifyDataSetChanged();
                            page++;
                            return;
                        }
                        if (entity.getCode() != 5) {
                            loadMoreWrapper.a(true);
                            adapter.notifyDataSetChanged();
                            showToast(entity.getClientMessage());
                            return;
                        }
                        if (page == 1) {
                            notes.clear();
                        }
                    }
                    // Reached only for code 5.
                    loadMoreWrapper.b(false);
                    adapter.notifyDataSetChanged();
                } else {
                    // page is unchanged here, so the next load retries the same page.
                    loadMoreWrapper.a(true);
                    adapter.notifyDataSetChanged();
                    updateParentLoading(false);
                    showToast(result);
                }
            }
        });
        listCall = apiRequest.request(params, "user_note");
    }

    /**
     * Read on every request, so set it before the first load.
     */
    public void setPersonId(int personId) {
        this.personId = personId;
    }

    /**
     * initView picks the adapter from this value, so it must be set before the view is created.
     */
    public void setDisplayType(int type) {
        displayType = type;
    }

    @Override
    protected void initView() {
        super.initView();
        unbinder = ButterKnife.bind(this, rootView);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);


        // Each item gets the d_5 spacing on all four sides, so neighbouring items sit two spacings
        // apart.
        final int spacing = (int) getResources().getDimension(R.dimen.d_5);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(spacing,spacing,spacing,spacing);
            }
        });
        // Type 1 uses NoteListAdapter and type 2 uses ExhibitionAdapter, both over the same notes
        // list and item layout.
        if (displayType == 1) {
            // For 笔记
            adapter = new NoteListAdapter(activity, R.layout.items_mine_note,
                    notes);
            recyclerView.setAdapter(adapter);
        } else if (displayType == 2){
            //For 画展
            adapter = new ExhibitionAdapter(activity, R.layout.items_mine_note,
                    notes);
            recyclerView.setAdapter(adapter);
        }

        loadMoreWrapper = c.e.a.a.c_2.a(adapter);
        View loadMoreView = View.inflate(activity, R.layout.base_no_more, null);
        // The no_more_tv text is emptied before the view goes to loadMoreWrapper.
        TextView textView = (TextView) loadMoreView.findViewById(R.id.no_more_tv);
        if (textView != null) {
            textView.setText("");
        }
        loadMoreWrapper.a(loadMoreView);

        loadMoreWrapper.c(true);
        // The callback loads the next page with the current displayType. The loading flag drops
        // calls made while a request is pending.
        loadMoreWrapper.a(new c.e.a.a.a_2.k() {
            @Override
            public void a(c.e.a.a.a_2.f_2 holder) {
                loadNotes(displayType);
            }
        });
        loadMoreWrapper.a(recyclerView);
    }

    public int getDisplayType() {
        return displayType;
    }

    @Override
    protected void initData() {
        // The parent is told loading has begun before the first request.
        updateParentLoading(true);
        loadNotes(displayType);
    }

    /**
     * Ignored while a load is pending, so page is never reset under a request in flight. Otherwise
     * it reloads from page 1, and the rows are replaced when that page arrives.
     */
    public void refresh() {
        if (loading) {
            return;
        }
        page = 1;
        loadNotes(displayType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_my_note_or_shop;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        ApiRequest.dispose(listCall);
        // loading is reset because the disposed request may never report back, and a stuck flag
        // would block every later load.
        loading = false;
    }
}
