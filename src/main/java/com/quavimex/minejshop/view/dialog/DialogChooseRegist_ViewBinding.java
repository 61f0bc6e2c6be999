/*
 * Binder for DialogChooseRegist. The constructor finds both rows in the inflated source view and
 * gives each a debounced click listener that forwards to target.onViewClicked. It keeps the rows
 * so unbind can detach them. After unbind the binder holds no references to the dialog or its
 * views.
 */
package com.quavimex.minejshop.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class DialogChooseRegist_ViewBinding implements Unbinder {

    private DialogChooseRegist target;

    private View viewPerson;
    private View viewEnterprise;

    public DialogChooseRegist_ViewBinding(final DialogChooseRegist target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so a missing row fails when binding
        // rather than when clicked.
        view = Utils.findRequiredView(source, R.id.dialog_regist_llPerson, "method 'onViewClicked'");
        viewPerson = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_regist_llEnterprise, "method 'onViewClicked'");
        viewEnterprise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: the first unbind clears it, and any later call throws
        // instead of touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewPerson.setOnClickListener(null);
        viewPerson = null;
        viewEnterprise.setOnClickListener(null);
        viewEnterprise = null;
    }
}
