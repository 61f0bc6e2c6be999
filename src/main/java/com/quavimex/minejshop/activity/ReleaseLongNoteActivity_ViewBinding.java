/*
 * Connects a ReleaseLongNoteActivity to the views under a given root view and later disconnects
 * it. The constructor looks up each required view by id, stores the typed views the activity keeps
 * as fields, and routes clicks on eight views to the activity's onViewClicked and title edits to
 * onTitleEditTextCharged. Each view that gets a listener is also kept in a private field so unbind
 * can detach that listener. unbind clears everything and may succeed only once per instance.
 */
package com.quavimex.minejshop.activity;

import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.RichEditor;

public class ReleaseLongNoteActivity_ViewBinding implements Unbinder {
    /**
     * Target of every binding; null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private ReleaseLongNoteActivity activity;

    public ReleaseLongNoteActivity_ViewBinding(ReleaseLongNoteActivity activity, View source) {
        this.activity = activity;

        // Each lookup passes a description naming the field, so a missing id or wrong view type
        // fails with a message identifying which binding broke.
        activity.mRlEditor = Utils.findRequiredViewAsType(source, R.id.rl_editor, "field 'mRlEditor'", RelativeLayout.class);
        activity.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
        activity.mEditor = Utils.findRequiredViewAsType(source, R.id.activity_release_long_note_richeditor, "field 'mEditor'", RichEditor.class);
        // This view is both stored in the activity and clickable, so it is looked up once as a
        // plain View and cast separately.
        View ivCover = Utils.findRequiredView(source, R.id.ivCover, "field 'mIvCover' and method 'onViewClicked'");
        activity.mIvCover = Utils.castView(ivCover, R.id.ivCover, "field 'mIvCover'", ImageView.class);
        // Kept here because unbind nulls the activity's field first and still needs this reference
        // to remove the listener.
        ivCoverView = ivCover;
        // The debouncing listener ignores further clicks until its re-enable runs on the next
        // main-thread pass, so a fast double tap calls onViewClicked once.
        ivCover.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.mLlGoodsLinkContain = Utils.findRequiredViewAsType(source, R.id.llGoodsLinkContain, "field 'mLlGoodsLinkContain'", LinearLayout.class);
        activity.mTvLabel = Utils.findRequiredViewAsType(source, R.id.mTvLabel, "field 'mTvLabel'", TextView.class);
        View etNoteTitle = Utils.findRequiredView(source, R.id.etNoteTitle, "field 'mEtNoteTitle' and method 'onTitleEditTextCharged'");
        activity.mEtNoteTitle = Utils.castView(etNoteTitle, R.id.etNoteTitle, "field 'mEtNoteTitle'", EditText.class);
        etNoteTitleView = etNoteTitle;
        // Only onTextChanged forwards to the activity; the other two callbacks do nothing. The
        // watcher is kept in a field because removal needs this exact instance.
        titleTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activity.onTitleEditTextCharged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) etNoteTitle).addTextChangedListener(titleTextWatcher);
        // Plain field bindings with no listener, so no extra reference is kept for them.
        activity.mTvTitleCount = Utils.findRequiredViewAsType(source, R.id.tvTitleCount, "field 'mTvTitleCount'", TextView.class);
        activity.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'titleTv'", TextView.class);
        View rightTitle = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'rightTitle' and method 'onViewClicked'");
        activity.rightTitle = Utils.castView(rightTitle, R.id.toolbar_rightTitle, "field 'rightTitle'", TextView.class);
        rightTitleView = rightTitle;
        rightTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The back, photo, bold, divide, goods-link and topic views only have click bindings and
        // no activity field, so the local reference saved here is the only handle unbind has.
        View ivBack = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        backView = ivBack;
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View ivPhoto = Utils.findRequiredView(source, R.id.activity_release_long_note_ivPhoto, "method 'onViewClicked'");
        ivPhotoView = ivPhoto;
        ivPhoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View ivBold = Utils.findRequiredView(source, R.id.activity_release_long_note_ivBold, "method 'onViewClicked'");
        ivBoldView = ivBold;
        ivBold.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View ivDivide = Utils.findRequiredView(source, R.id.activity_release_long_note_ivDivide, "method 'onViewClicked'");
        ivDivideView = ivDivide;
        ivDivide.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View llAddGoodsLink = Utils.findRequiredView(source, R.id.llAddGoodsLink, "method 'onViewClicked'");
        addGoodsLinkView = llAddGoodsLink;
        llAddGoodsLink.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View llAddTopicRoot = Utils.findRequiredView(source, R.id.llAddTopicRoot, "method 'onViewClicked'");
        addTopicRootView = llAddTopicRoot;
        llAddTopicRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local, then nulls the field before clearing, so a second call
        // sees null and throws instead of touching already-cleared views.
        ReleaseLongNoteActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Nulling the activity's fields stops it from holding views after unbind.
        activity.mRlEditor = null;
        activity.mScrollView = null;
        activity.mEditor = null;
        activity.mIvCover = null;
        activity.mLlGoodsLinkContain = null;
        activity.mTvLabel = null;
        activity.mEtNoteTitle = null;
        activity.mTvTitleCount = null;
        activity.titleTv = null;
        activity.rightTitle = null;

        // Listeners are removed because each anonymous listener captures the activity, so a view
        // outliving it would otherwise keep it reachable.
        ivCoverView.setOnClickListener(null);
        ivCoverView = null;
        ((TextView) etNoteTitleView).removeTextChangedListener(titleTextWatcher);
        titleTextWatcher = null;
        etNoteTitleView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        backView.setOnClickListener(null);
        backView = null;
        ivPhotoView.setOnClickListener(null);
        ivPhotoView = null;
        ivBoldView.setOnClickListener(null);
        ivBoldView = null;
        ivDivideView.setOnClickListener(null);
        ivDivideView = null;
        addGoodsLinkView.setOnClickListener(null);
        addGoodsLinkView = null;
        addTopicRootView.setOnClickListener(null);
        addTopicRootView = null;
    }

    /**
     * Set in the constructor and nulled in unbind; they hold the views that carry listeners and
     * the title watcher.
     */
    private View ivCoverView;
    private TextWatcher titleTextWatcher;
    private View etNoteTitleView;
    private View rightTitleView;
    private View backView;
    private View ivPhotoView;
    private View ivBoldView;
    private View ivDivideView;
    private View addGoodsLinkView;
    private View addTopicRootView;
}
