/*
 * Loads the goods of one shop tab, chosen by shopType, page by page into a two-column staggered
 * grid. A load-more wrapper calls loadData when more items are needed. loadData builds the request
 * from the token, an optional person id, the user type, the shop type, the page and the length,
 * then disposes any earlier request and handles the reply in a callback. The callback fills the
 * shared list, advances the page and reports loading state to a MyShopParentFragment parent
 * through notifyParentLoading. The setters must run before initData for the first request to use
 * them.
 */
package com.quavimex.minejshop.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.PersonGoodsAdapter;
import com.quavimex.minejshop.entity.request.PersonShopEntity;
import com.quavimex.minejshop.fragment.base.BaseLazyFragment;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 我的店铺
 */
public class MyShopFragment extends BaseLazyFragment {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PersonGoodsAdapter adapter;
    private c.e.a.a.c_2 loadMoreWrapper;
    /**
     * 1-based. It goes up only after a code-8 reply with data, so any other reply makes the next
     * call ask for the same page again.
     */
    private int page = 1;//下标
    private int pageSize = 15;//每页多少
    private io.reactivex.disposables.Disposable requestTask;
    /**
     * The adapter is given this same list, so it is cleared and appended in place.
     */
    private List<PersonShopEntity.DataBean> shopList = new ArrayList<>();
    /**
     * Set just before a request is sent and cleared first thing in its callback. While it is set,
     * loadData returns without sending anything.
     */
    private boolean isLoading;
    /**
     * -1 means no person_id parameter is sent.
     */
    private int personId = -1;//个人中心查看别人的信息
    private int userType = 1;
    /**
     * Stays 0 until setShopType is called.
     */
    private int shopType;//对应标签页：1原创，2藏品，3衍生品

    @Override
    protected void initView() {
        super.initView();
        unbinder = ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Every item gets this inset on all four sides, so neighbouring items end up twice the
        // spacing apart, and the grid edges are one spacing.
        final int spacing = (int) getResources().getDimension(R.dimen.d_5);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 15);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(spacing, spacing, spacing, spacing);
            }
        });
        adapter = new PersonGoodsAdapter(activity, R.layout.items_mine_staggered, shopList);
        recyclerView.setAdapter(adapter);
        loadMoreWrapper = c.e.a.a.c_2.a(adapter);
        View view = View.inflate(activity, R.layout.base_no_more, null);
        TextView tvNoMore = (TextView) view.findViewById(R.id.no_more_tv);
        if (tvNoMore != null) {
            tvNoMore.setText("");
        }
        loadMoreWrapper.a(view);//设置没有更多
        loadMoreWrapper.c(true);
        // This callback only calls loadData, so triggers that arrive while a request is in flight
        // are dropped by the isLoading check.
        loadMoreWrapper.a(new c.e.a.a.a_2.k() {
            @Override
            public void a(c.e.a.a.a_2.f_2 state) {
                loadData();
            }
        });
        loadMoreWrapper.a(recyclerView);
    }

    /**
     * Setting page to 1 makes the next handled reply clear the list before appending. loadData
     * still does nothing while another request is in flight.
     */
    public void refresh() {
        page = 1;
        loadData();
    }

    @Override
    protected void initData() {
        loadData();
        notifyParentLoading(true);//通知父容器UI层数据加载中
    }

    private void loadData() {
        if (isLoading) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("token", token);
        if (personId != -1) {
            params.put("person_id", String.valueOf(personId) + "");
        }
        params.put("user_type", String.valueOf(userType));
        params.put("shop_type", String.valueOf(shopType));
        // type_id is always sent as -1.
        params.put("type_id", String.valueOf(-1));
        params.put("page", String.valueOf(page));
        params.put("length", String.valueOf(pageSize));

        // Disposes any earlier request still held in requestTask before the new one is stored.
        ApiRequest.dispose(requestTask);
        isLoading = true;
        ApiRequest apiRequest = getUserSession();
        apiRequest.setCallback(new OnToggleListener() {
                    @Override
                    public void onToggle(String s, boolean isOk) {
                        // Cleared before any branch runs, so both success and failure allow the
                        // next load.
                        isLoading = false;
                        if (isOk) {
                            PersonShopEntity personShopEntity = CommonUtils.fromJsonClass(s, PersonShopEntity.class);
                            // If parsing gives null, nothing else happens: the list, the page and
                            // the parent's loading state stay as they were.
                            if (personShopEntity != null) {
                                // The list is cleared before the code is checked, so a first page
                                // that does not succeed leaves the list empty.
                                if (page == 1) {
                                    shopList.clear();
                                }
                                // Example: oldSize 15 and 15 new rows on page 2 give
                                // notifyItemRangeInserted(15, 15), and page becomes 3. Page 1
                                // redraws the whole list instead.
                                if (personShopEntity.getCode() == 8 && personShopEntity.getData() != null) {
                                    notifyParentLoading(false);//通知父容器UI层数据加载中完成
                                    int oldSize = shopList.size();
                                    shopList.addAll(personShopEntity.getData());
                                    if (page == 1) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.notifyItemRangeInserted(oldSize, personShopEntity.getData().size());
                                    }
                                    page++;
                                } else if (personShopEntity.getCode() == 5) {
                                    loadMoreWrapper.b(false);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    loadMoreWrapper.a(true);
                                    adapter.notifyDataSetChanged();
                                    showToast(personShopEntity.getClientMessage());
                                }
                                notifyParentLoading(false);//通知父容器UI层数据加载中完成
                            }
                        } else {
                            // The request failed, and s is shown to the user as the message.
                            loadMoreWrapper.a(true);
                            adapter.notifyDataSetChanged();
                            notifyParentLoading(false);//通知父容器UI层数据加载中完成
                            showToast(s);
                        }
                    }
                });
        requestTask = apiRequest.request(params, "user_shop");
    }

    /**
     * Only a MyShopParentFragment parent receives the flag. Any other parent, or none, ignores it.
     */
    private void notifyParentLoading(boolean isLoading) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof MyShopParentFragment) {
            ((MyShopParentFragment) parentFragment).forwardLoading(isLoading);
        }
    }

    /**
     * Read by loadData on each request, so a change takes effect from the next request.
     */
    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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
        // Disposes the pending request and resets isLoading, so a recreated view can load again.
        ApiRequest.dispose(requestTask);
        isLoading = false;
        if (adapter != null) {
            adapter.dispose();
        }
    }
}
