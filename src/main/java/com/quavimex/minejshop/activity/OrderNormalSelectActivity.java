/*
 * Shows the goods of one order, passed in through the Intent, under a header with the shop name
 * and a total-fee line. The "from" extra picks the screen's mode: it sets the title and decides
 * whether the select-all control shows. In return mode, the user ticks goods and the right toolbar
 * action forwards the ticked ones, plus order extras, to OrderGoodsReturnActivity. Selection lives
 * on each GoodsBean, and allSelected mirrors the select-all icon. onCreate reads the extras, then
 * builds the adapter in initView, then fills the list. That order matters because loading the
 * goods notifies the adapter.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.OrderGoodsAdapter;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.entity.request.BaseOrderBean;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.view.StrokeColorText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.linearlistview.LinearListView;

import java.util.ArrayList;

public class OrderNormalSelectActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView toolbarTvTitle;
    @BindView(R.id.titlebar_layout)
    Toolbar titlebarLayout;
    @BindView(R.id.list_view)
    LinearListView listView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.view_divide_top)
    View viewDivideTop;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvContactSeller)
    TextView tvContactSeller;
    @BindView(R.id.llHeadRoot)
    LinearLayout llHeadRoot;
    @BindView(R.id.tvBoughtStatus)
    TextView tvBoughtStatus;
    @BindView(R.id.header_view)
    RelativeLayout headerView;
    @BindView(R.id.tvTotalFee)
    TextView tvTotalFee;
    @BindView(R.id.items_bought_order_tvFlag01)
    StrokeColorText itemsBoughtOrderTvFlag01;
    @BindView(R.id.items_bought_order_tvFlag02)
    StrokeColorText itemsBoughtOrderTvFlag02;
    @BindView(R.id.itmes_bought_order_tvFlag03)
    StrokeColorText itmesBoughtOrderTvFlag03;
    @BindView(R.id.view_divide_bottom)
    View viewDivideBottom;
    @BindView(R.id.layout_bottom)
    View bottomView;
    @BindView(R.id.toolbar_ivBack)
    LinearLayout toolbarIvBack;
    @BindView(R.id.toolbar_rightTitle)
    TextView toolbarRightTitle;
    private Unbinder unbinder;

    private OrderGoodsAdapter adapter;
    /**
     * This is the list object passed to the OrderGoodsAdapter constructor. It is filled with
     * addAll rather than reassigned, so it stays that same object.
     */
    private ArrayList<OrderBean.DataBean.GoodsBean> goodsList = new ArrayList<>();
    /**
     * Holds -1 when the "return_id" extra is absent. It is only forwarded to the next screen.
     */
    private int returnId;
    private String source;
    /**
     * Tracks the select-all icon state. It is flipped by toggleSelectAll and recomputed by
     * updateAllSelected.
     */
    private boolean allSelected;

    /**
     * A value of 1 hides the adapter's refund button. The value is also forwarded as the "type"
     * extra.
     */
    private int orderType = 0;

    private void loadGoodsFromIntent() {
        // This local shadows the field, and its contents are copied into the field below.
        ArrayList<OrderBean.DataBean.GoodsBean> goodsList = getIntent().getParcelableArrayListExtra("data");
        // A missing or empty list shows a toast and closes the screen. The early return keeps the
        // adapter from being notified.
        if (goodsList == null || goodsList.isEmpty()) {
            showToast("数据获取失败");
            finish();
            return;
        }

        this.goodsList.addAll(goodsList);
        adapter.notifyDataSetChanged();

        if ("ORDER_EVAL".equals(source)) {
            toolbarTvTitle.setText("点评");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_order_return_select);
        unbinder = ButterKnife.bind(this);

        // source must be read before initView, which branches on it.
        source = getIntent().getStringExtra("from");
        returnId = getIntent().getIntExtra("return_id", -1);
        orderType = getIntent().getIntExtra("type", 0);
        // initView creates the adapter, and loadGoodsFromIntent calls notifyDataSetChanged on it,
        // so the two calls cannot swap.
        initView();
        loadGoodsFromIntent();

    }

    private void refreshSelectIcon() {
        // Shows the checked image only while allSelected is true.
        ivSelect.setImageResource(allSelected ? R.mipmap.ic_checked : R.drawable.unchecked_black);
    }

    private void initView() {
        // Select-all starts visible; the source checks at the end of this method hide it for the
        // logistics and eval modes.
        bottomView.setVisibility(View.GONE);
        tvContactSeller.setVisibility(View.GONE);
        allSelectView.setVisibility(View.VISIBLE);
        tvBoughtStatus.setVisibility(View.GONE);

        adapter = new OrderGoodsAdapter(this, goodsList);

        String totalPrice = getIntent().getStringExtra("total_price");
        getIntent().getStringExtra("shipping_price");
        String shopName = getIntent().getStringExtra("nick_name");
        getIntent().getIntExtra("supply_id", -1);
        getIntent().getIntExtra("order_id", -1);
        getIntent().getIntExtra("status", -1);

        // A value of 1 (also the default) picks the first shipping suffix in the total line; any
        // other value picks the second.
        int fromType = getIntent().getIntExtra("from_type", 1);

        if (orderType == 1) {
            adapter.setShowRefundButton(false);
        }

        adapter.setOrderType(source);

        tvTotalFee.setText("共计：" + totalPrice + "元(" + (fromType == 1 ? "快递免邮)" : "运费到付)"));
        tvNickname.setText(shopName);
        // Pull-to-refresh and load-more are both off, since all goods arrive in the Intent.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        listView.setAdapter(adapter);

        // Any source other than these three keeps the layout's title and leaves select-all
        // visible.
        if ("ORDER_RETURN".equals(source)) {
            toolbarTvTitle.setText("选择退款商品");
            toolbarRightTitle.setText("下一步");
            allSelectView.setVisibility(View.VISIBLE);
        } else if ("ORDER_LOGISTICS".equals(source)) {
            toolbarTvTitle.setText("查看物流");
            allSelectView.setVisibility(View.GONE);
        } else if ("ORDER_EVAL".equals(source)) {
            toolbarTvTitle.setText("点评");
            allSelectView.setVisibility(View.GONE);
        }
    }

    private void toggleSelectAll() {
        // Every item gets the opposite of the current flag before the flag flips. Example:
        // allSelected false with 3 items, one ticked, gives all three ticked and allSelected true.
        for (OrderBean.DataBean.GoodsBean goods : goodsList) {
            goods.setSelect(!allSelected);
        }

        allSelected = !allSelected;
        refreshSelectIcon();
        adapter.notifyDataSetChanged();
    }

    // The "select all" state is on only when every item matches the given state and that state is selected
    public void updateAllSelected(boolean allSelected) {
        // Example: argument true with items [true, false] sets stateNotSame, so allSelected
        // becomes false. With an empty list the flag simply takes the argument.
        boolean stateNotSame = false;
        for (OrderBean.DataBean.GoodsBean goods : goodsList) {
            if (allSelected != goods.isSelect()) {
                stateNotSame = true;
            }
        }

        this.allSelected = !stateNotSame && allSelected;
        refreshSelectIcon();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views after the framework's own teardown.
        unbinder.unbind();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.toolbar_rightTitle, R.id.select_click_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.toolbar_rightTitle:
                // The right title acts only in return mode; in other modes a click does nothing.
                if ("ORDER_RETURN".equals(source)) {
                    ArrayList<OrderBean.DataBean.GoodsBean> selectGoods = new ArrayList<>();
                    for (OrderBean.DataBean.GoodsBean goodsBean : goodsList) {
                        if (goodsBean.isSelect()) {
                            selectGoods.add(goodsBean);
                        }
                    }
                    // With nothing ticked, a toast shows and the screen stays open.
                    boolean isNoneSelect = selectGoods.isEmpty();
                    CommonUtils.showToastIfTrue(isNoneSelect, "没有选择任何商品");
                    if (isNoneSelect) {
                        return;
                    }

                    Intent intent = new Intent(this, OrderGoodsReturnActivity.class);
                    intent.putParcelableArrayListExtra("data", selectGoods);

                    // Total price, shipping price, order id and order status are copied from this
                    // screen's Intent, so they pass straight through.
                    String totalPrice = getIntent().getStringExtra("total_price");
                    String shippingPrice = getIntent().getStringExtra("shipping_price");
                    int orderId = getIntent().getIntExtra("order_id", -1);
                    intent.putExtra("total_price", totalPrice);
                    intent.putExtra("order_status", getIntent().getIntExtra("order_status", -1));
                    intent.putExtra("shipping_price", shippingPrice);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("type", orderType);
                    intent.putExtra("return_id", returnId);
                    startActivity(intent);
                    // Closing here means Back from the return screen skips this selection screen.
                    finish();
                }
                break;
            case R.id.select_click_layout:
                toggleSelectAll();
                break;
        }
    }

    /**
     * Bound by the binding class like the fields above; refreshSelectIcon and initView rely on
     * both.
     */
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.select_click_layout)
    View allSelectView;
}
