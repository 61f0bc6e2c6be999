/*
 * Connects ModifyLoginPasswordActivity's annotated fields and handlers to the views found under
 * source. The constructor looks up each required view, casts it into the matching activity field,
 * and attaches listeners: a TextWatcher on each of the three password fields that forwards only
 * onTextChanged to the matching activity handler, and a debouncing click listener on the three
 * clear icons, the finish button and the back view, all forwarding to onViewClicked. Every view
 * that receives a listener is also kept in this object so unbind can detach exactly those
 * listeners later. unbind clears the activity fields, removes the listeners and may be called
 * once.
 */
package com.quavimex.minejshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class ModifyLoginPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private ModifyLoginPasswordActivity target;

    /**
     * Kept only for unbind; the back view has no activity field, just the click binding.
     */
    private View backView;
    /**
     * Each watcher is stored next to its view so the same instance can later be passed to
     * removeTextChangedListener.
     */
    private TextWatcher originalPasswordWatcher;
    private View originalPasswordView;
    private TextWatcher newPasswordWatcher;
    private View newPasswordView;
    private TextWatcher confirmPasswordWatcher;
    private View confirmPasswordView;
    private View clearOriginalPasswordView;
    private View clearPasswordView;
    private View clearConfirmPasswordView;
    private View finishView;

    public ModifyLoginPasswordActivity_ViewBinding(ModifyLoginPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description, naming the field and method, when
        // the id is absent from source, so a layout missing any of these views stops binding at
        // once.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        // The view is fetched once as a plain View; castView gives the typed field while the same
        // reference is saved for listener removal.
        view = Utils.findRequiredView(source, R.id.etOriginalPassword, "field 'mEtOriginalPassword' and method 'onOriginalPasswordEditTextCharged'");
        target.mEtOriginalPassword = Utils.castView(view, R.id.etOriginalPassword, "field 'mEtOriginalPassword'", EditText.class);
        originalPasswordView = view;
        originalPasswordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onOriginalPasswordEditTextCharged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(originalPasswordWatcher);
        // Same pattern for the new-password field, feeding onNewPasswordEditTextCharged.
        view = Utils.findRequiredView(source, R.id.etPassword, "field 'mEtNewPassowrd' and method 'onNewPasswordEditTextCharged'");
        target.mEtNewPassowrd = Utils.castView(view, R.id.etPassword, "field 'mEtNewPassowrd'", EditText.class);
        newPasswordView = view;
        newPasswordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onNewPasswordEditTextCharged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(newPasswordWatcher);
        // Same pattern for the confirmation field, feeding onConfirmNewPasswordEditTextCharged.
        view = Utils.findRequiredView(source, R.id.etConfirmPassword, "field 'mEtConfimPassword' and method 'onConfirmNewPasswordEditTextCharged'");
        target.mEtConfimPassword = Utils.castView(view, R.id.etConfirmPassword, "field 'mEtConfimPassword'", EditText.class);
        confirmPasswordView = view;
        confirmPasswordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onConfirmNewPasswordEditTextCharged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
        view = Utils.findRequiredView(source, R.id.ivClearOriginalPassword, "field 'mIvClearOriginalPassord' and method 'onViewClicked'");
        target.mIvClearOriginalPassord = Utils.castView(view, R.id.ivClearOriginalPassword, "field 'mIvClearOriginalPassord'", ImageView.class);
        clearOriginalPasswordView = view;
        // ButterKnife's debouncing listener ignores taps that arrive in quick succession, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClearPassword, "field 'mIvClearPassword' and method 'onViewClicked'");
        target.mIvClearPassword = Utils.castView(view, R.id.ivClearPassword, "field 'mIvClearPassword'", ImageView.class);
        clearPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClearConfirmPassword, "field 'mIvClearConfirmPassword' and method 'onViewClicked'");
        target.mIvClearConfirmPassword = Utils.castView(view, R.id.ivClearConfirmPassword, "field 'mIvClearConfirmPassword'", ImageView.class);
        clearConfirmPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The finish button shares onViewClicked with the clear icons and back; the activity tells
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.activity_forget_btnFinish, "field 'mBtnFinish' and method 'onViewClicked'");
        target.mBtnFinish = Utils.castView(view, R.id.activity_forget_btnFinish, "field 'mBtnFinish'", Button.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only a method is bound to the back view, so there is no cast and no target field.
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
        // Reading target into a local and nulling the field before the rest means a repeated call
        // throws instead of clearing twice.
        ModifyLoginPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity view fields are cleared so the activity keeps no views after onDestroy calls
        // unbind.
        target.mTvTitle = null;
        target.mEtOriginalPassword = null;
        target.mEtNewPassowrd = null;
        target.mEtConfimPassword = null;
        target.mIvClearOriginalPassord = null;
        target.mIvClearPassword = null;
        target.mIvClearConfirmPassword = null;
        target.mBtnFinish = null;

        ((TextView) originalPasswordView).removeTextChangedListener(originalPasswordWatcher);
        originalPasswordWatcher = null;
        originalPasswordView = null;
        ((TextView) newPasswordView).removeTextChangedListener(newPasswordWatcher);
        newPasswordWatcher = null;
        newPasswordView = null;
        ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
        confirmPasswordWatcher = null;
        confirmPasswordView = null;
        // Clearing each click listener drops that listener's captured reference to the activity.
        clearOriginalPasswordView.setOnClickListener(null);
        clearOriginalPasswordView = null;
        clearPasswordView.setOnClickListener(null);
        clearPasswordView = null;
        clearConfirmPasswordView.setOnClickListener(null);
        clearConfirmPasswordView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        backView.setOnClickListener(null);
        backView = null;

    }
}
