/*
 * Confirms a cart checkout and pays for it. It loads the buyer's default address and the checkout
 * detail for the goods passed in the "ids" extra, and shows those goods grouped by supplier. It
 * then creates the orders and pays for them by balance, Alipay or WeChat. The refresh listener set
 * in initEvent drives loadDefaultAddress and loadCheckoutDetail. The confirm button opens the
 * payment chooser, which leads to submitOrder and then to payOrder or the password dialog. The
 * static goodsList rows, selectedAddress, payType and the comma-joined orderIds are shared between
 * these steps.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import c.k.a.e.f_2;
import c.k.a.k.e_2;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.base.BaseListAdapter;
import com.quavimex.minejshop.adapter.base.ViewHelper;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.AppConfig;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DebugLog2;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.JsonUtils;
import com.quavimex.minejshop.util.KeyboardHelper;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.WeChatPayUtils;
import com.quavimex.minejshop.entity.event.OrderRefreshBuyerEvent;
import com.quavimex.minejshop.entity.request.AlipayUnifiedOrderEntity;
import com.quavimex.minejshop.entity.request.BalancePayBean;
import com.quavimex.minejshop.entity.request.CartCheckoutBean;
import com.quavimex.minejshop.entity.request.CartCreateOrderBean;
import com.quavimex.minejshop.entity.request.WeChatUnifiedOrderEntity;
import com.quavimex.minejshop.entity.request.CreateOrderParams;
import com.quavimex.minejshop.entity.request.DefaultAddressEntity;
import com.quavimex.minejshop.entity.request.ReceivingAddressEntity;
import com.quavimex.minejshop.entity.request.ShopCartEntity;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.linearlistview.LinearListView;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each network call keeps its Disposable in a field, so onDestroy can dispose of any call still
 * pending.
 */
public class CartConfrimOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvConsignee)
    TextView mTvConsignee;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvDetailAddress)
    TextView mTvDetailAddress;
    @BindView(R.id.tv_default_address_empty)
    TextView mTvDefaultAddressEmpty;
    @BindView(R.id.linear_list)
    LinearListView linearListView;
    @BindView(R.id.tvTotalFee)
    TextView mTvTotalFee;
    @BindView(R.id.btnConfirmOrder)
    Button mBtnConfirmOrder;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.llBottom)
    LinearLayout mLlBottom;
    /**
     * Adapter over goodsList with three row kinds, chosen by getIsShopitem. A value of 1 is a
     * supplier header, 2 is a supplier footer with an anonymity switch, postage text and a note,
     * and any other value is a goods row.
     */
    private BaseListAdapter goodsAdapter;

    private Unbinder unbinder;
    private io.reactivex.disposables.Disposable addressSubscription; // 默认地址订阅
    private io.reactivex.disposables.Disposable orderSubscription;   // 下单请求订阅
    private io.reactivex.disposables.Disposable paySubscription;     // 支付请求订阅
    private io.reactivex.disposables.Disposable checkoutSubscription;     // 结算详情请求订阅
    private RxDialogSureCancel setPwdDialog;//设置支付密码提示dialog
    private RxDialogSureCancel errorDialog;

    private PaymentDialog loadingDialog = null;
    private PayPasswordDialog pwdDialog;
    private PaymentDialog paymentDialog;

    /**
     * Stays null until the default address loads or an address is picked in
     * ReceivingAddressActivity. The confirm button refuses to go on while it is null, and
     * submitOrder reads its address_id.
     */
    private DefaultAddressEntity.DataBean selectedAddress = null;
    /**
     * Because the field is static, every instance of this screen shares it. initView replaces it
     * with a new list and onDestroy sets it to null, so payOrder and onWXPayEvent check for null
     * before using it.
     */
    private static List<ShopCartEntity.DataBean.GoodsBean> goodsList;
    private String goodsIds;
    /**
     * Comma-joined, for example "101,102". A comma means more than one order, and navigateAfterPay
     * uses that to choose between the list screen and the detail screen.
     */
    private String orderIds; // 本次下单生成的所有订单IDs
    /**
     * Stays -1 until a payment is chosen. showPaymentChooser sets it to the chooser id plus one,
     * so 1 is balance, 2 is Alipay and 3 is WeChat, matching the branches in payOrder.
     */
    private int payType = -1;
    private IWXAPI wxApi;
    /**
     * Amount taken from the last checkout reply. It is shown as the total, stored in AppConfig
     * before a WeChat payment and reported as the price in onWXPayEvent.
     */
    private float actualAmount;

    /**
     * 请求支付
     * 余额支付时应在请求参数中携带支付密码，
     * 其他支付方式时不需要携带支付密码
     *
     * @param payType 支付方式: 1=余额 2=支付宝 3=微信
     * @param pwd     余额支付时的支付密码，其他支付方式时可置空
     */
    private void payOrder(final int payType, String pwd) {
        // goodsList is null after onDestroy, so a call that arrives after the screen is gone does
        // nothing.
        if (goodsList == null) {
            return;
        }

        // orderIds is only filled by a successful submitOrder reply, so paying before the orders
        // exist stops here with a toast.
        if (CommonUtils.isEmptyWithMessage(orderIds, "支付失败")) {
            return;
        }

        loadingDialog.showLoading(payType == 1 ? "支付中" : "下单中")
                .setCanceledOnTouchOutside(false);

        // 构建请求参数
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("pay_type", String.valueOf(payType));
        // The password is sent for every payment type. submitOrder passes an empty string for the
        // non-balance types, and only the password dialog passes a real value.
        params.put("pwd", pwd);
        params.put("order_ids", orderIds);

        ApiRequest.prepareParams(params, "pay_gateway");

        // 创建并发送网络请求
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean success) {

                // The loading dialog is closed first on every reply, success or failure, so a
                // later retry can show it again.
                loadingDialog.dismiss();

                if (success) {
                    // 根据不同的支付方式调用相应的支付
                    if (CartConfrimOrderActivity.this.payType == 1) {
                        BalancePayBean balancePay = com.quavimex.minejshop.util.CommonUtils.fromJsonClass(data, BalancePayBean.class);
                        // 余额支付
                        if (balancePay != null) {
                            // Code 8 ends the flow as paid. Code 2 shows the server message and
                            // opens the password input again. Any other code leaves the screen as
                            // it is.
                            if (balancePay.getCode() == 8) {
                                navigateAfterPay(true);
                            } else if (balancePay.getCode() == 2) {
                                showToast(balancePay.getClientMessage());
                                showPwdInput(orderIds);
                            }
                        }
                    } else if (CartConfrimOrderActivity.this.payType == 2) {
                        // 支付宝支付
                        handleAlipayResult(data);
                    } else if (CartConfrimOrderActivity.this.payType == 3) {
                        // 微信支付
                        WeChatUnifiedOrderEntity cartPaymentBean = com.quavimex.minejshop.util.CommonUtils.fromJsonClass(data, WeChatUnifiedOrderEntity.class);
                        // The WeChat client starts only on code 8 with data. Code 8 without data
                        // shows a failure toast, and other codes do nothing.
                        if (cartPaymentBean != null && cartPaymentBean.getCode() == 8) {
                            if (cartPaymentBean.getData() != null) {
                                startWechatPay(cartPaymentBean);
                            } else {
                                showToast("支付失败");
                            }
                        }
                    }
                } else {
                    // On a failed call, data is shown as the message text.
                    showToast(data);
                }
            }
        });
        // Keeping the Disposable lets onDestroy cancel a payment call that is still in flight.
        paySubscription = request.request(params, "pay_gateway");

    }

    /**
     * Copies the server's app_response fields one to one into a PayReq and hands it to the WeChat
     * client. The timestamp becomes a string because PayReq holds it as text. Before sending, the
     * order IDs, a class name and the amount are stored on the AppConfig instance.
     */
    private void startWechatPay(WeChatUnifiedOrderEntity cartPaymentBean) {
        // 检测是否安装微信客户端
        if (WeChatPayUtils.isPaySupported(wxApi)) {
            PayReq payReq = new PayReq();
            WeChatUnifiedOrderEntity.DataBean.AppResponseBean appResponse = cartPaymentBean.getData().getApp_response();
            payReq.appId = appResponse.getAppid();
            payReq.partnerId = appResponse.getPartnerid();
            payReq.prepayId = appResponse.getPrepayid();
            payReq.packageValue = appResponse.getPackagestr();
            payReq.nonceStr = appResponse.getNoncestr();
            payReq.timeStamp = String.valueOf(appResponse.getTimestamp());
            payReq.sign = appResponse.getSign();
            AppConfig.getInstance().setUrl(orderIds);
            AppConfig.getInstance().setType("com.minejshop.minejshop.activity.CartConfrimOrderActivity");
            AppConfig.getInstance().setPath(actualAmount+"");
            // 发送支付请求
            wxApi.sendReq(payReq);
        } else {
            showLongToast("未安装微信客户端");
        }
    }

    /**
     * 支付完成后跳转业务逻辑
     *
     * @param payResultSuccess 是否支付成功
     */
    private void navigateAfterPay(boolean payResultSuccess) {
        // 发送事件通知调用者刷新
        postEvent(new OrderRefreshBuyerEvent(1, 5).setNeedFreshCart(true));

        // 如果结算时包含多个提交订单，则跳转到订单列表，否则跳转到订单详情
        if (orderIds.contains(",")) {
            // orderIds "101,102" takes this branch to the bought list, opening page 2 after a
            // successful payment and page 1 otherwise. A single ID such as "101" instead opens the
            // detail screen with order_id 101.
            if (payResultSuccess) {
                showToast("支付成功");
            }

            Bundle bundle = new Bundle();
            bundle.putInt("target_page", payResultSuccess ? 2 : 1);

            IntentUtils.startActivityWithExtras(this, MineBoughtActivity.class, bundle);
        } else {
            Intent intent = new Intent(activityRef, OrderDetailBuyerActivity.class);
            intent.putExtra("order_status", 1);
            // Integer.valueOf needs a single numeric ID here, which the comma check above ensures.
            intent.putExtra("order_id", Integer.valueOf(orderIds));
            startActivity(intent);
        }
    }

    /**
     * 处理支付宝支付结果
     */
    private void handleAlipayResult(String data) {
        AlipayUnifiedOrderEntity orderEntity = com.quavimex.minejshop.util.CommonUtils.fromJsonClass(data, AlipayUnifiedOrderEntity.class);
        // A null parse result is ignored. Code 4 is handled as an expired login.
        if (orderEntity != null) {
            if (orderEntity.getCode() == 4) {
                // token 失效处理
                com.quavimex.minejshop.util.CommonUtils.logout();
            } else {
                orderEntity.getData();
            }
        }
    }

    /**
     * 显示支付密码输入框
     */
    private void showPwdInput(final String orderIdList) {
        // The dialog is created once and reused, so a repeated prompt, such as after a code 2
        // reply, gets fresh listeners on the same instance.
        if (pwdDialog == null) {
            pwdDialog = new PayPasswordDialog();
        }

        // Closing the dialog without paying still leads on to the order screens with
        // payResultSuccess false, because submitOrder has already created the orders.
        pwdDialog.setDismissListener(new PayPasswordDialog.DismissListener() {
            @Override
            public void onDismiss() {
                navigateAfterPay(false);
            }
        });
        pwdDialog.showWithListener(
                this.getSupportFragmentManager(),
                PayPasswordDialog.class.getName(),
                new PwdEditText.OnInputCompleteListener() {
                    @Override
                    public void onComplete(String pwd) {
                        // The entered password is sent with the current payType, which is 1 on
                        // both paths that open this dialog.
                        pwdDialog.dismiss();
                        payOrder(payType, pwd);
                    }
                }
        );
    }

    /**
     * Blocking notice with only a confirm button. loadCheckoutDetail uses it on failure, and
     * confirming closes the screen because there is nothing to check out.
     */
    private void showErrorDialog(String message) {
        errorDialog = new RxDialogSureCancel(this);
        errorDialog.setCancelable(false);
        errorDialog.getSureView().setText("确定");
        errorDialog.getCancelView().setVisibility(View.GONE);
        errorDialog.setContent(message);
        errorDialog.setTitle("提示");
        errorDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorDialog.dismiss();
                finish();
            }
        });
        errorDialog.show();
    }

    private void showPaymentChooser() {
        if (paymentDialog == null) {
            paymentDialog = new PaymentDialog(this, R.layout.dialog_select_payment);
        }
        paymentDialog.showPayment(new PaymentDialog.PaymentListener() {
            @Override
            public void onPaymentSelected(int id) {
                paymentDialog.dismiss();
                // The chooser id is zero-based, so id 0 becomes payType 1 (balance), 1 becomes 2
                // and 2 becomes 3.
                payType = id + 1;
                if (id == 0) {
                    // Balance payment needs the set_payment_pwd flag in shared preferences.
                    // Without it the set-password prompt opens and no order is created.
                    if (!RxSPTool.getBoolean(activityRef, "set_payment_pwd")) {
                        showSetPasswordDialog();
                    } else {
                        submitOrder();
                    }
                } else {
                    submitOrder();
                }
            }

            @Override
            public void cancel() {
                paymentDialog.dismiss();
            }
        });
    }

    private void initEvent() {

        // 为刷新布局设置刷新监听
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Both loads run on every refresh, and loadDefaultAddress ends the refresh
                // animation when its reply arrives.
                loadDefaultAddress();
                loadCheckoutDetail();
            }
        });
    }

    private void initView() {
        // Redraws the rows each time the soft keyboard appears. Hiding the keyboard needs no
        // action.
        KeyboardHelper.attach(this, new KeyboardHelper.KeyboardCallback() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (goodsAdapter != null) {
                    goodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
            }
        });
        // 设置工具栏
        mTvTitle.setText("确认订单");

        // 设置商品列表
        goodsList = new ArrayList<>();
        // getView reads rows from the static goodsList field, and loadCheckoutDetail clears and
        // refills this same list in place.
        linearListView.setAdapter(goodsAdapter = new BaseListAdapter<ShopCartEntity.DataBean.GoodsBean>(getActivity(), goodsList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (convertView == null) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_cart_order_confirm_main, parent, false);
                }
                TextView shop_text = (TextView) ViewHelper.findView(view, R.id.shop_name);
                LinearLayout linearLayout = (LinearLayout) ViewHelper.findView(view, R.id.layout_shop);
                TextView countTv = (TextView) ViewHelper.findView(view, R.id.tvPostage);
                ImageView coverImageView = (ImageView) ViewHelper.findView(view, R.id.iv_content);
                TextView goodsNameTV = (TextView) ViewHelper.findView(view, R.id.name_tv);
                TextView goodsAttrTV = (TextView) ViewHelper.findView(view, R.id.desc_tv);
                TextView priceTV = (TextView) ViewHelper.findView(view, R.id.price_tv);
                TextView numberTV = (TextView) ViewHelper.findView(view, R.id.count_tv);
                View layout_content = ViewHelper.findView(view, R.id.content_layout);
                View bottomLayout = ViewHelper.findView(view, R.id.bottom_layout);
                SwitchButton activity_confirm_order_switchbutton = (SwitchButton) ViewHelper.findView(view, R.id.activity_confirm_order_switchbutton);
                ShopCartEntity.DataBean.GoodsBean goods = goodsList.get(position);
                EditText etLeavingMessage = (EditText) ViewHelper.findView(view, R.id.etLeavingMessage);
                // A null row is returned with no data bound.
                if (goods == null) {
                    return view;
                }
                // Views are recycled through convertView, so each branch sets the visibility of
                // all three sections. A branch that left one out would show stale parts of another
                // row kind.
                if (goods.getIsShopitem() == 1) {
                    linearLayout.setVisibility(View.VISIBLE);
                    layout_content.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    shop_text.setText(String.valueOf(goods.getGoods_name()));
                } else if (goods.getIsShopitem() == 2) {
                    linearLayout.setVisibility(View.GONE);
                    layout_content.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    // The switch and the note field write straight back into the footer row, and
                    // submitOrder later reads it as is_anonym and user_note.
                    activity_confirm_order_switchbutton.setChecked(1 == goods.getIs_anonym());
                    activity_confirm_order_switchbutton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                            goods.setIs_anonym(isChecked ? 1 : 0);
                            notifyDataSetChanged();
                        }
                    });
                    // A from_type of 1 shows free express shipping, and any other value shows
                    // freight collect.
                    countTv.setText(goods.getFrom_type() == 1 ? "快递免邮" : "运费到付");
                    String userNote = goods.getUser_note();
                    if (userNote == null) {
                        userNote = "";
                    }
                    etLeavingMessage.setText(userNote);
                    etLeavingMessage.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Notes are stored trimmed, so "  hi " is saved as "hi".
                            goods.setUser_note(etLeavingMessage.getText().toString().trim());

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                } else {
                    bottomLayout.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                    layout_content.setVisibility(View.VISIBLE);
                    // 设置商品名称，商品图
                    goodsNameTV.setText(goods.getGoods_name() + "");
                    ImageLoader.loadImageWithFade(getActivity(), goods.getGoods_cover(), coverImageView);
                    // 设置商品数量，商品销售价
                    numberTV.setText("x" + goods.getGoods_number());
                    // The price is shown as stored with a ¥ prefix, so 12.5 becomes ¥12.5.
                    priceTV.setText("¥" + goods.getShop_price());

                    // 设置商品属性
                    goodsAttrTV.setText(goods.getGoods_attr() + "");
                }
                return view;
            }
        });

        // 配置刷新判断依据
        mRefreshLayout.setHeaderView(com.quavimex.minejshop.util.ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.startRefresh();
        // The total reads 0 until the checkout detail arrives.
        mTvTotalFee.setText("共计：" + 0 + "元");
        mBtnConfirmOrder.setEnabled(true);
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Only footer rows (flag 2) carry the per-supplier choices, so one CreateOrderParams is
        // built per supplier. Two suppliers give a two-entry JSON array under "supplier".
        List<CreateOrderParams> supplierParams = new ArrayList<>();
        for (ShopCartEntity.DataBean.GoodsBean ss : goodsList) {
            if (ss.getIsShopitem() == 2) {
                CreateOrderParams params = new CreateOrderParams();
                params.setIs_anonym(ss.getIs_anonym());
                params.setSupplier_id(ss.getSuppliers_id());
                params.setUser_note(ss.getUser_note());
                supplierParams.add(params);
            }
        }
        HttpParams params = new HttpParams();
        params.put("supplier", JsonUtils.toJson(supplierParams));
        params.put("token", token);
        // selectedAddress is not null here, because onViewClicked returns early without an address
        // and is the only path into the chooser.
        params.put("address", selectedAddress.getAddress_id() + "");
        params.put("pay_type", payType + "");
        ApiRequest.prepareParams(params, "cart_made_order");
        c.k.a.k.b_2 req = net.http.client.RequestCanceller.d("cart_made_order");
        req.a(params);
        orderSubscription = ((e_2) req).a(new f_2<String>() {
            @Override
            public void a(net.http.download.exception.DownloadException error) {
                showToast("网络错误（" + error.a() + "）");
            }

            @Override
            public void a(String data) {
                DebugLog2.logWithTag("data:cart_made_order", data);
                CartCreateOrderBean mCreateOrderBean = JsonUtils.fromJson(data, CartCreateOrderBean.class);
                if (mCreateOrderBean != null) {
                    // An expired login is found by the token text in internalMessage, and this
                    // check runs before the code is examined.
                    if (mCreateOrderBean.getInternalMessage().contains("token失效")) {
                        CommonUtils.logout();
                    } else if (mCreateOrderBean.getCode() == 8) {
                        StringBuilder sb = new StringBuilder();
                        for (CartCreateOrderBean.DataBean.OrdersBean orderInfo : mCreateOrderBean.getData().getOrders()) {
                            sb.append(orderInfo.getOrder_id()).append(",");
                        }
                        // Drops the trailing comma, so orders 101 and 102 give "101,102," and then
                        // "101,102".
                        orderIds = sb.substring(0, sb.length() - 1);
                        // Balance payment asks for the password before paying. Other types pay at
                        // once with an empty password.
                        if (CartConfrimOrderActivity.this.payType == 1) {
                            showPwdInput(orderIds);
                        } else {
                            payOrder(payType, "");
                        }
                    } else {
                        showToast(mCreateOrderBean.getClientMessage());
                    }
                }
            }
        });
    }

    /**
     * 加载结算详情
     */
    private void loadCheckoutDetail() {
        // Disposes of any earlier checkout call first, so a repeated refresh cannot apply two
        // replies to the list.
        ApiRequest.dispose(checkoutSubscription);
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("goods_ids", goodsIds);
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean success) {
                if (success) {
                    CartCheckoutBean mCheckoutBean = JsonUtils.fromJson(data, CartCheckoutBean.class);
                    // Code 8 rebuilds the rows in place. Any other code, or a failed call, shows
                    // the error dialog that closes the screen.
                    if (mCheckoutBean.getCode() == 8) {
                        goodsList.clear();
                        // Each detail is one supplier and becomes a header row, its goods, then a
                        // footer row. Suppliers with 2 goods and 1 good give 4 + 3 = 7 rows. The
                        // header is built from the first goods item, so each detail needs at least
                        // one.
                        for (CartCheckoutBean.DataBean.DetailBean bean : mCheckoutBean.getData().getDetail()) {
                            ShopCartEntity.DataBean.GoodsBean infobean = bean.getGoods().get(0);
                            ShopCartEntity.DataBean.GoodsBean goodsBean = new ShopCartEntity.DataBean.GoodsBean();

                            goodsBean.setSuppliers_id(infobean.getSuppliers_id());
                            // Header and footer rows carry the supplier id in goods_id as well as
                            // in suppliers_id.
                            goodsBean.setGoods_id(infobean.getSuppliers_id());
                            goodsBean.setIsShopitem(1);
                            goodsList.add(goodsBean);
                            goodsBean.setGoods_name(infobean.getSuppliers_nickname());
                            for (ShopCartEntity.DataBean.GoodsBean goods : bean.getGoods()) {
                                goodsList.add(goods);
                            }
                            ShopCartEntity.DataBean.GoodsBean infobean2 = bean.getInfo();
                            // The detail's info object is reused as the footer row, marked 2 and
                            // named after the supplier.
                            infobean2.setIsShopitem(2);
                            infobean2.setGoods_name(infobean.getSuppliers_nickname());
                            infobean2.setGoods_id(infobean.getSuppliers_id());
                            infobean2.setSuppliers_id(infobean.getSuppliers_id());

                            goodsList.add(infobean2);

                        }

                        // actualAmount is assigned inside the text expression, so the stored
                        // amount and the shown total always match.
                        mTvTotalFee.setText("共计：" + (actualAmount = mCheckoutBean.getData().getActure_amount()) + "元");
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        showErrorDialog(mCheckoutBean.getClientMessage());
                    }
                } else {
                    showErrorDialog(data);
                }
            }
        });
        checkoutSubscription = request.request(params, "cart_checkout");

    }

    /**
     * 获取默认地址
     */
    private void loadDefaultAddress() {
        // 请求参数
        HttpParams params = new HttpParams();
        params.put("token", token);

        // 取消前一个请求，避免造成重复请求
        ApiRequest.dispose(addressSubscription);

        // 创建并发送网络请求
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean success) {
                // The refresh animation ends on every reply, whatever its outcome.
                mRefreshLayout.finishRefreshing();
                if (success) {
                    DefaultAddressEntity defaultAddressEntity = com.quavimex.minejshop.util.CommonUtils.fromJsonClass(data, DefaultAddressEntity.class);
                    if (defaultAddressEntity != null) {
                        if (defaultAddressEntity.getCode() == 8) {
                            if (defaultAddressEntity.getData() != null) {  // 有默认地址
                                mTvDefaultAddressEmpty.setVisibility(View.GONE);
                                // Once an address is found, pull refresh is turned off, so later
                                // pulls no longer reload the address or the checkout detail.
                                mRefreshLayout.setEnableRefresh(false);
                                // 设置默认收货信息
                                selectedAddress = defaultAddressEntity.getData();
                                mTvConsignee.setText(selectedAddress.getConsignee());
                                mTvPhone.setText(selectedAddress.getMobile());
                                mTvDetailAddress.setText(selectedAddress.getAddress());
                            } else {  // 没有设置默认地址
                                // With no default address, the empty hint shows and
                                // selectedAddress keeps its old value, which is null on the first
                                // load.
                                mTvDefaultAddressEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast(defaultAddressEntity.getClientMessage());
                        }
                    }
                } else {
                    showToast(data);
                }
            }
        });
        addressSubscription = request.request(params, "store_get_address");
    }

    /**
     * 显示设置支付密码对话框
     */
    private void showSetPasswordDialog() {
        setPwdDialog = null;
        // A new dialog is built on every call.
        setPwdDialog = new RxDialogSureCancel(activityRef);
        setPwdDialog.setTitle("提示");
        setPwdDialog.setContent("您还没设置支付密码，是否前去立即设置？");
        setPwdDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwdDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("FLAG", 1001);
                RxActivityTool.skipActivity(activityRef, SetPayPasswordActivity.class, bundle);
            }
        });
        setPwdDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwdDialog.dismiss();
            }
        });
        setPwdDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5001 is the request code used when the address row opens ReceivingAddressActivity.
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            if (mTvDefaultAddressEmpty.getVisibility() == View.VISIBLE) {
                mTvDefaultAddressEmpty.setVisibility(View.GONE);
            }
            // 重新设置收货地址
            ReceivingAddressEntity.DataBean addressItem = (ReceivingAddressEntity.DataBean) data.getSerializableExtra("ADDRESS_ENTITY");
            if (selectedAddress != null) {
                selectedAddress = null;
            }
            // The picked address is copied field by field into the DefaultAddressEntity type that
            // submitOrder and the confirm check read.
            selectedAddress = new DefaultAddressEntity.DataBean();
            selectedAddress.setIs_one(addressItem.getIs_one());
            selectedAddress.setAddress(addressItem.getAddress());
            selectedAddress.setAddress_id(addressItem.getAddress_id());
            selectedAddress.setMobile(addressItem.getMobile());
            selectedAddress.setConsignee(addressItem.getConsignee());
            mTvConsignee.setText(selectedAddress.getConsignee());
            mTvPhone.setText(selectedAddress.getMobile());
            mTvDetailAddress.setText(selectedAddress.getAddress());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_confirm_order);
        unbinder = ButterKnife.bind(this);
        fixKeyboardLayout();
        // WeChat API handle used by startWechatPay. onDestroy detaches it.
        wxApi = WXAPIFactory.createWXAPI(activityRef, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Registration lets onWXPayEvent receive OrderRefreshBuyerEvent on the main thread.
        registerEventBus();
        loadingDialog = new PaymentDialog(activityRef);
        initView();
        initEvent();
        // loadCheckoutDetail sends this value as goods_ids.
        goodsIds = getIntent().getStringExtra("ids");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (pwdDialog != null) {
            pwdDialog.dismiss();
            pwdDialog = null;
        }
        // Disposes of every pending request held in the four subscription fields.
        ApiRequest.dispose(addressSubscription);
        ApiRequest.dispose(orderSubscription);
        ApiRequest.dispose(paySubscription);
        ApiRequest.dispose(checkoutSubscription);
        goodsList = null;
        wxApi.detach();
        loadingDialog = null;
        goodsList = null;
        setPwdDialog = null;
        unregisterEventBus();
    }

    @OnClick({R.id.activity_confirm_order_rlAddress,
            R.id.btnConfirmOrder, R.id.toolbar_ivBack})
    public void onViewClicked(View view) {
        // Hides the keyboard first, so a note being typed does not stay open over the next screen
        // or dialog.
        RxKeyboardTool.hideSoftInput(activityRef);
        switch (view.getId()) {
            case R.id.activity_confirm_order_rlAddress: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SELECT_ADDRESS", true);
                bundle.putInt("type", 1);
                RxActivityTool.skipActivityForResult(activityRef, ReceivingAddressActivity.class, bundle, 5001);
                break;
            }

            case R.id.btnConfirmOrder:
                // Shows a toast and stops when no address is set. Otherwise payment selection
                // begins.
                CommonUtils.showToastIfTrue(selectedAddress == null, "请选择一个收货地址");
                if (selectedAddress == null) {
                    return;
                }
                showPaymentChooser();
                break;

            case R.id.toolbar_ivBack:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayEvent(OrderRefreshBuyerEvent e) {
        // For each goods row with flag 0, records a turnover stat using the whole actualAmount as
        // price, plus the category, the 7-day return flag, the postage text and the size. The
        // screen then finishes in every case.
        if (goodsList != null) {
            for (ShopCartEntity.DataBean.GoodsBean ss : goodsList) {
                if (ss.getIsShopitem() == 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put("price", String.valueOf(actualAmount));
                    params.put("cate", String.valueOf(ss.getCate_id()));
                    params.put("support_7day", String.valueOf(ss.getIs_reason()));
                    params.put("postage", (ss.getFrom_type() == 1 ? "包邮" : "到付"));
                    String length = "-1", width = "-1";
                    // Category 4 is sent with -1 for both sizes. Other categories parse goods_attr
                    // as length, "x", width, then a space, so "30x40 cm" gives length 30 and width
                    // 40.
                    if (ss.getCate_id() != 4) {
                        String goods_attr = ss.getGoods_attr();
                        length = goods_attr.substring(0, goods_attr.indexOf("x"));
                        width = goods_attr.substring(goods_attr.indexOf("x") + 1, goods_attr.indexOf(" "));
                    }
                    params.put("length", length);
                    params.put("width", width);
                    com.quavimex.minejshop.util.CommonUtils.recordStatEvent(params, this, "turnover", "成交量", 1);
                }
            }

        }
        finish();
    }


}
