/*
 * Shows a recommender's earnings for one month: name, level, avatar, three income parts as text
 * lines and a ring chart of their shares, plus a month chooser and a contact dialog. The hosting
 * activity must be a MineRecommenderActivity. Data comes in through showRecommender, and this
 * fragment asks the activity to reload through loadByYearMonth, both from the month chooser and
 * from pull-to-refresh. onCreate records today's year, month and day and sets selectedDate before
 * initView uses them for the labels. selectedDate is the shared record of which month is on
 * screen.
 */
package com.quavimex.minejshop.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import c.c.a.i_2;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.MineRecommenderActivity;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.request.MineRecommenderBean;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.widget.RingChartView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class RecommendMoneyFrag extends BaseFragment {
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.money_count_tv)
    TextView moneyCountTv;
    @BindView(R.id.level_name_tv)
    TextView levelNameTv;
    @BindView(R.id.upgrad_way)
    TextView upgradWay;
    @BindView(R.id.level3Price)
    StrokeColorText level3Price;
    @BindView(R.id.month_chose_tv)
    TextView monthChoseTv;
    @BindView(R.id.chose_month_click)
    LinearLayout choseMonthClick;
    @BindView(R.id.chart_view)
    RingChartView chartView;
    @BindView(R.id.month_tv)
    TextView monthTv;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    Unbinder unbinder;
    @BindView(R.id.totol_price_1)
    TextView totolPrice1;
    @BindView(R.id.totol_price_2)
    TextView totolPrice2;
    @BindView(R.id.totol_price_3)
    TextView totolPrice3;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    private RxDialogSureCancel sureCancelDialog;

    /**
     * Month currently shown: it starts as now in onCreate, is replaced by each choice in the month
     * callback, and is read by pull-to-refresh so the same month is reloaded.
     */
    private Calendar selectedDate;
    /**
     * Today's date, captured once in onCreate; currentMonth is zero-based like Calendar.MONTH, so
     * every label adds 1 to it.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private i_2 pickerView;

    /**
     * Converts through the number's decimal string, so if the value is a Float 0.1f the result is
     * 0.1 rather than the 0.10000000149011612 that widening the float directly would give.
     */
    private double toDouble(Number number) {
        return new BigDecimal(String.valueOf(number)).doubleValue();
    }

    /**
     * 展示选择月份框
     */
    private void showMonthPicker() {

        // The range runs from ten years before this year up to the date captured in onCreate, both
        // on the same month and day, so the earliest choice is this month ten years back.
        Calendar startDate = Calendar.getInstance();
        //最小年份的当前月
        int minYear = Calendar.getInstance().get(Calendar.YEAR) - 10;
        startDate.set(minYear, currentMonth, currentDay);

        //最大为当前年月
        Calendar endDate = Calendar.getInstance();
        endDate.set(currentYear, currentMonth, currentDay);


        i_2.a_2 builder = new i_2.a_2(context, new i_2.b_2() {
            @Override
            public void a(Date date, View v) {
                // The callback receives the chosen Date, which is turned back into a Calendar to
                // split out its year and month.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based; adding 1 gives the 1 to 12 value shown to the user
                // and sent to loadByYearMonth.
                int month = calendar.get(Calendar.MONTH) + 1;

                String chooseDate = year + "年" + month + "月";

                monthChoseTv.setText(chooseDate);
                monthTv.setText(chooseDate);

                // Stored so that a later pull-to-refresh reloads this chosen month rather than the
                // current one.
                selectedDate = calendar;
                ((MineRecommenderActivity) context).loadByYearMonth(year, month);
            }
        });
        builder.a(new boolean[]{true, true, false, false, false, false});
        builder.a(false);
        builder.b(Color.DKGRAY);
        builder.a(18);
        builder.c(16);
        builder.a(2.0f);
        builder.a(selectedDate);
        builder.a("选择时间");
        builder.a(startDate, endDate);
        builder.a((ViewGroup) null);

        // A new instance is built on every open from the current selectedDate and range, and
        // pickerView holds only the latest one.
        pickerView = builder.a();
        pickerView.k();

    }

    /**
     * Fills every view from one data record; data.getUser() must be non-null because it is
     * dereferenced three times.
     */
    public void showRecommender(MineRecommenderBean.DataBean data) {

        String userName = data.getUser().getNickname();
        userNameTv.setText(userName);
        int recommend_level = data.getUser().getRecommend_level();
        levelNameTv.setText(CommonUtils.getConsultantLevelName(recommend_level));

        double my_price = toDouble(data.getMy_price());
        double max_total_price = toDouble(data.getMax_total_price());
        double min_total_price = toDouble(data.getMin_total_price());
        level3Price.setText("资深推荐师: 可获收益" + my_price + "元 +" + max_total_price + "元 +" + min_total_price + "元");

        String headerUrl = data.getUser().getPortrait();
        // A null or empty portrait URL shows the bundled default head instead of starting a load.
        if (TextUtils.isEmpty(headerUrl)) {
            avatar.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadImage(context, headerUrl, avatar);
        }
        // The chart centre and the monthly line both show the sum of the three parts; for example
        // 50, 30 and 20 give a total of 100, a centre of 100.00元 and shares of 50, 30 and 20
        // percent.
        double total = my_price + min_total_price + max_total_price;

        float myPercent = (float) (my_price / total * 100);
        float maxPercent = (float) (max_total_price / total * 100);
        float minPercent = (float) (min_total_price / total * 100);
        String centerStr = String.format("%.2f", total);
        chartView.setCenterStr(centerStr + "元");
        // With a zero total, each division above yields NaN, so the chart is given three zeros
        // instead.
        chartView.setPercentList(total == 0 ? new float[]{0, 0, 0} : new float[]{myPercent, maxPercent, minPercent});
        totolPrice1.setText("推荐作品收益: " + my_price + "元");
        totolPrice2.setText("直接引荐收益: " + max_total_price + "元");
        totolPrice3.setText("间接引荐收益: " + min_total_price + "元");
        moneyCountTv.setText("(本月可获收益: " + centerStr + "元)");
    }


    @Override
    protected void initView() {
        super.initView();
        // Binding must come first, because every view field used below stays null until
        // ButterKnife.bind runs against rootView.
        unbinder = ButterKnife.bind(this, rootView);
        refreshLayout.setEnableLoadmore(false);
        ViewHelper.setupRefreshLayout((Activity) context, refreshLayout, false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The indicator closes at once and the reload goes through the activity; the month
                // is turned back into 1 to 12 the same way the month callback does it.
                refreshLayout.finishRefreshing();
                ((MineRecommenderActivity) context).loadByYearMonth(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1);
            }
        });
        // Labels start at today's month, which matches selectedDate as set in onCreate.
        monthTv.setText(currentYear + "年" + (currentMonth + 1) + "月");
        monthChoseTv.setText(currentYear + "年" + (currentMonth + 1) + "月");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_recommend_money;

        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        selectedDate = Calendar.getInstance();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in initView, so nothing may touch them after this.
        unbinder.unbind();
    }

    @OnClick({R.id.chose_month_click, R.id.upgrad_way})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chose_month_click:
                showMonthPicker();
                break;
            case R.id.upgrad_way:
                // The dialog is created on first use and then reused; its texts and both listeners
                // are set again on every open, replacing the earlier ones.
                if (sureCancelDialog == null) {
                    sureCancelDialog = new RxDialogSureCancel(context);
                }
                sureCancelDialog.setContent("如需了解更多请联系客服，客服电话4000000000");
                sureCancelDialog.setTitle("提示");
                sureCancelDialog.getSureView().setText("立即拨打");

                sureCancelDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureCancelDialog.dismiss();
                    }
                });
                sureCancelDialog.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.callPhone(context, null);
                    }
                });
                sureCancelDialog.show();
                break;
        }
    }
}
