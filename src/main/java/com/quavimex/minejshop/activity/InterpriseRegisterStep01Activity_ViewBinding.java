/*
 * Connects an InterpriseRegisterStep01Activity to the views of its layout. The constructor looks
 * up each required view under source by id and stores a typed reference in the activity's field.
 * It also sends clicks on five views to the activity's single onViewClicked handler. Those five
 * clicked views are kept here so that unbind can detach their listeners. unbind is meant to run
 * once after construction; a second call throws.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.MyStepView;

public class InterpriseRegisterStep01Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it doubles as the flag that the bindings are still live.
     */
    private InterpriseRegisterStep01Activity target;

    /**
     * Kept only so unbind can remove the click listeners; the protocol text and the back arrow
     * have no field in the activity at all.
     */
    private View viewClearFullName;
    private View viewClearMailbox;
    private View viewNext;
    private View viewRegistProtocol;
    private View viewBack;

    public InterpriseRegisterStep01Activity_ViewBinding(final InterpriseRegisterStep01Activity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field when the id is missing or the view has another
        // type, so a layout change shows up at bind time rather than as a null later on.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        target.mStepView = Utils.findRequiredViewAsType(source, R.id.stepview, "field 'mStepView'", MyStepView.class);
        target.mEtInterpriseFullName = Utils.findRequiredViewAsType(source, R.id.etInterpiseFullName, "field 'mEtInterpriseFullName'", EditText.class);
        target.mEtMailbox = Utils.findRequiredViewAsType(source, R.id.etMailbox, "field 'mEtMailbox'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivClearInterpiseFullName, "field 'mIvClearInterpriseFullName' and method 'onViewClicked'");
        target.mIvClearInterpriseFullName = Utils.castView(view, R.id.ivClearInterpiseFullName, "field 'mIvClearInterpriseFullName'", ImageView.class);
        viewClearFullName = view;
        // The debouncing listener drops extra taps while one click is still being dispatched, so a
        // quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every handler passes the clicked view through unchanged, so the activity has to
                // tell the sources apart by view id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClearMailbox, "field 'mIvClearMailbox' and method 'onViewClicked'");
        target.mIvClearMailbox = Utils.castView(view, R.id.ivClearMailbox, "field 'mIvClearMailbox'", ImageView.class);
        viewClearMailbox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        // Only the click is wired for the protocol text; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.tvRegistProtocol, "method 'onViewClicked'");
        viewRegistProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        InterpriseRegisterStep01Activity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later unbind sees null and stops.
        this.target = null;

        target.mTvTitle = null;
        target.mStepView = null;
        target.mEtInterpriseFullName = null;
        target.mEtMailbox = null;
        target.mIvClearInterpriseFullName = null;
        target.mIvClearMailbox = null;
        target.mBtnNext = null;
        target.checkBox = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // closures that point at the activity.
        viewClearFullName.setOnClickListener(null);
        viewClearFullName = null;
        viewClearMailbox.setOnClickListener(null);
        viewClearMailbox = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewRegistProtocol.setOnClickListener(null);
        viewRegistProtocol = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
