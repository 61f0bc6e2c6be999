/*
 * Connects the activity's layout views to its fields and routes their events to its handlers. The
 * constructor finds each view in source by id, stores it on the target, and attaches listeners to
 * it. Each of the four input fields gets a TextWatcher that forwards onTextChanged to that field's
 * handler. The get-code label, the modify button and the back icon each get a debounced click
 * listener that calls onViewClicked. Each view and watcher is also kept here, so that unbind can
 * detach exactly those listeners and clear the target's fields.
 */
package com.quavimex.minejshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class ForgetPayPasswordActivity_ViewBinding implements Unbinder {

    /**
     * A null target marks the bindings as cleared, and unbind checks it.
     */
    private ForgetPayPasswordActivity target;

    /**
     * Each watcher is kept beside its view because removeTextChangedListener needs the same
     * instance that was added.
     */
    private View phoneView;
    private TextWatcher phoneWatcher;
    private View codeView;
    private TextWatcher codeWatcher;
    private View passwordView;
    private TextWatcher passwordWatcher;
    private View confirmPasswordView;
    private TextWatcher confirmPasswordWatcher;
    private View getCodeView;
    private View modifyView;
    private View backView;

    /**
     * findRequiredView fails if an id is missing from source, and the description string names the
     * affected field and method in that error. One local, view, is reused for each lookup in turn.
     */
    public ForgetPayPasswordActivity_ViewBinding(final ForgetPayPasswordActivity target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.etPhone, "field 'mEtPhone' and method 'onPhoneEditTextCharged'");
        target.mEtPhone = Utils.castView(view, R.id.etPhone, "field 'mEtPhone'", EditText.class);
        phoneView = view;
        // Only onTextChanged forwards, passing the text, start and counts unchanged; the before
        // and after callbacks do nothing.
        phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.onPhoneEditTextCharged(p1, p2, p3, p4);
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }
        };
        ((TextView) view).addTextChangedListener(phoneWatcher);
        // The code, password and confirmation fields follow the same pattern as the phone field,
        // each forwarding to its own handler.
        view = Utils.findRequiredView(source, R.id.etCode, "field 'mEtCode' and method 'onCodeEditTextCharged'");
        target.mEtCode = Utils.castView(view, R.id.etCode, "field 'mEtCode'", EditText.class);
        codeView = view;
        codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.onCodeEditTextCharged(p1, p2, p3, p4);
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }
        };
        ((TextView) view).addTextChangedListener(codeWatcher);
        view = Utils.findRequiredView(source, R.id.etPassword, "field 'mEtPassword' and method 'onPasswordEditTextCharged'");
        target.mEtPassword = Utils.castView(view, R.id.etPassword, "field 'mEtPassword'", EditText.class);
        passwordView = view;
        passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.onPasswordEditTextCharged(p1, p2, p3, p4);
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }
        };
        ((TextView) view).addTextChangedListener(passwordWatcher);
        view = Utils.findRequiredView(source, R.id.etConfirmPassword, "field 'mEtConfirmPassword' and method 'onConfirmPasswordEditTextCharged'");
        target.mEtConfirmPassword = Utils.castView(view, R.id.etConfirmPassword, "field 'mEtConfirmPassword'", EditText.class);
        confirmPasswordView = view;
        confirmPasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.onConfirmPasswordEditTextCharged(p1, p2, p3, p4);
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }
        };
        ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'mTvGetCode'", TextView.class);
        getCodeView = view;
        // ButterKnife's debouncing listener drops a click that follows another before re-enabling
        // is posted, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnModify, "field 'mBtnModify' and method 'onViewClicked'");
        target.mBtnModify = Utils.castView(view, R.id.btnModify, "field 'mBtnModify'", Button.class);
        modifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        // The back icon has no field on the activity; it is only looked up to attach the listener,
        // and onViewClicked tells it apart by id.
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
    }

    /**
     * Setting target to null before anything else makes a second call throw instead of clearing
     * twice. Fields are cleared first, then listeners are detached, so no handler on the activity
     * is called after unbinding.
     */
    @Override
    public void unbind() {
        ForgetPayPasswordActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        t.mTvTitle = null;
        t.mEtPhone = null;
        t.mEtCode = null;
        t.mEtPassword = null;
        t.mEtConfirmPassword = null;
        t.mTvGetCode = null;
        t.mBtnModify = null;
        ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
        // Detaching the watcher before dropping the references keeps the field from calling a
        // handler whose views are now null.
        phoneWatcher = null;
        phoneView = null;
        ((TextView) codeView).removeTextChangedListener(codeWatcher);
        codeWatcher = null;
        codeView = null;
        ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
        passwordWatcher = null;
        passwordView = null;
        ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
        confirmPasswordWatcher = null;
        confirmPasswordView = null;
        // Click listeners are removed by setting null, which also lets go of the anonymous
        // listeners that hold the target.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        modifyView.setOnClickListener(null);
        modifyView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
