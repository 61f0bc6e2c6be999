/*
 * Binding class for RelationNFCStep01Activity. The constructor looks up six views by id in the
 * source view and stores them in the activity's fields; a missing id fails at once through
 * findRequiredView. It routes clicks on the back icon and the next button to onViewClicked through
 * DebouncingOnClickListener, which ButterKnife uses to drop a click that arrives right after
 * another. unbind reverses all of this once.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavimex.minejshop.R;

public class RelationNFCStep01Activity_ViewBinding implements Unbinder {
  private RelationNFCStep01Activity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View viewNext;

  private View viewToolbarBack;

  public RelationNFCStep01Activity_ViewBinding(final RelationNFCStep01Activity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'mIvGoodsCover'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvNFCContent = Utils.findRequiredViewAsType(source, R.id.tv_nfc_content, "field 'mTvNFCContent'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mBanner'", ConvenientBanner.class);
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
    // The same local is reused for each clickable view. Its value is saved into a field before it
    // is overwritten.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RelationNFCStep01Activity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvGoodsCover = null;
    target.mTvGoodsName = null;
    target.mTvNFCContent = null;
    target.mBanner = null;
    target.mTvStep = null;

    // Detaching the listeners drops the references to target that their anonymous classes hold.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
