/*
 * Connects a TopicViewHolder to one inflated topic row. The constructor looks up the two dividers,
 * the cover image, the title and the counts text by id under the root and stores them in the
 * holder, and unbind clears those fields. Each lookup is required, so a missing id or a wrong
 * widget type fails in the constructor with a message naming the field.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class SearchTopicAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private SearchTopicAdapter.TopicViewHolder target;

  public SearchTopicAdapter$TopicViewHolder_ViewBinding(
      SearchTopicAdapter.TopicViewHolder target, View source) {
    this.target = target;

    target.vDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'vDivideTop'");
    target.VDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'VDivideBottom'");
    target.ivSearChTopicImage = Utils.findRequiredViewAsType(source, R.id.ivSearChTopicImage, "field 'ivSearChTopicImage'", ImageView.class);
    target.tvSearChTopicTitle = Utils.findRequiredViewAsType(source, R.id.tvSearChTopicTitle, "field 'tvSearChTopicTitle'", TextView.class);
    target.tvSearChTopicBjFs = Utils.findRequiredViewAsType(source, R.id.tvSearChTopicBjFs, "field 'tvSearChTopicBjFs'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchTopicAdapter.TopicViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivideTop = null;
    target.VDivideBottom = null;
    target.ivSearChTopicImage = null;
    target.tvSearChTopicTitle = null;
    target.tvSearChTopicBjFs = null;
  }
}
