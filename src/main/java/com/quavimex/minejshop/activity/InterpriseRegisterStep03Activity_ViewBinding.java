/*
 * Binds the third enterprise-registration screen's title, step view, license image and Next button
 * into the activity, and sends clicks on the license image, the Next button and the toolbar back
 * icon to its onViewClicked. The three clickable views are kept here so unbind can detach their
 * listeners after it has cleared the activity's fields. unbind throws if it is called a second
 * time.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.MyStepView;

public class InterpriseRegisterStep03Activity_ViewBinding implements Unbinder {
    private InterpriseRegisterStep03Activity target;

    private View licenseView;
    private View nextButtonView;
    private View backView;

    public InterpriseRegisterStep03Activity_ViewBinding(final InterpriseRegisterStep03Activity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        target.mStepView = Utils.findRequiredViewAsType(source, R.id.stepview, "field 'mStepView'", MyStepView.class);
        // The license image is both a field and a click target, so it is found untyped, cast into
        // the field, and remembered for unbinding.
        view = Utils.findRequiredView(source, R.id.ivLicense, "field 'mIvLicense' and method 'onViewClicked'");
        target.mIvLicense = Utils.castView(view, R.id.ivLicense, "field 'mIvLicense'", ImageView.class);
        licenseView = view;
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
        // The back icon has no field in the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InterpriseRegisterStep03Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before clearing makes any repeat call throw above.
        this.target = null;

        target.mTvTitle = null;
        target.mStepView = null;
        target.mIvLicense = null;
        target.mBtnNext = null;

        // Listeners are removed through the saved views because the activity's fields were already
        // nulled.
        licenseView.setOnClickListener(null);
        licenseView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
