/*
 * Connects the views of a note release screen to a ReleaseNoteActivity and later disconnects them.
 * The constructor looks up each required view in the given root and stores it in the activity's
 * fields. It also attaches two text watchers and six click listeners that forward events to the
 * activity's onNoteTitleEditTextCharged, onNoteContentEditTextCharged and onViewClicked methods.
 * Each view that gets a listener, and each watcher, is also kept in a field of this binding so
 * unbind can detach exactly those listeners and then clear the activity's fields. unbind can run
 * only once per binding.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class ReleaseNoteActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and clearing it is what
   * makes a second unbind fail.
   */
  private ReleaseNoteActivity target;

  private View etNoteTitleView;

  /**
   * Kept so unbind can pass the same watcher instance to removeTextChangedListener; a new instance
   * would not match, and the old watcher would stay attached.
   */
  private TextWatcher etNoteTitleWatcher;

  private View etNoteContentView;

  private TextWatcher etNoteContentWatcher;

  private View ivNoteImageAddView;

  private View llAddTopicRootView;

  private View rightTitleView;

  private View ivBackView;

  private View llLongView;

  private View llAddGoodsLinkView;

  /**
   * Every lookup uses the required variant, so a missing id or a view of the wrong class stops
   * binding with an exception that carries the description string given here.
   */
  public ReleaseNoteActivity_ViewBinding(final ReleaseNoteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etNoteTitle, "field 'mEtNoteTitle' and method 'onNoteTitleEditTextCharged'");
    target.mEtNoteTitle = Utils.castView(view, R.id.etNoteTitle, "field 'mEtNoteTitle'", EditText.class);
    etNoteTitleView = view;
    // Only onTextChanged forwards to the activity, passing the full text and the edit range
    // unchanged; the before and after hooks stay empty because only the text-changed callback is
    // bound.
    etNoteTitleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNoteTitleEditTextCharged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNoteTitleWatcher);
    target.mTvNoteTitleCount = Utils.findRequiredViewAsType(source, R.id.tvNoteTitleCount, "field 'mTvNoteTitleCount'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.mTvLabel, "field 'mTvLabel'", TextView.class);
    target.mLlGoodsLinkContain = Utils.findRequiredViewAsType(source, R.id.llGoodsLinkContain, "field 'mLlGoodsLinkContain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivNoteImageAdd, "field 'mIvNoteImageAdd' and method 'onViewClicked'");
    target.mIvNoteImageAdd = Utils.castView(view, R.id.ivNoteImageAdd, "field 'mIvNoteImageAdd'", ImageView.class);
    ivNoteImageAddView = view;
    // The debouncing listener filters rapid repeat clicks. All six listeners call the same
    // onViewClicked, so the activity must tell the sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mNoteRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mNoteRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.etNoteContent, "field 'mEtNoteContent' and method 'onNoteContentEditTextCharged'");
    target.mEtNoteContent = Utils.castView(view, R.id.etNoteContent, "field 'mEtNoteContent'", EditText.class);
    etNoteContentView = view;
    etNoteContentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNoteContentEditTextCharged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNoteContentWatcher);
    target.mTvNoteContentCount = Utils.findRequiredViewAsType(source, R.id.tvNoteContentCount, "field 'mTvNoteContentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.toolbar_rightTitle, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'titleTv'", TextView.class);
    // The back, llLong, topic and goods-link views are kept only in this binding and not in the
    // activity, because they exist just to carry a click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_note_llLong, "method 'onViewClicked'");
    llLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddTopicRoot, "method 'onViewClicked'");
    llAddTopicRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddGoodsLink, "method 'onViewClicked'");
    llAddGoodsLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseNoteActivity target = this.target;
    // Guards against a second call: target is cleared just below, so a repeated unbind reaches
    // this check with null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references means the activity holds no view from this layout after
    // unbind.
    target.mEtNoteTitle = null;
    target.mTvNoteTitleCount = null;
    target.mTvLabel = null;
    target.mLlGoodsLinkContain = null;
    target.mIvNoteImageAdd = null;
    target.mNoteRecyclerView = null;
    target.mEtNoteContent = null;
    target.mTvNoteContentCount = null;
    target.rightTitle = null;
    target.titleTv = null;

    ((TextView) etNoteTitleView).removeTextChangedListener(etNoteTitleWatcher);
    etNoteTitleWatcher = null;
    etNoteTitleView = null;
    // Each remaining view has its listener set to null before its stored reference is dropped, so
    // the view stops calling back into the released activity.
    ivNoteImageAddView.setOnClickListener(null);
    ivNoteImageAddView = null;
    ((TextView) etNoteContentView).removeTextChangedListener(etNoteContentWatcher);
    etNoteContentWatcher = null;
    etNoteContentView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llLongView.setOnClickListener(null);
    llLongView = null;
    llAddTopicRootView.setOnClickListener(null);
    llAddTopicRootView = null;
    llAddGoodsLinkView.setOnClickListener(null);
    llAddGoodsLinkView = null;
  }
}
