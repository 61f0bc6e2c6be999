/*
 * Hosts a search box over three tabs whose contents are InvitedSearchUserFrag instances, one per
 * title, each given its tab index as its type. Typing toggles the clear icon, and a search from
 * the keyboard action or the search button forces the first tab and hands the trimmed text to that
 * tab's fragment. Setup order matters: the fragments must exist before initView passes them to the
 * tab layout, and initEvent relies on the views bound just before. Switching tabs shows the
 * keyboard on the first tab and hides it on the others.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.fragment.InvitedSearchUserFrag;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.TextFilters;
import com.flyco.tablayout.CommonTabLayout;
import com.vondear.rxtools.RxKeyboardTool;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 邀请推荐人：搜索用户、关注、粉丝
 */
public class InvitedRecommenderActivity extends BaseActivity {

    @BindView(R.id.activity_search_etSearch)
    EditText mEtSearch;
    @BindView(R.id.activity_search_ivSearchDelete)
    View clearView;
    @BindView(R.id.activity_search_commTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.activity_search_flContain)
    FrameLayout mFlContain;

    private Unbinder unbinder;
    /**
     * The array length sets the fragment count; title i matches the fragment whose type is i.
     */
    private String[] tabTitles = {"用户", "关注", "粉丝"};
    private ArrayList<Fragment> fragments;

    //vlayout适配器
    private List<com.alibaba.android.vlayout.DelegateAdapter.Adapter> adapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_recommend);
        unbinder = ButterKnife.bind(this);
        initFragments();
        initView();
        initEvent();
        initRecycler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 搜索用户
     */
    private void searchUser() {
        // Switching to tab 0 first makes getCurrentTab return 0, so the fragment fetched below is
        // always the first one; e.g. " abc " is sent as "abc".
        mTabLayout.setCurrentTab(0);
        String mobile = mEtSearch.getText().toString().trim();
        InvitedSearchUserFrag fragment = (InvitedSearchUserFrag) fragments.get(mTabLayout.getCurrentTab());
        fragment.setMobile(mobile);
    }

    private void initRecycler() {
        // Creates a layout manager, a view pool keeping at most 20 views of type 0, and a delegate
        // adapter over an initially empty adapters list.
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 20);
        com.alibaba.android.vlayout.DelegateAdapter delegateAdapter =
                new com.alibaba.android.vlayout.DelegateAdapter(manager);

        adapters = new LinkedList<>();

        delegateAdapter.c(adapters);
    }

    /**
     * 事件
     */
    private void initEvent() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box has text; INVISIBLE keeps its layout
                // space when hidden.
                int visibility = s.length() > 0 ? View.VISIBLE : View.INVISIBLE;
                clearView.setVisibility(visibility);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The special-character filter runs first, then the 200-character length limit.
        mEtSearch.setFilters(new InputFilter[]{TextFilters.specialCharFilter,
                new TextFilters.LengthLimitFilter(200)});
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a search; returning false lets the default
                // editor handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchUser();
                }
                return false;
            }
        });
        mTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void a(int position) {

            }

            @Override
            public void b(int position) {
                // Tab 0 shows the keyboard on the search box; any other tab hides it.
                if (position == 0) {
                    RxKeyboardTool.showSoftInput(activityRef, mEtSearch);
                } else {
                    RxKeyboardTool.hideSoftInput(activityRef);
                }
            }
        });
    }

    private void initView() {
        // Tab entities are built from the titles, and the tab layout shows the matching fragment
        // inside the container frame when a tab is selected.
        mTabLayout.setTabData(CommonUtils.buildTabEntities(tabTitles)
                , this, R.id.activity_search_flContain, fragments);
    }

    /**
     * 初始化fragments
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            InvitedSearchUserFrag fragment = new InvitedSearchUserFrag();
            fragment.setType(i);
            fragments.add(fragment);
        }
    }

    @OnClick({R.id.back_img, R.id.search_btn, R.id.activity_search_ivSearchDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.activity_search_ivSearchDelete:
                // Clearing the text fires onTextChanged, which hides the clear icon.
                mEtSearch.setText("");
                break;
            case R.id.search_btn:
                searchUser();
                break;
        }
    }
}
