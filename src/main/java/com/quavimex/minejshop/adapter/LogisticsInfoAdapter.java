/*
 * Renders one logistics-tracking item: goods cover, goods count, a status line, the tracking code
 * after a label prefix, and a step view of trace entries in reverse of their stored order. Callers
 * store values through the setters, and onBindViewHolder reads them on the next bind. Placeholder
 * text chosen by queryStatus is set first, and stepData's state and code then overwrite it when
 * stepData is present. Each trace line is passed through buildPhoneLinks, which turns matched
 * phone numbers into clickable spans that open a confirm dialog. The holder's constructor stores
 * its ButterKnife Unbinder in this adapter, and onDetachedFromRecyclerView releases it.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.others.StepItemData;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.widget.StepView;
import com.vondear.rxtools.RxTextTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class LogisticsInfoAdapter extends VLayoutBaseAdapter{

    private int goodsCount = 1;//商品数量
    /**
     * Only the values 2 and 4 change the bound text; any other value leaves the layout's own text
     * unless stepData overrides it.
     */
    private int queryStatus = 1;//物流查询状态

    private StepItemData stepData;
    /**
     * goodsCoverUrl is loaded only when non-empty; labelPrefix is followed by a colon and placed
     * in front of the logistic code.
     */
    private String goodsCoverUrl,labelPrefix;
    /**
     * Holds only the Unbinder of the most recently created holder, because each new holder
     * overwrites it.
     */
    private Unbinder unbinder;

    public LogisticsInfoAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    /**
     * Setters only store values; nothing here redraws, so new values show on the next bind.
     */
    public void setStepData(StepItemData stepData){
        this.stepData = stepData;
    }

    public void setGoodsCoverUrl(String goodsCoverUrl) {
        this.goodsCoverUrl = goodsCoverUrl;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setLabelPrefix(String labelPrefix) {
        this.labelPrefix = labelPrefix;
    }

    public void setQueryStatus(int queryStatus) {
        this.queryStatus = queryStatus;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogisticsInfoViewHolder viewHolder = (LogisticsInfoViewHolder) holder;
        // A null or empty URL skips loading, so a recycled image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(goodsCoverUrl)){
            ImageLoader.loadImageWithFade(context,goodsCoverUrl,viewHolder.mIvGoodsCover);
        }

        // For example, goodsCount 3 gives the text 共3件商品.
        viewHolder.goodsSizeTv.setText("共"+goodsCount+"件商品");

        if (queryStatus == 2){//查无物流
            viewHolder.mTvSign.setText("没有物流信息");
            viewHolder.mTvTranceNo.setText("商家没有提供物流信息");
        }else if (queryStatus == 4) {//查询失败
            viewHolder.mTvSign.setText("没有物流信息");
            viewHolder.mTvTranceNo.setText("查询失败");
        }

        // Without stepData the placeholder texts stay, and the step view is left untouched.
        if (stepData == null)
            return;
        String state = stepData.getState();
        // TextUtils.equals treats a null state as no match, so a null state or any value other
        // than -1, 0, 2, 3 or 4 keeps the sign text set above.
        if (TextUtils.equals(state,"-1"))
            viewHolder.mTvSign.setText("单号或快递公司代码错误");
        else if (TextUtils.equals(state,"0"))
            viewHolder.mTvSign.setText("暂无轨迹");
        else if (TextUtils.equals(state,"2"))
            viewHolder.mTvSign.setText("在途中");
        else if (TextUtils.equals(state,"3"))
            viewHolder.mTvSign.setText("已签收");
        else if (TextUtils.equals(state,"4"))
            viewHolder.mTvSign.setText("问题件");

        // The prefix and colon are drawn in colour _6 and the logistic code in black_121213; this
        // replaces any placeholder written to mTvTranceNo by the queryStatus branches.
        RxTextTool.getBuilder(labelPrefix+":")
                .setForegroundColor(context.getResources().getColor(R.color._6))
                .append(stepData.getLogisticCode())
                .setForegroundColor(context.getResources().getColor(R.color.black_121213))
                .into(viewHolder.mTvTranceNo);

        // Null traces leave the step view without data or a bind listener.
        if (stepData.getTraces() == null)
            return;
        // The step view receives a reversed copy; stepData's own list keeps its order.
        viewHolder.mStepView.setDatas(reversedCopy(stepData.getTraces()));
        // The item o is cast without a check, so the step view must hold TracesBean items; each
        // step shows the accept station with phone links and the accept time.
        viewHolder.mStepView.setBindViewListener((tvExpName, tvReport, o)->{
            StepItemData.TracesBean bean = (StepItemData.TracesBean) o;
            tvExpName.setText(buildPhoneLinks(tvExpName,bean.getAcceptStation()));
            tvReport.setText(bean.getAcceptTime());
        });
    }

    /**
     * Copies before reversing, so the caller's list keeps its order; for example, [a, b, c] gives
     * [c, b, a] while the source stays [a, b, c].
     */
    private static <T> List<T> reversedCopy(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /**
     * Sets LinkMovementMethod first, because without it the spans set below would not receive
     * taps.
     */
    private SpannableStringBuilder buildPhoneLinks(TextView textView,String content){
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // Matches a three-character prefix from the listed groups followed by exactly eight
        // digits; for example, 13812345678 matches as prefix 138 plus 12345678.
        Pattern phonePattern= Pattern.compile("((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8}");
        // Linkify wraps each match in a URLSpan whose URL is the tel: scheme followed by the
        // matched digits.
        Linkify.addLinks(ssb,phonePattern,"tel:");
        int length = ssb.length();
        URLSpan[] intents = ssb.getSpans(0, length, URLSpan.class);
        for (final URLSpan span : intents){
            // The span's start and end are read before removeSpan, because they can no longer be
            // queried once the span is gone; the ClickableSpan then covers exactly the same range.
            if(span.getURL().startsWith("tel:")){
                int start = ssb.getSpanStart(span);
                int end = ssb.getSpanEnd(span);
                ssb.removeSpan(span);//先清除掉URLSpan的intent内容

                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The number comes from the captured URLSpan with the tel: scheme
                        // stripped, so the removed span still supplies its URL here.
                        final String phone = span.getURL().replace("tel:", "");
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                        builder.setMessage("是否拨打电话：" + phone);
                        builder.setNegativeButton("取消", null);
                        builder.setPositiveButton("确定", null);
                        builder.create().show();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#3f8de2"));
                        ds.setUnderlineText(true);
                    }
                },start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the view layout params from parent while
        // leaving RecyclerView to attach it.
        View view = inflater.inflate(R.layout.items_logistics_info_details, parent, false);
        return new LogisticsInfoViewHolder(view);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The null check covers a detach that comes before any holder was created.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Non-static, so its constructor can assign the enclosing adapter's unbinder field.
     */
    class LogisticsInfoViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.items_logistics_info_details_stepview)
        StepView mStepView;
        @BindView(R.id.ivGoodsCover)
        ImageView mIvGoodsCover;
        @BindView(R.id.tvSign)
        TextView mTvSign;
        @BindView(R.id.tvTranceNo)
        TextView mTvTranceNo;
        @BindView(R.id.goods_number_tv)
        TextView goodsSizeTv;

        public LogisticsInfoViewHolder(View itemView) {
            super(itemView);
            // Each new holder replaces the adapter's unbinder, so a detach unbinds only the last
            // holder created.
            unbinder = ButterKnife.bind(this,itemView);
        }
    }
}
