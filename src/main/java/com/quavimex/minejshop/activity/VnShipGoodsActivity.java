/*
 * Lets a seller confirm shipment of one order. onCreate reads the order id and type from the
 * intent and starts a pull-to-refresh, which loads the order details and the list of logistics
 * companies at the same time; the details fill the recipient, goods list and order summary views.
 * The seller picks a shipping mode and, for express shipping, a company and a tracking number,
 * either typed or scanned, plus a scanned chip value. The confirm button checks these values and
 * posts the delivery request. Fields such as shipMode, wuliuSn, consignee, mobile, address and
 * goodsList are shared by the loaders, pickers, scan results and that request, and a successful
 * send posts a sticky refresh event and closes the screen.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.quavimex.minejshop.activity.base.BaseFragmentActivity;
import com.quavimex.minejshop.adapter.OrderGoodsAdapter;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.entity.event.NFCBindEvent;
import com.quavimex.minejshop.entity.event.OrderRefreshSellerEvent;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.DeliverySuccessEntity;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.entity.request.OrderDetailEntity;
import com.quavimex.minejshop.entity.request.TracesEntity;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.view.StrokeColorText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.linearlistview.LinearListView;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * token, activityRef, showToast, postStickyEvent and the event-bus register and unregister calls
 * are not declared here, so they come from BaseFragmentActivity.
 */
public class VnShipGoodsActivity extends BaseFragmentActivity {

    @BindView(R.id.toolbar_ivBack)
    LinearLayout toolbarIvBack;
    @BindView(R.id.toolbar_tvTitle)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_rightTitle)
    TextView toolbarRightTitle;
    @BindView(R.id.titlebar_layout)
    View titlebarLayout;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.select_click_layout)
    LinearLayout selectClickLayout;
    @BindView(R.id.edit_ship_code)
    EditText editShipCode;
    @BindView(R.id.scan_image)
    ImageView scanImage;
    @BindView(R.id.ship_code_layout)
    RelativeLayout shipCodeLayout;
    @BindView(R.id.view_divide_top)
    View viewDivideTop;
    @BindView(R.id.tvBoughtStatus)
    TextView tvBoughtStatus;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvTotalFee)
    TextView mTvTotalFee;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.llHeadRoot)
    LinearLayout llHeadRoot;
    @BindView(R.id.list_view)
    LinearListView listView;
    @BindView(R.id.goods_header_layout)
    View goodsHeaderLayout;
    @BindView(R.id.company_tv)
    TextView companyNameTv;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_ship_company)
    RelativeLayout rlShipCompany;
    @BindView(R.id.ship_type_layout)
    RelativeLayout shipTypeLayout;
    @BindView(R.id.ship_type_layout_withline)
    View shipWithLineLayout;

    @BindView(R.id.ship_type_tv)
    TextView shipTypeTv;

    @BindView(R.id.trace_layout)
    View traceLayout;

    @BindView(R.id.header_view)
    RelativeLayout headerView;
    private OrderGoodsAdapter goodsAdapter;

    @BindView(R.id.bind_chip_code)
    EditText bindChipEt;

    @BindView(R.id.btn_confrim)
    StrokeColorText confrimBtn;

    @BindView(R.id.chip_name)
    TextView chipNameTv;

    @BindView(R.id.tvContactSeller)
    TextView tvContactSeller;

    @BindView(R.id.ship_goods_bottom_layout)
    LinearLayout shipGoodsBottomLayout;

    //提示对话框
    private RxDialogSureCancel tipDialog;
    /**
     * One dialog instance is reused for every flag of showConfirmDialog; its text and button
     * listeners are replaced on each call.
     */
    private RxDialogSureCancel sureCancelDialog;
    //商品列表
    private List<OrderBean.DataBean.GoodsBean> goodsList = new ArrayList<>();

    private String address;
    private String consignee;
    private String mobile;
    /**
     * Stays -1 when the intent has no "order_id" extra, and is then sent to the server as "-1".
     */
    private int orderId = -1;

    private int nfcState;

    /**
     * The request handles are kept so onDestroy can dispose them, and each new request passes the
     * previous handle back into enqueueWithParams.
     */
    private io.reactivex.disposables.Disposable orderDetailCall;
    private io.reactivex.disposables.Disposable deliveryCall;

    /**
     * 加载对话框
     */
    private PaymentDialog loadingDialog;

    private Unbinder unbinder;
    /**
     * The value 1 registers the event bus and enables the confirm checks, and 3 switches the
     * detail query to order_id with a list of goods; any other value uses rec_id and a single
     * goods item.
     */
    private int orderType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vn_activity_ship_goods);
        fixKeyboardLayout();
        unbinder = ButterKnife.bind(this);
        RxSPTool.getInt(this, "user_type");
        orderId = getIntent().getIntExtra("order_id", -1);
         orderType = getIntent().getIntExtra("type", 1);
        RxSPTool.getInt(this, "dev_nfc");
        // onDestroy unregisters under the same condition, so these two checks must stay in step.
        if (orderType == 1) {
            registerEventBus();
        }
        initView();
        // startRefresh fires the listener set in initView, so initView must run before this call
        // or nothing loads.
        mRefreshLayout.startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nfcBind(NFCBindEvent event) {
        if (goodsList.isEmpty()) {

        } else {
            int goods_id = event.getGoods_id();
            int test = goodsList.get(0).getGoods_id();
        }
    }

    /**
     * For type 3 the request sends order_id together with type "1"; every other type sends the
     * same id as rec_id. The token comes from the base activity.
     */
    private void loadOrderDetail() {
        HttpParams httpParams = new HttpParams();
        if (orderType == 3) {
            httpParams.put("order_id", String.valueOf(orderId));
            httpParams.put("type", "1");
        } else {
            httpParams.put("rec_id", String.valueOf(orderId));
        }
        httpParams.put("token", token);

        orderDetailCall = ApiRequest.enqueueWithParams(orderDetailCall,
                new JsonCallback<OrderDetailEntity>("store_order_detail") {
                    // Ends the refresh indicator here as well as in onSuccess.
                    @Override
                    public void logMessage(int code, String msg) {
                        super.logMessage(code, msg);
                        mRefreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onSuccess(OrderDetailEntity entity) {
                        mRefreshLayout.finishRefreshing();
                        // Only a response code of 8 fills the screen; any other code just shows
                        // the server's client message as a toast.
                        if (entity.getCode() == 8) {
                            AllOrderBean.DataBean.UserBean buyUserBean = entity.getData()
                                    .getBuy_user();
                            OrderDetailEntity.DataBean dataBean = entity.getData();

                            // Cleared before refilling so that repeated pulls to refresh do not
                            // duplicate the items.
                            goodsList.clear();

                            if (orderType == 3) {
                                // When is_send_to_friend is 0, a dialog that cannot be cancelled
                                // closes the activity once it is confirmed; the views below are
                                // still filled in meanwhile.
                                if (entity.getData().getIs_send_to_friend() == 0) {
                                    showFinishDialog("商品已被支付无法赠与!");
                                }

                                entity.getData().insertOrder();
                                goodsList.addAll(entity.getData().getGoods());

                                moreTv.setVisibility(View.GONE);

                            } else {
                                // Non-gift orders show exactly one goods item.
                                goodsList.add(dataBean.getNormalGoods());
                            }
                            // The adapter was built over this same list instance in initView, so
                            // notifying it is enough to redraw the rows.
                            goodsAdapter.notifyDataSetChanged();

                            OrderDetailEntity.DataBean.OrderBean orderBean =
                                    entity.getData().getOrder();

                            if (buyUserBean != null) {
                                tvNickname.setText(buyUserBean.getNickname());
                            }

                            // These three values are stored as well as shown because shipGoods
                            // sends them, and a result with request code 200 can overwrite them.
                            consignee = orderBean.getConsignee();
                            tvUserName.setText(consignee);
                            mobile = orderBean.getMobile();
                            tvPhone.setText(mobile);
                            address = orderBean.getSend_address();
                            tvAddress.setText(address);

                            // Builds multi-line order info: the order number and creation time
                            // always appear, the pay time only when it is non-null, and the buyer
                            // note only when it is non-empty.
                            String location = "订单编号：" + orderBean.getOrder_sn() + "\n";
                            location = location + "创建时间：" + DateFormatter.formatDateTime(orderBean.getCreate_time()) + "\n";
                            if (orderBean.getPay_time() != null) {
                                location = location + "付款时间：" + DateFormatter.formatDateTime(orderBean.getPay_time());
                            }
                            if (!TextUtils.isEmpty(orderBean.getUser_note())) {
                                location = location + "\n买家留言：" + orderBean.getUser_note();
                            }
                            moreTv.setText(location);


                            String shipMethod = CommonUtils.getShippingMethodName(entity.getData().getFrom_type(), false);

                            // The total shown is the amount minus the rebate. For example, 120.5 -
                            // 20 gives "共计：100.50元  (method)", because %.2f rounds to two
                            // decimals.
                            double total_amount = entity.getData().getTotal_amount() - entity.getData().getRebate_amount();

                            mTvTotalFee.setText("共计：" + String.format("%.2f", total_amount) + "元  (" + shipMethod + ")");

                            nfcState = dataBean.getIs_nfc();
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                },
                httpParams);

    }

    private io.reactivex.disposables.Disposable tracesCall;
    /**
     * Feeds the logistics-company picker. It stays empty until loadTraces succeeds, and the
     * company row refuses to open while it is empty.
     */
    private List<TracesEntity.DataBean> tracesList = new ArrayList<>();

    /**
     * Holds 0 until the ship-type picker is used, and the confirm button rejects 0; the picker
     * sets it to the selected index plus one.
     */
    private int shipMode = 0;//配送方式 1.快递发货 2无需物流

    /**
     * The code of the selected logistics company, filled by the company picker. shipGoods sends an
     * empty string while it is null.
     */
    private String wuliuSn;

    /**
     * Sends no parameters. With code 8 it replaces tracesList with the server list; otherwise it
     * shows the client message.
     */
    private void loadTraces() {
        tracesCall = ApiRequest.enqueueWithParams(tracesCall,
                new JsonCallback<TracesEntity>("discover_wuliu") {
                    @Override
                    public void onSuccess(TracesEntity entity) {
                        if (entity.getCode() == 8) {
                            tracesList.clear();

                            tracesList.addAll(entity.getData());
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                },
                new HttpParams());
    }

    /**
     * Hides the buyer status and contact-seller views, sets the title and button text, and binds
     * the goods adapter to goodsList. Refresh is the only gesture enabled, because load-more is
     * turned off.
     */
    private void initView() {

        tvBoughtStatus.setVisibility(View.INVISIBLE);
        tvContactSeller.setVisibility(View.GONE);

        toolbarTvTitle.setText("确认发货");
        confrimBtn.setText("确认发货");


        listView.setAdapter(goodsAdapter = new OrderGoodsAdapter(this, goodsList));
        loadingDialog = new PaymentDialog(activityRef);

        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Both requests run at the same time, but only the detail callbacks end the
                // refresh animation.
                loadOrderDetail();
                loadTraces();
            }
        });
    }

    @OnClick({R.id.toolbar_ivBack, R.id.scan_image, R.id.btn_confrim, R.id.ship_type_layout,
            R.id.scan_chip_image, R.id.rl_ship_company})
    public void onViewClicked(View view) {
        Intent intent;
        int requestCode = 0;
        // The two scan cases break out of the switch to startActivityForResult with their request
        // code; every other case returns before that call.
        switch (view.getId()) {
            case R.id.btn_confrim:
                // Without a network connection it shows a toast and stops before reading any
                // input.
                boolean status = !RxNetTool.isNetworkAvailable(this);
                CommonUtils.showToastIfTrue(status, "请检查网络");
                if (status) {
                    return;
                }
                String shipName = companyNameTv.getText().toString();
                String shipCode = editShipCode.getText().toString().trim();

                // Only type 1 orders are checked and shipped from this button; for other types the
                // click does nothing more.
                if (orderType == 1) {

                    // A chip value is required for any shipping mode; it is normally filled by the
                    // chip scan result with request code 101.
                    boolean emptyNFC = CommonUtils.isEmptyWithMessage(chipNameTv.getText().toString().trim(), "没有扫描nfc");
                    if (emptyNFC) {
                        return;
                    }

                    boolean noShipMode = (shipMode == 0);
                    CommonUtils.showToastIfTrue(noShipMode, "请选择发货方式");

                    if (noShipMode) {
                        return;
                    }

                    // Express shipping needs a company and a tracking number, and checkShipInput
                    // shows the toast when one is missing. The no-logistics mode asks for
                    // confirmation first, which then ships with an empty name and code.
                    if (shipMode == 1) {
                        if (checkShipInput(shipName, shipCode)) return;
                        //如果是快递发货
                        shipGoods(shipName, shipCode);
                    } else {
                        showConfirmDialog(1);
                    }
                }

                return;
            case R.id.scan_image:
                RxKeyboardTool.hideSoftInput(this);
                intent = new Intent(this, ScanCodeActivity.class);
                intent.putExtra("FLAG", 6003);
                // onActivityResult copies a non-empty result for request code 100 into the
                // tracking number field.
                requestCode = 100;
                break;
            case R.id.toolbar_ivBack:
                finish();
                return;
            case R.id.ship_type_layout:
                RxKeyboardTool.hideSoftInput(this);
                showPicker(shipTypeNames, shipTypeTv);
                return;
            case R.id.rl_ship_company:
                RxKeyboardTool.hideSoftInput(this);
                // The company picker reads tracesList, so it only opens after loadTraces has
                // filled the list.
                if (tracesList.isEmpty()) {
                    showToast("加载中，请稍后");
                } else {
                    showPicker(null, companyNameTv);
                }
                return;
            case R.id.scan_chip_image:
                RxKeyboardTool.hideSoftInput(this);
                intent = new Intent(this, ScanCodeActivity.class);
                intent.putExtra("FLAG", 6004);
                // onActivityResult writes a non-empty result for request code 101 into the chip
                // name view.
                requestCode = 101;
                break;
            default:
                return;
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true when the input is invalid, so the caller stops. The label still showing the
     * placeholder "请选择" means no company was picked, and a blank tracking number fails through
     * isEmptyWithMessage.
     */
    private boolean checkShipInput(String shipName, String express_sn) {
        boolean status = shipName.equals("请选择");
        CommonUtils.showToastIfTrue(status, "请选择物流公司");
        if (status) {
            return true;
        }
        boolean emptyShipCode = CommonUtils.isEmptyWithMessage(express_sn, "请输入物流单号");
        if (emptyShipCode) {

            return true;
        }
        return false;
    }

    /**
     * Creates the dialog once and reconfigures it on each call: it cannot be cancelled and shows
     * only the sure button, which dismisses it and finishes the activity.
     */
    private void showFinishDialog(String content) {
        if (tipDialog == null) {
            tipDialog = new RxDialogSureCancel(this);
        }
        tipDialog.setCancelable(false);
        tipDialog.getSureView().setText("确定");
        tipDialog.getCancelView().setVisibility(View.GONE);
        tipDialog.setContent(content);
        tipDialog.setTitle("提示");
        tipDialog.getSureView().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                tipDialog.dismiss();
                finish();
            }
        });
        tipDialog.show();
    }

    /**
     * Flag 1 ships without logistics, flag 2 opens the pay-password setup, and flag 3 opens the
     * scanner with the first goods item. Only flags 1 and 2 set the message text.
     */
    private void showConfirmDialog(int flag) {
        if (sureCancelDialog == null) {
            sureCancelDialog = new RxDialogSureCancel(this);
        }
        sureCancelDialog.setTitle("提示");
        sureCancelDialog.getSureView().setText("确定");

        if (flag == 1) {
            sureCancelDialog.setContent("您选择了无需物流(买家无法查询物流信息)，确认发货吗?");
        } else if (flag == 2) {
            sureCancelDialog.setContent("您还没设置支付密码，确认前去设置密码吗？");
        }

        // The listener is replaced on every call, so the flag it captures is always the one from
        // this call.
        sureCancelDialog.getSureView().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                sureCancelDialog.cancel();

                if (flag == 1) {
                    shipGoods("", "");
                } else if (flag == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("FLAG", 1001);
                    IntentUtils.startActivityWithExtras(activityRef, SetPayPasswordActivity.class,
                            bundle);
                } else if (flag == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("FLAG", 6002);
                    // Reads the first goods item without checking the list, so this branch needs
                    // order details to be loaded already.
                    bundle.putInt("GOODS_ID", goodsList.get(0).getGoods_id());
                    bundle.putString("GOODS_NAME", goodsList.get(0).getGoods_name());
                    bundle.putString("GOODS_COVER", goodsList.get(0).getGoods_cover());
                    IntentUtils.startActivityWithExtras(activityRef, ScanCodeActivity.class,
                            bundle);

                }
            }
        });
        sureCancelDialog.getCancelView().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                sureCancelDialog.cancel();
            }
        });
        sureCancelDialog.show();
    }

    // 发货
    private void shipGoods(String shipName, String shipCode) {
        // Refuses to send until the order details have filled goodsList, because the goods_id
        // comes from the first item.
        if (goodsList.isEmpty()) {
            showToast("加载中，请稍后");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("rec_id", String.valueOf(orderId));
        httpParams.put("shipping_code", shipCode);
        httpParams.put("shipping_name", shipName);
        httpParams.put("goods_id",""+ goodsList.get(0).getGoods_id());
        //是否使用物流公司
        httpParams.put("is_shipping", String.valueOf(shipMode));

        //物流公司
        httpParams.put("wuliu_sn", (wuliuSn == null ? "" : wuliuSn));

        //省/市/区
        httpParams.put("address", (address == null ? "" : address));
        //收货人的姓名
        httpParams.put("consignee", (consignee == null ? "" : consignee));
        //收货人的手机号
        httpParams.put("mobile", (mobile == null ? "" : mobile));

        // The edition value is "A1" followed by the trimmed chip text; for example, a chip "X9"
        // gives edition "A1X9" and chip "X9".
        httpParams.put("edition", "A1" + chipNameTv.getText().toString().trim());
        httpParams.put("chip", chipNameTv.getText().toString().trim());

        // The loading dialog is dismissed in both logMessage and onSuccess.
        loadingDialog.showLoading("加载中");
        deliveryCall = ApiRequest.enqueueWithParams(deliveryCall,
                new JsonCallback<DeliverySuccessEntity>("shop_send_goods") {
                    @Override
                    public void logMessage(int code, String msg) {
                        super.logMessage(code, msg);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(DeliverySuccessEntity entity) {
                        loadingDialog.dismiss();
                        // The server message is shown whatever the code, but only a code of 8
                        // posts a sticky OrderRefreshSellerEvent(2) and closes the screen.
                        showToast(entity.getClientMessage());
                        if (entity.getCode() == 8) {
                            postStickyEvent(new OrderRefreshSellerEvent(2));
                            finish();
                        }
                    }
                },
                httpParams);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. For the two scans, an empty result leaves the
        // current text in place.
        if (resultCode == RESULT_OK) {
            String barcodeResult;
            if (requestCode == 100) {
                barcodeResult = data.getStringExtra("result");
                if (!TextUtils.isEmpty(barcodeResult)) {
                    editShipCode.setText(barcodeResult);
                }
            } else if (requestCode == 101) {
                barcodeResult = data.getStringExtra("result");
                if (!TextUtils.isEmpty(barcodeResult)) {
                    chipNameTv.setText(barcodeResult);
                }
            } else if (requestCode == 200) {
                // Unlike the scan results, a result with request code 200 overwrites the recipient
                // fields without an empty check.
                consignee = data.getStringExtra("consignee");
                mobile = data.getStringExtra("phone");
                address = data.getStringExtra("address");
                tvUserName.setText(consignee);
                tvPhone.setText(mobile);
                tvAddress.setText(address);
            }
        }
    }

    /**
     * The order matters: index 0 maps to shipMode 1 (express), and index 1 maps to shipMode 2,
     * which also hides the logistics rows.
     */
    private final String[] shipTypeNames = new String[]{"快递发货", "无需物流"};


    /**
     * A non-null options array shows the ship-type picker; null shows the company picker over
     * tracesList. The selection handler uses the same null test to decide which state it updates.
     */
    private void showPicker(String[] options, TextView textView) {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this.activityRef, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int positionData1, int position1, int position2, View v) {
                if (options != null) {
                    textView.setText(options[positionData1]);

                    // For example, picking "无需物流" at index 1 sets shipMode to 2 and hides
                    // traceLayout, while index 0 sets 1 and shows it again.
                    shipMode = positionData1 + 1;//快递发货 1  无需物流 2
                    if(positionData1==1){
                        traceLayout.setVisibility(View.GONE);
                    }else {
                        traceLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    //确定后
                    TracesEntity.DataBean dataBean = tracesList.get(positionData1);
                    // The position indexes the same tracesList that was given to setPicker, so the
                    // list must not change while the picker is open.
                    textView.setText(dataBean.getWuliu_name());
                    wuliuSn = dataBean.getWuliu_sn();
                }
            }
        })

                .setSubmitColor(getResources().getColor(R.color.black_121213))
                .setCancelColor(getResources().getColor(R.color._9))
                .setContentTextSize(16)
                .build();

        if (options != null) {
            pvOptions.setPicker(Arrays.asList(options));

        } else {
            pvOptions.setPicker(tracesList);
        }
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration condition in onCreate, so only type 1 activities unregister.
        if (orderType == 1) {
            unregisterEventBus();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Disposes the pending delivery and detail requests so their callbacks do not touch views
        // after the unbind above.
        ApiRequest.dispose(deliveryCall);
        ApiRequest.dispose(orderDetailCall);
    }
}
