/*
 * Connects VnReleaseWorksActivity to its layout. The constructor fills eighteen activity fields
 * from the source view and attaches click listeners to eight views. All eight listeners call the
 * same onViewClicked, which has to tell them apart by view id. Each view with a listener is kept
 * in a private field of this class. unbind nulls the eighteen fields, detaches the eight listeners
 * and throws if called again.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.linearlistview.LinearListView;

public class VnReleaseWorksActivity_ViewBinding implements Unbinder {
  private VnReleaseWorksActivity target;

  /**
   * These eight fields hold the views that have listeners. The image-add, right-title and
   * mount-root views are also stored on the activity. The other five are reachable only here.
   */
  private View goodsImageAddView;

  private View rightTitleView;

  private View mountRootView;

  private View backView;

  private View classifyRootView;

  private View labelRootView;

  private View addPropertyButtonView;

  private View addPropertyRootView;

  public VnReleaseWorksActivity_ViewBinding(final VnReleaseWorksActivity target, View source) {
    this.target = target;

    View view;
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'mTvLabel'", TextView.class);
    // The view is looked up once under a description naming both the field and the method. It is
    // then cast for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.ivGoodsImageAdd, "field 'mIvGoodsImageAdd' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, so a layout change to another widget type
    // fails at binding.
    target.mIvGoodsImageAdd = Utils.castView(view, R.id.ivGoodsImageAdd, "field 'mIvGoodsImageAdd'", ImageView.class);
    goodsImageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlSpecRoot = Utils.findRequiredViewAsType(source, R.id.llSpecRoot, "field 'mLlSpecRoot'", LinearLayout.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mEtTitle'", EditText.class);
    target.mTvInputCharCount = Utils.findRequiredViewAsType(source, R.id.tvInputCharCount, "field 'mTvInputCharCount'", TextView.class);
    target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'mTvClassify'", TextView.class);
    target.mEtSpecWidth = Utils.findRequiredViewAsType(source, R.id.etSpecWidth, "field 'mEtSpecWidth'", EditText.class);
    target.mEtSpecHeight = Utils.findRequiredViewAsType(source, R.id.etSpecHeight, "field 'mEtSpecHeight'", EditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'mEtPrice'", EditText.class);
    target.mEtStock = Utils.findRequiredViewAsType(source, R.id.etStock, "field 'mEtStock'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.toolbar_rightTitle, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'titleTv'", TextView.class);
    target.tvMount = Utils.findRequiredViewAsType(source, R.id.tvMount, "field 'tvMount'", TextView.class);
    // mountDivideLine is assigned with no cast, so its field takes a plain View.
    target.mountDivideLine = Utils.findRequiredView(source, R.id.mountDivideLine, "field 'mountDivideLine'");
    // llMount is used both as a field and as a click target. The same uncast view goes to the
    // activity and to mountRootView.
    view = Utils.findRequiredView(source, R.id.llMountRoot, "field 'llMount' and method 'onViewClicked'");
    target.llMount = view;
    mountRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.specListView = Utils.findRequiredViewAsType(source, R.id.spec_list_view, "field 'specListView'", LinearListView.class);
    // From here on, the back, classify, label, add-property button and add-property root views get
    // listeners only, with no activity field.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClassifyRoot, "method 'onViewClicked'");
    classifyRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLabelRoot, "method 'onViewClicked'");
    labelRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddPropertyButton, "method 'onViewClicked'");
    addPropertyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddPropertyRoot, "method 'onViewClicked'");
    addPropertyRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VnReleaseWorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a second unbind fails at the check above.
    this.target = null;

    // Nulling these eighteen fields makes the activity drop every view reference it got at
    // binding.
    target.mTvLabel = null;
    target.mIvGoodsImageAdd = null;
    target.mRecyclerView = null;
    target.mLlSpecRoot = null;
    target.mEtTitle = null;
    target.mTvInputCharCount = null;
    target.mTvClassify = null;
    target.mEtSpecWidth = null;
    target.mEtSpecHeight = null;
    target.mEtPrice = null;
    target.mEtStock = null;
    target.etDesc = null;
    target.rightTitle = null;
    target.titleTv = null;
    target.tvMount = null;
    target.mountDivideLine = null;
    target.llMount = null;
    target.specListView = null;

    // Each listener captures target. Removing all eight keeps the views from referencing the
    // unbound activity.
    goodsImageAddView.setOnClickListener(null);
    goodsImageAddView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    mountRootView.setOnClickListener(null);
    mountRootView = null;
    backView.setOnClickListener(null);
    backView = null;
    classifyRootView.setOnClickListener(null);
    classifyRootView = null;
    labelRootView.setOnClickListener(null);
    labelRootView = null;
    addPropertyButtonView.setOnClickListener(null);
    addPropertyButtonView = null;
    addPropertyRootView.setOnClickListener(null);
    addPropertyRootView = null;
  }
}
