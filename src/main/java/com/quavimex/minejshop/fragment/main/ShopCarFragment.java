/*
 * Shows the buyer's shopping cart in one RecyclerView built from stacked delegate adapters: an
 * empty-cart placeholder, the cart rows, a title row and a grid adapter that is given an empty
 * list. loadCart posts the saved token to the cart_lister endpoint and rebuilds goodsList in place
 * as one header row per seller followed by that seller's goods. ShopCartAdapter receives this
 * fragment and that same list object, and the public total, delete and clear methods let other
 * code update this screen. The right toolbar title switches a bottom delete bar whose height is
 * animated, and the check image selects or clears every row. initView binds the views and reads
 * the token before the first load, so nothing that touches views or sends requests may run before
 * it.
 */
package com.quavimex.minejshop.fragment.main;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quavimex.minejshop.activity.CartConfrimOrderActivity;
import com.quavimex.minejshop.adapter.ShopCartAdapter;
import com.quavimex.minejshop.adapter.base.FooterAdapter;
import com.quavimex.minejshop.util.ApiClient;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.OrderRefreshBuyerEvent;
import com.quavimex.minejshop.entity.request.ShopCartEntity;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxSPTool;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车界面
 */
public class ShopCarFragment extends BaseFragment {
    @BindView(R.id.titlebar_layout)
    RelativeLayout titlebarLayout;

    @BindView(R.id.choise_image)
    ImageView choiseImage;

    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;

    @BindView(R.id.confirm_btn)
    TextView confirmBtn;

    @BindView(R.id.toolbar_ivBack)
    LinearLayout toolbarIvBack;

    @BindView(R.id.toolbar_tvTitle)
    TextView toolbarTvTitle;

    @BindView(R.id.toolbar_rightTitle)
    TextView toolbarRightTitle;

    @BindView(R.id.root_recyclerview)
    RecyclerView rootRecyclerview;

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Bottom delete bar; animateDeleteLayout drives its height between 0 and 40dp, so it takes no
     * space while collapsed.
     */
    @BindView(R.id.delete_layout)
    View deleteLayout;

    @BindView(R.id.delete_layout_delete)
    View animDelete;

    @BindView(R.id.delete_layout_cancel)
    View animCancel;

    /**
     * Placeholder shown only while goodsList is empty; its visibility is set again after every
     * load, whether it succeeds or fails.
     */
    private FooterAdapter emptyAdapter;
    /**
     * Flat list of seller header rows and goods rows. cartAdapter holds this same object, so the
     * shown code only changes it in place (clear, add, removeAll) and calls notifyDataSetChanged
     * after each change.
     */
    private List<ShopCartEntity.DataBean.GoodsBean> goodsList = new ArrayList<>();
    private VirtualLayoutManager layoutManager;

    private DelegateAdapter adapter;
    private List<DelegateAdapter.Adapter> adapters;
    private ShopCartAdapter cartAdapter;
    /**
     * True when the rows count as all selected; the check image toggles it and calculateTotalPrice
     * and updateTotalPrice recompute it.
     */
    private boolean allSelected;
    /**
     * Kept so a new animation can cancel a running one, and so onDestroyView can stop it before
     * its listener touches a view that is no longer bound.
     */
    private ValueAnimator animator;
    private Disposable disposable;
    /**
     * Read from shared preferences in initRecyclerView and sent with every request; it stays null
     * until initView has run.
     */
    private String token2;
    private Unbinder unbinder;

    /**
     * Set while a cart_del request is out, so deleteGoods ignores further calls; both callbacks
     * clear it.
     */
    private boolean submitting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.activity_shopcar;
        // Registered in onCreate and unregistered in onDestroy, so cart events still arrive while
        // the view is destroyed. onRefreshEvent touches views, so it skips events while there is
        // no view.
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null. The network callbacks test refreshLayout
        // or totalPriceTv for null to tell that the view has gone.
        unbinder.unbind();

        if (animator != null) animator.cancel();
        animator = null;
        ApiRequest.dispose(disposable);
    }

    @Override
    protected void initView() {
        // Must come first, because initRecyclerView and the first load use the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initRecyclerView();

        refreshLayout.startRefresh();

        loadCart();
    }

    private void loadCart() {
        // The cart comes from the server by seller: each seller becomes a header row (isShopitem
        // 1, its id as goods_id) followed by that seller's goods rows.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token2);
        ApiClient.getInstance().post("cart_lister", params, new ApiClient.ResultCallback<ShopCartEntity>() {
            @Override
            public void onSuccess(ShopCartEntity response) {
                // A null field means the view was unbound while the request was in flight, so the
                // callback returns before touching adapters.
                if (refreshLayout == null) return;
                // Clearing first makes a refresh replace the rows instead of appending a second
                // copy.
                goodsList.clear();
                List<ShopCartEntity.DataBean> shops = response.getData();
                // A null data list is treated as an empty cart, so the placeholder is shown.
                for (ShopCartEntity.DataBean shop : shops != null ? shops : new ArrayList<ShopCartEntity.DataBean>()) {
                    // Example: a seller with two goods gives three rows: this header, with
                    // isShopitem 1 and those goods as its child list, then the two goods rows.
                    ShopCartEntity.DataBean.GoodsBean header = new ShopCartEntity.DataBean.GoodsBean();
                    header.setIsShopitem(1);
                    header.setGoods_id(shop.getSuppliers_id());
                    header.setGoods_name(shop.getSuppliers_nickname());
                    header.setSuppliers_id(shop.getSuppliers_id());
                    header.setSuppliers_user_type(shop.getSuppliers_user_type());
                    header.setChildList(shop.getGoods());
                    goodsList.add(header);
                    for (ShopCartEntity.DataBean.GoodsBean goods : shop.getGoods()) {
                        // The parent link lets each goods row reach its seller header.
                        goods.setParentBean(header);
                        goodsList.add(goods);
                    }
                }
                cartAdapter.notifyDataSetChanged();
                emptyAdapter.setVisible(goodsList.isEmpty());
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onError(okhttp3.Request call, Exception e, int id) {
                super.onError(call, e, id);
                // On failure the rows from the last load stay in place, and the placeholder shows
                // only if there were none.
                if (refreshLayout == null) return;
                showToast("网络发生错误（" + id + "）");
                emptyAdapter.setVisible(goodsList.isEmpty());
                refreshLayout.finishRefreshing();
            }
        });
    }

    private void initRecyclerView() {
        Bundle argumentsBundle = getArguments();
        // The back button shows only when the arguments say "from" is "goods_detail". INVISIBLE
        // still keeps its space, so the title does not shift.
        if (argumentsBundle != null && argumentsBundle.getString("from").equals("goods_detail")) {
            toolbarIvBack.setVisibility(View.VISIBLE);
        } else {
            toolbarIvBack.setVisibility(View.INVISIBLE);
        }
        token2 = RxSPTool.getString(context, "token");
        toolbarTvTitle.setText("购物车");
        toolbarRightTitle.setText("管理");
        toolbarRightTitle.setTextColor(Color.RED);

        layoutManager = new VirtualLayoutManager(getActivity());
        rootRecyclerview.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // A pool that keeps up to 20 recycled views of view type 0, set before the adapter is
        // attached.
        viewPool.setMaxRecycledViews(0, 20);
        rootRecyclerview.setRecycledViewPool(viewPool);

        adapter = new DelegateAdapter(layoutManager);
        rootRecyclerview.setAdapter(adapter);

        // The order of this list is the order the sections appear from top to bottom.
        adapters = new ArrayList<>();


        emptyAdapter = new FooterAdapter(context, new LinearLayoutHelper(), R.layout.layout_empty_shop_car);
        adapters.add(emptyAdapter);

        cartAdapter = new ShopCartAdapter(context, new LinearLayoutHelper());
        cartAdapter.setFragment(this);
        cartAdapter.setData(goodsList);
        adapters.add(cartAdapter);

        adapters.add(new FooterAdapter(context, new LinearLayoutHelper(), R.layout.item_like_title));
        // 推荐商品列表
        ShopCartAdapter likeListAdapter = new ShopCartAdapter(context, ViewHelper.createGridLayoutHelper(context));
        // The grid adapter gets an empty list and no fragment, so it shows no rows.
        likeListAdapter.setData(new ArrayList<>());

        adapters.add(likeListAdapter);

        adapter.notifyDataSetChanged();

        refreshLayout.setHeaderView(ViewHelper.createProgressHeader(context));
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setBottomView(ViewHelper.createFootView(context));

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more ends at once because there is nothing to page in.
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pulling down reloads the whole cart.
                loadCart();
            }
        });
        adapter.c(adapters);
    }

    // 收到新的 Intent 时重新刷新
    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        loadCart();
    }

    @OnClick({R.id.choise_image, R.id.confirm_btn, R.id.toolbar_rightTitle, R.id.toolbar_ivBack, R.id.toolbar_tvTitle,
            R.id.delete_layout_delete, R.id.delete_layout_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //返回
            case R.id.toolbar_ivBack:
                ((Activity) context).finish();
                break;

            case R.id.toolbar_rightTitle:
                // The title text also stores the mode: "管理" means the delete bar is collapsed.
                // Tapping it flips both the text and the bar.
                if (toolbarRightTitle.getText().toString().equals("管理")) {
                    toolbarRightTitle.setText("完成");
                    // Made visible before it grows, so the bar is drawn while its height
                    // increases. Collapsing only shrinks the height to 0.
                    deleteLayout.setVisibility(View.VISIBLE);
                    animateDeleteLayout(false);
                } else {
                    toolbarRightTitle.setText("管理");
                    animateDeleteLayout(true);
                }
                break;

            case R.id.choise_image:
                if (goodsList == null) {
                    return;
                }
                // Every row gets the flipped value, headers included. calculateTotalPrice then
                // works allSelected out again from the goods rows, so on an empty cart it goes
                // back to false.
                allSelected = !allSelected;
                for (ShopCartEntity.DataBean.GoodsBean shopInfoEntity : goodsList) {
                    shopInfoEntity.setSelect(allSelected);

                }
                cartAdapter.notifyDataSetChanged();
                totalPriceTv.setText("¥" + new DecimalFormat("0.00").format(calculateTotalPrice()));

                updateChoiseImage();
                break;

            case R.id.confirm_btn:
                if (goodsList.isEmpty()) {
                    return;
                }
                // Only selected goods rows (isShopitem 0) are collected. Example: selected goods
                // 12 and 15 give "12,15" once the trailing comma is cut.
                List<ShopCartEntity.DataBean.GoodsBean> selectedList = new ArrayList<>();
                StringBuilder idsBuilder = new StringBuilder();
                for (ShopCartEntity.DataBean.GoodsBean myItem : goodsList) {
                    if (myItem.getIsShopitem() == 0) {
                        if (myItem.isSelect()) {
                            idsBuilder.append(myItem.getGoods_id()).append(",");
                            selectedList.add(myItem);
                        }
                    }

                }
                CommonUtils.showToastIfTrue(selectedList.isEmpty(), "没有选择商品");
                if (selectedList.isEmpty()) {
                    return;
                }
                // Safe to cut one character here, because a non-empty selectedList means at least
                // one id and comma were appended.
                String ids = idsBuilder.substring(0, idsBuilder.length() - 1);
                Intent intent = new Intent(context, CartConfrimOrderActivity.class);
                intent.putExtra("ids", ids);
                startActivity(intent);
                break;
            case R.id.delete_layout_delete://删除选中项
                if (goodsList == null) {
                    return;//防空
                }
                CommonUtils.showToastIfTrue(goodsList.isEmpty(), "没有选择商品");
                if (goodsList.isEmpty()) {
                    return;
                }
                // Selected header rows go into the local removal list, but only goods ids are sent
                // to the server. If only headers are selected, no ids are built and the toast is
                // shown instead.
                List<ShopCartEntity.DataBean.GoodsBean> seletedDatas = new ArrayList<>();
                StringBuilder deleteIdsBuilder = new StringBuilder();
                for (ShopCartEntity.DataBean.GoodsBean goodsBean : goodsList) {
                    if (goodsBean.isSelect()) {
                        seletedDatas.add(goodsBean);
                        if (goodsBean.getIsShopitem() == 0)
                            deleteIdsBuilder.append(goodsBean.getGoods_id()).append(",");
                    }
                }
                if (deleteIdsBuilder.length() > 0) {
                    String deleteIds = deleteIdsBuilder.substring(0, deleteIdsBuilder.length() - 1);
                    deleteGoods(seletedDatas, null, deleteIds);
                } else {
                    showToast("没有选中商品");
                }

                break;
            case R.id.delete_layout_cancel://取消删除
                animateDeleteLayout(true);
                toolbarRightTitle.setText("管理");
                break;
        }
    }

    /**
     * 底部删除栏的展开/收起动画
     *
     * @param animaDown 为 true 时收起删除栏
     */
    private void animateDeleteLayout(boolean animaDown) {
        // Example: 40dp at density 2.0 gives 80px, so the bar animates between 0 and 80 pixels
        // over 300 ms.
        int height = ScreenUtils.dp2px(context, 40.0F);

        // Cancelling first stops an earlier animator from still writing heights while this one
        // runs.
        if (animator != null) animator.cancel();
        animator = animaDown ? ValueAnimator.ofInt(height, 0) : ValueAnimator.ofInt(0, height);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value straight into the layout height, and
                // requestLayout makes that height apply.
                deleteLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                deleteLayout.requestLayout();
            }
        });
        animator.start();
    }

    /** 计算总价 */
    private float calculateTotalPrice() {
        // Adds up price times quantity over the selected goods rows and skips headers. Example:
        // 9.90 × 2 plus 5.00 × 1 gives 24.80, shown as "¥24.80". As a side effect it updates
        // allSelected and the check image.
        float totalPrice = 0;
        if (goodsList.isEmpty()) {
            allSelected = false;
        } else {
            boolean isSelectAll = true;
            for (ShopCartEntity.DataBean.GoodsBean goodsBean : goodsList) {
                if (goodsBean.getIsShopitem() == 0) {
                    if (goodsBean.isSelect()) {
                        float shop_price = goodsBean.getShop_price();//单价
                        int goods_number = goodsBean.getGoods_number();//数量
                        totalPrice += shop_price * goods_number;
                    } else {
                        isSelectAll = false;
                    }
                }
            }
            // Any unselected goods row leaves this false, and header rows do not count toward it.
            allSelected = isSelectAll;
        }
        updateChoiseImage();
        return totalPrice;
    }

    private void updateChoiseImage() {
        choiseImage.setImageResource(allSelected ? R.mipmap.ic_checked : R.drawable.unchecked_black);
    }

    /** 本方法提供给外面更新本界面的总价 */
    public void updateTotalPrice(float totalPrice) {
        // Shows the total it is given without recomputing it. allSelected here checks every row,
        // headers included, and stops at the first unselected one.
        DecimalFormat df2 = new DecimalFormat("0.00");
        totalPriceTv.setText("¥" + df2.format(totalPrice));
        boolean isSelectAll = true;
        for (ShopCartEntity.DataBean.GoodsBean myItem : goodsList) {
            if (!myItem.isSelect()) {
                isSelectAll = false;
                break;
            }
        }
        allSelected = isSelectAll;
        updateChoiseImage();
    }

    /**
     * Passed to deleteGoods by a caller that handles a successful delete itself; deleteGoods then
     * skips its own removal from the list.
     */
    public interface DeleteCallback {
        void callback();
    }

    /** 删除商品 */
    public void deleteGoods(final List<ShopCartEntity.DataBean.GoodsBean> deleteList, final DeleteCallback callback, String goodsIds) {
        // Returns silently while a delete is pending, so repeated taps do not send duplicate
        // requests.
        if (submitting) return;
        boolean isListEmpty = deleteList.isEmpty();
        CommonUtils.showToastIfTrue(isListEmpty, "没有选择");
        if (isListEmpty) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("goods_ids", goodsIds);
        params.put("token", token2);
        submitting = true;
        ApiClient.getInstance().post("cart_del", params, new ApiClient.ResultCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
                // Cleared before the view check, so the flag resets even if the view has gone.
                submitting = false;
                if (totalPriceTv == null) return;
                if (response != null) {
                    // Code 8 is the response treated as a successful delete.
                    if (response.getCode() == 8) {
                        if (callback != null) {
                            callback.callback();
                        } else {
                            // Removes the same row objects that were collected as selected, then
                            // works out the total again from what is left.
                            goodsList.removeAll(deleteList);
                            cartAdapter.notifyDataSetChanged();
                            updateTotalPriceText();
                        }
                    } else {
                        String msg = response.getClientMessage();
                        // A client message containing "token失效" logs the user out. Any other
                        // failure code is dropped with no message.
                        if (msg.contains("token失效")) {
                            CommonUtils.logout();
                        }
                    }
                }
            }

            @Override
            public void onError(okhttp3.Request call, Exception e, int id) {
                super.onError(call, e, id);
                showToast("网络发生错误（" + id + "）");
                submitting = false;
            }
        });
    }

    /** 刷新本界面的总价 */
    public void updateTotalPriceText() {
        DecimalFormat df2 = new DecimalFormat("0.00");
        // Works out the total from goodsList rather than taking it from the caller, and also
        // refreshes the check image.
        float totalPrice = calculateTotalPrice();
        totalPriceTv.setText("¥" + df2.format(totalPrice));
    }

    public void clearCart() {
        // Empties the list and shows "¥0" at once, so the screen is clear until the reload's
        // success callback rebuilds the rows.
        goodsList.clear();
        cartAdapter.notifyDataSetChanged();
        allSelected = false;
        updateChoiseImage();
        totalPriceTv.setText("¥" + 0);
        loadCart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(OrderRefreshBuyerEvent event) {
        // Delivered on the main thread. It acts only when the event asks for a cart refresh and
        // the views are still bound.
        if (event.isNeedFreshCart() && totalPriceTv != null) {
            clearCart();
        }
    }
}
