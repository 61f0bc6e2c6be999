/*
 * Drives the confirm-order screen for one goods item. It shows the seller, item, price, quantity
 * and total from the serialized goods in the intent, and loads the buyer's default address by
 * pull-to-refresh or takes one picked in the address screen. Confirming needs an address and opens
 * a payment chooser whose choice is kept in payType, then store_made_order is called. On success
 * the returned order id is stored and is followed either by a password dialog (balance) or
 * directly by pay_gateway, whose result goes to a per-method handler. Each of the three requests
 * keeps a Disposable so a repeat call cancels the previous one and onDestroy cancels all.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.AppStateHolder;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.WeChatPayUtils;
import com.quavimex.minejshop.entity.event.OrderRefreshBuyerEvent;
import com.quavimex.minejshop.entity.request.BalancePaymentEntity;
import com.quavimex.minejshop.entity.request.DefaultAddressEntity;
import com.quavimex.minejshop.entity.request.GoodsDetailEntity;
import com.quavimex.minejshop.entity.request.OrderEntity;
import com.quavimex.minejshop.entity.request.ReceivingAddressEntity;
import com.quavimex.minejshop.entity.request.WeChatUnifiedOrderEntity;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 *
 */
public class ConfrimOrderActivity extends BaseActivity {


    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;

    @BindView(R.id.ivHead)
    ImageView mIvHead;
    @BindView(R.id.tvNickname)
    TextView mTvNickName;

    //收货人部分语句
    @BindView(R.id.tvConsignee)
    TextView mTvConsignee;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvDetailAddress)
    TextView mTvDetailAddress;

    @BindView(R.id.ivGoodsCover)
    ImageView mIvGoodsCover;
    @BindView(R.id.tvGoodsName)
    TextView mTvGoodsName;
    @BindView(R.id.tvGoodsPrice)
    TextView mTvGoodsPrice;
    @BindView(R.id.tvGoodsContent)
    TextView mTvGoodsContent;
    @BindView(R.id.tvGoodsStore)
    TextView mTvGoodsSdtore; //商品库存
    @BindView(R.id.tvBuyCount)
    TextView mTvBuyCount;  //购买数量
    @BindView(R.id.activity_confirm_order_switchbutton)
    SwitchButton mSwitchButton; //是否匿名
    @BindView(R.id.etLeavingMessage)
    EditText mETLeavingMessage;


    @BindView(R.id.tvPostage)
    TextView mTvPostage;  //运费
    @BindView(R.id.tvTotalFee)
    TextView mTvTotalFee;  //产品总计
    @BindView(R.id.btnConfirmOrder)
    Button mBtnConfirmOrder;
    @BindView(R.id.tv_default_address_empty)
    TextView mTvDefaultAddressEmpty;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.llBottom)
    LinearLayout mLlBottom;

    @BindView(R.id.discounts_tv) //折扣
            TextView discountsTv;
    /**
     * Goods read from the "ENTITY" extra; initView may overwrite its shop price with the
     * discounted one, so later getShop_price reads see the reduced value.
     */
    private GoodsDetailEntity.DataBean goodsData = null;
    private Unbinder unbinder;
    private PaymentDialog loadingDialog = null;
    private DefaultAddressEntity.DataBean addressData = null;
    /**
     * Chosen payment method, set to which + 1 by the chooser (1 balance, 2 Alipay, 3 WeChat per
     * the branches in submitPayment); stays -1 until a choice is made.
     */
    private int payType = -1;
    private io.reactivex.disposables.Disposable storeOrderRequestTag; //下单tag
    private io.reactivex.disposables.Disposable addressRequestTag; //地址tag
    private io.reactivex.disposables.Disposable payGatewayRequestTag; //订单付款Tag
    /**
     * Sent as is_anonym: 1 when the switch is on, 0 otherwise.
     */
    private int isAnonymous = 0; //是否匿名
    private PayPasswordDialog pwdDialog; //支付密码Dialog
    private PaymentDialog paymentDialog;
    /**
     * Order id returned by store_made_order; empty until an order is created, then reused when a
     * balance payment asks for the password again.
     */
    private String orderId = "";
    /**
     * Read from the "RECOMMENT_WAYS" extra; entries 1 and 2 show the undiscounted price with a
     * discount label and send rebate fields with the order.
     */
    private int buyEntry = 3; //进入方式，默认为默认的购买入口
    private IWXAPI wxApi;
    private RxDialogSureCancel setPayPwdDialog = null;

    /**
     * Shop price as received, captured before any discount is applied; it is the price shown for
     * entries 1 and 2 and the value sent as goods_price.
     */
    private String shopPrice = "";

    /**
     * 提交订单 ——支付
     */
    private void submitPayment(final String orderIds, final int payMethod, String password) {
        // Posts the order ids, method and password to pay_gateway and routes a successful response
        // by method; on failure the error text is shown. The balance path passes the entered
        // password, the others pass an empty string.
        HttpParams params = new HttpParams();
        params.put("token", RxSPTool.getString(activityRef, "token"));
        params.put("pay_type", String.valueOf(payMethod));
        params.put("pwd", password);
        params.put("order_ids", orderIds);

        //弹出loadingDialog

        ApiRequest.dispose(payGatewayRequestTag);
        // The label follows the payType field rather than payMethod; both hold the same value
        // because both callers pass payType.
        loadingDialog.showLoading(payType == 1 ? "支付中" : "下单中");
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean isSuccess) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    if (payMethod == 1) {  //余额
                        handleBalancePayment(result);
                    } else if (payMethod == 2) { //支付宝
                        handleAlipayResult(result);
                    } else if (payMethod == 3) { //微信
                        handleWeChatPay(result);
                    }
                } else {
                    showToast(result);
                }
            }
        });
        // Keeping the Disposable lets the next call and onDestroy cancel this request.
        payGatewayRequestTag = apiRequest.request(params, "pay_gateway");

    }

    /**
     * 处理支付宝支付逻辑
     */
    private void handleAlipayResult(String result) {
    }

    /**
     * 处理余额支付逻辑
     */
    private void handleBalancePayment(String result) {
        // A null parse result is ignored silently, leaving the screen as it is.
        BalancePaymentEntity paymentEntity = CommonUtils.fromJsonClass(result, BalancePaymentEntity.class);
        if (paymentEntity != null) {
            // Code 8 is handled as success; code 2 shows the message and reopens the password
            // dialog for the same order; other codes only show the message.
            if (paymentEntity.getCode() == 8) {  //支付成功，前往订单详情
                gotoOrderDetail();
            } else {
                int code = paymentEntity.getCode();
                showToast(paymentEntity.getClientMessage());
                if (code == 2) { //重新输入支付密码
                    showPwdDialog(orderId);
                }
            }
        }
    }

    /**
     * 展示支付密码Dialog
     */
    private void showPwdDialog(final String orderIds) {
        // The dialog instance is reused across retries, and both listeners are set again on each
        // call so they use the current order ids.
        if (pwdDialog == null) {pwdDialog = new PayPasswordDialog();}
        pwdDialog.setDismissListener(new PayPasswordDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // Closing the password dialog without completing an entry leaves this screen and
                // opens the bought list on page 1, since the order already exists unpaid.
                if (!isFinishing()) {
                    finish();
                }
                Intent intent_MineBoughtActivity = new Intent(activityRef, MineBoughtActivity.class);
                intent_MineBoughtActivity.putExtra("target_page", 1);
                startActivity(intent_MineBoughtActivity);
            }
        });
        pwdDialog.showWithListener(getSupportFragmentManager(), PayPasswordDialog.class.getName(), new PwdEditText.OnInputCompleteListener() {
            @Override
            public void onComplete(String text) {
                // dismiss() does not run the dismiss listener above (only the close button does),
                // so this activity stays open while the payment request is in flight.
                pwdDialog.dismiss();
                // payType is 1 here because only the balance path opens this dialog.
                submitPayment(orderIds, payType, text);
            }
        });
    }


    /**
     * 处理微信支付逻辑
     */
    private void handleWeChatPay(String result) {
        // Code 4 logs out, code 8 hands the response data to the WeChat SDK when the client
        // supports payment, and any other code shows the server message. The screen stays open
        // afterwards; onBuyEvent closes it when an OrderRefreshBuyerEvent arrives.
        WeChatUnifiedOrderEntity weChatUnifiedOrderEntity = CommonUtils.fromJsonClass(result, WeChatUnifiedOrderEntity.class);
        if (weChatUnifiedOrderEntity != null) {
            if (weChatUnifiedOrderEntity.getCode() == 4) {  //token 过期
                CommonUtils.logout();
            } else if (weChatUnifiedOrderEntity.getCode() == 8) {
                if (WeChatPayUtils.isPaySupported(wxApi)) {
                    WeChatPayUtils.sendWeChatPay(wxApi, weChatUnifiedOrderEntity.getData());
                } else {
                    showLongToast("未安装微信客户端");
                }
            } else {
                showToast(weChatUnifiedOrderEntity.getClientMessage());
            }
        }
    }

    /**
     * 显示支付Dialog
     */
    private void showPaymentDialog() {
        // Built on first use and reused for later confirms.
        if (paymentDialog == null) {
            paymentDialog = new PaymentDialog(this, R.layout.dialog_select_payment);
        }
        paymentDialog.showPayment(new PaymentDialog.PaymentListener() {
            @Override
            public void onPaymentSelected(int which) {
                // Example: the first option (which 0) gives payType 1, balance; which 2 gives 3,
                // WeChat.
                payType = which + 1;
                //余额支付,检查支付密码是否存在
                if (which == 0) {
                    // The "set_payment_pwd" preference decides whether a balance payment can go
                    // ahead; without it the user is offered the set-password screen and no order
                    // is created.
                    if (!RxSPTool.getBoolean(activityRef, "set_payment_pwd")) {
                        showSetPayPasswordDialog();
                    } else {
                        submitOrder();
                    }

                } else {
                    submitOrder();
                }
                // Dismissed only after submitOrder has started, so the order request is already in
                // flight when the chooser closes.
                paymentDialog.dismiss();
            }

            @Override
            public void cancel() {
                paymentDialog.dismiss();
            }
        });
    }


    //成交量统计
    private void reportTurnover() {
        // Records one turnover stat event with price, category, seven-day return flag and postage
        // mode; nothing is recorded if goodsData is already null, as it is after onDestroy.
        if (goodsData != null) {
            Map<String, String> entity = new HashMap<>();
            entity.put("price", String.valueOf(goodsData.getShop_price()));
            entity.put("cate", String.valueOf(goodsData.getCate_id()));
            entity.put("support_7day", String.valueOf(goodsData.getIs_reason()));
            entity.put("postage", goodsData.getFrom_type() == 1 ? "包邮" : "到付");
            // For category 4 both dimensions stay "-1"; other categories send the spec values.
            String length = "-1";
            String width = "-1";
            if (goodsData.getCate_id() != 4) {
                length = goodsData.getSpec_width() + "";
                width = String.valueOf(goodsData.getSpec_length());
            }
            entity.put("width", width);
            entity.put("length", length);
            CommonUtils.recordStatEvent(entity, ConfrimOrderActivity.this, "turnover", "成交量", 1);
        }
    }


    private void initEvent() {
        // Pull-to-refresh reloads the default address; loadDefaultAddress disables refresh once an
        // address arrives.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadDefaultAddress(); //重新获取默认地址数据
            }
        });

        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Kept as 0/1 because submitOrder sends it as a string parameter.
                isAnonymous = isChecked ? 1 : 0;
            }
        });
    }

    private void initView() {
        mTvTitle.setText("确认订单");

        // The goods must be present before the lines below, since the discount step reads its
        // price.
        goodsData = (GoodsDetailEntity.DataBean) getIntent().getSerializableExtra("ENTITY");

        AppStateHolder appStateHolder = AppStateHolder.getInstance();
        String keyword = appStateHolder.getKeyword(); //rebate_amount
        int level = appStateHolder.getPriceLevel(); // recommed_id
        // Captured before the discount below so shopPrice keeps the original value.
        shopPrice = goodsData.getShop_price();
        if (!TextUtils.isEmpty(keyword) && level > 0) {
            // Example: shop price "100" and keyword "5" with a positive level give 95.0, stored
            // back as "95.0". This runs for every entry, while submitOrder sends the rebate fields
            // only for entries 1 and 2.
            double v = Double.parseDouble(shopPrice) - Double.parseDouble(keyword);
            goodsData.setShop_price(String.valueOf(v));
        }

        // Falls back to 3 when the extra is absent.
        buyEntry = getIntent().getIntExtra("RECOMMENT_WAYS", 3);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        // Starts the refresh header so the address is loaded on entry through the refresh
        // listener.
        mRefreshLayout.startRefresh();  //自动获取默认地址数据


        if (goodsData != null) {
            //商家头像和昵称
            GoodsDetailEntity.DataBean.SuppliersBean suppliers = goodsData.getSuppliers();
            String head = suppliers.getPortrait();
            if (TextUtils.isEmpty(head)) {
                mIvHead.setImageResource(R.mipmap.ic_default_head);
            } else {
                ImageLoader.loadHead(activityRef, head, mIvHead);
            }
            mTvNickName.setText(suppliers.getNickname());


            //商品图标
            ImageLoader.loadImageWithFade(activityRef, goodsData.getGoods_cover(), mIvGoodsCover);
            mTvGoodsName.setText(goodsData.getGoods_name());

            //商品规格
            String info = CommonUtils.formatSpecification(goodsData.getSpec_length(),
                    goodsData.getSpec_width(),
                    goodsData.getCat_name_path(),
                    goodsData.getVintage(),
                    0
            );
            mTvGoodsContent.setText(info);


            //商品价格
            if (buyEntry == 1 || buyEntry == 2) {
                // Entries 1 and 2 show the original price; the discount appears only in the label.
                mTvGoodsPrice.setText("￥" + shopPrice);
                try {
                    String rebateAmount = AppStateHolder.getInstance().getKeyword();
                    // An empty, null or non-numeric keyword makes parseDouble throw and the catch
                    // leaves the label unchanged; a zero amount shows no label.
                    if (Double.parseDouble(rebateAmount) != 0) {
                        discountsTv.setText("(优惠" + AppStateHolder.getInstance().getKeyword() + "元)");
                    }
                } catch (Exception e) {

                }

            } else {
                mTvGoodsPrice.setText("￥" + goodsData.getShop_price());
            }
            mTvGoodsSdtore.setText("库存: " + goodsData.getStore_count());  //库存
            mTvBuyCount.setText(String.valueOf(1)); //购买数量

            //邮费

            int postage = goodsData.getFrom_type();
            mTvPostage.setText((postage == 1) ? "快递免邮" : "运费到付");

            String postFee = goodsData.getShop_price();
            // The total uses the possibly discounted price for one item plus freight; for example
            // "95.0" with freight 10 gives 105.0, then formatted by RxDataTool.format2Decimals.
            double postageFee = Double.parseDouble(postFee) + goodsData.getFreight();
            String totalFeeStr = RxDataTool.format2Decimals(String.valueOf(postageFee));


            mTvTotalFee.setText("共计：" + totalFeeStr + "元(" + ((postage == 1) ? "快递免邮" : "运费到付") + ")");


            // The confirm button is enabled only after the goods data has been shown.
            mBtnConfirmOrder.setEnabled(true);
        }
    }


    //下单，
    private void submitOrder() {
        // Builds the store_made_order request from the goods, the current address, the quantity
        // text and the user's choices. addressData must be non-null; onViewClicked checks this
        // before the payment chooser opens.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("address", String.valueOf(addressData.getAddress_id()));
        // The original price goes here, not the discounted one held in goodsData.
        httpParams.put("goods_price", shopPrice);
        // goods_cate_type is 2 only when the category path equals that exact string, otherwise 1.
        httpParams.put("goods_cate_type", TextUtils.equals(goodsData.getCat_name_path(), "衍生品") ? String.valueOf(2) : String.valueOf(1));
        httpParams.put("goods_num",  ViewHelper.getTrimmedText(mTvBuyCount));
        // Shipping is always sent as 0.
        httpParams.put("shipping_price", String.valueOf(0));
        httpParams.put("is_anonym", String.valueOf(isAnonymous));
        httpParams.put("goods_id", String.valueOf(goodsData.getGoods_id()));
        httpParams.put("suppliers_id", String.valueOf(goodsData.getSuppliers_id()));


        //购买进入点
        String rebateAmount = "";
        String recommendId = "";
        // Rebate fields stay empty unless the entry is 1 or 2, the level is positive and a keyword
        // exists; then the keyword becomes rebate_amount and the level becomes recommend_id.
        if (buyEntry == 1 || buyEntry == 2) {
            AppStateHolder appStateHolder = AppStateHolder.getInstance();
            int level = appStateHolder.getPriceLevel();
            String keyword = appStateHolder.getKeyword();
            if (level > 0 && !TextUtils.isEmpty(keyword)) {
                rebateAmount = keyword;
                recommendId = String.valueOf(level);
            }
        }

        httpParams.put("rebate_amount", rebateAmount);
        httpParams.put("recommend_id", recommendId);
        httpParams.put("user_note", ViewHelper.getTrimmedText(mETLeavingMessage));
        httpParams.put("goods_name", goodsData.getGoods_name());
        httpParams.put("pay_type", String.valueOf(payType));
        httpParams.put("buy_entry", String.valueOf(buyEntry)); //购买入口


        ApiRequest.dispose(storeOrderRequestTag);
        loadingDialog.showLoading("下单中");
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean isSuccess) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    OrderEntity entity = CommonUtils.fromJsonClass(result, OrderEntity.class);
                    if (entity != null) {
                        // On success the order id is saved so a later password retry can reuse it;
                        // balance goes to the password dialog, while other methods go straight to
                        // pay_gateway with an empty password.
                        if (entity.getCode() == 8) {
                            orderId = entity.getData().getOrder_id();
                            if (payType == 1) { //余额支付
                                loadingDialog.dismiss();
                                showPwdDialog(orderId);
                            } else {
                                submitPayment(entity.getData().getOrder_id(), payType, "");  //去付款
                            }
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    showToast(result);
                }
            }
        });
        storeOrderRequestTag = apiRequest.request(httpParams, "store_made_order");
    }

    /**
     * 获取默认地址数据
     */
    private void loadDefaultAddress() {
        // Fetches the default address via store_get_address; the refresh animation is stopped
        // whatever the outcome.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        ApiRequest.dispose(addressRequestTag);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean isSuccess) {
                mRefreshLayout.finishRefreshing();
                if (isSuccess) {
                    DefaultAddressEntity entity = CommonUtils.fromJsonClass(result, DefaultAddressEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 8) {
                            // Success with no data shows the empty-address hint and leaves refresh
                            // enabled so the user can pull again.
                            if (entity.getData() != null) {
                                mTvDefaultAddressEmpty.setVisibility(View.GONE); //隐藏提示
                                // Refresh is switched off once an address is shown.
                                mRefreshLayout.setEnableRefresh(false);
                                addressData = entity.getData();
                                mTvConsignee.setText(addressData.getConsignee());
                                mTvPhone.setText(addressData.getMobile());
                                mTvDetailAddress.setText(addressData.getAddress());
                            } else {
                                mTvDefaultAddressEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    showToast(result);
                }
            }
        });
        addressRequestTag = apiRequest.request(httpParams, "store_get_address");
    }


    /**
     * 提示前去设置支付密码
     */
    private void showSetPayPasswordDialog() {
        // A new confirm dialog is built on each call.
        setPayPwdDialog = null;
        setPayPwdDialog = new RxDialogSureCancel(activityRef);
        setPayPwdDialog.setTitle("提示");
        setPayPwdDialog.setContent("您还没设置支付密码，确认前去设置密码吗？");
        setPayPwdDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayPwdDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("FLAG", 1001);

                RxActivityTool.skipActivity(activityRef, SetPayPasswordActivity.class, bundle);
            }
        });
        setPayPwdDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayPwdDialog.dismiss();
            }
        });
        setPayPwdDialog.show();
    }

    /**
     * 前往订单详情页
     */
    private void gotoOrderDetail() {
        // Opens order detail for orderId with status 1, records turnover and closes this screen;
        // orderId must be a numeric string here or Integer.valueOf throws.
        Intent intentOrderDetail = new Intent(activityRef, OrderDetailBuyerActivity.class);
        intentOrderDetail.putExtra("order_id", Integer.valueOf(orderId));
        intentOrderDetail.putExtra("order_status", 1);
        startActivity(intentOrderDetail);
        reportTurnover();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 matches the request code used when ReceivingAddressActivity is opened in
        // onViewClicked.
        if (requestCode == 5001 && resultCode == RESULT_OK && data != null) {
            if (mTvDefaultAddressEmpty.getVisibility() == View.VISIBLE) {
                mTvDefaultAddressEmpty.setVisibility(View.GONE);

            }
            ReceivingAddressEntity.DataBean addressEntity = (ReceivingAddressEntity.DataBean) data.getSerializableExtra("ADDRESS_ENTITY");
            if (addressData != null) {
                addressData = null;
            }
            // The picked address is copied field by field into a DefaultAddressEntity.DataBean, so
            // submitOrder reads address_id from the same type whether the address came from the
            // server or from this screen.
            addressData = new DefaultAddressEntity.DataBean();
            addressData.setIs_one(addressEntity.getIs_one());
            addressData.setAddress(addressEntity.getAddress());
            addressData.setAddress_id(addressEntity.getAddress_id());
            addressData.setMobile(addressEntity.getMobile());
            addressData.setConsignee(addressEntity.getConsignee());
            mTvConsignee.setText(addressData.getConsignee());
            mTvPhone.setText(addressData.getMobile());
            mTvDetailAddress.setText(addressData.getAddress());

        }
    }


    /**
     * Runs on the main thread when an OrderRefreshBuyerEvent is posted; records turnover, then
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyEvent(OrderRefreshBuyerEvent refreshBuyerEvent) {
        reportTurnover();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds before initView because initView writes to the bound views, and
        // loadingDialog exists before any request can show it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        fixKeyboardLayout();
        unbinder = ButterKnife.bind(this);
        wxApi = WXAPIFactory.createWXAPI(activityRef, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        registerEventBus();
        loadingDialog = new PaymentDialog(activityRef);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Cancels the three requests before the views are unbound, since their callbacks update
        // views and dialogs.
        super.onDestroy();
        ApiRequest.dispose(addressRequestTag);
        ApiRequest.dispose(storeOrderRequestTag);
        ApiRequest.dispose(payGatewayRequestTag);
        if (unbinder != null) {
            unbinder.unbind();
        }
        wxApi.detach();
        loadingDialog = null;
        goodsData = null;
        setPayPwdDialog = null;
        unregisterEventBus();
    }

    @OnClick({
            R.id.toolbar_ivBack,
            R.id.ivAdd,
            R.id.ivDecrease,
            R.id.btnConfirmOrder,
            R.id.activity_confirm_order_rlAddress})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any click is handled.
        RxKeyboardTool.hideSoftInput(activityRef);
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.activity_confirm_order_rlAddress: //选择地址

                Bundle bundle = new Bundle();
                bundle.putBoolean("SELECT_ADDRESS", true);
                bundle.putInt("type", 1);
                RxActivityTool.skipActivityForResult(activityRef, ReceivingAddressActivity.class, bundle, 5001);

                break;
            case R.id.ivAdd: //增加商品数量
                // The quantity is parsed from the displayed count and may only rise while it is
                // below the stock count.
                int count1 = Integer.parseInt( ViewHelper.getTrimmedText(mTvBuyCount));
                if (count1 < goodsData.getStore_count()) {
                    mTvBuyCount.setText(String.valueOf(count1 + 1));
                    //计算总价
                    double postFee = Double.parseDouble(goodsData.getShop_price());
                    // Example: price "95.0", count 2 rising to 3 and freight 10 give 95.0 × 3 + 10
                    // = 295.0.
                    postFee = postFee * (count1 + 1) + goodsData.getFreight();
                    String feeStr = RxDataTool.format2Decimals(String.valueOf(postFee));
                    mTvTotalFee.setText("共计：" + feeStr + "元(含运费" + goodsData.getFreight() + "元)");
                }
                break;
            case R.id.ivDecrease: //减少商品数量
                int count2 = Integer.parseInt(ViewHelper.getTrimmedText(mTvBuyCount));
                // The count never drops below 1.
                if (count2 > 1) {
                    mTvBuyCount.setText(String.valueOf(count2 - 1));
                    //计算总价
                    double postFee = Double.parseDouble(goodsData.getShop_price());
                    postFee = postFee * (count2 - 1) + goodsData.getFreight();
                    String feeStr = RxDataTool.format2Decimals(String.valueOf(postFee));
                    mTvTotalFee.setText("共计：" + feeStr + "元(含运费" + goodsData.getFreight() + "元)");
                }
                break;
            case R.id.btnConfirmOrder:
                // Without an address the toast shows and the payment chooser does not open.
                boolean isExist = addressData != null;
                CommonUtils.showToastIfTrue(!isExist, "请选择一个收货地址");
                if (!isExist) {
                    return;
                }
                showPaymentDialog(); //支付方式选择
                break;
            default:
                break;
        }
    }
}
