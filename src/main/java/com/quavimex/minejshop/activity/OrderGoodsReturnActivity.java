/*
 * Lets a buyer apply for a refund on goods from one order and submits the request to the
 * store_salesreturn API. onCreate reads the intent extras and binds the views. initView then
 * builds the goods adapter, and initData fills it and derives the goods id list, the maximum
 * refundable amount and a fixed refund type. Tapping the toolbar's right title validates the
 * reason and the amount in order, then calls submitRefund. On a success code it posts a sticky
 * event and moves on to ApplyHintActivity. The expand toggle switches the adapter's shared
 * selectedGoods list between the first item and all goods.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.OrderRefreshBuyerEvent;
import com.quavimex.minejshop.entity.event.OrderReturnEvent;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.linearlistview.LinearListView;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OrderGoodsReturnActivity extends BaseActivity {

    @BindView(R.id.toolbar_ivBack)
    LinearLayout toolbarIvBack;
    @BindView(R.id.toolbar_tvTitle)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_rightTitle)
    TextView toolbarRightTitle;
    @BindView(R.id.titlebar_layout)
    View titlebarLayout;
    @BindView(R.id.items_vertical_scroll_ivMore)
    ImageView itemsVerticalScrollIvMore;
    @BindView(R.id.toggle_text)
    TextView toggleText;
    @BindView(R.id.toggle_click_layout)
    LinearLayout toggleClickLayout;
    @BindView(R.id.toggle_layout)
    RelativeLayout toggleLayout;
    @BindView(R.id.tvTotalFee)
    TextView tvTotalFee;
    @BindView(R.id.reason_tip_1)
    TextView reasonTip1;
    @BindView(R.id.icon_right_1)
    ImageView iconRight1;
    @BindView(R.id.return_reson_layout)
    RelativeLayout returnResonLayout;
    @BindView(R.id.reason_tip)
    TextView reasonTip;
    @BindView(R.id.price_tip)
    TextView priceTip;
    @BindView(R.id.return_price_edit)
    EditText returnPriceEdit;
    @BindView(R.id.note_tip)
    TextView noteTip;
    @BindView(R.id.return_note_edit)
    EditText returnNoteEdit;
    @BindView(R.id.btn_confrim)
    TextView btnConfrim;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    private Unbinder unbinder;
    @BindView(R.id.list_view)
    LinearListView listView;
    @BindView(R.id.select_returnReason)
    TextView selectReasonTv;
    @BindView(R.id.max_money_tv)
    TextView maxMoneyTv;
    private OrderGoodsAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<OrderBean.DataBean.GoodsBean> selectedGoods = new ArrayList<>();
    /**
     * Comma-joined goods ids sent as the goods parameter; for example, ids 12 and 34 give "12,34".
     */
    private String goodsIds;
    private String clientUserId;
    private List<OrderBean.DataBean.GoodsBean> goodsList;
    private String[] reasonOptions = new String[]{"拍错", "协商一致退款", "商品损坏", "其他"};
    /**
     * Picker positions line up with this array: position 0 maps to refundType 1 and position 1
     * maps to 2.
     */
    private String[] refundTypeOptions = new String[]{"仅退款", "退货退款"};
    /**
     * Handle of the submit request in flight; submitRefund disposes the old one before starting
     * another.
     */
    private io.reactivex.disposables.Disposable requestCall;
    private int recId;
    private PaymentDialog loadingDialog;
    private OptionsPickerView optionsPicker;
    /**
     * Sent as refund_type; initData leaves it at 1 or 2 whenever goods were passed in.
     */
    private int refundType;
    /**
     * Sum of shop price times quantity over all passed goods; the entered amount may not exceed
     * it.
     */
    private float maxRefundPrice;
    /**
     * 0 selects OrderRefreshBuyerEvent after a successful submit, and any other value selects
     * OrderReturnEvent; it also takes part in choosing the refund type.
     */
    private int returnType = 0;
    /**
     * Read from the intent in initData; the value 2 forces refund type 1.
     */
    private int orderStatus = -1;
    @BindView(R.id.select_return_type_tv)
    TextView selectReturnTypeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods_return);
        // Binding must come first, because initView and initData both write to bound views.
        unbinder = ButterKnife.bind(this);
        returnType = getIntent().getIntExtra("type", 0);
        recId = getIntent().getIntExtra("rec_id", -1);
        getIntent().getIntExtra("return_id", -1);
        fixKeyboardLayout();
        loadingDialog = new PaymentDialog(this);
        // The user id is stored as an int preference but sent as text.
        clientUserId = String.valueOf(RxSPTool.getInt(activityRef, "uid"));
        // initView must run before initData, because initData calls notifyDataSetChanged on the
        // adapter that initView creates.
        initView();
        initData();
    }

    /**
     * Builds the form from the current fields plus the three arguments and posts it; the price
     * goes out as the trimmed text the user typed, not as the parsed float.
     */
    private void submitRefund(String returnNote, String price, String reason) {
        final HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("rec_id", String.valueOf(recId));
        httpParams.put("client_user_id", clientUserId);
        httpParams.put("goods", goodsIds);
        httpParams.put("reason", reason);
        httpParams.put("remake", returnNote);
        httpParams.put("price", price);
        httpParams.put("refund_type", String.valueOf(refundType));
        // Disposing first keeps at most one submit in flight when the title is tapped again.
        ApiRequest.dispose(requestCall);
        loadingDialog.showLoading("正在提交");
        final ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean toggleOn) {
                // Dismissed before the result is inspected, so every outcome closes the loading
                // dialog.
                loadingDialog.dismiss();
                if (toggleOn) {
                    BaseEntity baseEntity = CommonUtils.fromJsonClass(response, BaseEntity.class);
                    if (baseEntity != null) {
                        // Code 8 is treated as success. Other codes show the server's client
                        // message, and a body that fails to parse shows nothing.
                        if (baseEntity.getCode() == 8) {
                            if (returnType == 0) {
                                // Posted as a sticky event, so a subscriber that registers after
                                // this activity finishes still receives the refresh.
                                postStickyEvent(new OrderRefreshBuyerEvent(orderStatus, 1));
                            } else {
                                postStickyEvent(new OrderReturnEvent(1, returnType));
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("FLAG", 2);
                            // Passes FLAG 2 to ApplyHintActivity and finishes this activity, so
                            // pressing back does not return to the form.
                            RxActivityTool.skipActivityAndFinish(activityRef, ApplyHintActivity.class, bundle);
                        } else {
                            showToast(baseEntity.getClientMessage());
                        }
                    }
                } else {
                    showToast(response);
                }
            }
        });
        requestCall = request.request(httpParams, "store_salesreturn");
    }

    /**
     * Builds a fresh picker on each call and writes the chosen entry of options into textView.
     * Type 1 is the reason picker; any other type also updates refundType.
     */
    private void showOptionsPicker(final String[] options, final TextView textView, final int type) {
        optionsPicker = null;
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activityRef,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (type != 1) {
                            // Position 0 becomes 1 and position 1 becomes 2, matching the order of
                            // refundTypeOptions.
                            refundType = options1 + 1;
                        }
                        textView.setText(options[options1]);
                    }
                });
        builder.setSubmitColor(getResources().getColor(R.color.black_121213));
        builder.setCancelColor(getResources().getColor(R.color._9));
        builder.setContentTextSize(16);
        optionsPicker = builder.build();
        if (options != null) {
            optionsPicker.setPicker(Arrays.asList(options));
        }
        optionsPicker.show();
    }

    private void initData() {
        goodsList = getIntent().getParcelableArrayListExtra("data");
        // Without the goods extra nothing below runs, so the totals, the goods ids and the refund
        // type stay unset.
        if (goodsList == null) {
            return;
        }
        refundType = getIntent().getIntExtra("refund_type", -1);
        StringBuilder goodsIdsBuilder = new StringBuilder();
        for (OrderBean.DataBean.GoodsBean goodsBean : goodsList) {
            goodsIdsBuilder.append(goodsBean.getGoods_id()).append(",");
            // For example, goods priced 10.5 with quantity 2 plus goods priced 3.0 with quantity 1
            // give 24.0.
            maxRefundPrice += goodsBean.getShop_price() * goodsBean.getGoods_number();
        }
        double totalPrice = getIntent().getDoubleExtra("total_price", 0);
        tvTotalFee.setText("共计: " + String.format("%.2f", totalPrice) + "元  ("
                + CommonUtils.getShippingMethodName(goodsList.get(0).getFrom_type(), true) + ")");
        maxMoneyTv.setText("您最多可退" + String.format("%.2f", maxRefundPrice) + "元（不含运费）");
        // Pre-fills the amount with the maximum, so submitting it unchanged refunds the whole sum.
        returnPriceEdit.setText(String.valueOf(maxRefundPrice));
        // Drops the trailing comma that the loop leaves after the last id.
        goodsIds = goodsIdsBuilder.substring(0, goodsIdsBuilder.length() - 1);
        if (goodsList != null) {
            // With more than one item, the list starts collapsed to the first item and the toggle
            // label counts the hidden rest; for example, 3 goods show 2.
            if (goodsList.size() > 1) {
                toggleLayout.setVisibility(View.VISIBLE);
                toggleText.setText("展开" + (goodsList.size() - 1) + "个商品");
            }
            selectedGoods.add(goodsList.get(0));
            adapter.notifyDataSetChanged();
        } else {
            showToast("数据获取失败");
            finish();
        }
        orderStatus = getIntent().getIntExtra("order_status", -1);
        // && binds tighter than ||, so this reads (returnType != 0 && refundType == 1) ||
        // orderStatus == 2. For example, returnType 0 with orderStatus 4 takes the else branch and
        // gives refundType 2, while orderStatus 2 gives 1 whatever the other values are.
        if ((returnType != 0) && refundType == 1 || (orderStatus == 2)) {
            refundType = 1;
            selectReturnTypeTv.setText("仅退款");
        } else {
            refundType = 2;
            selectReturnTypeTv.setText("退款退货");
        }
        selectReturnTypeTv.setTextColor(getResources().getColor(R.color.main_gray_text_color));
        // Runs after ButterKnife attached its listener, so touches on that row are no longer
        // handled as clicks and the refund type chosen above stays fixed.
        findViewById(R.id.return_type_layout).setClickable(false);
    }

    private void initView() {
        toolbarTvTitle.setText("申请退款");
        toolbarRightTitle.setText("确定申请");
        adapter = new OrderGoodsAdapter(this, selectedGoods);
        listView.setAdapter(adapter);
        adapter.setShowRefundButton(false);
    }

    @OnClick({R.id.toggle_click_layout, R.id.return_reson_layout, R.id.toolbar_rightTitle,
            R.id.toolbar_ivBack, R.id.btn_confrim, R.id.return_type_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_type_layout:
                RxKeyboardTool.hideSoftInput(this);
                showOptionsPicker(refundTypeOptions, selectReturnTypeTv, 2);
                break;
            case R.id.toggle_click_layout:
                // More than one selected item means the list is expanded, so it collapses back to
                // the first item; otherwise it expands to all goods.
                if (selectedGoods.size() > 1) {
                    selectedGoods.clear();
                    selectedGoods.add(goodsList.get(0));
                    toggleText.setText("展开" + (goodsList.size() - 1) + "个商品");
                } else {
                    selectedGoods.clear();
                    selectedGoods.addAll(goodsList);
                    toggleText.setText("收起");
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.return_reson_layout:
                RxKeyboardTool.hideSoftInput(this);
                showOptionsPicker(reasonOptions, selectReasonTv, 1);
                break;
            case R.id.btn_confrim:
                break;
            case R.id.toolbar_rightTitle:
                String returnNote = returnNoteEdit.getText().toString().trim();
                String reason = selectReasonTv.getText().toString().trim();
                // The picker only ever writes one of reasonOptions, so this prompt text means no
                // reason has been picked yet.
                boolean result = reason.equals("请选择");
                CommonUtils.showToastIfTrue(result, "请选择退款原因");
                if (result) return;

                String price = returnPriceEdit.getText().toString().trim();
                float priceValue;
                // Text that does not parse, such as an empty field, stops here with a message.
                try {
                    priceValue = Float.parseFloat(price);
                } catch (NumberFormatException e) {
                    CommonUtils.showToastIfTrue(true, "退款金额输入不正确");
                    return;
                }
                result = (priceValue == 0.0f);
                CommonUtils.showToastIfTrue(result, "退款金额不能为0");
                if (result) return;

                // Compares against the float sum from initData, so an amount equal to the maximum
                // passes.
                result = (priceValue > maxRefundPrice);
                CommonUtils.showToastIfTrue(result, "退款金额输入不正确");
                if (result) return;

                result = refundType == -1;
                CommonUtils.showToastIfTrue(result, "请选择退款方式");
                if (result) return;

                // The reason is sent as the chosen option's text.
                submitRefund(returnNote, price, reason);
                break;
            case R.id.toolbar_ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound after super.onDestroy, so nothing after this point may touch the bound
        // fields.
        unbinder.unbind();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        unbinder = null;
        net.http.client.RequestCanceller.a(requestCall);
        requestCall = null;
    }
}
