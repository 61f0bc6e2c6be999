/*
 * Declares the view fields and the single click handler of a profile-header view holder, which its
 * ViewBinding class fills in by layout id.
 */
package com.quavimex.minejshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavimex.minejshop.R;

class LookOthersInfoHeadAdapter$LookOthersInfoViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tvOrdinarySign)
  TextView mTvOrdinarySign;
  @BindView(R.id.llSignArtistRoot)
  LinearLayout mLlSingArtistRoot;
  /**
   * Declared as a plain View, so it is bound without a type cast.
   */
  @BindView(R.id.view_divide)
  View vDivide;
  @BindView(R.id.ivHead)
  ImageView mIvHead;
  @BindView(R.id.tvUserName)
  TextView mTvUserName;
  @BindView(R.id.ivVIP)
  ImageView mIvVip;
  @BindView(R.id.tvFabulousCount)
  TextView mTvFabulousCount;
  @BindView(R.id.tvFansCount)
  TextView mTvFansCount;
  @BindView(R.id.tvPraiseCount)
  TextView mTvPraiseCount;
  @BindView(R.id.tvSignArtistCount)
  TextView mTvSignArtistCount;
  @BindView(R.id.tvAttention)
  TextView mTvAttention;

  protected LookOthersInfoHeadAdapter$LookOthersInfoViewHolder() {
    super(null);
  }

  /**
   * Seven ids route to this one method, and the clicked View is passed so that it can tell them
   * apart; five of them have no field here and are click targets only.
   */
  @OnClick({ R.id.tvOrdinarySign, R.id.items_mine_head_llFollowRoot, R.id.llFansRoot, R.id.llFablousRoot, R.id.llFollowRoot, R.id.llSignArtistRoot, R.id.items_mine_head_llWalletRoot })
  public void onViewClicked(View view) {
    throw null;
  }
}
