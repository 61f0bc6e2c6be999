/*
 * Wires ReleaseWorksActivity to its layout: the constructor finds each required view in source,
 * casts it where a type is given and assigns it to the activity's field, then puts one debouncing
 * listener on every id in CLICKS that forwards to onViewClicked. A missing or wrongly typed view
 * makes the lookup throw, so the layout must hold every id used here. unbind undoes both steps and
 * may run only once per binding, after the constructor.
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

/**
 * Binds ReleaseWorksActivity's views and sends the clicks of its rows, images and buttons to
 * onViewClicked.
 */
public class ReleaseWorksActivity_ViewBinding implements Unbinder {
  /**
   * Thirteen ids, shared by the constructor and unbind, so an id added here is both wired and
   * cleared; several, such as llGoodsDetailRoot, are clickable without a field.
   */
  private static final int[] CLICKS = {
      R.id.toolbar_ivBack, R.id.ivCover, R.id.ivGoodsImageAdd, R.id.llGoodsDetailRoot,
      R.id.llClassifyRoot, R.id.llRecourcesRoot, R.id.llReturnGoodsRoot, R.id.llLabelRoot,
      R.id.llSetMoneyRoot, R.id.llMountRoot, R.id.llAddPropertyButton, R.id.llShippingFree_root,
      R.id.toolbar_rightTitle};

  /**
   * Set to null by unbind, which doubles as the mark that bindings are cleared.
   */
  private ReleaseWorksActivity target;

  /**
   * Kept only so unbind can find the clicked views again.
   */
  private View source;

  public ReleaseWorksActivity_ViewBinding(final ReleaseWorksActivity target, View source) {
    this.target = target;
    this.source = source;
    // The quoted name is used only in the error thrown when the id is missing or has another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'titleTv'", TextView.class);
    target.mLlRecourcesRoot = Utils.findRequiredViewAsType(source, R.id.llRecourcesRoot, "field 'mLlRecourcesRoot'", LinearLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'mIvCover'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'mTvClassify'", TextView.class);
    target.mTvResources = Utils.findRequiredViewAsType(source, R.id.tvResources, "field 'mTvResources'", TextView.class);
    target.mTvReturnGoods = Utils.findRequiredViewAsType(source, R.id.tvReturnGoods, "field 'mTvReturnGoods'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mEtTitle'", EditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'mEtPrice'", EditText.class);
    target.mEtStock = Utils.findRequiredViewAsType(source, R.id.etStock, "field 'mEtStock'", EditText.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_rightTitle, "field 'rightTitle'", TextView.class);
    target.mIvGoodsImageAdd = Utils.findRequiredViewAsType(source, R.id.ivGoodsImageAdd, "field 'mIvGoodsImageAdd'", ImageView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.mTvInputCharCount = Utils.findRequiredViewAsType(source, R.id.tvInputCharCount, "field 'mTvInputCharCount'", TextView.class);
    target.mDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvDetailImage, "field 'mDetailRecyclerView'", RecyclerView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'mTvLabel'", TextView.class);
    // Looked up without a type, so the field only needs to be a View.
    target.vDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'vDivide'");
    target.mLlSpecRoot = Utils.findRequiredViewAsType(source, R.id.llSpecRoot, "field 'mLlSpecRoot'", LinearLayout.class);
    target.mEtSpecWidth = Utils.findRequiredViewAsType(source, R.id.etSpecWidth, "field 'mEtSpecWidth'", EditText.class);
    target.mEtSpecHeight = Utils.findRequiredViewAsType(source, R.id.etSpecHeight, "field 'mEtSpecHeight'", EditText.class);
    target.vResourcesDivideLine = Utils.findRequiredView(source, R.id.resourcesDivideLine, "field 'vResourcesDivideLine'");
    target.mLlAddPropertyButton = Utils.findRequiredViewAsType(source, R.id.llAddPropertyButton, "field 'mLlAddPropertyButton'", LinearLayout.class);
    target.mLlAddPropertyContainRoot = Utils.findRequiredViewAsType(source, R.id.llAddPropertyContainRoot, "field 'mLlAddPropertyContainRoot'", LinearLayout.class);
    target.mLlAddProperyRoot = Utils.findRequiredViewAsType(source, R.id.llAddPropertyRoot, "field 'mLlAddProperyRoot'", LinearLayout.class);
    target.mTvSetMoney = Utils.findRequiredViewAsType(source, R.id.tvSetMoney, "field 'mTvSetMoney'", TextView.class);
    // Also in CLICKS, so the same view is both a field and a click source.
    target.setMoneyLayout = Utils.findRequiredView(source, R.id.llSetMoneyRoot, "field 'setMoneyLayout'");
    target.llMount = Utils.findRequiredView(source, R.id.llMountRoot, "field 'llMount'");
    target.mEtFreeShipping = Utils.findRequiredViewAsType(source, R.id.etFreeShipping, "field 'mEtFreeShipping'", EditText.class);
    target.tvIsFreeShipping = Utils.findRequiredViewAsType(source, R.id.tvShippingPrice, "field 'tvIsFreeShipping'", TextView.class);
    target.tvMount = Utils.findRequiredViewAsType(source, R.id.tvMount, "field 'tvMount'", TextView.class);
    target.mountDivideLine = Utils.findRequiredView(source, R.id.mountDivideLine, "field 'mountDivideLine'");
    for (int id : CLICKS) {
      // Listeners capture the constructor's target parameter, not the field, so they would still
      // reach the activity after unbind nulls the field; that is why unbind removes them.
      Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ReleaseWorksActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mLlRecourcesRoot = null;
    target.mIvCover = null;
    target.mRecyclerView = null;
    target.mTvClassify = null;
    target.mTvResources = null;
    target.mTvReturnGoods = null;
    target.mEtTitle = null;
    target.mEtPrice = null;
    target.mEtStock = null;
    target.rightTitle = null;
    target.mIvGoodsImageAdd = null;
    target.etDesc = null;
    target.mTvInputCharCount = null;
    target.mDetailRecyclerView = null;
    target.mTvLabel = null;
    target.vDivide = null;
    target.mLlSpecRoot = null;
    target.mEtSpecWidth = null;
    target.mEtSpecHeight = null;
    target.vResourcesDivideLine = null;
    target.mLlAddPropertyButton = null;
    target.mLlAddPropertyContainRoot = null;
    target.mLlAddProperyRoot = null;
    target.mTvSetMoney = null;
    target.setMoneyLayout = null;
    target.llMount = null;
    target.mEtFreeShipping = null;
    target.tvIsFreeShipping = null;
    target.tvMount = null;
    target.mountDivideLine = null;

    // Drops the listeners, which hold a reference to the activity.
    for (int id : CLICKS) source.findViewById(id).setOnClickListener(null);
    source = null;
  }
}
