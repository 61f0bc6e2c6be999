/*
 * Connects a DetailViewHolder's eleven fields to the views of its row layout by id and releases
 * them on unbind. All lookups happen once, in the constructor, against the given source view.
 * unbind nulls each field and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class GoodsManageClassifyDetailAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  private GoodsManageClassifyDetailAdapter.DetailViewHolder target;

  public GoodsManageClassifyDetailAdapter$DetailViewHolder_ViewBinding(GoodsManageClassifyDetailAdapter.DetailViewHolder target,
      View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", ImageView.class);
    target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'mIvGoodsCover'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tvGoodsContent, "field 'mTvGoodsContent'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvOff = Utils.findRequiredViewAsType(source, R.id.tvOff, "field 'mTvOff'", TextView.class);
    // mTvTypeTo is found under the tvDelete id, the same id the holder's annotation names.
    // Changing one of the two without the other breaks this lookup.
    target.mTvTypeTo = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'mTvTypeTo'", TextView.class);
    target.mTvRelationNFC = Utils.findRequiredViewAsType(source, R.id.tvRelationNFC, "field 'mTvRelationNFC'", TextView.class);
    target.mIvRelationIcon = Utils.findRequiredViewAsType(source, R.id.ivRelationIcon, "field 'mIvRelationIcon'", ImageView.class);
    // cbClick is fetched as a plain View with no type check, so whatever widget sits under
    // cb_click is accepted. The adapter only uses it as a click target.
    target.cbClick = Utils.findRequiredView(source, R.id.cb_click, "field 'cbClick'");
    target.onlyShowTv = Utils.findRequiredViewAsType(source, R.id.only_show_text, "field 'onlyShowTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsManageClassifyDetailAdapter.DetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mIvGoodsCover = null;
    target.mTvGoodsName = null;
    target.mTvGoodsContent = null;
    target.mTvGoodsPrice = null;
    target.mTvOff = null;
    target.mTvTypeTo = null;
    target.mTvRelationNFC = null;
    target.mIvRelationIcon = null;
    target.cbClick = null;
    target.onlyShowTv = null;
  }
}
