/*
 * Lists goods search results page by page in a two-column grid framed by two divider rows, with a
 * popup menu for sort order and a button that closes the host activity's drawer. Pull-to-refresh,
 * load-more and a sort choice all lead to finishRefreshDelayed. That method sends keyword,
 * pageIndex and sortValue and writes the reply into goodsList, the same list the grid adapter
 * displays. pageIndex is the shared paging state: refresh sets it to 1, load-more adds 1, page 1
 * replaces the list and later pages append to it. The host must be a SearchActivity, and
 * pull-to-refresh stays off until setRefreshEnabled turns it on.
 */
package com.quavimex.minejshop.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.k.n;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.SearchActivity;
import com.quavimex.minejshop.adapter.DividerAdapter;
import com.quavimex.minejshop.adapter.SearchGoodsAdapter;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.http.RefreshCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.request.SearchGoodsEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchGoodsFragment extends BaseFragment {
  @BindView(R.id.llType)
  LinearLayout mLlType;

  @BindView(R.id.llSort)
  LinearLayout mLlSort;

  @BindView(R.id.llFliter)
  LinearLayout mLlFliter;
  @BindView(R.id.tvFliter)
  TextView mTvFliter;

  @BindView(R.id.ivType)
  ImageView mIvType;
  @BindView(R.id.ivSort)
  ImageView mIvSort;

  @BindView(R.id.tvType)
  TextView mTvType;
  @BindView(R.id.tvSort)
  TextView mTvSort;


  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  @BindView(R.id.refreshlayout)
  TwinklingRefreshLayout mRefreshLayout;
  private String typeName;
  private String sortVal;


  private List<Map<String, String>> typeList;
  private List<Map<String, String>> sortList;

  private PopupWindow popupWindow;
  private ListView popupListView;
  private SimpleAdapter typeAdapter;
  private SimpleAdapter sortAdapter;
  private Disposable disposable;
  private SearchGoodsAdapter goodsAdapter;
  private Unbinder unbinder;
  public String brandId;
  public String shopId;
  /**
   * Public so the host can set the search text; it is sent with every request and starts empty.
   */
  public String keyword = "";
  public String tag;
  public String categoryId;
  public String priceRange;
  public String region;
  private String typeFilter;
  /**
   * Sent as sorttype; it stays null until the user picks a sort entry.
   */
  private String sortValue;
  /**
   * Which menu the shared popup is showing, 0 for type and 1 for sort; the item-click and dismiss
   * listeners both read it.
   */
  private int popupType = 0;
  /**
   * One-based page number for the next request.
   */
  private int pageIndex = 1;
  private com.alibaba.android.vlayout.DelegateAdapter delegateAdapter;
  /**
   * The same list object is handed to goodsAdapter, so it is changed in place and never
   * reassigned, and notifyDataSetChanged then shows the change.
   */
  private List<SearchGoodsEntity.DataBean> goodsList = new ArrayList<>();
  private VirtualLayoutManager layoutManager;
  private List<com.alibaba.android.vlayout.DelegateAdapter.Adapter> adapters = null;
  /**
   * Set by resetGoodsList and read by refreshIfNeeded.
   */
  private boolean autoRefresh = false;

  public static SearchGoodsFragment newInstance(Bundle bundle) {
    return new SearchGoodsFragment();
  }


  private void showPopupBelow(PopupWindow pw, View anchor, int xoff, int yoff) {
    // On API 24 and above the popup is first sized to the space between the anchor's visible
    // bottom edge and the screen bottom; for example, a 1920-pixel screen with the anchor ending
    // at 300 gives a height of 1620. Older versions keep the MATCH_PARENT height set in initPopup.
    if (Build.VERSION.SDK_INT >= 24) {
      Rect visibleFrame = new Rect();
      anchor.getGlobalVisibleRect(visibleFrame);
      int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
      pw.setHeight(height);
    }
    pw.showAsDropDown(anchor, xoff, yoff);
  }

  private void setupRefresh() {
    mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A refresh starts again from the first page, and the reply to that page replaces the
        // whole list.
        pageIndex = 1;
        finishRefreshDelayed();
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Advanced before the request, so after pages 1 and 2 the next load-more asks for page 3
        // and its items are appended.
        pageIndex++;
        finishRefreshDelayed();
      }
    });
  }

  private void initSortData() {
    sortList = new ArrayList<>();

    // Positions pair up across both arrays, and the val string is what goes out as sorttype; for
    // example, choosing 价格由低到高 at position 2 sends 3.
    String[] strArray = new String[]{"默认排序", "最新发布", "价格由低到高", "价格由高到低"};
    String[] valArray = new String[]{"1", "2", "3", "4"};
    for (int i = 0, len = strArray.length; i < len; i++) {
      Map<String, String> map = new HashMap<String, String>();
      map.put("name", strArray[i]);
      map.put("val", valArray[i]);
      sortList.add(map);
    }
  }

  /**
   * One PopupWindow and one ListView serve both menus; onViewClikced swaps the adapter and sets
   * popupType each time one is opened.
   */
  private void initPopup() {
    initSortData();
    View viewPopup = View.inflate(getActivity(), R.layout.popwin_supplier_list, null);
    popupWindow = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // With outside touch, focus and a background drawable set, a tap outside the popup or the back
    // key dismisses it.
    popupWindow.setOutsideTouchable(true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#55000000")));
    popupWindow.setFocusable(true);
    popupWindow.setAnimationStyle(R.style.popwin_anim_style);
    popupListView = (ListView) viewPopup.findViewById(R.id.popwin_supplier_list_lv);

    viewPopup.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });

    // typeList is never filled in the shown code, so the type adapter is given an empty list.
    typeList = new ArrayList<>();
    typeAdapter = new SimpleAdapter(getActivity(), typeList, R.layout.item_listview_popwin,
        new String[]{"name"}, new int[]{R.id.listview_popwind_tv});
    sortAdapter = new SimpleAdapter(getActivity(), sortList, R.layout.item_listview_popwin,
        new String[]{"name"}, new int[]{R.id.listview_popwind_tv});

    popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        // Dismissing runs the dismiss listener, which resets the arrow for the same popupType that
        // the switch below reads.
        popupWindow.dismiss();

        switch (popupType) {
          case 0:
            typeName = typeList.get(position).get("name");
            mTvType.setText(typeName);
            typeFilter = typeName;
            break;
          case 1:
            //sort
            sortVal = sortList.get(position).get("val");
            mTvSort.setText(sortList.get(position).get("name"));
            sortValue = sortVal;
            break;
          default:
            return;
        }
        // startRefresh shows the indicator, and the request with the new sort value is sent
        // directly on the next line.
        mRefreshLayout.startRefresh();
        finishRefreshDelayed();
      }
    });
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        // Restores the arrow of whichever menu was open, undoing the arrow_up set when it opened.
        switch (popupType) {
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
    mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
    mRefreshLayout.setFloatRefresh(true);
    mRefreshLayout.setBottomView(ViewHelper.createFootView(context));
    // Pull-to-refresh stays off until the host calls setRefreshEnabled(true).
    mRefreshLayout.setEnableRefresh(false);

    layoutManager = new VirtualLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(layoutManager);
    final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    viewPool.setMaxRecycledViews(0, 20);
    mRecyclerView.setRecycledViewPool(viewPool);

    delegateAdapter = new com.alibaba.android.vlayout.DelegateAdapter(layoutManager);
    // Adapter order is display order: a divider, then the goods grid, then a second divider.
    adapters = new LinkedList<>();
    DividerAdapter dividerAdapter = new DividerAdapter(context, new LinearLayoutHelper());
    adapters.add(dividerAdapter);

    n gridLayoutHelper = new n(2);
    //设置组件间间隔
    gridLayoutHelper.i((int) getResources().getDimension(R.dimen.d_8));
    gridLayoutHelper.k((int) getResources().getDimension(R.dimen.d_10));
    //设置内边距
    gridLayoutHelper.d((int) getResources().getDimension(R.dimen.d_15));
    gridLayoutHelper.e((int) getResources().getDimension(R.dimen.d_15));
    goodsAdapter = new SearchGoodsAdapter(getActivity(), gridLayoutHelper);
    goodsAdapter.setData(goodsList);
    adapters.add(goodsAdapter);

    DividerAdapter dividerAdapter2 = new DividerAdapter(context, new LinearLayoutHelper());
    adapters.add(dividerAdapter2);
    delegateAdapter.c(adapters);
    mRecyclerView.setAdapter(delegateAdapter);
  }

  /**
   * Searches the works (searchtype 3 of discover_search_two; 4 is the derivatives tab) for page
   * pageIndex in the chosen order; the reply ends the refresh and the load-more.
   */
  private void finishRefreshDelayed() {
    HttpParams params = new HttpParams();
    params.put("token", token);
    params.put("keyword", keyword);
    params.put("page", String.valueOf(pageIndex));
    // Each page is fixed at 15 items.
    params.put("length", String.valueOf(15));
    params.put("searchtype", String.valueOf(3));
    params.put("sorttype", sortValue);
    // The returned Disposable replaces the stored one, and that is the one onDestroyView disposes.
    disposable = ApiRequest.enqueueWithParams(disposable, new RefreshCallback<SearchGoodsEntity>("discover_search_two", mRefreshLayout) {
      @Override
      public void onSuccess(SearchGoodsEntity entity) {
        // A reply that isPage rejects leaves the list untouched, so page 1 empties the list only
        // after a reply passes this check.
        if (!isPage(entity.getCode(), entity.getClientMessage())) return;
        if (pageIndex == 1) goodsList.clear();
        goodsList.addAll(entity.getData());
        goodsAdapter.notifyDataSetChanged();
      }
    }, params);
  }

  public void setRefreshEnabled(boolean isEnabled) {
    mRefreshLayout.setEnableRefresh(isEnabled);
  }

  /**
   * Empties the shared list in place, since removing the list from itself clears every element,
   * and records whether refreshIfNeeded should later start a refresh.
   */
  public void resetGoodsList(boolean isReset) {
    this.autoRefresh = isReset;
    if (goodsList != null) {
      goodsList.removeAll(goodsList);
      goodsAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void initView() {
    // Bind first, then build the list, the refresh listener and the popup, because each of these
    // later steps uses the bound views.
    unbinder = ButterKnife.bind(this, rootView);

    initRecyclerView();
    setupRefresh();
    initPopup();
  }

  public String getKeyword() {
    return this.keyword;
  }

  public void refreshIfNeeded() {
    if (autoRefresh) {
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

    this.typeList = null;
    this.sortList = null;

    // Disposes any request still running so that its callback does not write into views that are
    // being released.
    ApiRequest.dispose(disposable);
    unbinder.unbind();
  }

  @OnClick({R.id.llType,
      R.id.llSort,
      R.id.llFliter})
  public void onViewClikced(View v) {
    switch (v.getId()) {
      case R.id.llType://产品型号
        // Opens the shared popup under this row with the type list; popupType 0 sends the
        // selection to the type label.
        mIvType.setImageResource(R.mipmap.arrow_up);
        popupListView.setAdapter(typeAdapter);
        int[] location = new int[2];
        mLlType.getLocationOnScreen(location);
        showPopupBelow(popupWindow, mLlType, 0, 0);
        popupType = 0;
        break;
      case R.id.llSort://排序
        mIvSort.setImageResource(R.mipmap.arrow_up);

        popupListView.setAdapter(sortAdapter);
        showPopupBelow(popupWindow, mLlSort, 0, 0);
        popupType = 1;//排序
        break;
      case R.id.llFliter://筛选
        ((SearchActivity) getActivity()).closeDrawer();
        break;
    }
  }
}
