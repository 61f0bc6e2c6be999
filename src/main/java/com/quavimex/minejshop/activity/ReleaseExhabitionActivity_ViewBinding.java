/*
 * Binds the views of a release-exhibition screen into fields of a ReleaseExhabitionActivity and
 * routes their events back to it. The constructor looks up each required view in the source
 * hierarchy and casts it into the matching activity field. For interactive views it also attaches
 * a text watcher or a debounced click listener that calls into the target, and keeps those views
 * in its own fields. unbind clears the activity's fields and detaches each listener from the kept
 * views, so it depends on the constructor having run and works only once.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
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

public class ReleaseExhabitionActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and callbacks; unbind sets it to null, which is how a second
   * unbind call is detected and rejected.
   */
  private ReleaseExhabitionActivity target;

  /**
   * Only views that carry a listener installed here are kept, so unbind can detach exactly that
   * listener; views bound only to a field are not stored.
   */
  private View etTitleView;
  /**
   * Kept as a field because removeTextChangedListener needs the same watcher instance that was
   * added.
   */
  private TextWatcher titleTextWatcher;
  private View ivCoverView;
  private View ivExhibitionAddView;
  private View rightTitleView;
  private View backView;
  private View startTimeRootView;
  private View endTimeRootView;
  private View isFreeView;
  private View detailAddressRootView;

  public ReleaseExhabitionActivity_ViewBinding(ReleaseExhabitionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from source, so a layout
    // missing any of these ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.etTitle, "field 'mEtTitle' and method 'onTitleEditTextCharged'");
    // castView checks the found view against EditText; a view of another type under this id fails
    // here, with the field name in the message.
    target.mEtTitle = Utils.castView(view, R.id.etTitle, "field 'mEtTitle'", EditText.class);
    etTitleView = view;
    // Only onTextChanged forwards to the activity, passing the start, before and count of the
    // edit; the before and after hooks are left empty, so each change reaches the activity once.
    titleTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(titleTextWatcher);
    // Views that need only a field use findRequiredViewAsType, which does the lookup and type
    // check in one call.
    target.mTvTitleCount = Utils.findRequiredViewAsType(source, R.id.tvTitleCount, "field 'mTvTitleCount'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'mTvEndTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'mEtPrice'", EditText.class);
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'mEtDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCover, "field 'mIvCover' and method 'onViewClicked'");
    target.mIvCover = Utils.castView(view, R.id.ivCover, "field 'mIvCover'", ImageView.class);
    ivCoverView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's re-enable
    // has run on the main thread, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click binding calls the same onViewClicked, so the activity must tell sources
        // apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivExhibitionImageAdd, "field 'mIvExhibitionAdd' and method 'onViewClicked'");
    target.mIvExhibitionAdd = Utils.castView(view, R.id.ivExhibitionImageAdd, "field 'mIvExhibitionAdd'", ImageView.class);
    ivExhibitionAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.toolbar_rightTitle, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.isFreeTv = Utils.findRequiredViewAsType(source, R.id.tvIsFree, "field 'isFreeTv'", TextView.class);
    // The back button and the row views below are bound only for clicks and have no field in the
    // activity, so their descriptions name just the method.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStartTimeRoot, "method 'onViewClicked'");
    startTimeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEndTimeRoot, "method 'onViewClicked'");
    endTimeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIsFree, "method 'onViewClicked'");
    isFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDetailAddressRoot, "method 'onViewClicked'");
    detailAddressRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so the rest of unbind still
    // works on it while any repeat call sees null and throws.
    ReleaseExhabitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; after this the activity
    // must not use them until bound again.
    target.mEtTitle = null;
    target.mTvTitleCount = null;
    target.mEtContent = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvAddress = null;
    target.mEtPhone = null;
    target.mEtPrice = null;
    target.mEtDetailAddress = null;
    target.mIvCover = null;
    target.mRecyclerView = null;
    target.mIvExhibitionAdd = null;
    target.tvTitle = null;
    target.rightTitle = null;
    target.isFreeTv = null;

    ((TextView) etTitleView).removeTextChangedListener(titleTextWatcher);
    titleTextWatcher = null;
    etTitleView = null;
    // Clearing each click listener drops the anonymous listener, which holds the target, from the
    // view.
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    ivExhibitionAddView.setOnClickListener(null);
    ivExhibitionAddView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
    startTimeRootView.setOnClickListener(null);
    startTimeRootView = null;
    endTimeRootView.setOnClickListener(null);
    endTimeRootView = null;
    isFreeView.setOnClickListener(null);
    isFreeView = null;
    detailAddressRootView.setOnClickListener(null);
    detailAddressRootView = null;
  }
}
