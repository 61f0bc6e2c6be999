/*
 * Lists comment red packets, one row per CommentPkgBean.DataBean, showing the goods cover, name,
 * category path, a red amount and an end-time line. Rows with status 0 show the days left or a
 * settling note and hide the record button. Rows with any other status show the expired note and a
 * record button, which opens the claim record screen only when status is 1. Deletion is passed to
 * the listener set through setItemListener, and tapping the row opens the goods detail screen.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.CommentRedpackRecordActivity;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.CommentPkgBean;
import com.quavimex.minejshop.listener.OnPageSelectListener;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.vondear.rxtools.RxTextTool;

public class CommentRedpackAdapter extends VLayoutBaseAdapter<CommentPkgBean.DataBean> {

    /**
     * Receives the row position when the row's delete view is tapped; while it is null, delete
     * taps do nothing.
     */
    private OnPageSelectListener itemListener;

    public CommentRedpackAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setItemListener(OnPageSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        RedpackViewHolder holderFinal = (RedpackViewHolder) holder;

        // Only the first row shows the top divider.
        holderFinal.dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        CommentPkgBean.DataBean dataBean = data.get(position);

        ImageLoader.loadImageWithFade(context, dataBean.getGoods_cover(), holderFinal.coverImage);

        holderFinal.titleText.setText(dataBean.getGoods_name());
        holderFinal.contentText.setText(dataBean.getCat_name_path());
        // Builds the amount line in two colours: a grey label, then the amount followed by 元 in
        // red.
        SpannableStringBuilder builder = RxTextTool.getBuilder("红包金额： ")
                .setForegroundColor(Color.parseColor("#666666"))
                .append(dataBean.getPkg_amount() + "元")
                .setForegroundColor(Color.RED)
                .create();
        holderFinal.moneyText.setText(builder);

        // end_time is in seconds, and the long factor keeps the product in long arithmetic in the
        // same milliseconds as System.currentTimeMillis.
        long endTime = dataBean.getEnd_time() * 1000L;

        if (dataBean.getStatus() == 0) {
            long now = System.currentTimeMillis();
            if (endTime > now) {
                // 剩余整天数，不足一天按 1 天显示
                int day = (int) ((endTime - now) / 1000L / 60L / 60L / 24L);
                holderFinal.endTimeText.setText(new StringBuilder().append("剩余").append(day == 0 ? "1天" : day + "天").append("后结束").toString());
            } else {
                // An active packet past its end time shows the settling text.
                holderFinal.endTimeText.setText("红包结算中");
            }
            holderFinal.shareRedpackView.setVisibility(View.GONE);
        } else {
            holderFinal.endTimeText.setText("红包已到期瓜分完毕");
            holderFinal.shareRedpackView.setText("查看领取记录");
            holderFinal.shareRedpackView.setVisibility(View.VISIBLE);
        }

        holderFinal.shareRedpackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is visible for every non-zero status, but only status 1 opens the
                // record screen.
                if (data.get(position).getStatus() != 1) return;

                Bundle bundle = new Bundle();
                bundle.putInt("comment_redpkg_id", data.get(position).getComment_redpkg_id());
                IntentUtils.startActivityWithExtras(context, CommentRedpackRecordActivity.class, bundle);
            }
        });

        holderFinal.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onPageSelected(position);
                }
            }
        });

        // The bound item is stored as the row view's tag.
        holderFinal.itemView.setTag(dataBean);
        holderFinal.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Opens goods detail for the row's goods id, with TYPE set to 1.
                bundle.putInt("GOODS_ID", data.get(position).getGoods_id());
                bundle.putInt("TYPE", 1);
                IntentUtils.startActivityWithExtras(context, GoodsDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is not used.
        return new RedpackViewHolder(inflater.inflate(R.layout.items_comment_pkg_manage, viewGroup, false));
    }


    /**
     * Holds the row's child views, looked up once when the holder is created.
     */
    class RedpackViewHolder extends RecyclerView.ViewHolder {

        TextView deleteView;
        TextView contentText;
        TextView titleText;
        ImageView coverImage;
        TextView shareRedpackView;
        View dividerView;
        TextView moneyText;
        TextView endTimeText;

        public RedpackViewHolder(View itemView) {
            super(itemView);
            deleteView = (TextView) itemView.findViewById(R.id.tvDelete);
            contentText = (TextView) itemView.findViewById(R.id.tvNoteContent);
            titleText = (TextView) itemView.findViewById(R.id.tvNoteTitle);
            coverImage = (ImageView) itemView.findViewById(R.id.ivNoteCover);
            shareRedpackView = (TextView) itemView.findViewById(R.id.tvShareRedEnvelopes);
            dividerView = itemView.findViewById(R.id.view_divide_top);
            moneyText = (TextView) itemView.findViewById(R.id.tvMoney);
            endTimeText = (TextView) itemView.findViewById(R.id.tvEndTime);
        }
    }
}
