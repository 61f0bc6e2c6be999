/*
 * Wires PayManageActivity to its layout. The constructor fills the title and status fields, then
 * attaches debounced click listeners to four views, and each listener calls onViewClicked. unbind
 * clears the fields and detaches all four listeners. It works only once, because a second call
 * finds target null and throws IllegalStateException.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class PayManageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null value marks the bindings as already released.
     */
    private PayManageActivity target;

    /**
     * The clickable views are held only here because the activity has no fields for them, and
     * unbind needs them to remove the listeners.
     */
    private View viewBack;
    private View viewModifyPassword;
    private View viewSetPassword;
    private View viewForgetPassword;

    public PayManageActivity_ViewBinding(final PayManageActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvIfSetPassword = Utils.findRequiredViewAsType(source, R.id.tvIfSetPassword, "field 'mTvIfSetPassword'", TextView.class);
        // The description names only the method, since no field receives this view.
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        viewBack = view;
        // Butter Knife's debouncing listener ignores clicks in quick succession, so a double tap
        // does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlModifyPayPassword, "method 'onViewClicked'");
        viewModifyPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSetPayPassword, "method 'onViewClicked'");
        viewSetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlForgetPayPassword, "method 'onViewClicked'");
        viewForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before any other work makes a repeat call throw instead of nulling
        // twice.
        this.target = null;

        target.mTvTitle = null;
        target.mTvIfSetPassword = null;

        // Each listener holds target, so removing it lets the destroyed activity be released.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewModifyPassword.setOnClickListener(null);
        viewModifyPassword = null;
        viewSetPassword.setOnClickListener(null);
        viewSetPassword = null;
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;
    }
}
