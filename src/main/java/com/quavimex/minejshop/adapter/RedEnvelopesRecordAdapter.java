/*
 * Binds a list of red-envelope records in which the first row also carries a summary of the total,
 * received and unreceived counts. The caller sets the two counts and the data list. Each bind
 * shows the summary only at position 0, hides the last row's bottom divider, and fills or hides
 * the record section depending on whether a record exists. When the list is empty, one row is
 * still produced so the summary stays visible. clearState releases the view binding kept by the
 * most recently created holder.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.RedEnvelopesRecordEntity;
import com.quavimex.minejshop.util.DateFormatter;

public class RedEnvelopesRecordAdapter extends VLayoutBaseAdapter<RedEnvelopesRecordEntity.DataBean.RecordBean> {

  /**
   * Every RecordViewHolder constructor overwrites this field, so it holds only the binding of the
   * last holder created.
   */
  private Unbinder unbinder;
  /**
   * Both counts are read only while position 0 is being bound, so a change shows up the next time
   * that row is rebound.
   */
  private int total = 0;
  private int unreceived = 0;

  public RedEnvelopesRecordAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
    super(context, layoutHelper);
  }

  @Override
  public void clearState() {
    if (this.unbinder != null) {
      this.unbinder.unbind();
    }
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public void setUnreceived(int unreceived) {
    this.unreceived = unreceived;
  }

  @Override
  public int getItemCount() {
    // one item is still shown when empty so the summary header stays visible
    return data.size() == 0 ? 1 : data.size();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    RecordViewHolder viewHolder = (RecordViewHolder) holder;
    RedEnvelopesRecordEntity.DataBean.RecordBean result = null;
    // With an empty list getItemCount still reports one row, so result stays null here and the
    // record section is hidden further down.
    if (data.size() > 0) {
      result = data.get(position);
    }
    final RedEnvelopesRecordEntity.DataBean.RecordBean finalInfo = result;

    RelativeLayout mRlTop = viewHolder.mRlTop;
    if (position == 0) {
      mRlTop.setVisibility(View.VISIBLE);
      viewHolder.mTvTotal.setText("总计：" + String.valueOf(total) + "个");
      // The received count is derived rather than stored: total 10 with unreceived 3 shows 7.
      viewHolder.mTvReceived.setText("已领取: " + String.valueOf(total - unreceived) + "个");
      viewHolder.mTvUnreceived.setText("未领取: " + String.valueOf(unreceived) + "个");
    } else {
      mRlTop.setVisibility(View.GONE);
    }

    // For an empty list data.size() - 1 is -1, so the single placeholder row keeps its divider
    // visible.
    if (position == data.size() - 1) {
      viewHolder.vDivideBottom.setVisibility(View.GONE);
    } else {
      viewHolder.vDivideBottom.setVisibility(View.VISIBLE);
    }

    // A null record means the placeholder row, which shows only the summary header.
    if (finalInfo != null) {
      viewHolder.mRlList.setVisibility(View.VISIBLE);
      viewHolder.mTvName.setText(finalInfo.getNickname());
      viewHolder.mTvDate.setText(DateFormatter.formatDateTime(finalInfo.getCreate_time()));
      viewHolder.mTvMoney.setText(finalInfo.getRedpack() + "元");
    } else {
      viewHolder.mRlList.setVisibility(View.GONE);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.items_red_envelopes_record,
            parent, false);
    return new RecordViewHolder(view);
  }

  class RecordViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rlTop)
    RelativeLayout mRlTop;
    @BindView(R.id.rlList)
    RelativeLayout mRlList;
    @BindView(R.id.tvTotal)
    TextView mTvTotal;
    @BindView(R.id.tvReceived)
    TextView mTvReceived;
    @BindView(R.id.tvUnreceived)
    TextView mTvUnreceived;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvDate)
    TextView mTvDate;
    @BindView(R.id.tvMoney)
    TextView mTvMoney;
    @BindView(R.id.view_divide_bottom)
    View vDivideBottom;

    public RecordViewHolder(View itemView) {
      super(itemView);
      // Each new holder replaces the adapter-wide unbinder, so clearState reaches this holder's
      // binding only until a later holder is created.
      unbinder = ButterKnife.bind(this, itemView);
    }
  }
}
