/*
 * Looks up the five views of a search-result row by id and stores them in the matching fields of
 * SearchUsersAdapter.UsersViewHolder. Unbinding nulls those fields again, so the holder stops
 * pointing at the row's views.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class SearchUsersAdapter$UsersViewHolder_ViewBinding implements Unbinder {
  private SearchUsersAdapter.UsersViewHolder target;

  public SearchUsersAdapter$UsersViewHolder_ViewBinding(SearchUsersAdapter.UsersViewHolder target, View source) {
    this.target = target;

    target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tvFlag, "field 'mTvFlag'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchUsersAdapter.UsersViewHolder target = this.target;
    // A second unbind call finds target already null and throws. Nulling target right after this
    // check is what makes that detection work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDivide = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvFlag = null;
  }
}
