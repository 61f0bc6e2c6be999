/*
 * Binds SetPayPasswordActivity's view fields and listeners from a source view, and undoes that in
 * unbind. The constructor looks up each required view by id, casts it into the activity's field,
 * and keeps the view and its listener so unbind can detach exactly what it attached. The submit
 * and back buttons both route clicks to onViewClicked through debouncing listeners. Each of the
 * three password fields forwards only onTextChanged to its activity callback. unbind may run once,
 * because the cleared target makes a second call throw.
 */
package com.quavimex.minejshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its already-cleared
     * marker.
     */
    private SetPayPasswordActivity target;
    /**
     * Views and watchers are kept only so unbind can remove the same listener instances, since a
     * fresh TextWatcher would not match the one that was added.
     */
    private View btnSetView;
    private TextWatcher passwordTextWatcher;
    private View passwordView;
    private TextWatcher confirmPasswordTextWatcher;
    private View confirmPasswordView;
    private TextWatcher originalPasswordTextWatcher;
    private View originalPasswordView;
    private View backView;

    public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        // Fetched as a plain View first because it both fills a field and gets a click listener;
        // the description string goes into the error thrown if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.btnSet, "field 'mBtnSet' and method 'onViewClicked'");
        target.mBtnSet = Utils.castView(view, R.id.btnSet, "field 'mBtnSet'", Button.class);
        btnSetView = view;
        // Debouncing drops a rapid second tap, so a quick double tap on submit does not fire two
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.etPassword, "field 'mEtPassword' and method 'onNewPasswordEditTextCharged'");
        target.mEtPassword = Utils.castView(view, R.id.etPassword, "field 'mEtPassword'", EditText.class);
        passwordView = view;
        // Only onTextChanged forwards, matching the TEXT_CHANGED callback the activity asked for;
        // the before and after hooks stay empty.
        passwordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onNewPasswordEditTextCharged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        view = Utils.findRequiredView(source, R.id.etConfirmPassword, "field 'mEtConfirmPassword' and method 'onConfirmPasswordEditTextCharged'");
        target.mEtConfirmPassword = Utils.castView(view, R.id.etConfirmPassword, "field 'mEtConfirmPassword'", EditText.class);
        confirmPasswordView = view;
        confirmPasswordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onConfirmPasswordEditTextCharged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(confirmPasswordTextWatcher);
        // The row is only shown or hidden and its visibility read, so it gets no listener.
        target.mLlOriginalPasswordRoot = Utils.findRequiredViewAsType(source, R.id.llOriginalPasswordRoot, "field 'mLlOriginalPasswordRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.etOriginalPassword, "field 'mEtOriginalPassord' and method 'onOriginalPasswordEditTextChareged'");
        target.mEtOriginalPassord = Utils.castView(view, R.id.etOriginalPassword, "field 'mEtOriginalPassord'", EditText.class);
        originalPasswordView = view;
        originalPasswordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onOriginalPasswordEditTextChareged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(originalPasswordTextWatcher);
        // The back icon has no field in the activity; only its click is bound, to the same
        // onViewClicked that switches on the view id.
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SetPayPasswordActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before detaching, so the binding counts as unbound even if a later step throws.
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.mTvTitle = null;
        target.mBtnSet = null;
        target.mEtPassword = null;
        target.mEtConfirmPassword = null;
        target.mLlOriginalPasswordRoot = null;
        target.mEtOriginalPassord = null;

        // Each listener is removed using the saved instance, because removeTextChangedListener
        // only removes the exact watcher object that was added.
        btnSetView.setOnClickListener(null);
        btnSetView = null;
        ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        passwordView = null;
        ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordTextWatcher);
        confirmPasswordTextWatcher = null;
        confirmPasswordView = null;
        ((TextView) originalPasswordView).removeTextChangedListener(originalPasswordTextWatcher);
        originalPasswordTextWatcher = null;
        originalPasswordView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
