/*
 * Binds the eleven view fields of the profile-header holder, wires seven views to its
 * onViewClicked, and later undoes both. Two views, tvOrdinarySign and llSignArtistRoot, are both
 * fields and click targets, so each is looked up once, then cast, and the reference is kept. The
 * other five click ids have no holder field and are held only here, so unbind can remove their
 * listeners. Every listener is a DebouncingOnClickListener that forwards the clicked view to
 * target.onViewClicked. unbind clears fields and listeners and can run only once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class LookOthersInfoHeadAdapter$LookOthersInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind to mark the binding as released.
   */
  private LookOthersInfoHeadAdapter$LookOthersInfoViewHolder target;

  /**
   * These references exist only so unbind can clear listeners; for the five click-only ids, this
   * class holds the only reference.
   */
  private View mineHeadFollowRootView;
  private View tvOrdinarySignView;
  private View llSignArtistRootView;
  private View fabulousRootView;
  private View followRootView;
  private View fansRootView;
  private View walletRootView;

  public LookOthersInfoHeadAdapter$LookOthersInfoViewHolder_ViewBinding(LookOthersInfoHeadAdapter$LookOthersInfoViewHolder target,
      View source) {
    this.target = target;

    // Reused for every lookup whose view also needs a listener.
    View view;
    // Lookup and cast are separate steps, so the uncast view can be stored and given a listener,
    // while a wrong type still throws naming the field.
    view = Utils.findRequiredView(source, R.id.tvOrdinarySign, "field 'mTvOrdinarySign' and method 'onViewClicked'");
    target.mTvOrdinarySign = Utils.castView(view, R.id.tvOrdinarySign, "field 'mTvOrdinarySign'", TextView.class);
    tvOrdinarySignView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the constructor parameter, not this.target, so the listener would still reach
        // the holder after unbind nulls the field; removing listeners in unbind is what stops
        // this.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSignArtistRoot, "field 'mLlSingArtistRoot' and method 'onViewClicked'");
    target.mLlSingArtistRoot = Utils.castView(view, R.id.llSignArtistRoot, "field 'mLlSingArtistRoot'", LinearLayout.class);
    llSignArtistRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View field, so it needs no cast.
    target.vDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'vDivide'");
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.ivVIP, "field 'mIvVip'", ImageView.class);
    target.mTvFabulousCount = Utils.findRequiredViewAsType(source, R.id.tvFabulousCount, "field 'mTvFabulousCount'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'mTvFansCount'", TextView.class);
    target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'mTvPraiseCount'", TextView.class);
    target.mTvSignArtistCount = Utils.findRequiredViewAsType(source, R.id.tvSignArtistCount, "field 'mTvSignArtistCount'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'mTvAttention'", TextView.class);
    // Click-only ids are still looked up with findRequiredView, so a missing one throws during
    // binding.
    view = Utils.findRequiredView(source, R.id.items_mine_head_llFollowRoot, "method 'onViewClicked'");
    mineHeadFollowRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFansRoot, "method 'onViewClicked'");
    fansRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFablousRoot, "method 'onViewClicked'");
    fabulousRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFollowRoot, "method 'onViewClicked'");
    followRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.items_mine_head_llWalletRoot, "method 'onViewClicked'");
    walletRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookOthersInfoHeadAdapter$LookOthersInfoViewHolder target = this.target;
    // Makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrdinarySign = null;
    target.mLlSingArtistRoot = null;
    target.vDivide = null;
    target.mIvHead = null;
    target.mTvUserName = null;
    target.mIvVip = null;
    target.mTvFabulousCount = null;
    target.mTvFansCount = null;
    target.mTvPraiseCount = null;
    target.mTvSignArtistCount = null;
    target.mTvAttention = null;

    // Listeners are removed because they hold the holder; nulling the holder's fields above does
    // not touch these separately kept views.
    tvOrdinarySignView.setOnClickListener(null);
    tvOrdinarySignView = null;
    llSignArtistRootView.setOnClickListener(null);
    llSignArtistRootView = null;
    mineHeadFollowRootView.setOnClickListener(null);
    mineHeadFollowRootView = null;
    fansRootView.setOnClickListener(null);
    fansRootView = null;
    fabulousRootView.setOnClickListener(null);
    fabulousRootView = null;
    followRootView.setOnClickListener(null);
    followRootView = null;
    walletRootView.setOnClickListener(null);
    walletRootView = null;
  }
}
