/*
 * Holds the number, avatar, nickname and content views of one invite row. The constructor only
 * passes the item view to RecyclerView.ViewHolder, and the fields are filled when an
 * InviteRecommentAdapter$InviteViewHolder_ViewBinding is created for the holder.
 */
package com.quavimex.minejshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavimex.minejshop.R;

class InviteRecommentAdapter$InviteViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tvNumber) TextView mTvNumber;
  @BindView(R.id.ivHead) ImageView mIvHead;
  @BindView(R.id.tvNickname) TextView mTvNickname;
  @BindView(R.id.tvContent) TextView mTvContent;

  protected InviteRecommentAdapter$InviteViewHolder(View itemView) {
    super(itemView);
  }
}
