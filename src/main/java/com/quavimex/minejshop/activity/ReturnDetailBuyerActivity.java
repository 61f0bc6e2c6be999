/*
 * Shows the buyer's view of one refund or return, picked by the return_id intent extra, and lets
 * the buyer act on it according to its refund_status. onCreate binds the views, reads returnId and
 * calls initView, whose startRefresh fires loadDetail. A successful load stores the result in
 * detail and calls bindData, which maps the status to text and to the three buttons btn1 to btn3.
 * Button actions go through showConfirmDialog or the pay-password dialog and then a server call.
 * Results are posted as sticky OrderReturnEvent objects, and onReturnRefreshEvent either reloads
 * or rebinds detail locally. Most button listeners read detail, so they only work after a load has
 * succeeded.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.OrderGoodsAdapter;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.OrderReturnEvent;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.entity.request.OrderDetailEntity;
import com.quavimex.minejshop.entity.request.ReturnDetailEntity;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.linearlistview.LinearListView;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退款详情
 * 买家端
 */

public class ReturnDetailBuyerActivity extends BaseActivity {

	@BindView(R.id.toolbar_ivBack)
	LinearLayout toolbarIvBack;
	@BindView(R.id.toolbar_tvTitle)
	TextView toolbarTvTitle;
	@BindView(R.id.toolbar_rightTitle)
	TextView toolbarRightTitle;
	@BindView(R.id.ivAddress)
	ImageView ivAddress;
	@BindView(R.id.tvUserName)
	TextView tvUserName;
	@BindView(R.id.tvPhone)
	TextView tvPhone;
	@BindView(R.id.tvAddress)
	TextView tvAddress;
	@BindView(R.id.address_layout)
	View addressLayout;
	@BindView(R.id.list_view)
	LinearListView listView;
	@BindView(R.id.btn3)
	StrokeColorText btn3;
	@BindView(R.id.btn2)
	StrokeColorText btn2;
	@BindView(R.id.btn1)
	StrokeColorText btn1;
	@BindView(R.id.tvTotalFee)
	TextView tvTotalFee;
	@BindView(R.id.tvOrderStatus)
	TextView tvOrderStatus;
	@BindView(R.id.moreTv)
	TextView moreTv;
	@BindView(R.id.tvTime)
	TextView tvTime;
	@BindView(R.id.refreshLayout)
	TwinklingRefreshLayout refreshLayout;
	@BindView(R.id.return_time_tv)
	TextView timeTv;
	@BindView(R.id.return_price_tv)
	TextView priceTv;
	@BindView(R.id.reson_tv)
	TextView reasonTv;
	@BindView(R.id.mark_tv)
	TextView markTv;


	@BindView(R.id.return_desc_tv)
	TextView returnStatusTv;


	/**
	 * Built in initView over the goods list below. bindData refills that same list in place and
	 * calls notifyDataSetChanged, so the list must stay the same instance.
	 */
	private OrderGoodsAdapter adapter;
	private ArrayList<OrderBean.DataBean.GoodsBean> goods = new ArrayList<>();
	private RxDialogSureCancel confirmDialog;
	private Unbinder unbinder;
	/**
	 * Comes from the intent and is -1 when the extra is missing. Every request sends it as
	 * return_id.
	 */
	private int returnId;
	/**
	 * Each request handle is passed back into ApiRequest.enqueueWithParams together with the new
	 * request, and every handle is disposed in onDestroy.
	 */
	private Disposable returnDetailCall;
	private PayPasswordDialog payPasswordDialog;
	private Disposable confirmCall;
	private PaymentDialog loadingDialog;
	private Disposable backoutCall;
	private Disposable againCall;
	private Disposable deleteCall;
	/**
	 * Stays null until loadDetail succeeds. setShippingButton, fillIntentExtras, onActivityResult
	 * and onReturnRefreshEvent all dereference it.
	 */
	private ReturnDetailEntity.DataBean detail;

	/**
	 * Type 1 withdraws the application, 2 deletes the record, 3 opens the set-password screen, and
	 * 4 reapplies. The dialog is created once and its listeners are replaced on every call, so
	 * Sure always runs the most recent type.
	 */
	private void showConfirmDialog(final int type) {
		if (confirmDialog == null) {
			confirmDialog = new RxDialogSureCancel(activityRef);
		}
		confirmDialog.setTitle("提示");
		if (type == 1) {
			confirmDialog.setContent("确认撤销申请吗?");
		} else if (type == 2) {
			confirmDialog.setContent("确认删除订单吗?");
		} else if (type == 3) {
			confirmDialog.setContent("您还没设置支付密码，确认前去设置密码吗？");
		} else if (type == 4) {
			confirmDialog.setContent("确认重新申请吗?");
		}
		confirmDialog.getSureView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (type == 1) {
					// 撤销申请
					cancelReturn();
				} else if (type == 2) {
					// 删除订单
					deleteOrder();
				} else if (type == 3) {
					// 设置支付密码
					Bundle bundle = new Bundle();
					bundle.putInt("FLAG", 1001);
					RxActivityTool.skipActivity(activityRef, SetPayPasswordActivity.class, bundle);
				} else if (type == 4) {
					// 重新申请退款
					reapplyReturn();
				}
				// The dialog closes as soon as the action starts, because the actions run as
				// asynchronous requests.
				confirmDialog.cancel();
			}
		});
		confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				confirmDialog.cancel();
			}
		});
		confirmDialog.show();

	}


	/**
	 * Fills the extras for OrderGoodsReturnActivity from detail. supply_id and shipping_price are
	 * always 0, and the single goods item is wrapped in a one-element parcelable list. The caller
	 * must make sure detail and its goods are non-null.
	 */
	private void fillIntentExtras(Intent intent, String from) {
		intent.putExtra("from", from);
		intent.putExtra("supply_id", 0);
		intent.putExtra("nick_name", detail.getUser_name());
		intent.putExtra("rec_id", detail.getRec_id());
		intent.putExtra("total_price", detail.getTotal_amount());
		intent.putExtra("shipping_price", 0);
		intent.putExtra("from_type", detail.getGoods().getFrom_type());
		intent.putExtra("refund_type", detail.getRefund_type());
		ArrayList<OrderBean.DataBean.GoodsBean> list = new ArrayList<>();
		list.add(detail.getGoods());
		intent.putParcelableArrayListExtra("data", list);
	}
	/**
	 * All three buttons are hidden first, so each status shows only the buttons its case sets. A
	 * status with no case, such as 7 or -1, shows no buttons and leaves returnStatusTv with its
	 * previous text.
	 */
	private void bindData(ReturnDetailEntity.DataBean data) {
		goods.clear();
		goods.add(data.getGoods());
		adapter.notifyDataSetChanged();

		String statusTxt = CommonUtils.getOrderStatusText(data.getRefund_status());
		btn1.setVisibility(View.GONE);
		btn2.setVisibility(View.GONE);
		btn3.setVisibility(View.GONE);


		// Read before the switch because it is only used for the order-number block after it.
		OrderDetailEntity.DataBean.OrderBean order = data.getOrder();

		switch (data.getRefund_status()) {
			case 1: // 已申请退款(待处理)
				btn3.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.VISIBLE);
				// In the pending state btn1 acts as the logistics button, and setShippingButton
				// may hide it again when is_shipping is 0.
				setShippingButton(btn1);
				// A refund_type of 2 is labelled as a goods return (退货). Any other value is
				// labelled as a refund (退款).
				String returnKey = data.getRefund_type() == 2 ? "退货" : "退款";
				statusTxt = "买家发起" + returnKey + "申请";
				returnStatusTv.setText("您已成功发起" + returnKey + "申请,请等待卖家处理。");
				btn2.setText("撤销申请");
				btn3.setText("修改申请");
				btn2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showConfirmDialog(1);

					}
				});
				btn3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The toast only appears when goods is null, and the next check then stops
						// before the return form opens.
						CommonUtils.showToastIfTrue(detail.getGoods()==null,"该商品不存在");
						if(detail.getGoods()==null){
							return;
						}
						Intent intent = new Intent(activityRef,
								OrderGoodsReturnActivity.class);
						intent.putExtra("type", 2);
						fillIntentExtras(intent, "ReturnDetail");
						startActivity(intent);
					}
				});
				break;
			case 2: // 同意退货(待发货)
				returnStatusTv.setText("卖家已同意退货,请寄回商品。");
				btn3.setVisibility(View.VISIBLE);
				btn3.setText("填写单号");
				btn3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("type", 2);
						// The same returnId and type 2 are passed to ShipGoodsActivity, so
						// tracking details can be entered for this return.
						bundle.putInt("return_id", returnId);
						IntentUtils.startActivityWithExtras(activityRef, ShipGoodsActivity.class, bundle);
					}
				});
				break;
			case 3: // 已退货
				returnStatusTv.setText("您已寄回商品,请等待卖家处理。");
				setShippingButton(btn3);
				break;
			case 4:
				returnStatusTv.setText("退款即将退回您的账户，如有疑问请联系客服。");
				setShippingButton(btn2);
				setDeleteButton(btn3);
				break;
			case 5: // 同意退款
				returnStatusTv.setText("卖家已同意退款。如有疑问请联系客服。");
				btn3.setText("确认收货");
				btn3.setVisibility(View.VISIBLE);
				btn3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A false or missing set_payment_pwd preference opens confirm type 3,
						// which leads to setting a password. Otherwise the password dialog opens,
						// and its input goes to submitPassword.
						if (!RxSPTool.getBoolean(activityRef, "set_payment_pwd")) {
							showConfirmDialog(3);
						} else {
							showPayPasswordDialog();
						}
					}
				});
				break;
			case 6: // 卖家拒绝退款
				returnStatusTv.setText("卖家拒绝退款请求,您可在原订单重新发起申请。");
				setDeleteButton(btn3);
				break;
			case 8:
				returnStatusTv.setText("您的退款请求已经取消。");
				setDeleteButton(btn3);
				break;
			case 9: // 收到货拒绝
				returnStatusTv.setText("卖家拒绝收货,请与卖家联系,如有疑问可联系客服。");
				btn3.setText("重新申请");
				btn3.setVisibility(View.VISIBLE);
				btn3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showConfirmDialog(4);
					}
				});
				break;
		}

		// Produces three lines, for example the order number, then the create time and pay time,
		// each formatted by DateFormatter.formatDateTime.
		String orderBuilder = "订单编号:  " +
				order.getOrder_sn() + '\n' +
				"创建时间:  " + DateFormatter.formatDateTime(order.getCreate_time()) + '\n' +
				"付款时间:  " + DateFormatter.formatDateTime(order.getPay_time());
		moreTv.setText(orderBuilder);
		tvOrderStatus.setText(statusTxt);
		// Formats with two decimals, so a refund_money of 12.5 is shown as 12.50元.
		priceTv.setText(String.format("%.2f", data.getRefund_money())+"元");
		// Converts server seconds to milliseconds. For example, 1600000000 becomes 1600000000000,
		// and the 1000L keeps this product in long arithmetic.
		long millis = data.getRefund_time() * 1000L;
		SimpleDateFormat date = new SimpleDateFormat("yyyy年MM月dd日");
		timeTv.setText(date.format(new Date(millis)));

		reasonTv.setText(data.getReason());
		String refund_mark = data.getRefund_mark();
		// A null or empty remark is shown as 无.
		markTv.setText(TextUtils.isEmpty(refund_mark) ? "无" : refund_mark);
		// The total line is written only when goods exist. Otherwise it keeps whatever text it had
		// before.
		if(data.getGoods()!=null){
			tvTotalFee.setText("共计" + String.format("%.2f", data.getTotal_amount())+"元" + "  (" + CommonUtils.getShippingMethodName(data.getGoods().getFrom_type(), false) + ")");
		}
	}


	/**
	 * Makes the given button a delete-record button, which goes through confirm type 2 to
	 * deleteOrder.
	 */
	private void setDeleteButton(StrokeColorText btn) {
		btn.setText("删除记录");
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showConfirmDialog(2);
			}
		});
	}

	/**
	 * 查看物流 (隐藏物流，显示无需物流)
	 */
	private void setShippingButton(StrokeColorText btn) {
		// is_shipping 0 hides the button and 1 makes it open logistics. Any other value shows 无需物流
		// with a null listener, which also clears any listener left from an earlier bind.
		int shipping = detail.getIs_shipping();
		btn.setColor(Color.parseColor("#121213"));
		if (shipping == 0) {
			btn.setVisibility(View.GONE);
		} else {
			btn.setVisibility(View.VISIBLE);
			View.OnClickListener listener = null;
			if (shipping == 1) {
				btn.setText("查看物流");
				listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tracking data is read at click time, so values written by
						// onActivityResult are the ones sent to LogisticsInfoActivity.
						AllOrderBean.DataBean.WuliuBean wuliu = detail.getWuliu();
						Bundle bundle = new Bundle();
						bundle.putString("GOODS_COVER", detail.getGoods().getGoods_cover());
						bundle.putString("TRACES_NO", wuliu.getShipping_code());
						bundle.putString("TRACES_TYPE", wuliu.getWuliu_sn());
						bundle.putString("TRACES_NAME", wuliu.getShipping_name());
						bundle.putInt("GOODS_SIZE", 1);
						IntentUtils.startActivityWithExtras(activityRef, LogisticsInfoActivity.class, bundle);
					}
				};
			} else {
				btn.setText("无需物流");
			}
			btn.setOnClickListener(listener);
		}
	}




	/**
	 * Sends token, return_id and the entered password to store_confirm_goods_sales. On code 8 it
	 * posts a sticky status-4 event, which onReturnRefreshEvent rebinds locally to the
	 * refund-on-its-way view.
	 */
	private void submitPassword(String payPassword) {
		HttpParams params = new HttpParams();
		params.put("token", token);
		params.put("return_id", returnId + "");
		params.put("pwd", payPassword);
		confirmCall = ApiRequest.enqueueWithParams(confirmCall, new JsonCallback<BaseEntity>("store_confirm_goods_sales") {
			@Override
			public void onSuccess(BaseEntity baseEntity) {
				showToast(baseEntity.getClientMessage());
				if (baseEntity.getCode() == 8) {
					ReturnDetailBuyerActivity.this.postStickyEvent(new OrderReturnEvent(4));
				} else {
					showToast(baseEntity.getClientMessage());
				}
			}
		}, params);

	}

	/**
	 * Withdraws the application. The loading dialog shows before the request is queued. On code 8
	 * a status-8 event is posted, which rebinds to the cancelled view that has a delete button.
	 */
	private void cancelReturn() {
		HttpParams params = new HttpParams();
		params.put("token", token);
		params.put("return_id", String.valueOf(returnId));
		loadingDialog.showLoading("加载中");
		backoutCall = ApiRequest.enqueueWithParams(backoutCall, new JsonCallback<BaseEntity>("store_backout_return") {
			@Override
			public void logMessage(int code, String msg) {
				super.logMessage(code, msg);
				loadingDialog.dismiss();
			}

			@Override
			public void onSuccess(BaseEntity bean) {
				loadingDialog.dismiss();
				if (bean.getCode() == 8) {
					ReturnDetailBuyerActivity.this.postStickyEvent(new OrderReturnEvent(8));
				} else {
					showToast(bean.getClientMessage());
				}
			}
		}, params);
	}


	/**
	 * Deletes this return record through ApiRequest.deleteContent, passing returnId as a string
	 * together with the fixed arguments 3 and 1.
	 */
	private void deleteOrder() {
		loadingDialog.showLoading("正在删除");
		deleteCall = ApiRequest.deleteContent(deleteCall, token,
				new JsonCallback<BaseEntity>("store_del_order") {
					@Override
					public void logMessage(int code, String msg) {
						super.logMessage(code, msg);
						loadingDialog.dismiss();
					}

					@Override
					public void onSuccess(BaseEntity bean) {
						loadingDialog.dismiss();
						showToast(bean.getClientMessage());
						if (bean.getCode() == 8) {
							// finish does not end this method, so the status -1 event is still
							// posted after it.
							ReturnDetailBuyerActivity.this.finish();
							ReturnDetailBuyerActivity.this.postStickyEvent(new OrderReturnEvent(-1));
						}
					}
				},
				String.valueOf(returnId), 3, 1);
	}


	/**
	 * The address block is hidden and all buttons start hidden until data arrives.
	 */
	private void initView() {
		addressLayout.setVisibility(View.GONE);
		toolbarTvTitle.setText("退款详情");

		adapter = new OrderGoodsAdapter(activityRef, goods);
		listView.setAdapter(adapter);

		btn2.setVisibility(View.GONE);
		btn1.setVisibility(View.GONE);
		btn3.setVisibility(View.GONE);
		refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				loadDetail();
			}
		});
		refreshLayout.setHeaderView(ViewHelper.createProgressHeader(this));
		refreshLayout.setFloatRefresh(true);
		refreshLayout.setEnableRefresh(true);
		// Must come after setOnRefreshListener, because this call is what fires onRefresh and so
		// the first loadDetail.
		refreshLayout.startRefresh();
	}

	/**
	 * This handler posts status 3 and triggers a reload without checking the response code. The
	 * loading dialog is closed in both logMessage and onSuccess.
	 */
	private void reapplyReturn() {
		HttpParams params = new HttpParams();
		params.put("token", token);
		params.put("return_id", String.valueOf(returnId));
		loadingDialog.showLoading("加载中");
		againCall = ApiRequest.enqueueWithParams(againCall, new JsonCallback<BaseEntity>("store_salesreturn_again") {
			@Override
			public void logMessage(int code, String msg) {
				super.logMessage(code, msg);
				loadingDialog.dismiss();
			}

			@Override
			public void onSuccess(BaseEntity bean) {
				loadingDialog.dismiss();
				showToast(bean.getClientMessage());
				ReturnDetailBuyerActivity.this.postStickyEvent(new OrderReturnEvent(3));
				refreshLayout.startRefresh();
			}
		}, params);
	}

	/**
	 * The refresh header is finished on both callback paths. detail is replaced and rebound only
	 * when the code is 8 and the data is non-null. Otherwise the server message is shown as a
	 * toast and the old detail is kept.
	 */
	private void loadDetail() {
		HttpParams params = new HttpParams();
		params.put("token", token);
		params.put("return_id", String.valueOf(returnId));
		returnDetailCall = ApiRequest.enqueueWithParams(returnDetailCall, new JsonCallback<ReturnDetailEntity>("store_return_detail") {
			@Override
			public void logMessage(int code, String msg) {
				super.logMessage(code, msg);
				refreshLayout.finishRefreshing();
			}

			@Override
			public void onSuccess(ReturnDetailEntity bean) {
				refreshLayout.finishRefreshing();
				if (bean.getCode() == 8 && bean.getData() != null) {
					detail = bean.getData();
					bindData(bean.getData());
				} else {
					showToast(bean.getClientMessage());
				}
			}
		}, params);

	}

	/**
	 * One dialog instance is reused. It is dismissed before submitPassword, so the request runs
	 * with the dialog already closed.
	 */
	private void showPayPasswordDialog() {
		if (payPasswordDialog == null) {
			payPasswordDialog = new PayPasswordDialog();
		}
		payPasswordDialog.showWithListener(getSupportFragmentManager(), PayPasswordDialog.class.getName(),
				new PwdEditText.OnInputCompleteListener() {
					@Override
					public void onComplete(String pwd) {
						payPasswordDialog.dismiss();
						submitPassword(pwd);
					}
				});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code that returns RESULT_OK is handled as the shipping result. The status is
		// set to 3, the tracking fields are copied into detail.getWuliu() and the view is rebound.
		// This requires both detail and its wuliu to be non-null.
		if (resultCode == RESULT_OK) {
			detail.setRefund_status(3);
			String shippingCode = data.getStringExtra("shipping_code");
			String wuliuSn = data.getStringExtra("wuliu_sn");
			String shippingName = data.getStringExtra("shipping_name");
			detail.getWuliu().setShipping_name(shippingName);
			detail.getWuliu().setShipping_code(shippingCode);
			detail.getWuliu().setWuliu_sn(wuliuSn);
			bindData(detail);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_return_detail);
		unbinder = ButterKnife.bind(this);
		registerEventBus();
		returnId = getIntent().getIntExtra("return_id", -1);
		// Must exist before cancelReturn, deleteOrder or reapplyReturn run, because each of them
		// calls showLoading on it.
		loadingDialog = new PaymentDialog(this);
		initView();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        if (unbinder != null) {
            unbinder.unbind();
        }
		// All requests are disposed here before the loading dialog is released and set to null.
		ApiRequest.dispose(returnDetailCall);
		ApiRequest.dispose(confirmCall);
		ApiRequest.dispose(backoutCall);
		ApiRequest.dispose(againCall);
		ApiRequest.dispose(deleteCall);
        loadingDialog.dismiss();
        loadingDialog = null;
	}

	/**
	 * Status 1 triggers a full reload from the server. Any other status is written into detail and
	 * rebound without a request. For example, status 8 shows the cancelled text and a delete
	 * button. detail must be loaded before such an event arrives.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReturnRefreshEvent(OrderReturnEvent event) {
		int status = event.getRefund_status();
		if(status == 1){
			refreshLayout.startRefresh();
		}else {
			detail.setRefund_status(status);
			bindData(detail);
		}
	}

	@OnClick({R.id.toolbar_ivBack, R.id.call_seller, R.id.call_service})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.toolbar_ivBack:
				finish();
				break;
			case R.id.call_seller: // 联系卖家
				// Chat opens only after detail and its seller have loaded. The seller's
				// client_user_id is passed as a string.
				if (detail != null && detail.getSupp_user() != null) {
					CommonUtils.startChatActivity(this, detail.getSupp_user().getClient_user_id() + "", detail.getSupp_user().getNickname());
				}
				break;
			case R.id.call_service:// 客服
				CommonUtils.callPhone(this, null);
				break;
		}
	}
}
