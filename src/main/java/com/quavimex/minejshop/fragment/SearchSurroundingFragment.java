/*
 * Shows goods search results in a DelegateAdapter section that sits between a header and a footer
 * DividerAdapter, with a sort popup to reorder them. Each load posts keyword, page, a length of
 * 15, a search type and the sort value to "discover_search_two" through the user's ApiRequest
 * session. A response code of 8 passes the data to setGoodsList, which replaces resultList on page
 * 1 and appends otherwise, and any other result is shown as a toast. The sort and type rows share
 * one PopupWindow and ListView: onViewClikced swaps in the matching adapter and sets popupMode,
 * which the item and dismiss listeners read. resetResults clears the results and sets needRefresh,
 * which autoRefreshIfNeeded later checks.
 */
package com.quavimex.minejshop.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.k.n;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.SearchActivity;
import com.quavimex.minejshop.adapter.DividerAdapter;
import com.quavimex.minejshop.adapter.SearchGoodsAdapter;
import com.quavimex.minejshop.entity.request.SearchGoodsEntity;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchSurroundingFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llFilter)
    View filterLl;
    @BindView(R.id.llFliter)
    LinearLayout mLlFliter;
    @BindView(R.id.ivSort)
    ImageView mIvSort;
    @BindView(R.id.ivType)
    ImageView mIvType;
    @BindView(R.id.llSort)
    LinearLayout mLlSort;
    @BindView(R.id.llType)
    LinearLayout mLlType;
    @BindView(R.id.tvFliter)
    TextView mTvFliter;
    @BindView(R.id.tvSort)
    TextView mTvSort;
    @BindView(R.id.tvType)
    TextView mTvType;
    /**
     * Type popup rows, each holding only a "name" key.
     */
    private List<Map<String, String>> typeItems;
    private String selectedType;
    /**
     * Sort popup rows: "name" is the label shown and "val" is what is sent as sorttype.
     */
    private List<Map<String, String>> sortItems;
    private String selectedSortValue;
    /**
     * 0 means the popup shows types and 1 means it shows sorts; the item and dismiss listeners use
     * it to know which choice was made and which arrow to reset.
     */
    private int popupMode = 0;
    @BindView(R.id.refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    public String keyword = "";
    private SearchGoodsAdapter goodsAdapter;
    private Disposable searchCall;
    private Unbinder unbinder;
    public String address, city, district, longitude;
    private PopupWindow popupWindow;
    private ListView popupListView;
    private SimpleAdapter typeAdapter, sortAdapter;
    private int page = 1;
    private int pageLength = 15;
    private String typeFilter;
    /**
     * Stays empty until a sort is picked, so the first requests send an empty sorttype.
     */
    private String sortType = "";
    private List<DelegateAdapter.Adapter> adapterList = null;
    /**
     * The adapter starts on goodsList, and the first setGoodsList moves it to resultList, which
     * holds every loaded page from then on.
     */
    private List<SearchGoodsEntity.DataBean> resultList = new ArrayList<>(), goodsList = new ArrayList<>();
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Set by resetResults, cleared by a code-8 response, and checked by autoRefreshIfNeeded.
     */
    private boolean needRefresh = false;

    public static SearchSurroundingFragment newInstance(Bundle args) {
        return new SearchSurroundingFragment();
    }

    private void showPopup(PopupWindow popupWindow, View parent, int x, int y) {

        // On API 24 and up, the height is set to the space between the anchor's visible bottom and
        // the screen bottom, so with a 1920 px screen and an anchor bottom at 400 the popup is
        // 1520 px tall.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
        }

        popupWindow.showAsDropDown(parent, x, y);
    }


    private void setGoodsList(List<SearchGoodsEntity.DataBean> goodsList){
        if(goodsList==null){
            return;
        }
        // Removing the list from itself empties it, so page 1 replaces the results and later pages
        // append.
        if(page==1){
            resultList.removeAll(resultList);
        }
        resultList.addAll(goodsList);
        // setData runs on each call, which moves the adapter from goodsList to resultList the
        // first time.
        goodsAdapter.setData(resultList);
        goodsAdapter.notifyDataSetChanged();
    }

    private void initRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is bumped before loading, so after page 1 a pull-up asks for page 2.
                page++;
                loadGoods();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                loadGoods();
            }
        });
    }

    private void initFilterData() {
        typeItems = new ArrayList<>();
        // A list position picks from these names in order, because typeAdapter shows typeItems as
        // they are.
        String[] types = new String[]{"油画", "国画", "书法", "其他"};
        for (String type : types) {
            Map<String, String> map = new HashMap<>();
            map.put("name", type);
            typeItems.add(map);
        }

        sortItems = new ArrayList<>();
        String[] sorts = new String[]{"默认排序", "最新发布", "价格由低到高", "价格由高到低"};
        String[] sortVals = new String[]{"1", "2", "3", "4"};
        // i walks sortVals alongside sorts, so each label gets the value at the same index, and
        // the third label gets "3".
        int i = 0;
        for (String sort : sorts) {
            Map<String, String> map = new HashMap<>();
            map.put("name", sort);
            map.put("val", sortVals[i]);
            sortItems.add(map);
            i++;
        }
    }

    private void initPopup() {
        initFilterData();

        View contentView = View.inflate(getActivity(), R.layout.popwin_supplier_list, null);
        // Both dimensions fill the parent, and on API 24 and up showPopup then shrinks the height
        // for the sort row.
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#55000000"));
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        popupListView = (ListView) contentView.findViewById(R.id.popwin_supplier_list_lv);
        View bottomView = contentView.findViewById(R.id.popwin_supplier_list_bottom);
        // Tapping the bottom area below the list closes the popup.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Both adapters put "name" into the same row text view, and the one ListView switches
        // between them.
        typeAdapter = new SimpleAdapter(getActivity(), typeItems, R.layout.item_listview_popwin, new String[]{"name"},
                new int[]{R.id.listview_popwind_tv});
        sortAdapter = new SimpleAdapter(getActivity(), sortItems, R.layout.item_listview_popwin, new String[]{"name"},
                new int[]{R.id.listview_popwind_tv});

        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first lets the dismiss listener reset the arrow while popupMode still
                // names the open list.
                popupWindow.dismiss();
                switch (popupMode) {
                    case 0:
                        // In type mode, position indexes typeItems, so position 1 selects the
                        // second name.
                        selectedType = typeItems.get(position).get("name");
                        mTvType.setText(selectedType);
                        typeFilter = selectedType;
                        break;
                    case 1:
                        // In sort mode, position 2 sends "3" as sorttype and shows the third
                        // label.
                        selectedSortValue = sortItems.get(position).get("val");
                        mTvSort.setText(sortItems.get(position).get("name"));
                        sortType = selectedSortValue;
                        break;
                    default:
                        // For any other mode, nothing is reloaded.
                        return;
                }
                // Shows the refresh header and reloads with the updated choice.
                mRefreshLayout.startRefresh();
                loadGoods();
            }

        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                switch (popupMode) {
                    case 0:
                        mIvType.setImageResource(R.mipmap.arrow_down);
                        break;
                    case 1:
                        mIvSort.setImageResource(R.mipmap.arrow_down);
                        break;
                }
            }
        });
    }

    private void initRecyclerView() {
        // The filter and type rows are hidden, so only the sort row can be tapped here.
        mLlFliter.setVisibility(View.GONE);
        mLlType.setVisibility(View.GONE);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setBottomView(ViewHelper.createFootView(context));
        mRefreshLayout.setEnableRefresh(false);

        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager);
        // The order in which adapters are added fixes the section order: header, goods, footer.
        adapterList = new LinkedList<>();

        /**头部*/
        DividerAdapter headerAdapter = new DividerAdapter(context, new LinearLayoutHelper());
        adapterList.add(headerAdapter);

        /**列表*/
        n gridLayoutHelper = new n(2);
        // getDimension gives pixels as a float, and the cast drops the fraction, so 22.5 becomes
        // 22.
        int spaceDivider = (int) getResources().getDimension(R.dimen.d_8);
        int spaceV = (int) getResources().getDimension(R.dimen.d_10);
        int spaceH = (int) getResources().getDimension(R.dimen.d_15);
        gridLayoutHelper.i(spaceDivider);
        gridLayoutHelper.k(spaceV);
        gridLayoutHelper.d(spaceH);
        gridLayoutHelper.e(spaceH);
        goodsAdapter = new SearchGoodsAdapter(getActivity(), gridLayoutHelper);
        // A new list here replaces the one onDestroyView nulled, so a recreated view has a list
        // again.
        resultList = new ArrayList<>();
        goodsAdapter.setData(goodsList);
        adapterList.add(goodsAdapter);

        /**底部*/
        DividerAdapter footerAdapter = new DividerAdapter(context, new LinearLayoutHelper());
        adapterList.add(footerAdapter);

        delegateAdapter.c(adapterList);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void loadGoods() {
        HttpParams params = new HttpParams();

        params.put("token", token);
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(pageLength));
        params.put("searchtype", String.valueOf(4));
        params.put("sorttype", sortType);
        // Any pending search is disposed before the new one is sent, so only the latest request
        // reports back.
        ApiRequest.dispose(searchCall);
        ApiRequest apiRequest = getUserSession();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String msg, boolean success) {
                // Both animations end on every outcome, so neither the header nor the footer keeps
                // spinning.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (success) {
                    SearchGoodsEntity searchGoodsEntity = CommonUtils.fromJsonClass(msg, SearchGoodsEntity.class);
                    // If the JSON cannot be turned into an entity, the result is dropped without a
                    // toast.
                    if (searchGoodsEntity != null) {
                        switch (searchGoodsEntity.getCode()) {
                            // Code 8 is the only case that updates the list and clears
                            // needRefresh.
                            case 8:
                                needRefresh = false;
                                setGoodsList(searchGoodsEntity.getData());
                                break;
                            default:
                                showToast(searchGoodsEntity.getClientMessage());
                                break;
                        }
                    }
                } else {
                    showToast(msg);
                }

            }
        });
        // The handle is kept so the next loadGoods or onDestroyView can dispose it.
        searchCall = apiRequest.request(params, "discover_search_two");
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        mRefreshLayout.setEnableRefresh(refreshEnabled);
    }

    /**
     * Removing the list from itself empties it and the adapter is refreshed, while refresh is
     * stored for autoRefreshIfNeeded.
     */
    public void resetResults(boolean refresh) {
        needRefresh = refresh;
        if (resultList != null) {
            resultList.removeAll(resultList);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        initRefreshListener();
        initPopup();
    }

    public String getKeyword() {
        return keyword;
    }

    public void autoRefreshIfNeeded() {
        if (needRefresh) {
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_search_goods;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These lists are nulled along with the view, and initView rebuilds them through initPopup
        // and initRecyclerView.
        typeItems = null;
        sortItems = null;
        // The search is disposed before unbind nulls the views that its callback uses.
        ApiRequest.dispose(searchCall);
        resultList = null;
        unbinder.unbind();
    }

    @OnClick({R.id.llFliter, R.id.llSort, R.id.llType})
    public void onViewClikced(View view) {
        switch (view.getId()) {
            case R.id.llSort:// 排序刷选
                // The arrow points up while the popup is open, and the dismiss listener turns it
                // back down.
                mIvSort.setImageResource(R.mipmap.arrow_up);
                popupListView.setAdapter(sortAdapter);
                if (Build.VERSION.SDK_INT >= 24) {
                    showPopup(popupWindow, mLlSort, 0, 0);
                } else {
                    popupWindow.showAsDropDown(mLlSort);
                }
                // popupMode is set after the popup opens, but item clicks and dismissal come later
                // and so see the new value.
                popupMode = 1;
                break;
            case R.id.llFliter:// 筛选
                ((SearchActivity) context).closeDrawer();
                break;
            case R.id.llType:// 类型刷选
                mIvType.setImageResource(R.mipmap.arrow_up);
                popupListView.setAdapter(typeAdapter);

                int pos[] = new int[2];
                // On API 24 and up, the popup is placed at the sort row's screen x and d_41 below
                // its top, and older versions drop it below filterLl, offset by d_1.
                mLlSort.getLocationOnScreen(pos);
                if (Build.VERSION.SDK_INT >= 24) {
                    popupWindow.showAtLocation(filterLl, Gravity.NO_GRAVITY, pos[0], (int) (pos[1] + getResources().getDimension(R.dimen.d_41)));
                } else {
                    popupWindow.showAsDropDown(filterLl, 0, (int) getResources().getDimension(R.dimen.d_1));
                }
                popupMode = 0;
                break;
        }
    }
}
