/*
 * Shows the goods of one category as a paged, pull-to-refresh grid, with a right-hand drawer of
 * filter groups and a drop-down sort list. onCreate sets the order: initView reads the intent and
 * builds the grid's layout manager and delegate adapter, initData attaches the goods adapter,
 * setupMenu fills the drawer, setupSortPopup builds the sort list, and initEvent wires refresh and
 * load-more. Each control that changes the query (the drawer's confirm button, a sort choice, or a
 * pull) ends in loadGoods. loadGoods sends every filter field plus page and page size. Its
 * callback either replaces or extends goodsList.
 */
package com.quavimex.minejshop.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.k.n;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.SearchGoodsAdapter;
import com.quavimex.minejshop.adapter.DividerAdapter;
import com.quavimex.minejshop.adapter.DrawerMenuAdapter;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.others.DrawerEntity;
import com.quavimex.minejshop.entity.request.SearchGoodsEntity;
import com.quavimex.minejshop.entity.request.ShopClassifyEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 单个商品分类活动
 */
public class SingleGoodsClassificationActivity extends BaseActivity {
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvFliter)
    TextView mTvFliter;
    @BindView(R.id.tvSort)
    TextView mTvSort;
    @BindView(R.id.ivSort)
    ImageView mIvSort;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.llFliter)
    View filterView;

    @BindView(R.id.menu_recyclerview)
    RecyclerView mMenuRecyclerview;
    @BindView(R.id.menu_layout)
    LinearLayout mLlMenu;

    @BindView(R.id.llSort)
    LinearLayout mLlSort;

    private Unbinder unbinder;
    private PopupWindow sortPopupWindow;
    private ListView sortPopupListView;
    private SimpleAdapter sortPopupAdapter;
    private io.reactivex.disposables.Disposable requestDisposable;
    /**
     * Holds one grid section per filter group, rebuilt from scratch on every setupMenu call.
     */
    private List<DelegateAdapter.Adapter> menuAdapters;
    private DelegateAdapter virtualAdapter;
    private SearchGoodsAdapter goodsAdapter;

    private List<Map<String, String>> sortOptions;

    private int cateId = -1;
    private String cateValue = "";
    private int sortType = 1;//1默认 2 最新发布 3价格最低到高 4 价格最高到低,
    /**
     * The filter fields below stay at their defaults until applyFilters copies the checked drawer
     * options into them. Each loadGoods call sends all of them.
     */
    private int priceFilter = 0;
    private int widthFilter = 0;
    private String markFilter = "";
    private int vintageFilter = 0;
    private int lengthFilter = 0;
    private int recommendPrice;
    /**
     * page starts at 1. A refresh resets it to 1 and a load-more raises it before the request. A
     * failed request rolls it back.
     */
    private int page = 1, pageSize = 15;
    private List<SearchGoodsEntity.DataBean> goodsList = new ArrayList<>();
    private List<DrawerEntity> priceOptions = new ArrayList<>();
    private List<DrawerEntity> lengthOptions = new ArrayList<>();
    private List<DrawerEntity> widthOptions = new ArrayList<>();
    private List<DrawerEntity> usageOptions = new ArrayList<>();
    private List<DrawerEntity> ageOptions = new ArrayList<>();
    private List<DrawerEntity> commissionOptions = new ArrayList<>();
    /**
     * Read once in onCreate and again in onStart while false. It decides whether the commission
     * section is shown and which span positions are full width.
     */
    private boolean isRecommendPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, because initView and everything after it use the
        // bound views.
        setContentView(R.layout.activity_single_goods_classfication);
        unbinder = ButterKnife.bind(this);
        isRecommendPerson = RxSPTool.getBoolean(this, "IS_RECOMMEND_PERSON");
        // initView must run before initData, because it creates the virtualAdapter that initData
        // fills and attaches.
        initView();
        initData();
        setupMenu();
        setupSortPopup();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        ApiRequest.dispose(requestDisposable);

        // The lists are set to null only after ButterKnife is unbound and any running request is
        // disposed.
        goodsList = null;
        goodsAdapter = null;
        priceOptions = null;
        usageOptions = null;
        ageOptions = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Once the flag turns true, the menu is rebuilt so the commission section appears. After
        // that the flag is not read again.
        if (!isRecommendPerson) {
            isRecommendPerson = RxSPTool.getBoolean(this, "IS_RECOMMEND_PERSON");
            if (isRecommendPerson) {
                setupMenu();
            }
        }
    }

    @OnClick({R.id.toolbar_ivBack, R.id.llFliter, R.id.llSort, R.id.btnCancle, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.llFliter:
                openMenuDrawer();
                break;
            case R.id.llSort:
                // The arrow points up while the list is open. The popup's dismiss listener turns
                // it back down.
                mIvSort.setImageResource(R.mipmap.arrow_up);
                sortPopupListView.setAdapter(sortPopupAdapter);
                int[] xy = new int[2];
                mLlSort.getLocationOnScreen(xy);
                showDropDown(sortPopupWindow, mLlSort, 0, 0);
                break;
            case R.id.btnCancle:
                closeMenuDrawer();
                break;
            case R.id.btnConfirm:
                // The drawer closes first. applyFilters then reads the drawer's checked states and
                // starts a refresh.
                closeMenuDrawer();
                applyFilters();
                break;
        }
    }

    /*
     * 商品数据解析完成，刷新适配器
     */
    private void appendGoods(List<SearchGoodsEntity.DataBean> goodsArray) {
        // Only the first page replaces the list; later pages are appended. Both the refresh and
        // load-more indicators are stopped, whichever one started the request.
        if (page == 1) {
            goodsList.clear();
        }
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        goodsList.addAll(goodsArray);
        goodsAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // The goods grid sits between two divider sections. goodsAdapter gets goodsList itself, so
        // later changes to that list show up after notifyDataSetChanged.
        List<DelegateAdapter.Adapter> delegates = new LinkedList<>();
        delegates.add(new DividerAdapter(this, new LinearLayoutHelper()));
        n layoutHelper = ViewHelper.createGridLayoutHelper(this);
        goodsAdapter = new SearchGoodsAdapter(this, layoutHelper);
        goodsAdapter.setData(goodsList);
        delegates.add(goodsAdapter);
        delegates.add(new DividerAdapter(this, new LinearLayoutHelper()));
        virtualAdapter.c(delegates);
        mRecyclerView.setAdapter(virtualAdapter);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page number goes up before the request. If the request fails or its code is
                // not 8, the callback takes it back down.
                page++;
                loadGoods();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always starts again from page 1. loadGoods will then clear the list.
                page = 1;
                loadGoods();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initView() {
        // The category id defaults to -1 when the intent has none. Id 4 hides the filter entry
        // point entirely.
        cateId = getIntent().getIntExtra("CATE_ID", -1);
        if (cateId == 4) {
            filterView.setVisibility(View.GONE);
        }
        cateValue = getIntent().getStringExtra("CATE_VALUE");
        mTvTitle.setText(cateValue);
        // The drawer is four fifths of the screen width. Division happens first, so a 1080 px
        // screen gives 1080/5*4 = 864.
        mLlMenu.getLayoutParams().width = (RxDeviceTool.getScreenWidth(activityRef) / 5 * 4);
        // Locked closed, the drawer cannot be swiped open; it opens only through openMenuDrawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setBottomView(ViewHelper.createFootView(activityRef));
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setFloatRefresh(true);
        // startRefresh is called here, before initEvent registers the refresh listener.
        mRefreshLayout.startRefresh();
        VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Up to 20 detached views of view type 0 are kept for reuse.
        viewPool.setMaxRecycledViews(0, 20);
        virtualAdapter = new DelegateAdapter(mLayoutManager);
    }

    private void closeMenuDrawer() {
        mDrawerLayout.closeDrawer(mLlMenu);
    }

    private List<DrawerEntity> fillDrawerEntities(String[] names, int[] ids, List<DrawerEntity> list) {
        // names and ids are paired by index, so ids must be at least as long as names. Entry 0 is
        // the group title with id -1.
        for (int i = 0; i < names.length; i++) {
            DrawerEntity price1 = new DrawerEntity();
            ShopClassifyEntity.DataBean data1 = new ShopClassifyEntity.DataBean();
            data1.setCate_name(names[i]);
            data1.setCate_id(ids[i]);
            price1.setDataBean(data1);
            list.add(price1);
        }
        // The second entry, "全部" with id 0 in every group, starts checked. The list therefore
        // needs at least two entries.
        list.get(1).setChecked(true);
        return list;
    }

    private List<DrawerEntity> buildCommissionOptions() {
        commissionOptions.clear();
        String[] names = {"分成", "全部", "3000以上", "2500-3000", "2000-2500", "1500-2000", "1000-1500", "500-1000", "0-500"};
        // The ids count down as the ranges go down: "3000以上" is 7 and "0-500" is 1.
        int[] ids = {-1, 0, 7, 6, 5, 4, 3, 2, 1};
        return fillDrawerEntities(names, ids, commissionOptions);
    }

    private List<DrawerEntity> buildPriceOptions() {
        // Price and usage get a new list object rather than being cleared. The field is
        // reassigned, so applyFilters always reads the list now in the drawer.
        priceOptions = new ArrayList<>();
        String[] names = {"价格", "全部", "1000以下", "1000-5000", "5000-20000", "20000以上",};
        int[] ids = {-1, 0, 1, 2, 3, 4};
        return fillDrawerEntities(names, ids, priceOptions);
    }

    private List<DrawerEntity> buildLengthOptions() {
        lengthOptions.clear();
        String[] names = {"尺寸(长:cm)", "全部", "30以下", "30-50", "50-70", "70-90", "90-120", "120以上"};
        int[] ids = {-1, 0, 1, 2, 3, 4, 5, 6};
        return fillDrawerEntities(names, ids, lengthOptions);
    }

    private List<DrawerEntity> buildWidthOptions() {
        widthOptions.clear();
        String[] names = {"尺寸(宽:cm)", "全部", "30以下", "30-50", "50-70", "70-90", "90-120", "120以上"};
        int[] ids = {-1, 0, 1, 2, 3, 4, 5, 6};
        return fillDrawerEntities(names, ids, widthOptions);
    }

    private List<DrawerEntity> buildUsageOptions() {
        usageOptions = new ArrayList<>();
        String[] names = {"用途", "全部", "装饰", "收藏", "名家", "风景", "人物", "意境", "写实"};
        int[] ids = {-1, 0, 1, 2, 3, 4, 5, 6, 7};
        return fillDrawerEntities(names, ids, usageOptions);
    }

    private List<DrawerEntity> buildAgeOptions() {
        // The year group is built by hand: a title, "全部" checked, and one year. applyFilters
        // parses that year's name as a number.
        ageOptions.clear();
        DrawerEntity drawerEntity = new DrawerEntity();
        ShopClassifyEntity.DataBean dataBean = new ShopClassifyEntity.DataBean();
        dataBean.setCate_name("年份");
        dataBean.setCate_id(-1);
        drawerEntity.setDataBean(dataBean);
        ageOptions.add(drawerEntity);

        DrawerEntity drawerEntity1 = new DrawerEntity();
        drawerEntity1.setChecked(true);
        ShopClassifyEntity.DataBean dataBean1 = new ShopClassifyEntity.DataBean();
        dataBean1.setCate_name("全部");
        dataBean1.setCate_id(0);
        drawerEntity1.setDataBean(dataBean1);
        ageOptions.add(drawerEntity1);

        DrawerEntity drawerEntity2 = new DrawerEntity();
        drawerEntity2.setChecked(false);
        ShopClassifyEntity.DataBean dataBean2 = new ShopClassifyEntity.DataBean();
        dataBean2.setCate_name("2018");
        dataBean2.setCate_id(1);
        drawerEntity2.setDataBean(dataBean2);
        ageOptions.add(drawerEntity2);
        return ageOptions;
    }

    private void openMenuDrawer() {
        mDrawerLayout.openDrawer(mLlMenu);
    }

    private void loadGoods() {
        HttpParams params = new HttpParams();
        // Every parameter is sent as a string. Unset numeric filters go as "0" and the category as
        // "-1" when the intent had none.
        params.put("cate_id", String.valueOf(cateId));
        params.put("sorttype", String.valueOf(sortType));
        params.put("screenprice", String.valueOf(priceFilter));
        params.put("spec_width", String.valueOf(widthFilter));
        params.put("spec_length", String.valueOf(lengthFilter));
        params.put("screenmark", markFilter);
        params.put("token", token);
        params.put("screenvintage", String.valueOf(vintageFilter));
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(pageSize));
        params.put("recommd_price", String.valueOf(recommendPrice));
        // Any request still running is disposed first, so a late reply for an older page or filter
        // set cannot change the list.
        ApiRequest.dispose(requestDisposable);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean success) {
                // A body that cannot be parsed is dropped without a rollback, and the refresh
                // indicator is left running.
                if (success) {
                    SearchGoodsEntity bean = CommonUtils.fromJsonClass(data, SearchGoodsEntity.class);
                    if (bean == null) {
                        return;
                    }
                    // Page 1 clears the list before the reply's code is checked. A refresh that
                    // returns an error still empties the grid.
                    if (page == 1) {
                        goodsList.clear();
                    }
                    // Only code 8 with non-null data counts as goods. Any other code shows the
                    // server's message instead.
                    if (bean.getCode() == 8 && bean.getData() != null) {
                        appendGoods(bean.getData());
                    } else {
                        // Rolling back the page means the next load-more asks for the same page
                        // again. Page 1 is never taken below 1.
                        if (page > 1) page--;
                        showToast(bean.getClientMessage());
                        finishRefreshing();
                        goodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    // When the request fails, data holds the error text and is shown as is.
                    if (page > 1) page--;
                    showToast(data);
                    finishRefreshing();
                }
            }
        });
        // The returned handle is kept so the next loadGoods or onDestroy can dispose it.
        requestDisposable = apiRequest.request(params, "store_lister");
    }

    private void finishRefreshing() {
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    private void applyFilters() {
        // In every group only the first checked option counts. A checked title (id -1) would set
        // the filter to -1.
        for (DrawerEntity option : priceOptions) {
            if (option.isChecked()) {
                priceFilter = option.getDataBean().getCate_id();
                break;
            }
        }
        for (DrawerEntity option : widthOptions) {
            if (option.isChecked()) {
                widthFilter = option.getDataBean().getCate_id();
                break;
            }
        }
        for (DrawerEntity option : lengthOptions) {
            if (option.isChecked()) {
                lengthFilter = option.getDataBean().getCate_id();
                break;
            }
        }
        // markFilter is rebuilt as the first checked usage name plus a comma; a checked title adds
        // nothing.
        markFilter = "";
        for (DrawerEntity option : usageOptions) {
            if (option.isChecked()) {
                if (option.getDataBean().getCate_id() != -1) {
                    markFilter += option.getDataBean().getCate_name() + ",";
                }
                break;
            }
        }
        // Strips the trailing comma, so "装饰," becomes "装饰".
        markFilter = markFilter.substring(0, markFilter.length() - 1);
        // An id of 0 ("全部") sends vintage 0. Any other checked entry sends its name read as a
        // year, so "2018" gives 2018.
        for (DrawerEntity option : ageOptions) {
            if (option.isChecked()) {
                if (option.getDataBean().getCate_id() == 0) {

                    vintageFilter = 0;
                } else {
                    vintageFilter = Integer.parseInt(option.getDataBean().getCate_name());
                }
                break;
            }
        }
        for (DrawerEntity option : commissionOptions) {
            if (option.isChecked()) {
                recommendPrice = option.getDataBean().getCate_id();
                break;
            }
        }
        // The usage "全部" is sent as "0" rather than its name.
        if (markFilter.equals("全部")) {
            markFilter = "0";
        }
        // The refresh resets page to 1 and reloads with the new filters.
        mRefreshLayout.startRefresh();
    }

    /**
     * 筛选菜单项目
     */
    private void setupMenu() {
        // The drawer gets its own layout manager and adapter each time, so setupMenu can run again
        // without keeping old sections.
        VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(this);
        mMenuRecyclerview.setLayoutManager(mLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mMenuRecyclerview.setRecycledViewPool(viewPool);
        // A pool limit of 0 keeps no recycled views of type 0, so those menu rows are created
        // fresh.
        viewPool.setMaxRecycledViews(0, 0);
        DelegateAdapter layoutAdapter = new DelegateAdapter(mLayoutManager);
        menuAdapters = new LinkedList<>();
        // The commission section comes first when shown. This shifts every later section's start
        // position by its 9 entries.
        if (isRecommendPerson) {
            addDrawerSection(buildCommissionOptions());
        }
        addDrawerSection(buildPriceOptions());
        addDrawerSection(buildLengthOptions());
        addDrawerSection(buildWidthOptions());
        addDrawerSection(buildUsageOptions());
        addDrawerSection(buildAgeOptions());

        layoutAdapter.c(menuAdapters);
        mMenuRecyclerview.setAdapter(layoutAdapter);
    }

    private void addDrawerSection(List<DrawerEntity> drawerEntities) {
        // Each section is a three-column grid, with spacing taken from the dimension resources.
        GridLayoutHelper staticLayoutHelper = new GridLayoutHelper(3);
        staticLayoutHelper.h((int) getResources().getDimension(R.dimen.d_2_5));
        staticLayoutHelper.j((int) (getResources().getDimension(R.dimen.d_8)));
        staticLayoutHelper.d((int) getResources().getDimension(R.dimen.d_2_5));
        staticLayoutHelper.e((int) getResources().getDimension(R.dimen.d_2_5));
        staticLayoutHelper.a(false);
        // section titles span the full row of three columns
        staticLayoutHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // The listed positions are where each section starts: the group sizes are 9, 6, 8,
                // 8, 9 and 3, giving 0, 9, 15, 23, 31 and 40.
                if (isRecommendPerson) {
                    if (i == 0 || i == 9 || i == 15 || i == 23 || i == 31 || i == 40) {
                        return 3;
                    }
                    return 1;
                }
                // Without commission the sizes are 6, 8, 8, 9 and 3, so the starts are 0, 6, 14,
                // 22 and 31.
                if (i == 0 || i == 6 || i == 14 || i == 22 || i == 31) {
                    return 3;
                }
                return 1;
            }
        });
        VLayoutBaseAdapter<DrawerEntity> staticGridAdapter = new DrawerMenuAdapter(this, staticLayoutHelper);
        staticGridAdapter.setData(drawerEntities);
        menuAdapters.add(staticGridAdapter);
    }

    private void setupSortPopup() {
        // The four labels are listed in the same order as the sortType codes 1 to 4 on the field
        // above.
        sortOptions = new ArrayList<>();
        String[] sorts = {"默认排序", "最新发布", "价格由低到高", "价格由高到低",};
        for (String sort : sorts) {
            Map<String, String> sortMap1 = new HashMap<>();
            sortMap1.put("name", sort);
            sortOptions.add(sortMap1);
        }
        View sortPopupView = View.inflate(this, R.layout.popwin_supplier_list, null);
        // Both sizes are -1 (MATCH_PARENT). showDropDown may then replace the height on newer
        // platforms.
        sortPopupWindow = new PopupWindow(sortPopupView, -1, -1);
        sortPopupWindow.setOutsideTouchable(true);
        // A half-transparent background lets a tap outside close the popup, together with
        // setOutsideTouchable and setFocusable.
        sortPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#55000000")));
        sortPopupWindow.setFocusable(true);
        sortPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        sortPopupListView = (ListView) sortPopupView.findViewById(R.id.popwin_supplier_list_lv);
        View sortPopupBottom = sortPopupView.findViewById(R.id.popwin_supplier_list_bottom);
        sortPopupBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                sortPopupWindow.dismiss();
            }
        });
        // SimpleAdapter shows each map's "name" value in the row's text view.
        sortPopupAdapter = new SimpleAdapter(this, sortOptions,
                R.layout.item_listview_popwin, new String[]{"name"}, new int[]{R.id.listview_popwind_tv});
        sortPopupListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        sortPopupWindow.dismiss();
                        String sort = sortOptions.get(position).get("name");
                        mTvSort.setText(sort);
                        // Row positions 0 to 3 become sortType 1 to 4, for example "价格由低到高" at
                        // position 2 gives sortType 3.
                        sortType = position + 1;
                        mRefreshLayout.startRefresh();
                    }
                });

        // The arrow is reset on every dismissal: a row tap, the bottom area, or a touch outside.
        sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvSort.setImageResource(R.mipmap.arrow_down);
            }
        });
    }

    private void showDropDown(PopupWindow window, View anchor, int x, int y) {
        // From Android N on, the window is given an explicit height that fills the space below the
        // anchor instead of MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The height is the screen height minus the anchor's visible bottom edge, for example
            // 1920 - 300 = 1620 px.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            window.setHeight(height);
        }
        window.showAsDropDown(anchor, x, y);
    }
}
