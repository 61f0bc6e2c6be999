/*
 * Shows comment red-packet records, one row per entry in the inherited data list, on a
 * vlayout-composed page. onCreateViewHolder inflates a row, and the holder looks up its views.
 * onBindViewHolder then fills the nickname, formatted time, amount and avatar from the record at
 * that position. clearState releases the ButterKnife binding kept in unbinder.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.CommentRedpackRecordBean;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentRedpackAdapter2 extends VLayoutBaseAdapter<CommentRedpackRecordBean.DataBean> {
    /**
     * Assigned in the constructor of each new holder, so it refers to the binding made most
     * recently.
     */
    private Unbinder unbinder;
    public CommentRedpackAdapter2(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }
    @Override
    public void clearState() {
        if(unbinder!=null){
            unbinder.unbind();
        }
    }
    @Override
    public int getItemCount() {
        // Row count follows the data list exactly, so an empty list shows no rows.
        return data.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RedpackRecordViewHolder viewHolder = (RedpackRecordViewHolder) holder;
        CommentRedpackRecordBean.DataBean recordEntity = data.get(position);
        // The bottom divider is hidden only on the final row. For example, with 3 records rows 0
        // and 1 show it and row 2 does not.
        viewHolder.dividerView.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        viewHolder.rowLayout.setVisibility(View.VISIBLE);
        viewHolder.nameText.setText(recordEntity.getNickname());
        viewHolder.dateText.setText(DateFormatter.formatDateTime(recordEntity.getCreate_time()));
        // The amount is shown as its raw value followed by the yuan sign 元, with no number
        // formatting.
        viewHolder.moneyText.setText(recordEntity.getRedpack_money() + "元");
        String portrait = recordEntity.getPortrait();
        // An empty or null portrait falls back to the bundled default head. Both branches set an
        // image, so a recycled holder never keeps an earlier avatar.
        if (TextUtils.isEmpty(portrait)) {
            viewHolder.headImage.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadHead(context, portrait, viewHolder.headImage);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RedpackRecordViewHolder(inflater.inflate(R.layout.items_comment_redpack_record, parent, false));
    }
    class RedpackRecordViewHolder extends RecyclerView.ViewHolder {
        View dividerView;
        View rowLayout;
        TextView nameText;
        TextView dateText;
        TextView moneyText;
        CircleImageView headImage;
        public RedpackRecordViewHolder(View view) {
            super(view);
            unbinder=ButterKnife.bind(this, view);
            headImage = (CircleImageView) view.findViewById(R.id.head_image);
            dividerView = view.findViewById(R.id.view_divide_bottom);
            moneyText = (TextView) view.findViewById(R.id.tvMoney);
            dateText = (TextView) view.findViewById(R.id.tvDate);
            nameText = (TextView) view.findViewById(R.id.tvName);
            rowLayout = view.findViewById(R.id.rlList);
        }
    }
}
