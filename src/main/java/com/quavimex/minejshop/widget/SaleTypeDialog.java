/*
 * Dialog for choosing between two sale options, with a sale price and a share amount entered for
 * the first. Views are bound in the constructor. selectedType is 0 for the can-sale row and 1 for
 * the can-not-sale row, and the price section appears only when type 0 is chosen and the salePrice
 * given to showWithPrice is above zero. Tapping the share text starts SetMoneyActivity for a
 * result, and the share value reaches this dialog through setBenefitAmount. The sure button
 * validates a visible price section, then forwards the click to the caller's listener, which can
 * read getSelectedType, getPriceInput and getBenefitAmount.
 */
package com.quavimex.minejshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.SetMoneyActivity;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DebugLog2;
import com.quavimex.minejshop.util.IntentUtils;

public class SaleTypeDialog extends Dialog {

    private ImageView canSaleImage;
    private ImageView canNotSaleImage;
    private TextView saleText;
    private TextView benefitPriceText;

    private View cancelView;
    private View sureView;
    private View canSaleView;
    private View canNotSaleView;
    private View editLayout;
    private EditText priceEdit;

    /**
     * 0 means the can-sale row is checked and 1 the can-not-sale row; it starts at 0.
     */
    private int selectedType = 0;

    /**
     * When true, the can-sale row ignores taps and is greyed out on show().
     */
    private boolean disabled;

    /**
     * Only checked for being above 0, which decides whether the price section may appear.
     */
    private int salePrice;
    /**
     * Set only through setBenefitAmount.
     */
    private String benefitAmount;

    private View.OnClickListener confirmListener;

    public SaleTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Fragment through which SetMoneyActivity is started for a result; set through
     * setFragmentManager.
     */
    private Fragment fragmentManager;

    /**
     * true selects type 1 and always hides the price section; false selects type 0 and shows the
     * section only when salePrice is above 0.
     */
    private void selectMode(boolean saleToOthers) {
        if (saleToOthers) {
            DebugLog2.logWithTag("testa","--->");
            editLayout.setVisibility(View.GONE);
            selectedType = 1;
            canSaleImage.setImageResource(R.drawable.unchecked_black);
            canNotSaleImage.setImageResource(R.mipmap.ic_checked);
        } else {
            selectedType = 0;
            updateEditVisibility();
            canSaleImage.setImageResource(R.mipmap.ic_checked);
            canNotSaleImage.setImageResource(R.drawable.unchecked_black);
        }
    }

    private void updateEditVisibility() {
        editLayout.setVisibility(salePrice > 0 ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        setContentView(R.layout.dialog_select_sale);
        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sureView = findViewById(R.id.tv_sure);
        canSaleImage = (ImageView) findViewById(R.id.select_img_1);
        canNotSaleImage = (ImageView) findViewById(R.id.select_img_2);
        canSaleView = findViewById(R.id.can_sale_click);
        canNotSaleView = findViewById(R.id.can_not_sale_click);
        editLayout = findViewById(R.id.edit_layout);
        priceEdit = (EditText) findViewById(R.id.edit_shop_price);
        benefitPriceText = (TextView) findViewById(R.id.benifitPriceTv);
        saleText = (TextView) findViewById(R.id.sale_tv);

        benefitPriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String priceInputStr = getPriceInput();
                // A price must be entered first; it goes to the next screen under the PRICE key,
                // and 101 is the request code of the result.
                if (CommonUtils.isEmptyWithMessage(priceInputStr, "请先设置出售价格")) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("PRICE",priceInputStr);
                IntentUtils.startActivityForResultFromFragment(getContext(),fragmentManager,SetMoneyActivity.class,bundle,101);

            }
        });

        canSaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While disabled, only the can-not-sale option can be chosen.
                if (disabled) {
                    return;
                }
                selectMode(false);
            }
        });

        canNotSaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMode(true);
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks apply only while the price section is showing; when it is hidden, the
                // click goes straight to the listener.
                if (editLayout.getVisibility() == View.VISIBLE) {
                    String priceInput = getPriceInput();
                    String benefitInput = getBenefitAmount();
                    if (CommonUtils.isEmptyWithMessage(priceInput, "请输入商品价格")) {
                        return;
                    }
                    if (CommonUtils.isEmptyWithMessage(benefitInput, "请设置分成价格")) {
                        return;
                    }
                    // The two values are compared as numbers: a price of "10" with a share of "12"
                    // fails and shows the toast, while equal values pass.
                    boolean hasError = Double.valueOf(priceInput) < Double.valueOf(benefitInput);
                    CommonUtils.showToastIfTrue(hasError, "分成价格不能大于商品价格");
                    if (hasError) return;
                }
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    public SaleTypeDialog setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public String getBenefitAmount() {
        return benefitAmount;
    }

    /**
     * Resets the price field and the share label, then shows the price section only if type 0 is
     * still selected and salePrice is above 0; the current selection is kept.
     */
    public void showWithPrice(int salePrice) {
        this.salePrice = salePrice;
        priceEdit.setText("");
        editLayout.setVisibility(View.GONE);
        benefitPriceText.setText("点击设置分成");
        if (selectedType == 0) {
            updateEditVisibility();
        }
        this.show();
    }

    public void setFragmentManager(Fragment manager) {
        this.fragmentManager = manager;
    }

    public void setBenefitAmount(String benefitAmount) {
        this.benefitAmount = benefitAmount;
        benefitPriceText.setText("分成金额:" + benefitAmount + "元");
    }

    /**
     * Disabling forces type 1; enabling again leaves the selection as it is.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        if (this.disabled) {
            selectMode(true);
        }
    }

    public int getSelectedType() {
        return selectedType;
    }

    public String getPriceInput() {
        return priceEdit.getText().toString().trim();
    }

    /**
     * Unlike selectMode(false), this leaves the price section's visibility unchanged.
     */
    public void resetSelection() {
        this.selectedType = 0;
        canSaleImage.setImageResource(R.mipmap.ic_checked);
        canNotSaleImage.setImageResource(R.drawable.unchecked_black);
    }

    @Override
    public void show() {
        // The colours are applied after super.show() on every show, so a change to disabled
        // between shows takes effect.
        super.show();
        saleText.setTextColor(Color.parseColor(disabled ? "#d4d4d4" : "#121213"));
        if (disabled) {
            canSaleImage.setColorFilter(Color.parseColor("#d4d4d4"));
            saleText.setTextColor(Color.parseColor("#d4d4d4"));
        } else {
            canSaleImage.clearColorFilter();
            saleText.setTextColor(Color.parseColor("#121213"));
        }
    }
}
