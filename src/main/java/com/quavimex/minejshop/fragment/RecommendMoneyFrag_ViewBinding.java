/*
 * Connects RecommendMoneyFrag's fields to the views of an inflated layout, routes two clicks to
 * its onViewClicked, and undoes all of it on unbind. The constructor looks up each id in source
 * and assigns the typed view to the target's field. For upgrad_way and chose_month_click it also
 * installs a click listener and keeps the view here so unbind can remove that listener. An
 * instance unbinds once: unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.quavimex.minejshop.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.widget.RingChartView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendMoneyFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private RecommendMoneyFrag target;

  /**
   * Held only so that unbind can detach the click listeners installed in the constructor.
   */
  private View upgradWayView;
  private View chooseMonthView;

  public RecommendMoneyFrag_ViewBinding(final RecommendMoneyFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has another type, so a layout mismatch shows up here rather than as a later null.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.moneyCountTv = Utils.findRequiredViewAsType(source, R.id.money_count_tv, "field 'moneyCountTv'", TextView.class);
    target.levelNameTv = Utils.findRequiredViewAsType(source, R.id.level_name_tv, "field 'levelNameTv'", TextView.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.upgrad_way, "field 'upgradWay' and method 'onViewClicked'");
    target.upgradWay = Utils.castView(view, R.id.upgrad_way, "field 'upgradWay'", TextView.class);
    upgradWayView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one is handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.level3Price = Utils.findRequiredViewAsType(source, R.id.level3Price, "field 'level3Price'", StrokeColorText.class);
    target.monthChoseTv = Utils.findRequiredViewAsType(source, R.id.month_chose_tv, "field 'monthChoseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chose_month_click, "field 'choseMonthClick' and method 'onViewClicked'");
    target.choseMonthClick = Utils.castView(view, R.id.chose_month_click, "field 'choseMonthClick'", LinearLayout.class);
    chooseMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chartView'", RingChartView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.totolPrice1 = Utils.findRequiredViewAsType(source, R.id.totol_price_1, "field 'totolPrice1'", TextView.class);
    target.totolPrice2 = Utils.findRequiredViewAsType(source, R.id.totol_price_2, "field 'totolPrice2'", TextView.class);
    target.totolPrice3 = Utils.findRequiredViewAsType(source, R.id.totol_price_3, "field 'totolPrice3'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendMoneyFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding already counts as cleared if anything below
    // fails.
    this.target = null;

    target.userNameTv = null;
    target.moneyCountTv = null;
    target.levelNameTv = null;
    target.upgradWay = null;
    target.level3Price = null;
    target.monthChoseTv = null;
    target.choseMonthClick = null;
    target.chartView = null;
    target.monthTv = null;
    target.avatar = null;
    target.totolPrice1 = null;
    target.totolPrice2 = null;
    target.totolPrice3 = null;
    target.refreshLayout = null;

    // Removing the listeners drops their hold on the fragment through the captured target.
    upgradWayView.setOnClickListener(null);
    upgradWayView = null;
    chooseMonthView.setOnClickListener(null);
    chooseMonthView = null;
  }
}
