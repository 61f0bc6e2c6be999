/*
 * Takes a rebate amount for one goods item, checks it against the goods' commission, and posts it
 * with store_made_rebate. The callback either hands goods id and amount back to the caller
 * (request 9003) or stores the amount in benefitFee and reveals the hidden link-and-code panel.
 * requestLink reads benefitFee, so the panel's buttons work only after a save has succeeded. Both
 * requests share one loading dialog and keep their own disposables, released in onDestroy with the
 * ButterKnife unbinder.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.others.UpShareLinkEntity;
import com.quavimex.minejshop.entity.request.GoodsDetailEntity;
import com.quavimex.minejshop.entity.request.GoodsLinkEntity;
import com.quavimex.minejshop.listener.OnActionListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxClipboardTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import java.io.Serializable;

import io.reactivex.disposables.Disposable;

/**
 * 推荐商品: a recommender sets how much of a goods item's commission goes to the buyer
 * (store_made_rebate: total_commission = the goods' commission, client_commission = the amount
 * typed). ENTITY is the goods: a GoodsDetailEntity.DataBean from the goods detail page, or a
 * GoodsLinkEntity.DataBean from a note's goods link opened for result with RUQUEST_CODE 9003.
 * In the 9003 case the screen returns result 9003 with GOODS_ID and BENEFIT_FEE; otherwise it
 * then offers the recommend link (discover_joint_link, seetype 2, with the rebate and the
 * recommender's uid) to copy or to show as a code on RecommendCodeActivity.
 */
public class RecommendActivity extends BaseActivity {

    /**
     * Package-private so the ButterKnife binding can assign them during bind in onCreate.
     */
    TextView mTvTitle;
    EditText mEtBenefitFee;
    ImageView mIvGoodsCover;
    TextView mTvGoodsName;
    TextView mTvContent;
    Button mBtnConfirmSet;
    LinearLayout mLlLinkAndCodeRoot;
    TextView priceTipTv;

    private Unbinder unbinder;
    private PaymentDialog loadingDialog;
    private Disposable rebateCall, linkCall;
    /**
     * Kept as the raw extra so requestLink can pass the same goods bean on to
     * RecommendCodeActivity.
     */
    private Serializable entity;
    /**
     * -1 when the extra is absent; only 9003 changes the request type and what happens after a
     * save.
     */
    private int requestCode;
    private int goodsId;
    /**
     * Stays null if ENTITY matches neither bean type; saveRebate's parse then throws
     * NullPointerException, which it catches.
     */
    private String commission;
    /**
     * The amount last saved on the server; the link and code carry it.
     */
    private String benefitFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        unbinder = ButterKnife.bind(this);
        loadingDialog = new PaymentDialog(activityRef);
        requestCode = getIntent().getIntExtra("RUQUEST_CODE", -1);
        entity = getIntent().getSerializableExtra("ENTITY");
        mTvTitle.setText("推荐");
        // Hidden until a save succeeds, because the link and code need a saved benefitFee.
        mLlLinkAndCodeRoot.setVisibility(View.GONE);
        // Both bean types carry the same fields; e.g. width 60 and length 90 give the spec "60x90
        // / " followed by the vintage.
        if (entity instanceof GoodsDetailEntity.DataBean) {
            GoodsDetailEntity.DataBean goods = (GoodsDetailEntity.DataBean) entity;
            goodsId = goods.getGoods_id();
            commission = goods.getCommission();
            showGoods(goods.getGoods_cover(), goods.getGoods_name(), goods.getCat_name_path(),
                    goods.getSpec_width() + "x" + goods.getSpec_length() + " / " + goods.getVintage());
        } else if (entity instanceof GoodsLinkEntity.DataBean) {
            GoodsLinkEntity.DataBean goods = (GoodsLinkEntity.DataBean) entity;
            goodsId = goods.getGoods_id();
            commission = goods.getCommission();
            showGoods(goods.getGoods_cover(), goods.getGoods_name(), goods.getCat_name_path(),
                    goods.getSpec_width() + "x" + goods.getSpec_length() + " / " + goods.getVintage());
        }
        priceTipTv.setText("最多可返利" + commission + "元");
    }

    private void showGoods(String cover, String name, String catNamePath, String spec) {
        ImageLoader.loadImageWithFade(activityRef, cover, mIvGoodsCover);
        mTvGoodsName.setText(name);
        // Derivative goods show only their category path, as in the goods link rows.
        mTvContent.setText(TextUtils.equals(catNamePath, "衍生品") ? catNamePath : spec + " / " + catNamePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiRequest.dispose(rebateCall);
        ApiRequest.dispose(linkCall);
        // Closes the dialog in case a request was still showing it.
        loadingDialog.dismiss();
        unbinder.unbind();
    }

    /**
     * Receives clicks for the four ids below; other ids fall through with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.btnConfirmSet:
                saveRebate(ViewHelper.getTrimmedText(mEtBenefitFee));
                break;
            case R.id.btnCopyLink:
                requestLink(true);
                break;
            case R.id.btnGetCode:
                requestLink(false);
                break;
        }
    }

    private void saveRebate(final String fee) {
        // Empty input shows the prompt and stops before any parsing.
        if (CommonUtils.isEmptyWithMessage(fee, "请输入返利金额")) return;
        double amount, max;
        try {
            // NumberFormatException covers non-numeric input, NullPointerException a null
            // commission; both end in the same toast.
            amount = Double.parseDouble(fee);
            max = Double.parseDouble(commission);
        } catch (NumberFormatException | NullPointerException e) {
            showToast("请输入正确的金额");
            return;
        }
        // Only amounts strictly above the commission are rejected: with commission "12.5", "12.5"
        // passes and "13" is refused.
        if (CommonUtils.showToastIfTrue(amount > max, "返利金额不能超过" + commission + "元")) return;
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("goods_id", String.valueOf(goodsId));
        // Both amounts go as the original strings, not the parsed doubles, so "5.0" is sent
        // exactly as typed.
        params.put("total_commission", commission);
        params.put("client_commission", fee);
        // Type 2 for a note's goods link, 1 from the goods page, as SearchGoodsLinkActivity sends.
        params.put("type", String.valueOf(requestCode == 9003 ? 2 : 1));
        // Shown before the request; the callback dismisses it first on every outcome.
        loadingDialog.showLoading("提交中");
        ApiRequest.dispose(rebateCall);
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                loadingDialog.dismiss();
                if (!isSuccess) {
                    showToast(response);
                    return;
                }
                BaseEntity result = CommonUtils.fromJsonClass(response, BaseEntity.class);
                // Unparseable JSON is dropped silently; the dialog is already closed.
                if (result == null) return;
                if (result.getCode() != 8) {
                    showToast(result.getClientMessage());
                } else if (requestCode == 9003) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("GOODS_ID", goodsId);
                    bundle.putString("BENEFIT_FEE", fee);
                    RxActivityTool.skipActivityAndFinish(activityRef, bundle, 9003);
                } else {
                    // Set only on success, so later edits to the field don't reach the link until
                    // saved again.
                    benefitFee = fee;
                    showToast("设置成功");
                    mLlLinkAndCodeRoot.setVisibility(View.VISIBLE);
                }
            }
        });
        rebateCall = request.request(params, "store_made_rebate");
    }

    /**
     * Fetches the recommend link, then copies it (copy true) or shows it as a code.
     */
    private void requestLink(final boolean copy) {
        // Type 2 with the saved rebate and the recommender's uid from shared preferences.
        UpShareLinkEntity link = new UpShareLinkEntity();
        link.setId(goodsId);
        link.setType(2);
        link.setRebate_amount(benefitFee);
        link.setRecommend_id(RxSPTool.getInt(activityRef, "uid"));
        loadingDialog.showLoading("加载中");
        ApiRequest.dispose(linkCall);
        ApiRequest request = getRequestManager();
        request.setListener(new OnActionListener() {
            @Override
            public void onAction() {
                // Closes the loading dialog shown just before the call.
                loadingDialog.dismiss();
            }

            @Override
            public void onTextResult(String url) {
                // copy true puts the URL on the clipboard and stays here; false opens the code
                // screen with goods bean, rebate and URL.
                if (copy) {
                    RxClipboardTool.copyText(activityRef, url);
                    showToast("复制成功");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("ENTITY", entity);
                bundle.putString("REBATE_AMOUT", benefitFee);
                bundle.putString("SHARE_URL", url);
                RxActivityTool.skipActivity(activityRef, RecommendCodeActivity.class, bundle);
            }
        });
        // Kept so a repeated tap or onDestroy can dispose the pending link call.
        linkCall = request.shareLink(activityRef, link);
    }
}
