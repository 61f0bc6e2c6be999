/*
 * Connects the views of the topic release layout to a ReleaseTopicActivity and disconnects them on
 * unbind. The constructor finds each required view, fills the activity's fields and forwards title
 * and content text changes to onTitleEditTextCharged and onContentEditTextCharged. Clicks on the
 * cover image, publish button and back button go to onViewClicked. Both watchers and every view
 * that carries a listener are kept here, so unbind can remove those exact listeners before
 * clearing the activity's fields.
 */
package com.quavimex.minejshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class ReleaseTopicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; a second call finds it null and throws.
   */
  private ReleaseTopicActivity target;

  private View etTitleView;

  /**
   * The same instance must be passed to removeTextChangedListener in unbind, or the watcher stays
   * attached.
   */
  private TextWatcher etTitleWatcher;

  private View etContentView;

  private TextWatcher etContentWatcher;

  private View ivImageView;

  private View rightTitleView;

  private View ivBackView;

  public ReleaseTopicActivity_ViewBinding(final ReleaseTopicActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the required lookups throw with the given
    // description, so binding fails at construction rather than on first use.
    view = Utils.findRequiredView(source, R.id.etTitle, "field 'etTitle' and method 'onTitleEditTextCharged'");
    target.etTitle = Utils.castView(view, R.id.etTitle, "field 'etTitle'", EditText.class);
    etTitleView = view;
    // Each edit of the title calls onTitleEditTextCharged, which refreshes the count over 20. Only
    // onTextChanged is forwarded.
    etTitleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTitleEditTextCharged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etTitleWatcher);
    target.tvTitleNumber = Utils.findRequiredViewAsType(source, R.id.tvTitleNumber, "field 'tvTitleNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etContent, "field 'etContent' and method 'onContentEditTextCharged'");
    target.etContent = Utils.castView(view, R.id.etContent, "field 'etContent'", EditText.class);
    etContentView = view;
    etContentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onContentEditTextCharged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etContentWatcher);
    target.tvContentNumber = Utils.findRequiredViewAsType(source, R.id.tvContentNumber, "field 'tvContentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_release_topic_iv, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.activity_release_topic_iv, "field 'mIvImage'", ImageView.class);
    ivImageView = view;
    // All three click listeners call the one onViewClicked, which branches on the clicked view's
    // id; the debouncing wrapper filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.toolbar_rightTitle, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button is not an activity field, so only this binding holds it, and only so that
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseTopicActivity target = this.target;
    // target is cleared just below, so a repeated unbind fails here instead of touching views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvTitleNumber = null;
    target.etContent = null;
    target.tvContentNumber = null;
    target.mIvImage = null;
    target.titleTv = null;
    target.rightTitle = null;

    ((TextView) etTitleView).removeTextChangedListener(etTitleWatcher);
    etTitleWatcher = null;
    etTitleView = null;
    ((TextView) etContentView).removeTextChangedListener(etContentWatcher);
    etContentWatcher = null;
    etContentView = null;
    // Listeners are cleared on the stored views before those references are dropped, so the views
    // stop calling into the activity.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
