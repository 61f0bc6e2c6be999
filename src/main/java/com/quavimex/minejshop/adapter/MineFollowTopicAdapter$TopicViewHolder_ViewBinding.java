/*
 * Connects the six view fields of a MineFollowTopicAdapter.TopicViewHolder to children of the
 * followed-topic row, and nulls them again in unbind. Lookups run in the constructor and throw if
 * an id is absent; calling unbind twice throws IllegalStateException.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class MineFollowTopicAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private MineFollowTopicAdapter.TopicViewHolder holder;

  public MineFollowTopicAdapter$TopicViewHolder_ViewBinding(MineFollowTopicAdapter.TopicViewHolder target,
      View source) {
    this.holder = target;

    // The divider is looked up without a class check, since the holder field is a plain View.
    target.vDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'vDivide'");
    target.mIvTopicCover = Utils.findRequiredViewAsType(source, R.id.items_follow_list_ivHead, "field 'mIvTopicCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The field mTvTopicTitile is bound to the tvName id.
    target.mTvTopicTitile = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvTopicTitile'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.items_follow_list_tvFollow, "field 'mTvFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFollowTopicAdapter.TopicViewHolder holder = this.holder;
    // A null holder shows that unbind already ran.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vDivide = null;
    holder.mIvTopicCover = null;
    holder.mTvTitle = null;
    holder.mTvTopicTitile = null;
    holder.mTvContent = null;
    holder.mTvFollow = null;
  }
}
