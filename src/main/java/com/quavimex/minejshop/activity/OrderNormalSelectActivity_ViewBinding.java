/*
 * Wires OrderNormalSelectActivity to its layout. The constructor looks up each annotated view
 * under the given root and stores it in the activity's fields. It also attaches debounced click
 * listeners to the back, right-title and select-all views, and all three call onViewClicked.
 * unbind nulls those fields and removes the listeners. It can run only once, because target is
 * cleared on the first call and a second call throws IllegalStateException.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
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

public class OrderNormalSelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that bindings are already cleared.
     */
    private OrderNormalSelectActivity target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners even after the
     * activity's fields are nulled.
     */
    private View viewBack;
    private View viewRightTitle;
    private View viewSelectAll;

    public OrderNormalSelectActivity_ViewBinding(final OrderNormalSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "field 'toolbarIvBack' and method 'onViewClicked'");
        // castView fails with the same kind of error if the view is not a LinearLayout.
        target.toolbarIvBack = Utils.castView(view, R.id.toolbar_ivBack, "field 'toolbarIvBack'", LinearLayout.class);
        viewBack = view;
        // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'toolbarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'toolbarRightTitle' and method 'onViewClicked'");
        target.toolbarRightTitle = Utils.castView(view, R.id.toolbar_rightTitle, "field 'toolbarRightTitle'", TextView.class);
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", Toolbar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LinearListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.viewDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'viewDivideTop'");
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvContactSeller = Utils.findRequiredViewAsType(source, R.id.tvContactSeller, "field 'tvContactSeller'", TextView.class);
        target.llHeadRoot = Utils.findRequiredViewAsType(source, R.id.llHeadRoot, "field 'llHeadRoot'", LinearLayout.class);
        target.tvBoughtStatus = Utils.findRequiredViewAsType(source, R.id.tvBoughtStatus, "field 'tvBoughtStatus'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", RelativeLayout.class);
        target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'tvTotalFee'", TextView.class);
        target.itemsBoughtOrderTvFlag01 = Utils.findRequiredViewAsType(source, R.id.items_bought_order_tvFlag01, "field 'itemsBoughtOrderTvFlag01'", StrokeColorText.class);
        target.itemsBoughtOrderTvFlag02 = Utils.findRequiredViewAsType(source, R.id.items_bought_order_tvFlag02, "field 'itemsBoughtOrderTvFlag02'", StrokeColorText.class);
        target.itmesBoughtOrderTvFlag03 = Utils.findRequiredViewAsType(source, R.id.itmes_bought_order_tvFlag03, "field 'itmesBoughtOrderTvFlag03'", StrokeColorText.class);
        target.viewDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'viewDivideBottom'");
        target.bottomView = Utils.findRequiredView(source, R.id.layout_bottom, "field 'bottomView'");
        // allSelectView is a plain View, so no cast is needed here.
        view = Utils.findRequiredView(source, R.id.select_click_layout, "field 'allSelectView' and method 'onViewClicked'");
        target.allSelectView = view;
        viewSelectAll = view;
        // A select-all click reaches onViewClicked, which calls toggleSelectAll.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivSelect must be bound before refreshSelectIcon runs.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local and clears the field first, so a repeat call hits the null
        // check.
        OrderNormalSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity stop holding its views after destruction.
        target.toolbarIvBack = null;
        target.toolbarTvTitle = null;
        target.toolbarRightTitle = null;
        target.titlebarLayout = null;
        target.listView = null;
        target.refreshLayout = null;
        target.viewDivideTop = null;
        target.ivHead = null;
        target.tvNickname = null;
        target.tvContactSeller = null;
        target.llHeadRoot = null;
        target.tvBoughtStatus = null;
        target.headerView = null;
        target.tvTotalFee = null;
        target.itemsBoughtOrderTvFlag01 = null;
        target.itemsBoughtOrderTvFlag02 = null;
        target.itmesBoughtOrderTvFlag03 = null;
        target.viewDivideBottom = null;
        target.bottomView = null;
        target.allSelectView = null;
        target.ivSelect = null;

        // Each listener captures target, so detaching it drops that reference from the views.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
    }
}
