/*
 * Connects the second enterprise-registration screen's fields to views found under the supplied
 * root view, and routes clicks from eight views to the activity's single onViewClicked handler,
 * which tells them apart by view id. The constructor does every lookup up front, so a missing or
 * wrongly typed view fails while the screen is being set up rather than on first use. Each
 * clickable view is also kept in its own field here so that unbind can detach its listener. unbind
 * nulls the activity's view fields and can succeed only once.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.MyStepView;

public class InterpriseRegisterStep02Activity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private InterpriseRegisterStep02Activity target;

    /**
     * These keep the clicked views apart from the activity's fields, because unbind nulls the
     * activity's fields first and still needs the views to remove their listeners.
     */
    private View idCardFaceTextView;
    private View idCardReverseTextView;
    private View idCardFaceImageView;
    private View idCardReverseImageView;
    private View nextButtonView;
    private View clearRealNameView;
    private View backView;
    private View uploadNecessaryView;

    public InterpriseRegisterStep02Activity_ViewBinding(final InterpriseRegisterStep02Activity target, View source) {
        this.target = target;

        View view;
        // The title, step view and name field only receive references; none of these three gets a
        // click listener.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        target.mStepView = Utils.findRequiredViewAsType(source, R.id.stepview, "field 'mStepView'", MyStepView.class);
        target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'mEtRealName'", EditText.class);
        // Lookup and typed cast are split so the same untyped view can be cast into the field and
        // also get a listener; the description string only feeds the error message when the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.tvIDcard_Face, "field 'mTvIDcardFace' and method 'onViewClicked'");
        target.mTvIDcardFace = Utils.castView(view, R.id.tvIDcard_Face, "field 'mTvIDcardFace'", TextView.class);
        idCardFaceTextView = view;
        // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvIDcard_Reverse, "field 'mTvIDcardReverse' and method 'onViewClicked'");
        target.mTvIDcardReverse = Utils.castView(view, R.id.tvIDcard_Reverse, "field 'mTvIDcardReverse'", TextView.class);
        idCardReverseTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIDcard_Face, "field 'mIvIDcardFace' and method 'onViewClicked'");
        target.mIvIDcardFace = Utils.castView(view, R.id.ivIDcard_Face, "field 'mIvIDcardFace'", ImageView.class);
        idCardFaceImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIDcard_Reverse, "field 'mIvIDcardReverse' and method 'onViewClicked'");
        target.mIvIDcardReverse = Utils.castView(view, R.id.ivIDcard_Reverse, "field 'mIvIDcardReverse'", ImageView.class);
        idCardReverseImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClearRealName, "field 'mIvClearRealName' and method 'onViewClicked'");
        target.mIvClearRealName = Utils.castView(view, R.id.ivClearRealName, "field 'mIvClearRealName'", ImageView.class);
        clearRealNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon and the upload hint have no activity field; they are looked up only to
        // attach the shared handler.
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUploadNecessary, "method 'onViewClicked'");
        uploadNecessaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field before clearing makes a second call reach the
        // exception instead of clearing twice.
        InterpriseRegisterStep02Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these lets the activity stop referring to the view tree once unbound.
        target.mTvTitle = null;
        target.mStepView = null;
        target.mEtRealName = null;
        target.mTvIDcardFace = null;
        target.mTvIDcardReverse = null;
        target.mIvIDcardFace = null;
        target.mIvIDcardReverse = null;
        target.mBtnNext = null;
        target.mIvClearRealName = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        idCardFaceTextView.setOnClickListener(null);
        idCardFaceTextView = null;
        idCardReverseTextView.setOnClickListener(null);
        idCardReverseTextView = null;
        idCardFaceImageView.setOnClickListener(null);
        idCardFaceImageView = null;
        idCardReverseImageView.setOnClickListener(null);
        idCardReverseImageView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        clearRealNameView.setOnClickListener(null);
        clearRealNameView = null;
        backView.setOnClickListener(null);
        backView = null;
        uploadNecessaryView.setOnClickListener(null);
        uploadNecessaryView = null;
    }
}
