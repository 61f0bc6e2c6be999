/*
 * Runs a search screen with five result tabs, each backed by a fragment that holds a keyword and
 * is reset and refreshed whenever a search runs for it. While the input is empty, the screen shows
 * saved search history and hot keywords. History is kept newest first as JSON in shared
 * preferences. Hot keywords are parsed from a bundled asset, and typing swaps both panels for the
 * tab container. A side drawer, locked against swipe gestures, lists filter sections whose checked
 * entries are copied onto the goods or surrounding fragment when confirmed. onCreate fixes the
 * call order: bind views, read the extra and preference, create fragments, then build views,
 * listeners, history and the drawer menu.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.DrawerMenuAdapter;
import com.quavimex.minejshop.adapter.SearchRecordAdapter;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.util.AssetReader;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.entity.others.DrawerEntity;
import com.quavimex.minejshop.entity.others.SearchRecordEntity;
import com.quavimex.minejshop.entity.request.SearchHotKeywordEntity;
import com.quavimex.minejshop.entity.request.ShopClassifyEntity;
import com.quavimex.minejshop.entity.tab.TabEntity;
import com.quavimex.minejshop.fragment.SearchGoodsFragment;
import com.quavimex.minejshop.fragment.SearchNoteFragment;
import com.quavimex.minejshop.fragment.SearchSurroundingFragment;
import com.quavimex.minejshop.fragment.SearchTopicFragment;
import com.quavimex.minejshop.fragment.SearchUserFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 功能：搜索
 */
public class SearchActivity extends BaseActivity {

    /**
     * Set once per onCreate from the "FLAG" extra; 0 when the extra is absent. It is static, so
     * the value outlives this activity instance.
     */
    private static int                        initialTab    = -1;
    /**
     * Index i of the titles and both icon arrays describes tab i. buildTabEntities reads them in
     * parallel, and tab i shows fragments.get(i).
     */
    private final    String[]                 tabTitles     = {"笔记", "用户", "作品", "衍生品", "话题"};
    private final    int[]                    tabIconsSelected = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private final    int[]                    tabIconsUnselected = {
            R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    /**
     * Filled by initFragments in tab order: note, user, goods, surrounding, topic. Every switch on
     * the current tab depends on this order.
     */
    private          ArrayList<Fragment>      fragments;
    /**
     * Holds the same list object that the latest loadSearchHistory call returned, or null when
     * nothing was stored. The history tag listener indexes into it by position.
     */
    private          List<SearchRecordEntity> historyRecords = null;//搜索记录
    private          List<SearchRecordEntity> hotRecords     = null;//热门搜索
    /**
     * Each filter list holds a header entry (id -1) at index 0 and a default-checked "全部" entry
     * (id 0) at index 1, followed by the options. The create* methods clear and refill these
     * lists.
     */
    private          List<DrawerEntity>       priceFilters         = new ArrayList<>();
    private          List<DrawerEntity>       sizeWidthFilters     = new ArrayList<>();
    private          List<DrawerEntity>       sizeLengthFilters    = new ArrayList<>();
    private          List<DrawerEntity>       usageFilters         = new ArrayList<>();
    private          List<DrawerEntity>       profitFilters        = new ArrayList<>();
    private          List<DrawerEntity>       yearFilters        = new ArrayList<>();
    @BindView(R.id.drawerlayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.menu_layout)
    LinearLayout mLlMenu;
    @BindView(R.id.menu_recyclerview)
    RecyclerView mMenuRecyclerview;
    @BindView(R.id.activity_search_flContain)
    FrameLayout       mFlContain;
    @BindView(R.id.activity_search_commTabLayout)
    CommonTabLayout   mTabLayout;
    @BindView(R.id.activity_search_llHistoryRoot)
    LinearLayout      mLlHistoryRoot;
    @BindView(R.id.activity_search_tflHistory)
    TagFlowLayout     mTflHistory;
    @BindView(R.id.activity_search_llHotRoot)
    LinearLayout      mLlHotRoot;
    @BindView(R.id.activity_search_tflHot)
    TagFlowLayout     mTflHot;
    @BindView(R.id.activity_search_etSearch)
    EditText          mEtSearch;
    @BindView(R.id.activity_search_ivSearchDelete)
    ImageView         mIvSearchDelete;
    @BindView(R.id.activity_search_ivHistoryDelete)
    View              clearHisView;
    private Unbinder disposable;
    private io.reactivex.disposables.Disposable requestDisposable;
    private SearchNoteFragment    noteFragment;
    private SearchUserFragment    userFragment;
    private SearchGoodsFragment   goodsFragment;
    private SearchSurroundingFragment surroundingFragment;
    private SearchTopicFragment     topicFragment;
    /**
     * Recreated on every setupMenu call, with one grid adapter per filter section, in the order
     * they are added.
     */
    private List<DelegateAdapter.Adapter> adapterList;
    /**
     * Rebuilt after every saved search, because loadSearchHistory empties the list the previous
     * adapter was given.
     */
    private SearchRecordAdapter    searchHistoryAdapter;
    /**
     * Read from the "IS_RECOMMEND_PERSON" preference. When true, setupMenu adds the profit section
     * and addFilterSection uses the other set of full-row positions.
     */
    private boolean                isRecommendPerson;
    /**
     * Created lazily on the first clear-history tap and reused for later taps.
     */
    private RxDialogSureCancel clearHistoryDialog;

    /**
     * Appends one entry per name/id pair to the given list and returns that same list. It needs id
     * to be at least as long as name, and at least two names so that index 1 exists.
     */
    private List<DrawerEntity> createDrawerEntities(String[] name, int[] id, List<DrawerEntity> filterType) {
        for(int i = 0;i < name.length;i++) {
            DrawerEntity drawerEntity = new DrawerEntity();
            ShopClassifyEntity.DataBean dataBean = new ShopClassifyEntity.DataBean();
            dataBean.setCate_name(name[i]);
            dataBean.setCate_id(id[i]);
            drawerEntity.setDataBean(dataBean);
            filterType.add(drawerEntity);
        }
        // Index 1 is the "全部" entry in every caller, so it starts as the selected option of the
        // section.
        filterType.get(1).setChecked(true);
        return filterType;
    }

    //为VLayout填充一个适配器
    private void addFilterSection(List<DrawerEntity> listData) {
        // Three columns per row. The span lookup below lets the listed positions fill a whole row
        // of 3 spans, and every other position takes one cell.
        GridLayoutHelper helper = new GridLayoutHelper(3);
        helper.h((int) getResources().getDimension(R.dimen.d_5));
        helper.j((int) getResources().getDimension(R.dimen.d_8));
        helper.d((int) getResources().getDimension(R.dimen.d_10));
        helper.e((int) getResources().getDimension(R.dimen.d_10));
        helper.a(false);
        helper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
            //各分组的标题项占满一整行，其余项占一列
            @Override
            public int getSpanSize(int position) {
                // isRecommendPerson is read on each call, not captured, so the full-row positions
                // follow the field's current value. For example, with the flag false, position 6
                // returns 3 and position 7 returns 1.
                if(isRecommendPerson) {
                    if(position == 0 || position == 9 || position == 15 || position == 23 || position == 31
                            || position == 40) return 3;
                    else return 1;
                } else {
                    if(position == 0 || position == 6 || position == 14 || position == 22 || position == 31)
                        return 3;
                    else return 1;
                }
            }
        });
        // Each section gets its own adapter. The DelegateAdapter in setupMenu stacks them in the
        // order of adapterList.
        VLayoutBaseAdapter<DrawerEntity> drawerMenuAdapter = new DrawerMenuAdapter(this, helper);
        drawerMenuAdapter.setData(listData);
        adapterList.add(drawerMenuAdapter);
    }

    /**
     * Moves a keyword to the front of the stored history and writes the list back. Example: ten
     * stored records and a new keyword give 9 after the trim and 10 after the insert. If the
     * keyword was already among the ten, the trim and the duplicate removal leave 8, and the
     * insert gives 9.
     */
    private void saveSearchRecord(String keyword) {
        // This call also replaces historyRecords, so list is normally the same object as that
        // field.
        List<SearchRecordEntity> list = loadSearchHistory();
        if(list.size() > 9) {
            // Entries are prepended, so the last one is the oldest; it is dropped once more than
            // nine are stored.
            list.remove(list.remove(list.size() - 1));
        }
        for(SearchRecordEntity historyRecord : list) {
            if(TextUtils.equals(keyword, historyRecord.getRecord())) {
                // Only the first matching record is removed. The break must follow the removal,
                // because continuing a for-each loop after removing from an ArrayList throws
                // ConcurrentModificationException.
                list.remove(historyRecord);
                break;
            }
        }

        SearchRecordEntity recordEntity = new SearchRecordEntity();
        recordEntity.setRecord(keyword);
        list.add(0, recordEntity);

        // The whole list is stored as JSON under "search_record", the key that loadSearchHistory
        // reads and the clear dialog removes.
        RxSPTool.putString(this, "search_record", new Gson().toJson(list));
        // History is now non-empty, so the clear icon is shown again after an earlier clear may
        // have hidden it.
        clearHisView.setVisibility(View.VISIBLE);
    }

    private void initEvent() {
        //输入框监听
        mEtSearch.setFilters(new InputFilter[]{TextFilters.specialCharFilter, new TextFilters.LengthLimitFilter(200)});
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This also fires for setText calls from tag taps and the clear icon. An empty box
                // resets the note, user and goods lists, turns off refresh on all five fragments,
                // and brings back the history and hot panels.
                if(TextUtils.isEmpty(editable)) {
                    noteFragment.resetNotes(true);
                    userFragment.resetUsers(true);
                    goodsFragment.resetGoodsList(true);
                    noteFragment.setRefreshEnabled(false);
                    userFragment.setRefreshEnabled(false);
                    goodsFragment.setRefreshEnabled(false);
                    surroundingFragment.setRefreshEnabled(false);
                    topicFragment.setRefreshEnabled(false);

                    mIvSearchDelete.setVisibility(View.GONE);
                    mFlContain.setVisibility(View.GONE);
                    mLlHistoryRoot.setVisibility(View.VISIBLE);
                    mLlHotRoot.setVisibility(View.VISIBLE);
                } else {
                    // Any non-empty text enables refresh on all five fragments and shows the
                    // results container. No search is run here; that waits for the search key, the
                    // button or a tag tap.
                    noteFragment.setRefreshEnabled(true);
                    userFragment.setRefreshEnabled(true);
                    goodsFragment.setRefreshEnabled(true);
                    surroundingFragment.setRefreshEnabled(true);
                    topicFragment.setRefreshEnabled(true);

                    mIvSearchDelete.setVisibility(View.VISIBLE);
                    mLlHistoryRoot.setVisibility(View.GONE);
                    mLlHotRoot.setVisibility(View.GONE);
                    mFlContain.setVisibility(View.VISIBLE);
                }
            }
        });
        //软件盘回车键
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action triggers a search. performSearch returns false in every
                // path, so the editor action is never reported as handled.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) { return performSearch(); }
                return false;
            }
        });
        //历史记录点击监听
        mTflHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // historyRecords is the same list the history adapter was built from, so position
                // selects the tapped tag's record.
                String keyword = historyRecords.get(position).getRecord();
                // setText fires the watcher first, which shows the results container before the
                // fragment is reset. The selection puts the caret after the keyword.
                mEtSearch.setText(keyword);
                mEtSearch.setSelection(keyword.length());
                //更新当前Fragment的界面
                switch(mTabLayout.getCurrentTab()) {
                    case 0:
                        noteFragment.keyword = keyword;
                        noteFragment.resetNotes(true);
                        noteFragment.autoRefreshIfNeeded();
                        break;
                    case 1:
                        userFragment.keyword = keyword;
                        userFragment.resetUsers(true);
                        userFragment.autoRefreshIfLoading();
                        break;
                    case 2:
                        goodsFragment.keyword = keyword;
                        goodsFragment.resetGoodsList(true);
                        goodsFragment.refreshIfNeeded();
                        break;
                    case 3:
                        surroundingFragment.keyword = keyword;
                        surroundingFragment.resetResults(true);
                        surroundingFragment.autoRefreshIfNeeded();
                        break;
                    case 4:
                        topicFragment.keyword = keyword;
                        topicFragment.resetTopics(true);
                        topicFragment.autoRefreshIfLoading();
                        break;
                }
                return true;
            }
        });
        //热门搜索点击监听
        mTflHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                //设置到输入框
                String keyword = hotRecords.get(position).getRecord();
                mEtSearch.setText(keyword);
                mEtSearch.setSelection(keyword.length());
                //更新当前Fragment的界面
                switch(mTabLayout.getCurrentTab()) {
                    case 0:
                        noteFragment.keyword = keyword;
                        noteFragment.resetNotes(true);
                        noteFragment.autoRefreshIfNeeded();
                        break;
                    case 1:
                        userFragment.keyword = keyword;
                        userFragment.resetUsers(true);
                        userFragment.autoRefreshIfLoading();
                        break;
                    case 2:
                        goodsFragment.keyword = keyword;
                        goodsFragment.resetGoodsList(true);
                        goodsFragment.refreshIfNeeded();
                        break;
                    case 3:
                        surroundingFragment.keyword = keyword;
                        surroundingFragment.resetResults(true);
                        surroundingFragment.autoRefreshIfNeeded();
                        break;
                    case 4:
                        topicFragment.keyword = keyword;
                        topicFragment.resetTopics(true);
                        topicFragment.autoRefreshIfLoading();
                        break;
                }
                // A hot keyword is saved to history. saveSearchRecord leaves the old adapter's
                // list emptied, so a new adapter is built from a fresh load.
                saveSearchRecord(keyword);
                searchHistoryAdapter = null;
                mLlHistoryRoot.setVisibility(View.GONE);
                searchHistoryAdapter =
                        new SearchRecordAdapter(loadSearchHistory(), activityRef);
                mTflHistory.setAdapter(searchHistoryAdapter);
                return true;
            }
        });

        //tabLayout切换监听
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
            }

            @Override
            public void b(int position) {
                // Switching tabs while the box is empty does nothing, so the fragments keep
                // whatever they last showed.
                String keyword = mEtSearch.getText().toString().trim();
                if(TextUtils.isEmpty(keyword)) { return; }
                switch(position) {
                    case 0:
                        // The list is cleared only when the keyword differs, so returning to a tab
                        // that already searched this keyword keeps its results. The refresh call
                        // still runs either way.
                        if(!TextUtils.equals(noteFragment.getKeyword(), keyword)) {
                            noteFragment.resetNotes(true);
                        }
                        noteFragment.keyword = keyword;
                        noteFragment.autoRefreshIfNeeded();
                        break;
                    case 1:
                        if(!TextUtils.equals(userFragment.getKeyword(), keyword)) {
                            userFragment.resetUsers(true);
                        }
                        userFragment.keyword = keyword;
                        userFragment.autoRefreshIfLoading();
                        break;
                    case 2:
                        if(!TextUtils.equals(goodsFragment.getKeyword(), keyword)) {
                            goodsFragment.resetGoodsList(true);
                        }
                        goodsFragment.keyword = keyword;
                        goodsFragment.refreshIfNeeded();
                        break;
                    case 3:
                        if(!TextUtils.equals(surroundingFragment.getKeyword(), keyword)) {
                            surroundingFragment.resetResults(true);
                        }
                        surroundingFragment.keyword = keyword;
                        surroundingFragment.autoRefreshIfNeeded();
                        break;
                    case 4:
                        if(!TextUtils.equals(topicFragment.getKeyword(), keyword)) {
                            topicFragment.resetTopics(true);
                        }
                        topicFragment.keyword = keyword;
                        topicFragment.autoRefreshIfLoading();
                        break;
                }
            }
        });

        //抽屉的监听
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Both callbacks only pass through to the default listener.
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        });
    }

    private void initView() {
        // The hot panel stays hidden until loadHotKeywords finds at least one keyword.
        mLlHotRoot.setVisibility(View.GONE);
        mFlContain.setVisibility(View.GONE);

        // Integer division runs before the multiply, for example 1080 / 5 * 4 = 864, and 1084
        // gives 216 * 4 = 864 too.
        mLlMenu.getLayoutParams().width = RxDeviceTool.getScreenWidth(activityRef) / 5 * 4;
        // Binds the tab entities to the fragments list and to the container id, so fragments must
        // already exist, which onCreate ensures.
        mTabLayout.setTabData(buildTabEntities(), this, R.id.activity_search_flContain, fragments);
        // initialTab comes from the intent extra, and 0 when none was given.
        mTabLayout.setCurrentTab(initialTab);

        // Locked closed, the drawer cannot be swiped open by the user, while openDrawer can still
        // open it from code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * 将抽屉选择的条件设置到Fragment
     */
    private void applyDrawerFilters() {
        // In each section the first checked entry wins. The header is never checked by the create*
        // methods, so the winner is "全部" or an option.
        for(DrawerEntity priceFilter : priceFilters) {
            if(priceFilter.isChecked()) {
                // An id of 0 ("全部") becomes an empty string, and other ids are sent as digits. For
                // example, "1000-5000" (id 2) gives "2".
                String price = priceFilter.getDataBean().getCate_id() != 0 ? String.valueOf(
                        priceFilter.getDataBean().getCate_id()) : "";
                // Only the goods tab (2) and the surrounding tab (3) take filters. On other tabs
                // these loops still run but assign nothing.
                if(mTabLayout.getCurrentTab() == 2) {//作品
                    goodsFragment.brandId = price;
                } else if(mTabLayout.getCurrentTab() == 3) {//衍生品
                    surroundingFragment.city = price;
                }
                break;
            }
        }

        for(DrawerEntity sizeL : sizeLengthFilters) {
            if(sizeL.isChecked()) {
                String length =
                        sizeL.getDataBean().getCate_id() != 0 ? String.valueOf(sizeL.getDataBean().getCate_id()) : "";
                if(mTabLayout.getCurrentTab() == 2) {//作品
                    goodsFragment.region = length;
                } else if(mTabLayout.getCurrentTab() == 3) {//衍生品
                    surroundingFragment.longitude = length;
                }
                break;
            }
        }

        for(DrawerEntity sizeW : sizeWidthFilters) {
            if(sizeW.isChecked()) {
                String width =
                        sizeW.getDataBean().getCate_id() != 0 ? String.valueOf(sizeW.getDataBean().getCate_id()) : "";
                if(mTabLayout.getCurrentTab() == 2) {//作品
                    goodsFragment.categoryId = width;
                } else if(mTabLayout.getCurrentTab() == 3) {//衍生品
                    surroundingFragment.district = width;
                }
                break;
            }
        }

        for(DrawerEntity profit : profitFilters) {
            if(profit.isChecked()) {
                if(mTabLayout.getCurrentTab() == 2) {//作品
                    // This section sends the id even for "全部", so that choice gives "0" rather
                    // than an empty string.
                    goodsFragment.tag = String.valueOf(profit.getDataBean().getCate_id());
                }
                break;
            }
        }

        for(DrawerEntity usage : usageFilters) {
            if(usage.isChecked()) {
                // Usage and year send the entry's name instead of its id, for example "装饰" stays
                // "装饰", and "全部" gives an empty string.
                String newType = usage.getDataBean().getCate_id() != 0 ? "" + usage.getDataBean().getCate_name() : "";
                if(mTabLayout.getCurrentTab() == 2) {//作品
                    goodsFragment.priceRange = newType;
                }
                break;
            }
        }

        for(DrawerEntity year : yearFilters) {
            if(year.isChecked()) {
                String newType = year.getDataBean().getCate_id() != 0 ? "" + year.getDataBean().getCate_name() : "";
                if(mTabLayout.getCurrentTab() == 2) {//作品
                    goodsFragment.shopId = newType;
                }else if(mTabLayout.getCurrentTab() == 3) {//衍生品
                    surroundingFragment.address = newType;
                }
                break;
            }
        }

        //刷新当前Fragment的数据
        if(mTabLayout.getCurrentTab() == 2) {//作品
            goodsFragment.resetGoodsList(true);
            goodsFragment.refreshIfNeeded();

        } else if(mTabLayout.getCurrentTab() == 3) {//衍生品
            surroundingFragment.resetResults(true);
            surroundingFragment.autoRefreshIfNeeded();
        }

    }

    //获取输入框文字并搜索
    private boolean performSearch() {
        // The keyboard is hidden before the empty check, so it closes even when no search runs.
        RxKeyboardTool.hideSoftInput(this);
        // An empty trimmed input passes the prompt text to the helper and stops here without
        // touching fragments or history.
        if(CommonUtils.isEmptyWithMessage(mEtSearch.getText().toString().trim(), "请输入搜索内容")) { return false; }
        String keyword = mEtSearch.getText().toString().trim();
        switch(mTabLayout.getCurrentTab()) {
            case 0:
                noteFragment.keyword = keyword;
                noteFragment.resetNotes(true);
                noteFragment.autoRefreshIfNeeded();
                break;
            case 1:
                userFragment.keyword = keyword;
                userFragment.resetUsers(true);
                userFragment.autoRefreshIfLoading();
                break;
            case 2:
                goodsFragment.keyword = keyword;
                goodsFragment.resetGoodsList(true);
                goodsFragment.refreshIfNeeded();
                break;
            case 3:
                surroundingFragment.keyword = keyword;
                surroundingFragment.resetResults(true);
                surroundingFragment.autoRefreshIfNeeded();
                break;
            case 4:
                topicFragment.keyword = keyword;
                topicFragment.resetTopics(true);
                topicFragment.autoRefreshIfLoading();
                break;
        }
        // Every search is recorded. The history panel stays hidden, because the non-empty box
        // keeps the results container in front.
        saveSearchRecord(keyword);
        searchHistoryAdapter = null;
        mLlHistoryRoot.setVisibility(View.GONE);
        searchHistoryAdapter =
                new SearchRecordAdapter(loadSearchHistory(), activityRef);
        mTflHistory.setAdapter(searchHistoryAdapter);
        // Returns false in every path. The search-key handler returns this value.
        return false;
    }

    private List<SearchRecordEntity> loadSearchHistory() {
        if(historyRecords != null) {
            // removeAll with itself as the argument empties the previous list in place, so any
            // adapter still holding it now sees no records.
            historyRecords.removeAll(historyRecords);
            historyRecords = null;
        }
        //取出历史记录
        String list = RxSPTool.getString(this, "search_record");
        // With nothing stored, a new empty list is returned and historyRecords stays null.
        if(TextUtils.isEmpty(list)) { return new ArrayList<>(); }
        Type type = new TypeToken<List<SearchRecordEntity>>() {
        }.getType();
        // Gson needs the TypeToken to parse into a typed list of SearchRecordEntity rather than
        // untyped maps.
        historyRecords = new Gson().fromJson(list, type);
        return historyRecords;
    }

    private ArrayList<CustomTabEntity> buildTabEntities() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // The loop runs over the selected-icon array, so the titles and unselected icons must have
        // at least as many entries.
        for(int i = 0;i < tabIconsSelected.length;i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], tabIconsUnselected[i], tabIconsSelected[i]));
        }
        return mTabEntities;
    }

    /**
     * 推荐达人可见的分成筛选列表
     */
    private List<DrawerEntity> createProfitFilters() {
        // Clearing first keeps a rebuild from onStart from appending duplicates. It also resets
        // any selection back to "全部".
        profitFilters.clear();
        String[] name = {"分成", "全部", "0-500", "500-1000", "1000-1500", "1500-2000", "2000-2500", "2500-3000",
                "3000以上"};
        int[] id = {-1, 0, 1, 2, 3, 4, 5, 6, 7};
        return createDrawerEntities(name, id, profitFilters);
    }

    private void setupMenu() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mMenuRecyclerview.setLayoutManager(layoutManager);
        // 设置回收复用池大小，（如果一屏内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回创建和复用）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Views of type 0 are never kept in the pool, so each one is created fresh instead of
        // reused.
        viewPool.setMaxRecycledViews(0, 0);
        mMenuRecyclerview.setRecycledViewPool(viewPool);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // A new list on each call means a rebuild drops the old sections and any checks made in
        // them.
        adapterList = new LinkedList<>();

        // The profit section, when present, comes first and is followed by price, length, width,
        // usage and year.
        if(isRecommendPerson) {
            addFilterSection(createProfitFilters());
        }
        addFilterSection(createPriceFilters());
        addFilterSection(createSizeLengthFilters());
        addFilterSection(createSizeWidthFilters());
        addFilterSection(createUsageFilters());
        addFilterSection(createYearFilters());
        // Hands the section adapters to the DelegateAdapter before it is attached to the
        // RecyclerView.
        delegateAdapter.c(adapterList);
        mMenuRecyclerview.setAdapter(delegateAdapter);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Each fragment is created with a null argument. Keywords and filters are later assigned
        // straight to their public fields.
        noteFragment = SearchNoteFragment.newInstance(null);
        userFragment = SearchUserFragment.newInstance(null);
        goodsFragment = SearchGoodsFragment.newInstance(null);
        surroundingFragment = SearchSurroundingFragment.newInstance(null);
        topicFragment = SearchTopicFragment.newInstance(null);
        fragments.add(noteFragment);
        fragments.add(userFragment);
        fragments.add(goodsFragment);
        fragments.add(surroundingFragment);
        fragments.add(topicFragment);
    }

    /**
     * Six entries: a header, "全部", then four price bands with ids 1 to 4.
     */
    private List<DrawerEntity> createPriceFilters() {
        priceFilters.clear();
        String[] name = {"价格", "全部", "1000以下", "1000-5000", "5000-20000", "20000以上"};
        int[] id = {-1, 0, 1, 2, 3, 4};
        return createDrawerEntities(name, id, priceFilters);
    }

    private List<DrawerEntity> createUsageFilters() {
        usageFilters.clear();
        String[] name = {"用途", "全部", "装饰", "收藏", "名家", "风景", "人物", "意境", "写实"};
        int[] id = {-1, 0, 1, 2, 3, 4, 5, 6, 7};
        return createDrawerEntities(name, id, usageFilters);
    }

    private void setupSearchHistory() {
        // loadSearchHistory runs twice here. The second call empties the list the first returned,
        // so the adapter gets the second list, which is the same object as historyRecords.
        if(loadSearchHistory().size() == 0) { mLlHistoryRoot.setVisibility(View.GONE); }
        searchHistoryAdapter =
                new SearchRecordAdapter(loadSearchHistory(), this);
        mTflHistory.setAdapter(searchHistoryAdapter);
        // Hot keywords load from the asset right after history, during onCreate.
        loadHotKeywords();
    }

    /**
     * The width and length sections share the same labels and ids (header, "全部", then six bands
     * with ids 1 to 6). Only their header text differs.
     */
    private List<DrawerEntity> createSizeWidthFilters() {
        sizeWidthFilters.clear();
        String[] name = {"尺寸(宽:cm)", "全部", "30以下", "30-50", "50-70", "70-90", "90-120", "120以上"};
        int[] id = {-1, 0, 1, 2, 3, 4, 5, 6};
        return createDrawerEntities(name, id, sizeWidthFilters);
    }

    private List<DrawerEntity> createSizeLengthFilters() {
        sizeLengthFilters.clear();
        String[] name = {"尺寸(长:cm)", "全部", "30以下", "30-50", "50-70", "70-90", "90-120", "120以上"};
        int[] id = {-1, 0, 1, 2, 3, 4, 5, 6};
        return createDrawerEntities(name, id, sizeLengthFilters);
    }

    private List<DrawerEntity> createYearFilters() {
        yearFilters.clear();
        // Built by hand rather than through createDrawerEntities, with the same header and default
        // "全部" layout and one option, "2018", with id 2.
        DrawerEntity drawerEntity1=new DrawerEntity();
        ShopClassifyEntity.DataBean dataBean1=new ShopClassifyEntity.DataBean();
        dataBean1.setCate_name("年份");
        dataBean1.setCate_id(-1);
        drawerEntity1.setDataBean(dataBean1);
        yearFilters.add(drawerEntity1);

        DrawerEntity drawerEntity2=new DrawerEntity();
        drawerEntity2.setChecked(true);
        ShopClassifyEntity.DataBean dataBean2=new ShopClassifyEntity.DataBean();
        dataBean2.setCate_name("全部");
        dataBean2.setCate_id(0);
        drawerEntity2.setDataBean(dataBean2);
        yearFilters.add(drawerEntity2);

        DrawerEntity drawerEntity3=new DrawerEntity();
        drawerEntity3.setChecked(false);
        ShopClassifyEntity.DataBean dataBean3=new ShopClassifyEntity.DataBean();
        dataBean3.setCate_name("2018");
        dataBean3.setCate_id(2);
        drawerEntity3.setDataBean(dataBean3);
        yearFilters.add(drawerEntity3);
        return yearFilters;
    }

    private void loadHotKeywords() {
        // Reads the bundled "data4.json" asset, so no network call is made for hot keywords.
        String hotKeywordJson = AssetReader.readAssetAsString(activityRef, "data4.json");
        SearchHotKeywordEntity hotKeywordEntity =
                CommonUtils.fromJsonClass(hotKeywordJson, SearchHotKeywordEntity.class);
        // Only a code of 8 takes the success branch. Any other code shows the entity's client
        // message as a toast.
        if(hotKeywordEntity.getCode() == 8) {
            hotRecords = new ArrayList<>();
            // A null data field leaves the list empty, so the hot panel stays hidden.
            if(hotKeywordEntity.getData() != null) {
                for(SearchHotKeywordEntity.DataBean dataBean : hotKeywordEntity.getData()) {
                    SearchRecordEntity recordEntity =
                            new SearchRecordEntity();
                    recordEntity.setRecord(dataBean.getKeyword());
                    hotRecords.add(recordEntity);
                }
            }
            if(hotRecords.size() != 0) {
                mLlHotRoot.setVisibility(View.VISIBLE);
                mTflHot.setAdapter(new SearchRecordAdapter(hotRecords, activityRef));
            }
        } else {
            showToast(hotKeywordEntity.getClientMessage());
        }

    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mLlMenu);
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(mLlMenu);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only finishes the activity when the drawer is
        // already closed.
        if(mDrawerLayout.isDrawerOpen(mLlMenu)) { mDrawerLayout.closeDrawer(mLlMenu); } else { finish(); }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before anything below touches them. The returned Unbinder is
        // released in onDestroy.
        disposable = ButterKnife.bind(this);
        initialTab = getIntent().getIntExtra("FLAG", 0);
        // Must be read before setupMenu so the profit section and the right full-row positions are
        // chosen.
        isRecommendPerson = RxSPTool.getBoolean(this, "IS_RECOMMEND_PERSON");
        // Fragments come first because initView passes them to the tab layout and the listeners
        // call into them.
        initFragments();
        initView();
        initEvent();
        setupSearchHistory();
        setupMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        priceFilters = null;
        sizeWidthFilters = null;
        sizeLengthFilters = null;
        usageFilters = null;
        net.http.client.RequestCanceller.a(requestDisposable);
        // Unbinding runs last, after the other teardown.
        disposable.unbind();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only a false flag is re-checked. When the preference has turned true since onCreate, the
        // menu is rebuilt to add the profit section. Once the flag is true, this block is skipped.
        if(!isRecommendPerson) {
            isRecommendPerson = RxSPTool.getBoolean(this, "IS_RECOMMEND_PERSON");
            if(isRecommendPerson) {
                setupMenu();
            }
        }
    }

    @OnClick({R.id.activity_search_ivHistoryDelete, R.id.activity_search_ivSearchDelete, R.id.btnCancle,
            R.id.btnConfirm, R.id.search_btn,R.id.back_img})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.activity_search_ivHistoryDelete://清空历史记录
                // The dialog opens only when history is loaded and non-empty.
                if(historyRecords != null && !historyRecords.isEmpty()) {
                    if(clearHistoryDialog == null) {
                        clearHistoryDialog = new RxDialogSureCancel(this);
                        clearHistoryDialog.setTitle("提示");
                        clearHistoryDialog.setContent("确定清空历史搜索吗？");
                        clearHistoryDialog.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearHistoryDialog.dismiss();
                                // Removes the stored JSON and then empties the list the adapter
                                // holds, so the tags disappear without a reload.
                                RxSPTool.remove(activityRef, "search_record");
                                historyRecords.clear();
                                searchHistoryAdapter.c();
                                clearHisView.setVisibility(View.GONE);
                            }
                        });
                        clearHistoryDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearHistoryDialog.dismiss();
                            }
                        });
                    }

                    clearHistoryDialog.show();
                }
                break;
            case R.id.btnCancle://关闭抽屉
                closeDrawer();
                break;
            case R.id.btnConfirm://确定按钮
                // The drawer closes before the filters are applied and the current goods or
                // surrounding fragment is refreshed.
                closeDrawer();
                applyDrawerFilters();
                break;
            case R.id.search_btn://搜索按钮
                performSearch();
                break;
            case R.id.activity_search_ivSearchDelete://清空搜索框的文本
                // Setting empty text fires the watcher, which hides the results and shows history
                // and hot keywords again.
                mEtSearch.setText("");
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }
}
