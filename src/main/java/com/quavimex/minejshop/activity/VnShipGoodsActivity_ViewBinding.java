/*
 * Wires the shipping screen's views into a VnShipGoodsActivity and routes clicks back to it. The
 * constructor looks up each view by id in the source view and stores it in the activity's field.
 * Six views also get click listeners that all call the activity's single onViewClicked, so that
 * method must tell them apart by view id. Each view with a listener is also kept here, so that
 * unbind can remove its listener. After unbind clears the fields, a second unbind call throws.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.linearlistview.LinearListView;

public class VnShipGoodsActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; it is set to null in unbind, and that null marks this binding as
     * already cleared.
     */
    private VnShipGoodsActivity target;

    /**
     * Views that got a click listener are held here because unbind must detach their listeners,
     * and some of these, such as the chip scan image, have no field on the activity.
     */
    private View toolbarIvBackView;
    private View rlShipCompanyView;
    private View scanImageView;
    private View shipTypeLayoutView;
    private View confrimBtnView;
    private View scanChipImageView;

    /**
     * Every lookup is required: a missing id or a view of the wrong class ends construction with
     * an exception, and the message names the field and method given in the description string.
     */
    public VnShipGoodsActivity_ViewBinding(final VnShipGoodsActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up as a plain View first so the same reference can be both cast into
        // the field and given a listener.
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "field 'toolbarIvBack' and method 'onViewClicked'");
        target.toolbarIvBack = Utils.castView(view, R.id.toolbar_ivBack, "field 'toolbarIvBack'", LinearLayout.class);
        toolbarIvBackView = view;
        // A DebouncingOnClickListener filters rapid repeated clicks, so a double tap on back
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType is the lookup and cast in one call, used where no listener is
        // needed.
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'toolbarTvTitle'", TextView.class);
        target.toolbarRightTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_rightTitle, "field 'toolbarRightTitle'", TextView.class);
        // Kept as a plain View because the activity field only needs visibility or layout control,
        // not a specific widget type.
        target.titlebarLayout = Utils.findRequiredView(source, R.id.titlebar_layout, "field 'titlebarLayout'");
        target.viewDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'viewDivideTop'");
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.selectClickLayout = Utils.findRequiredViewAsType(source, R.id.select_click_layout, "field 'selectClickLayout'", LinearLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvContactSeller = Utils.findRequiredViewAsType(source, R.id.tvContactSeller, "field 'tvContactSeller'", TextView.class);
        target.llHeadRoot = Utils.findRequiredViewAsType(source, R.id.llHeadRoot, "field 'llHeadRoot'", LinearLayout.class);
        target.tvBoughtStatus = Utils.findRequiredViewAsType(source, R.id.tvBoughtStatus, "field 'tvBoughtStatus'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LinearListView.class);
        target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
        // The ship company row, scan icon, ship type row and confirm button below all follow the
        // back-button pattern: one shared handler, told apart by view id.
        view = Utils.findRequiredView(source, R.id.rl_ship_company, "field 'rlShipCompany' and method 'onViewClicked'");
        target.rlShipCompany = Utils.castView(view, R.id.rl_ship_company, "field 'rlShipCompany'", RelativeLayout.class);
        rlShipCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The tracking number entry field is bound without a listener; its text is read by the
        // activity itself.
        target.editShipCode = Utils.findRequiredViewAsType(source, R.id.edit_ship_code, "field 'editShipCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.scan_image, "field 'scanImage' and method 'onViewClicked'");
        target.scanImage = Utils.castView(view, R.id.scan_image, "field 'scanImage'", ImageView.class);
        scanImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.shipCodeLayout = Utils.findRequiredViewAsType(source, R.id.ship_code_layout, "field 'shipCodeLayout'", RelativeLayout.class);
        target.shipGoodsBottomLayout = Utils.findRequiredViewAsType(source, R.id.ship_goods_bottom_layout, "field 'shipGoodsBottomLayout'", LinearLayout.class);
        target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyNameTv'", TextView.class);
        target.shipTypeTv = Utils.findRequiredViewAsType(source, R.id.ship_type_tv, "field 'shipTypeTv'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ship_type_layout, "field 'shipTypeLayout' and method 'onViewClicked'");
        target.shipTypeLayout = Utils.castView(view, R.id.ship_type_layout, "field 'shipTypeLayout'", RelativeLayout.class);
        shipTypeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'mTvTotalFee'", TextView.class);
        target.traceLayout = Utils.findRequiredView(source, R.id.trace_layout, "field 'traceLayout'");
        target.goodsHeaderLayout = Utils.findRequiredView(source, R.id.goods_header_layout, "field 'goodsHeaderLayout'");
        target.shipWithLineLayout = Utils.findRequiredView(source, R.id.ship_type_layout_withline, "field 'shipWithLineLayout'");
        // The layout id and field keep the spelling 'confrim', and any rename must change both
        // sides together.
        view = Utils.findRequiredView(source, R.id.btn_confrim, "field 'confrimBtn' and method 'onViewClicked'");
        target.confrimBtn = Utils.castView(view, R.id.btn_confrim, "field 'confrimBtn'", StrokeColorText.class);
        confrimBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.chipNameTv = Utils.findRequiredViewAsType(source, R.id.chip_name, "field 'chipNameTv'", TextView.class);
        target.bindChipEt = Utils.findRequiredViewAsType(source, R.id.bind_chip_code, "field 'bindChipEt'", EditText.class);
        // Only a click handler is bound here, with no activity field, so scanChipImageView is the
        // only reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.scan_chip_image, "method 'onViewClicked'");
        scanChipImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears every activity field and detaches the six listeners, so the activity no longer holds
     * its views through this binding.
     */
    @Override
    public void unbind() {
        VnShipGoodsActivity target = this.target;
        // A second call finds target already null and throws instead of dereferencing the nulled
        // view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the binding counts as released even if a later step
        // fails.
        this.target = null;

        target.toolbarIvBack = null;
        target.toolbarTvTitle = null;
        target.toolbarRightTitle = null;
        target.titlebarLayout = null;
        target.viewDivideTop = null;
        target.ivSelect = null;
        target.selectClickLayout = null;
        target.ivHead = null;
        target.tvNickname = null;
        target.tvContactSeller = null;
        target.llHeadRoot = null;
        target.tvBoughtStatus = null;
        target.headerView = null;
        target.listView = null;
        target.moreTv = null;
        target.rlShipCompany = null;
        target.editShipCode = null;
        target.scanImage = null;
        target.shipCodeLayout = null;
        target.shipGoodsBottomLayout = null;
        target.companyNameTv = null;
        target.shipTypeTv = null;
        target.mRefreshLayout = null;
        target.tvUserName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.shipTypeLayout = null;
        target.mTvTotalFee = null;
        target.traceLayout = null;
        target.goodsHeaderLayout = null;
        target.shipWithLineLayout = null;
        target.confrimBtn = null;
        target.chipNameTv = null;
        target.bindChipEt = null;

        // Setting the listener to null drops the anonymous listener, which captures the activity,
        // from the view.
        toolbarIvBackView.setOnClickListener(null);
        toolbarIvBackView = null;
        rlShipCompanyView.setOnClickListener(null);
        rlShipCompanyView = null;
        scanImageView.setOnClickListener(null);
        scanImageView = null;
        shipTypeLayoutView.setOnClickListener(null);
        shipTypeLayoutView = null;
        confrimBtnView.setOnClickListener(null);
        confrimBtnView = null;
        scanChipImageView.setOnClickListener(null);
        scanChipImageView = null;
    }
}
